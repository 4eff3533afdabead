/*
 * Wraps one ad SDK behind interfaceYSAdvert for the banner, interstitial and splash slots. Init
 * initializes the SDK, starts a banner when banners are enabled, and creates an interstitial. That
 * interstitial's listener marks readiness and, on any ad event, recreates and re-requests it.
 * Splash_Show builds a centered container in the scene layout, requests a splash into it and hides
 * the container on click or failure. The context and layout id are kept in statics so listener
 * callbacks can rebuild the interstitial.
 */
package com.telvito.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvito.app_package.R_App;
import com.telvito.chaoyu.R;
import com.telvito.webapp.PClass;
import com.telvito.webapp.YSHtml;
import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.AdSdk;
import com.xiaomi.ad.SplashAdListener;
import com.xiaomi.ad.adView.BannerAd;
import com.xiaomi.ad.adView.InterstitialAd;
import com.xiaomi.ad.adView.SplashAd;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;

public class Advert_mi extends YSAdvert implements interfaceYSAdvert {
	/**
	 * Logging starts off and is switched on by Init.
	 */
	public Advert_mi() {
		showLog = false;
	}
	// 插屏广告
	static InterstitialAd mInterstitialAd;
	static Context m_ct = null;
	static int m_advertLayout = 0;
	private void RequestInterstitial() {
        // 请求插屏广告
		try {
            // onAdLoaded and onViewCreated set the inherited ready flag; errors only log, so the
            // flag keeps its previous value.
            mInterstitialAd.requestAd(R_App.ad_account_info.MI_IDInterstitial, new AdListener() {
                @Override
                public void onAdEvent(AdEvent adEvent) {
                    try{
                        switch (adEvent.mType) {
                            case 1:
                            	Log1("ad click!");
                                break;
                            case 2:
                                Log1("ad skip!");
                                break;
                            default:
                                break;
                        }
                    	// Any event (click, skip or other) consumes the ad: the flag is cleared
                    	// and a fresh ad is created and requested with the context saved by Init.
                    	readyInterstitial = false;
                    	MiInterstitialInit(m_ct,m_advertLayout);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override //广告加载完成后会回调该方法
                public void onAdLoaded() {
                    Log1("插屏Loaded : " + mInterstitialAd.isReady());
                    readyInterstitial = true;
                }

                @Override
                public void onViewCreated(View view) {
                	Log1("ad is ready : " + mInterstitialAd.isReady());
                	readyInterstitial = true;
                }

                @Override  
                public void onAdError(AdError adError) {
                	Log1("插屏 Error:" + adError);
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
	}

	public void MiInterstitialInit(Context m_ct, int advertLayout){
		
        // 1. 创建插屏广告
        mInterstitialAd = new InterstitialAd(m_ct, m_viewBanner);
        RequestInterstitial();

	}
	//横幅广告
	public void MiBannerInit(Context m_ct, int advertLayout){
        try {
        	new BannerAd(m_ct,m_viewBanner,new BannerAd.BannerListener() {
                @Override
                public void onAdEvent(AdEvent adEvent) {
                    if (adEvent.mType == 1) {
                        Log1("ad has been clicked!");
                    } else if (adEvent.mType == 2) {
                        Log1("x button has been clicked!");
                    } else if(adEvent.mType == 0){
                        Log1("ad has been showed!");
                        // Only the show event, type 0, sets the banner ready flag; the BannerAd
                        // object itself isn't kept.
                        readyBanner = true;
                    }
                }
            }).show(R_App.ad_account_info.MI_IDBanner);
        } catch(Exception e) {
            e.printStackTrace();

        }
	}
	
	public void Init(Context m_ct, int advertLayout) {
		showLog = true;
		super.Init(m_ct,advertLayout);
		Advert_mi.m_ct = m_ct;
		Advert_mi.m_advertLayout = advertLayout;
		
		AdSdk.initialize(m_ct,R_App.ad_account_info.MI_AppID);
		
		if(YSHtml.GetBanner()){
			MiBannerInit(m_ct,advertLayout);
		}
		
		MiInterstitialInit(m_ct,advertLayout);
	}
	
	//平台是否可用
	public boolean IsValid() {
		// Always valid, so Advert calls Init on it and includes it in every scan.
		return true;
	}

	public boolean Interstitial_Show() {
		// Ready or not, a new request follows, so each call either shows an ad and prefetches the
		// next or retries loading; the return is always false.
		if(mInterstitialAd.isReady()){
            mInterstitialAd.show();
            RequestInterstitial();  //广告用完之后再次请求一个新的广告；
        } else {
            RequestInterstitial();
            Log1("#####error:not ready");
        }
		return false;
	}

	RelativeLayout layoutSplash = null;
	// 开屏广告
	public boolean Splash_IsReady() {
		// Always ready, so Advert.ShowSplash shows this provider whenever its scan reaches it.
		return true;
	}

	public boolean Splash_Hide() {
		Log1("开屏mi：Splash_Hide");
		// layoutSplash is null until Splash_Show builds a container; hiding sets its height to
		// zero rather than removing it.
		if( layoutSplash != null) {
			PClass.SetViewHight(layoutSplash,0);
			Log1("开屏：隐藏1");
		}
		return false;
	}
	/**
	 * Returns the time set by onAdPresent, which Advert.GetSplashShowTm takes when positive.
	 */
	public long Splash_StartTime() {return tmSplashShow;}
	public boolean Splash_Show(Context m_ct) {
		Log("Splash_Show");
		AdSdk.initialize(m_ct,R_App.ad_account_info.MI_AppID);
		
		Activity m_act = (Activity)m_ct;
		RelativeLayout layoutMain = (RelativeLayout)(m_act.findViewById(R.id.LayoutSceneInfo));
		// Without the scene layout, nothing is requested and the method only logs.
		if(layoutMain == null)
		{
			Log("layoutMain is null");
		}else{
		    int width = m_act.getWindowManager().getDefaultDisplay().getWidth();
		    //为开屏广告单独创建一个居中的容器
	        layoutSplash = new RelativeLayout(m_act);
	        // Two thirds of the screen width, with a height of 4/3 of that in integer steps; a
	        // 1080-pixel width gives 720 by 960.
	        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width*2/3, width*2/3*4/3);
	        
	        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
	        
	        layoutSplash.setLayoutParams(rlp);
	        layoutMain.addView(layoutSplash);
	        
	        // 1. 创建开屏广告
	        SplashAd splashAd = new SplashAd(m_ct,
	                layoutSplash,
	                com.weibo.android.R.drawable.checkbox,
	                new SplashAdListener() {

						@Override
	                    public void onAdClick() {
	                    	Log("Splash:onAdClick");
	                    	Log1("开屏：onAdClick");
	                    	Splash_Hide();
	                    }

	                    // Dismissal only logs; the container keeps its size until Splash_Hide
	                    // runs.
	                    @Override    //广告消失时回调
	                    public void onAdDismissed() {
	                    	Log1("开屏mi：onAdDismissed");
	                    }

	                    @Override    //广告拉取失败回调
	                    public void onAdFailed(String s) {
	                    	Log1("开屏mi：onAdFailed-"+s);
	                    	Splash_Hide();
	                    }

	                    @Override   //广告展示时回调
	                    public void onAdPresent() {
	                    	// Stored for Splash_StartTime, so Advert learns when the splash
	                    	// appeared.
	                    	tmSplashShow = System.currentTimeMillis();
	                    	Log1("开屏mi：onAdPresent:"+tmSplashShow);
	                    }
	                });
	        // 2. 请求并展示开屏广告
	        splashAd.requestAd(R_App.ad_account_info.MI_IDSplash);

		}
		return false;
	}
	public String AdName()
	{
		return "mi";
	}

}
