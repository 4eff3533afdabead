/*
 * Stand-in (stubs/) for the part of the Xiaomi ad SDK that AdServerLoader uses, which this build
 * does not hold: only the members AdServerLoader calls.
 */
package com.xiaomi.ad.internal.common.util;

import android.content.Context;

public class ContextHelper {
	public static Context getContext(Context context) {
		return context.getApplicationContext();
	}
}
