/*
 * Stand-in (stubs/) for the Tencent ad SDK, which this build does not hold: only what Advert_tx
 * calls. A request is filled with a plain view when the device is online, and answered "no ad"
 * otherwise; callbacks come on the main looper.
 */
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public abstract class AbstractInterstitialADListener {
	public abstract void onNoAD(AdError adError);

	public abstract void onADReceive();

	public void onADExposure() {
	}

	public void onADClicked() {
	}

	public void onADClosed() {
	}

	public void onADLeftApplication() {
	}
}
