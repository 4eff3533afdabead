package com.telvito.webapp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.WebView;

import com.telvito.ad.Advert;
import com.telvito.chaoyu.R;

public class Activity_WebView extends Activity {
	static Activity_WebView m_act = null;
	static WebView m_webView = null;

	// 应用安装/卸载广播，交给积分墙处理
	private BroadcastReceiver m_pkgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			YSWall.onReceive(context, intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_act = this;
		setContentView(R.layout.activity_webview);

		m_webView = (WebView)findViewById(R.id.WebView);
		m_webView.getSettings().setJavaScriptEnabled(true);
		m_webView.loadUrl("file:///android_asset/index.html");

		Advert.AdvertInit0(this, R.id.LayoutAdvert);
		Advert.SetAdvertLayoutHeight(this, R.id.LayoutAdvert);
		Advert.AdvertInit(this, R.id.LayoutAdvert);
		Advert.ShowSplash(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		registerReceiver(m_pkgReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(m_pkgReceiver);
		super.onDestroy();
	}

	public static Context GetWebViewContext() {
		return m_act;
	}

	// 在页面中执行js
	public static void RunWebViewCmd(final String js) {
		m_act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				m_webView.loadUrl("javascript:" + js);
			}
		});
	}

	// 广告行为上报
	public static void onAdvAction(String adName, String adType, String action) {
		YSHtml.SendLog(m_act, "onAdvAction", adName + "-" + adType + "-" + action);
	}
}
