/*
 * Stand-in (stubs/) for the Xiaomi ad SDK, which this build does not hold: only what Advert_mi
 * calls. A request is filled with a plain view when the SDK was initialised and the device is
 * online, and answered "no ad" otherwise; callbacks come on the main looper.
 */
package com.xiaomi.ad.adView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.AdSdk;
import com.xiaomi.ad.common.pojo.AdEvent;

public class BannerAd {
	public interface BannerListener {
		void onAdEvent(AdEvent adEvent);
	}

	private final Context mContext;
	private final ViewGroup mContainer;
	private final BannerListener mListener;

	public BannerAd(Context context, ViewGroup container, BannerListener listener) {
		mContext = context;
		mContainer = container;
		mListener = listener;
	}

	// A filled banner is put into the container and reported shown; with no ad nothing happens.
	public void show(final String positionId) {
		AdSdk.post(new Runnable() {
			@Override
			public void run() {
				if (AdSdk.canFill(mContext)) {
					TextView view = new TextView(mContext);
					view.setText("mi " + positionId);
					mContainer.addView(view);
					mListener.onAdEvent(new AdEvent(AdEvent.TYPE_VIEW));
				}
			}
		});
	}
}
