package com.telvito.ad;

import android.content.Context;
import android.view.View;

// 广告平台接口，Advert按数组顺序轮询各平台
public interface interfaceYSAdvert {
	public boolean IsValid();
	public void Init0(Context m_ct, int advertLayout);
	public void Init(Context m_ct, int advertLayout);

	public boolean Banner_IsReady();
	public View Banner_GetView();
	public boolean Banner_Show();
	public boolean Banner_Hide();

	public boolean Interstitial_IsReady();
	public boolean Interstitial_Show();

	public boolean Splash_IsReady();
	public boolean Splash_Show(Context m_ct);
	public boolean Splash_Hide();
	public long Splash_StartTime();

	public String AdName();
}
