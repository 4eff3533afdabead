/*
 * Stand-in (stubs/) for the Xiaomi ad SDK, which this build does not hold: only what Advert_mi
 * calls. A request is filled with a plain view when the SDK was initialised and the device is
 * online, and answered "no ad" otherwise; callbacks come on the main looper.
 */
package com.xiaomi.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdSdk {
	private static String sAppId = null;

	public static void initialize(Context context, String appId) {
		sAppId = appId;
	}

	// Whether a request is filled: the SDK initialised and the active network connected.
	public static boolean canFill(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return sAppId != null && info != null && info.isConnected();
	}

	public static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
