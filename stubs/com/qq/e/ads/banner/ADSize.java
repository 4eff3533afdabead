/*
 * Stand-in (stubs/) for the Tencent ad SDK, which this build does not hold: only what Advert_tx
 * calls. A request is filled with a plain view when the device is online, and answered "no ad"
 * otherwise; callbacks come on the main looper.
 */
package com.qq.e.ads.banner;

public enum ADSize {
	BANNER
}
