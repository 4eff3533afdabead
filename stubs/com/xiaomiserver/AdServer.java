/*
 * Stand-in (stubs/) for the Xiaomi ad engine plugin that AdServerLoader loads by name: only the
 * entry that it calls.
 */
package com.xiaomiserver;

import android.content.Context;

public class AdServer {
	private static AdServer sInstance;

	public static synchronized AdServer getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AdServer();
		}
		return sInstance;
	}
}
