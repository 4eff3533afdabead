package com.telvito.webapp;

import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

// JSON、日期及启动应用的小工具
public class YT {
	public static String JSON_Get(JSONObject jo, String key, String def) {
		return jo == null ? def : jo.optString(key, def);
	}

	public static JSONArray JSON_Get(JSONObject jo, String key) {
		JSONArray arr = jo == null ? null : jo.optJSONArray(key);
		return arr == null ? new JSONArray() : arr;
	}

	// 当前时间是否在 [begin, end] 之内
	public static boolean Date_JudgeToday(String fmt, String begin, String end) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(fmt);
			long now = new Date().getTime();
			return sdf.parse(begin).getTime() <= now && now <= sdf.parse(end).getTime();
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean StartApp(Context ct, String pkg) {
		Intent intent = ct.getPackageManager().getLaunchIntentForPackage(pkg);
		if (intent == null) {
			return false;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ct.startActivity(intent);
		return true;
	}
}
