/*
 * Stand-in (stubs/) for the Tencent ad SDK, which this build does not hold: only what Advert_tx
 * calls. A request is filled with a plain view when the device is online, and answered "no ad"
 * otherwise; callbacks come on the main looper.
 */
package com.qq.e.comm.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

// The stand-in's own helper: whether a request is filled, and the main-looper callbacks.
public class AdFill {
	public static final int NO_AD = 1;

	public static boolean canFill(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static AdError noAd() {
		return new AdError(NO_AD, "no ad");
	}

	public static void post(Runnable callback, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(callback, delayMillis);
	}
}
