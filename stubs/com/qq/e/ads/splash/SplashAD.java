/*
 * Stand-in (stubs/) for the Tencent ad SDK, which this build does not hold: only what Advert_tx
 * calls. A request is filled with a plain view when the device is online, and answered "no ad"
 * otherwise; callbacks come on the main looper.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdFill;

public class SplashAD {
	// Constructing it requests the splash; a filled one shows in the container and dismisses itself after fetchDelay.
	public SplashAD(final Activity activity, final ViewGroup container, View skipContainer, String appId,
			final String posId, final SplashADListener listener, final int fetchDelay) {
		AdFill.post(new Runnable() {
			@Override
			public void run() {
				if (!AdFill.canFill(activity)) {
					listener.onNoAD(AdFill.noAd());
					return;
				}
				TextView view = new TextView(activity);
				view.setText("tx " + posId);
				container.addView(view);
				listener.onADPresent();
				AdFill.post(new Runnable() {
					@Override
					public void run() {
						listener.onADDismissed();
					}
				}, fetchDelay);
			}
		}, 0);
	}
}
