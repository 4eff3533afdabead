package com.zrd.common;

import android.util.Log;

public class ZrdCommon {
	// 日志输出到logcat
	public static class ZrdLog {
		static final String TAG = "ZRD";

		public static void Log(String msg) {
			Log.i(TAG, "" + msg);
		}

		public static void Log(String title, String msg) {
			Log.i(TAG, title + ":" + msg);
		}

		public static void Log(String title, int value) {
			Log.i(TAG, title + value);
		}
	}
}
