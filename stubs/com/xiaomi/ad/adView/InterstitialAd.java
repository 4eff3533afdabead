/*
 * Stand-in (stubs/) for the Xiaomi ad SDK, which this build does not hold: only what Advert_mi
 * calls. A request is filled with a plain view when the SDK was initialised and the device is
 * online, and answered "no ad" otherwise; callbacks come on the main looper.
 */
package com.xiaomi.ad.adView;

import android.content.Context;
import android.view.ViewGroup;

import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.AdSdk;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;

public class InterstitialAd {
	private final Context mContext;
	private AdListener mListener;
	private boolean mReady = false;

	public InterstitialAd(Context context, ViewGroup container) {
		mContext = context;
	}

	public void requestAd(final String positionId, final AdListener listener) {
		mListener = listener;
		mReady = false;
		AdSdk.post(new Runnable() {
			@Override
			public void run() {
				if (AdSdk.canFill(mContext)) {
					mReady = true;
					listener.onAdLoaded();
				} else {
					listener.onAdError(new AdError("no ad for " + positionId));
				}
			}
		});
	}

	public boolean isReady() {
		return mReady;
	}

	// The shown ad closes at once; the listener hears that it was shown.
	public void show() {
		if (!mReady) {
			return;
		}
		mReady = false;
		final AdListener listener = mListener;
		AdSdk.post(new Runnable() {
			@Override
			public void run() {
				listener.onAdEvent(new AdEvent(AdEvent.TYPE_VIEW));
			}
		});
	}
}
