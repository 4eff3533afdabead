/*
 * Stand-in (stubs/) for the Xiaomi ad SDK, which this build does not hold: only what Advert_mi
 * calls. A request is filled with a plain view when the SDK was initialised and the device is
 * online, and answered "no ad" otherwise; callbacks come on the main looper.
 */
package com.xiaomi.ad.adView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xiaomi.ad.AdSdk;
import com.xiaomi.ad.SplashAdListener;

public class SplashAd {
	private final Context mContext;
	private final ViewGroup mContainer;
	private final int mDefaultImage;
	private final SplashAdListener mListener;

	public SplashAd(Context context, ViewGroup container, int defaultImage, SplashAdListener listener) {
		mContext = context;
		mContainer = container;
		mDefaultImage = defaultImage;
		mListener = listener;
	}

	// A filled splash shows the given image in the container.
	public void requestAd(String positionId) {
		AdSdk.post(new Runnable() {
			@Override
			public void run() {
				if (AdSdk.canFill(mContext)) {
					ImageView view = new ImageView(mContext);
					view.setImageResource(mDefaultImage);
					mContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					mListener.onAdPresent();
				} else {
					mListener.onAdFailed("no ad");
				}
			}
		});
	}
}
