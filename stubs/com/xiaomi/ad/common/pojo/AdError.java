/*
 * Stand-in (stubs/) for the Xiaomi ad SDK, which this build does not hold: only what Advert_mi
 * calls. A request is filled with a plain view when the SDK was initialised and the device is
 * online, and answered "no ad" otherwise; callbacks come on the main looper.
 */
package com.xiaomi.ad.common.pojo;

public class AdError {
	private final String mMessage;

	public AdError(String message) {
		mMessage = message;
	}

	@Override
	public String toString() {
		return mMessage;
	}
}
