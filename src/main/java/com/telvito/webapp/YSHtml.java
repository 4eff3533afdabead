package com.telvito.webapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.telvito.chaoyu.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

// 页面与应用之间的辅助函数
public class YSHtml {
	static boolean m_bBanner = true;//广告开关

	public static boolean GetBanner() {
		return m_bBanner;
	}

	public static void SendLog(Context ct, String pos, String msg) {
		PClass.SendErr(ct, pos, msg);
	}

	// 读外部存储 dir/file 的文本，不存在时返回""
	public static String TextFile_Read(String dir, String file) {
		String res = "";
		try {
			FileInputStream fin = new FileInputStream(new File(new File(Environment.getExternalStorageDirectory(), dir), file));
			byte[] buffer = new byte[fin.available()];
			fin.read(buffer);
			fin.close();
			res = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
		}
		return res;
	}

	public static boolean TextFile_Write(String dir, String file, String text) {
		try {
			File fDir = new File(Environment.getExternalStorageDirectory(), dir);
			fDir.mkdirs();
			FileOutputStream fout = new FileOutputStream(new File(fDir, file));
			fout.write(text.getBytes("UTF-8"));
			fout.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static PackageInfo Pkg_Info(String pkg) {
		try {
			return Activity_WebView.GetWebViewContext().getPackageManager().getPackageInfo(pkg, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String Pkg_Label(PackageInfo pi) {
		return pi.applicationInfo.loadLabel(Activity_WebView.GetWebViewContext().getPackageManager()).toString();
	}

	// 通知栏消息，点击打开本应用
	public static void Notify(String ticker, String title, String text, String tag) {
		Context ct = Activity_WebView.GetWebViewContext();
		Intent intent = new Intent(ct, Activity_WebView.class);
		PendingIntent pi = PendingIntent.getActivity(ct, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(ct)
				.setSmallIcon(R.drawable.title_logo)
				.setTicker(ticker)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(pi)
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager)ct.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(tag, 0, notification);
	}
}
