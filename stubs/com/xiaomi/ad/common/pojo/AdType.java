/*
 * Stand-in (stubs/) for the part of the Xiaomi ad SDK that AdServerLoader uses, which this build
 * does not hold: only the members AdServerLoader calls.
 */
package com.xiaomi.ad.common.pojo;

public enum AdType {
	BANNER(1),
	INTERSTITIAL(2),
	SPLASH(3);

	private final int mValue;

	AdType(int value) {
		mValue = value;
	}

	public int value() {
		return mValue;
	}
}
