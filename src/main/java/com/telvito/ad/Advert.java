/*
 * Rotates banner, interstitial and splash ads over a fixed array of providers reached through
 * interfaceYSAdvert. AdvertInit stores the activity and banner layout, initializes each valid
 * provider, adds a placeholder image and starts a ShowBanner cycle that re-posts itself every 10
 * seconds. ShowSplash and ShowInterstitial walk the array in a wrapping circle and show the first
 * provider that is valid and ready. The statics set by AdvertInit must exist before the banner
 * cycle runs.
 */
package com.telvito.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvito.chaoyu.R;
import com.telvito.webapp.Activity_WebView;
import com.telvito.webapp.PClass;
import com.telvito.webapp.YSHtml;

public class Advert {
	/**
	 * Array order is priority order: each scan takes the first valid, ready provider after its
	 * start index.
	 */
	private static interfaceYSAdvert arrAd[] = {
		new Advert_ym(),
		new Advert_bd(),
		new Advert_mi(),
		new Advert_xf(),
		new Advert_hub(),
		new Advert_360(),
		new Advert_tx(),
		new Advert_mama()
	};
	static Context logCt = null;
	static String logAppName = null;
	public static final void Log(String s) {
		StackTraceElement ste  = new Throwable().getStackTrace()[1];
		String s1="";
		s1 += "[";
		s1 += ste.getFileName();
		s1 += "(";
		s1 += ste.getLineNumber();
		s1 += ")]";
		Log.i("YSAD", s1 + " " + s);

	}
	
	public static final void Log1(String s) {
		// The context and the "[File]" tag come from the first caller only, and are reused for
		// every later call from any file.
		if(logCt==null) {
			logCt = Activity_WebView.GetWebViewContext();
			StackTraceElement ste  = new Throwable().getStackTrace()[1];
			String s1="";
			s1 += "[";
			s1 += ste.getFileName();
			s1 += "]";
			logAppName = s1;
		}
		YSHtml.SendLog(logCt, logAppName,s);
		// Log sees Log1 as its caller, so this console prefix points at Log1 rather than at the
		// real caller.
		Log(logAppName+"   -    "+s);
	}

	// 设置广告背景的高度
	public static void SetAdvertLayoutHeight(Context m_ct, int advertLayout) {
		int width;
		int height;
		int h;
		
		Activity m_act = (Activity)m_ct;
		RelativeLayout m_layoutAd = (RelativeLayout)(m_act.findViewById(advertLayout));
		m_layoutAd.removeAllViews();

		Log("SetAdvertLayoutHeight+1");
		
		String appId = m_act.getString(R.string.AppID);
		
		
		// App ids ending in "04", "03" or "00", or a disabled banner flag, give zero height; the
		// id must have at least two characters or substring throws.
		if(appId.substring(appId.length()-2).equals("04") || appId.substring(appId.length()-2).equals("03") || appId.substring(appId.length()-2).equals("00") || !YSHtml.GetBanner()) 
		{
			PClass.SetViewHight(m_layoutAd,0); 
		} else {
			Log("SetAdvertLayoutHeight+2");
		    
			Activity_WebView act = (Activity_WebView)m_ct;
		    width = act.getWindowManager().getDefaultDisplay().getWidth();
		    height = act.getWindowManager().getDefaultDisplay().getHeight();
		    
		    // The height is width/6, raised to at least 50, then capped at height/10 and at 150.
		    // For example, 1080x1920 gives 180, which is cut to 150. For 240x320, 40 is raised to
		    // 50 and then cut to 32, so the result can fall below 50.
		    h = width/6;
		    if( h < 50)
		    {
		    	h = 50;
		    }
		    
		    if( h > height/10)
		    {
		    	h = height/10;
		    }
		    if( h > 150)
		    {
		    	h = 150;
		    }
		    
		    PClass.SetViewHight(m_layoutAd,h);
		    m_hBanner = h;
		    
		    Log("SetAdvertLayoutHeight+4:"+String.format("%d", h));
		}
	    
	}
	
	
	static Context m_ct = null;
	static Activity m_act = null;
	static int m_advertLayout = 0;
	static RelativeLayout m_layoutAd = null;
	static int m_idxBanner = -1;
	static int m_idxInterstitial = -1;
	static int m_idxSplash = -1;
	
	static int m_hBanner = 0;
	
	private static void SetBannerDefaultImage() {
		ImageView iv = new ImageView(m_ct);
		
        iv.setImageResource(com.weibo.android.R.drawable.title_logo);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams lyp = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.MATCH_PARENT,
        		RelativeLayout.LayoutParams.MATCH_PARENT);
        // Id 1 lets ShowBanner find and remove this placeholder when the first real banner is
        // ready.
        iv.setId(1);
        iv.setLayoutParams(lyp);
        m_layoutAd.addView(iv);
  	}
	
	private static Handler m_timerHandler = new Handler();
	private static Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {
			ShowBanner();
		}
	};
	
	private static void ShowBanner() {
		int idxAd;
		interfaceYSAdvert ad;
		View view;
		// With 8 providers and m_idxBanner 2, the order is 3..7, 0, 1, and reaching 2 stops the
		// loop, so the current banner stays when no other is ready. An index on the last slot
		// restarts at 0, and -1 tries all 8.
		int index = m_idxBanner >= (arrAd.length-1) ? -1 : m_idxBanner;
		
		for(int i = 0; i<(arrAd.length); i ++)
		{
			idxAd = index + 1;
			idxAd = idxAd >= arrAd.length ? 0 : idxAd;
			index = idxAd;
			if(idxAd == m_idxBanner)
			{
				break;
			}
			
			ad = arrAd[idxAd];
			if(ad.IsValid())
			{
				if(ad.Banner_IsReady())
				{
					// A negative index means the placeholder is still shown; otherwise the
					// previous provider's banner is hidden first.
					if(m_idxBanner < 0) {
						// 移除默认的条幅图片
						view = m_act.findViewById(1);
						m_layoutAd.removeView(view);
					}else{
						arrAd[m_idxBanner].Banner_Hide();
					}
					
					view = ad.Banner_GetView();
					view.setVisibility(View.VISIBLE);
			        view.bringToFront();
					ad.Banner_Show();
					m_idxBanner = idxAd;
					break;
				}
			}
		}
		
		// Re-posted on every run, whether or not the banner changed.
		m_timerHandler.postDelayed(timerRunnable, 10000);
	}

	public static void AdvertInit0(Context m_ct, int advertLayout) {
		int i;
		interfaceYSAdvert ad;
		for(i = 0; i < arrAd.length; i ++)
		{
			ad = arrAd[i];
			if(ad.IsValid())
			{
				ad.Init0(m_ct,advertLayout);
			}
		}
	}
	
	public static void AdvertInit(Context m_ct, int advertLayout) {
		interfaceYSAdvert ad;
		int i;
		int validAdNum = 0;
		// With banners off, nothing is stored and no provider gets Init.
		if(YSHtml.GetBanner()){
			Advert.m_advertLayout = advertLayout;
			Advert.m_ct = m_ct;
	        m_act = (Activity)Advert.m_ct;
	        m_layoutAd = (RelativeLayout)(m_act.findViewById(Advert.m_advertLayout));
	        
			for(i = 0; i < arrAd.length; i ++)
			{
				ad = arrAd[i];
				if(ad.IsValid())
				{
					validAdNum ++;
					ad.Init(m_ct,advertLayout);
				}
			}
			SetBannerDefaultImage();
			if(validAdNum > 0) 
			{
				// The first rotation runs after 3 seconds, and later ones every 10.
				m_timerHandler.postDelayed(timerRunnable, 3000);
			}
		}
		
	}
	
	// 获取开屏广告的显示开始时间
	public static long GetSplashShowTm() {
		int i;
		interfaceYSAdvert ad;
		long r;
		// Returns the first positive start time in array order, or 0; validity isn't checked.
		for(i = 0; i < arrAd.length; i ++)
		{
			ad = arrAd[i];
			r = ad.Splash_StartTime();
			if(r > 0L)
			{
				return r;		
			}	
		}
		return 0L;
	}
	
	// 隐藏开屏广告
	public static int HideSplash() {
		interfaceYSAdvert ad;
		
		for(int i = 0; i < arrAd.length; i ++)
		{
			ad = arrAd[i];
			ad.Splash_Hide();
		}
		return 1;
	}
	
	public static int ShowSplash(Context  m_ct)
	{
		interfaceYSAdvert ad;
		int i,idxSplash;
		if(YSHtml.GetBanner()){
			Log("ShowSplash");
			// The start is random in [0, length) and i is incremented before use. With 8 providers
			// and start 5, it tries 6, 7, then 0..5. It returns after the first valid, ready
			// provider is shown, or once slot 5 has been checked.
			idxSplash = (int)(Math.random() * arrAd.length);	
			
			Log(String.format("m_idxSplash初始=%d", idxSplash));
			i  = idxSplash >= arrAd.length ? 0 : idxSplash;
			while(true)
			{
				i ++;
				if(i == arrAd.length)
				{
					if(idxSplash == -1)
					{
						return 1;
					}
					i = 0;
				}
				ad = arrAd[i];
				if(!ad.IsValid()) 
				{
					if(i == idxSplash) return 1;
				}else{
					if(ad.Splash_IsReady())
					{
						Log("ShowSplash:220");
						ad.Splash_Show(m_ct);
						Log(String.format("ShowSplash ready m_idxSplash=%d", i));
						return 1;
					}else{
						if(i == idxSplash) return 1;
					}
				}
			}
		}
		return 1;
	}
	
	public static int ShowInterstitial(Context  m_ct)
	{
		interfaceYSAdvert ad;
		int i;
		if(YSHtml.GetBanner()){
			// On the first call the start is -1, so slots 0..7 are each tried once and hitting the
			// end returns. After a show at slot 3, it tries 4..7, then 0..3, checking 3 last.
			i = m_idxInterstitial >= arrAd.length ? 0 : m_idxInterstitial;
			while(true)
			{
				i ++;
				if(i == arrAd.length)
				{
					if(m_idxInterstitial == -1)
					{
						return 1;
					}
					i = 0;
				}
				ad = arrAd[i];
				if(!ad.IsValid()) 
				{
					if(i == m_idxInterstitial) return 1;
				}else{
					if(ad.Interstitial_IsReady())
					{
						Log1("显示插屏："+ad.AdName());
						ad.Interstitial_Show();
						// Saved so the next call starts after this provider.
						m_idxInterstitial = i;
						Log(String.format("ShowInterstitial ready m_idxInterstitial=%d", i));
						break;
					}else{
						if(i == m_idxInterstitial) return 1;
					}
				}
				
			}
		}
		
		return 1;
	}
}
