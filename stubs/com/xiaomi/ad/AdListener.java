/*
 * Stand-in (stubs/) for the Xiaomi ad SDK, which this build does not hold: only what Advert_mi
 * calls. A request is filled with a plain view when the SDK was initialised and the device is
 * online, and answered "no ad" otherwise; callbacks come on the main looper.
 */
package com.xiaomi.ad;

import android.view.View;

import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;

public interface AdListener {
	void onAdEvent(AdEvent adEvent);

	void onAdLoaded();

	void onViewCreated(View view);

	void onAdError(AdError adError);
}
