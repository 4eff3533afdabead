/*
 * Stand-in (stubs/) for the Xiaomi ad SDK, which this build does not hold: only what Advert_mi
 * calls. A request is filled with a plain view when the SDK was initialised and the device is
 * online, and answered "no ad" otherwise; callbacks come on the main looper.
 */
package com.xiaomi.ad;

public interface SplashAdListener {
	void onAdClick();

	void onAdDismissed();

	void onAdFailed(String message);

	void onAdPresent();
}
