package com.telvito.webapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.zrd.common.ZrdCommon.ZrdLog;

// 积分：总数保存在SharedPreferences中
public class YSPoints {
	static final String PREFS = "YSPoints";
	static final String KEY_TOTAL = "Total";

	public static void Add(Context ct, Handler handler, String points, String type, String appName) {
		SharedPreferences sp = ct.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		int total = sp.getInt(KEY_TOTAL, 0) + Integer.parseInt(points.trim());
		sp.edit().putInt(KEY_TOTAL, total).commit();
		ZrdLog.Log("YSPoints.Add:" + type + ":" + appName + ":" + points + ", total=", total);
		handler.obtainMessage(0, total, 0, appName).sendToTarget();
	}
}
