package com.telvito.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

// 广告平台基类：未接入的平台保持无效
public class YSAdvert {
	protected boolean showLog = false;
	protected boolean readyBanner = false;
	protected boolean readyInterstitial = false;
	protected long tmSplashShow = 0L;
	protected RelativeLayout m_viewBanner = null;

	public boolean IsValid() {
		return false;
	}

	public void Init0(Context m_ct, int advertLayout) {
	}

	// 在广告栏中为本平台建一个条幅容器，轮到本平台时才显示
	public void Init(Context m_ct, int advertLayout) {
		RelativeLayout layoutAd = (RelativeLayout)(((Activity)m_ct).findViewById(advertLayout));
		m_viewBanner = new RelativeLayout(m_ct);
		m_viewBanner.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		m_viewBanner.setVisibility(View.GONE);
		layoutAd.addView(m_viewBanner);
	}

	public boolean Banner_IsReady() {
		return readyBanner;
	}

	public View Banner_GetView() {
		return m_viewBanner;
	}

	public boolean Banner_Show() {
		return false;
	}

	public boolean Banner_Hide() {
		m_viewBanner.setVisibility(View.GONE);
		return false;
	}

	public boolean Interstitial_IsReady() {
		return readyInterstitial;
	}

	public boolean Interstitial_Show() {
		return false;
	}

	public boolean Splash_IsReady() {
		return false;
	}

	public boolean Splash_Show(Context m_ct) {
		return false;
	}

	public boolean Splash_Hide() {
		return false;
	}

	public long Splash_StartTime() {
		return tmSplashShow;
	}

	protected void Log(String s) {
		if (showLog) Advert.Log(s);
	}

	protected void Log1(String s) {
		if (showLog) Advert.Log1(s);
	}
}
