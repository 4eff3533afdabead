/*
 * Stand-in (stubs/) for the part of the Xiaomi ad SDK that AdServerLoader uses, which this build
 * does not hold: only the members AdServerLoader calls.
 */
package com.xiaomi.ad.internal.common.util;

import android.util.Log;

public class Logger {
	public static void log(String tag, String msg) {
		Log.d(tag, "" + msg);
	}

	public static void error(String tag, String msg, Throwable th) {
		Log.e(tag, "" + msg, th);
	}
}
