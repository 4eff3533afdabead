/*
 * Stand-in (stubs/) for the Tencent ad SDK, which this build does not hold: only what Advert_tx
 * calls. A request is filled with a plain view when the device is online, and answered "no ad"
 * otherwise; callbacks come on the main looper.
 */
package com.qq.e.ads.interstitial;

import android.app.Activity;

import com.qq.e.comm.util.AdFill;

public class InterstitialAD {
	private final Activity mActivity;
	private AbstractInterstitialADListener mListener;
	private boolean mLoaded = false;

	public InterstitialAD(Activity activity, String appId, String posId) {
		mActivity = activity;
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		mListener = listener;
	}

	public void loadAD() {
		AdFill.post(new Runnable() {
			@Override
			public void run() {
				if (AdFill.canFill(mActivity)) {
					mLoaded = true;
					mListener.onADReceive();
				} else {
					mListener.onNoAD(AdFill.noAd());
				}
			}
		}, 0);
	}

	// A loaded interstitial is exposed and closes at once.
	public void show() {
		if (!mLoaded) {
			return;
		}
		mLoaded = false;
		AdFill.post(new Runnable() {
			@Override
			public void run() {
				mListener.onADExposure();
				mListener.onADClosed();
			}
		}, 0);
	}
}
