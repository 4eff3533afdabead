package com.telvito.webapp;

import android.content.Context;

import com.zrd.common.ZrdCommon.ZrdLog;

public class YSTest {
	// 输出积分墙已安装应用列表
	public static void onReceive(Context ct) {
		ZrdLog.Log("YSTest.onReceive LA=", YSWall.YSIns_AllApp(ct));
	}
}
