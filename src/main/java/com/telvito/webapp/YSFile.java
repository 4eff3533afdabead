package com.telvito.webapp;

import android.os.Environment;

public class YSFile {
	// 外部存储是否可用
	public static boolean SDCardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
