/*
 * Wraps a second ad SDK behind interfaceYSAdvert. Init adds a banner to the inherited banner view
 * when banners are enabled, then creates and loads an interstitial. The listeners set the
 * inherited ready flags and report events through Activity_WebView.onAdvAction. An interstitial
 * that isn't ready is reloaded from Interstitial_IsReady and one second after a close. Splash_Show
 * centers a container in the scene layout and hides it on dismissal or when no ad comes; splash
 * present and click are reported later, with the first banner receipt.
 */
package com.telvito.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telvito.app_package.R_App;
import com.telvito.chaoyu.R;
import com.telvito.webapp.Activity_WebView;
import com.telvito.webapp.YSHtml;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class Advert_tx extends YSAdvert implements interfaceYSAdvert {
	public Advert_tx() {
		showLog = true;
	}
	// 插屏广告
	static InterstitialAD iad;
	
	static Context m_ct = null;
	private RelativeLayout adContainer = null;
	private ViewGroup layoutSplash = null;
	/**
	 * These two flags only record splash events; they are reported when the first banner arrives.
	 */
	private boolean splashHasPresent = false;
	private boolean splashHasClick = false;
	/**
	 * Makes the banner receipt report, and the splash reports sent with it, happen once per
	 * instance.
	 */
	private boolean hasSendBannerLog = false;
	
	private void RequestInterstitial() {
		
	}

	private Handler m_timerHandler = new Handler();
	private Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {
			// Runs one second after the interstitial closes, and loads only if no ad has been
			// received since the last show.
			if (!readyInterstitial) {
				iad.loadAD();
				Log1("[插屏]loading");
			}
			Log("reinit!");
		}
	};

	public void InterstitialInit(Context m_ct, int advertLayout){
	    // 1. 创建插屏广告
		iad = new InterstitialAD((Activity)m_ct, R_App.ad_account_info.TX_AppID,R_App.ad_account_info.TX_IDInterstitial);
		iad.setADListener(new AbstractInterstitialADListener(){
            @Override
            public void onNoAD(AdError adError) {
            	Log1(String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADReceive(){
            	Log1("[插屏]onADReceive");
            	// Set only here and cleared by Interstitial_Show, so each shown ad needs a new
            	// receipt before the next show.
            	readyInterstitial = true;
            }
            
            @Override
            public void onADExposure() { 
            	Log1("[插屏]onADExposure"); 
            }
            
            @Override
            public void onADClicked() { 
            	Log1("[插屏]onADClicked");
            	Activity_WebView.onAdvAction(AdName(),"插屏","Click"); 
            }
            
            @Override  
            public void onADClosed() { 
            	Log1("[插屏]onADClosed"); 
            	// The reload waits one second after closing; Interstitial_IsReady may already have
            	// started a load.
            	m_timerHandler.postDelayed(timerRunnable, 1000);
            }
            
            @Override
            public void onADLeftApplication() { 
            	Log1("[插屏]onADLeftApplication");
            }
        });
        // 2. 加载广告
		iad.loadAD();
	}
	
	//横幅广告
	public void BannerInit(Context m_ct, int advertLayout){
		adContainer = m_viewBanner;
		Log1("BannerInit");
	    // 1. 创建标准的横幅广告
        BannerView banner = new BannerView((Activity)m_ct, ADSize.BANNER, R_App.ad_account_info.TX_AppID,R_App.ad_account_info.TX_IDBanner);
        banner.setRefresh(30);
        banner.setADListener(new AbstractBannerADListener(){
            @Override
            public void onNoAD(AdError error){
            	Log1(String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADReceiv() {
            	// The first receipt also sends any splash present or click recorded earlier; later
            	// receipts only set the ready flag.
            	if(!hasSendBannerLog)
            	{
            		if(splashHasPresent)
            			Activity_WebView.onAdvAction(AdName(),"开屏","Present");
            		if(splashHasClick)
            			Activity_WebView.onAdvAction(AdName(),"开屏","Click");
            		Activity_WebView.onAdvAction(AdName(),"条幅","Receiv"); 
            		hasSendBannerLog = true;
            	}
            	readyBanner = true;
            }

            @Override
            public void onADExposure() {  }
            
            @Override
            public void onADClicked() { 
            	Activity_WebView.onAdvAction(AdName(),"条幅","Click");
            }
            
            @Override  
            public void onADClosed() { 
            }
            
            @Override
            public void onADLeftApplication() {
            }
            
            @Override
            public void onADOpenOverlay() {
                 
            }
            
            @Override
            public void onADCloseOverlay() {
                 
            }
        });
        
        // Added to the inherited container before loading, so the banner draws there when an ad
        // arrives.
        m_viewBanner.addView(banner);
        // 2. 加载广告
        banner.loadAD();
	}
	@Override
	public void Init(Context m_ct, int advertLayout) {
		showLog = true;
		super.Init(m_ct,advertLayout);
		Advert_tx.m_ct = m_ct;
		
		if(YSHtml.GetBanner()){
			BannerInit(m_ct,advertLayout);
		}
		
		InterstitialInit(m_ct,advertLayout);
	}
	
	//平台是否可用
	public boolean IsValid() {
		return true;
	}

	public boolean Interstitial_Show() {
		// Shows without checking the flag; Advert.ShowInterstitial calls this only after
		// Interstitial_IsReady has returned true. The return is always false.
		iad.show();
		readyInterstitial = false;
		Activity_WebView.onAdvAction(AdName(),"插屏","Show");
		return false;
	}
	public boolean Interstitial_IsReady() {
		// When the ad isn't ready, this starts a load and still returns false, so ShowInterstitial
		// passes over this provider on that call; a later call sees true once onADReceive fires.
		if (!readyInterstitial) {
			iad.loadAD();
			Log1("[插屏]loading");
		}

		return readyInterstitial;
	}

	// 开屏广告
	public boolean Splash_IsReady() {
		// Always ready, so Advert.ShowSplash shows this provider whenever its scan reaches it.
		return true;
	}

	public boolean Splash_Hide() {
		// Does nothing, so Advert.HideSplash leaves this container as it is; the splash listener
		// hides it instead.
		return false;
	}
	

	public boolean Splash_Show(Context m_ct) {
		Log1("[开屏]Splash_Show");
		
		Activity m_act = (Activity)m_ct;
		RelativeLayout layoutMain = (RelativeLayout)(m_act.findViewById(R.id.LayoutSceneInfo));
		// Without the scene layout, no container is made and no splash is requested.
		if(layoutMain == null)
		{
			Log("layoutMain is null");
		}else{
		    int height = m_act.getWindowManager().getDefaultDisplay().getHeight();
		    //为开屏广告单独创建一个居中的容器，高度400dp，放不下时占满
		    int heightSplash = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, m_ct.getResources().getDisplayMetrics());
		    int widthSplash = RelativeLayout.LayoutParams.MATCH_PARENT;
		    if(heightSplash <= height) {
		    	widthSplash = heightSplash*3/4;
		    }else {
		    	heightSplash = RelativeLayout.LayoutParams.MATCH_PARENT;
		    }
	        layoutSplash = new RelativeLayout(m_act);
	        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(widthSplash,heightSplash);
	        
	        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
	        
	        layoutSplash.setLayoutParams(rlp);
	        layoutMain.addView(layoutSplash);
	        
	        SplashADListener listener = new SplashADListener(){
	            @Override
	            public void onADClicked() {
	            	Log1("[开屏]onADClicked");
	            	splashHasClick = true;
	            }

	            @Override
	            public void onADDismissed() {
	            	Log1("[开屏]onADDismissed");
	            	// INVISIBLE keeps the container in the layout, still taking its space, rather
	            	// than removing it.
	            	layoutSplash.setVisibility(ViewGroup.INVISIBLE);
	            }

	            @Override
	            public void onADPresent() {
	            	Log1("[开屏]onADPresent");
	            	splashHasPresent = true;
	            }

	            @Override
	            public void onADTick(long millisUntilFinished) {
	            }

	            @Override
	            public void onNoAD(AdError error) {
	            	Log1("[开屏]"+String.format("onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(), error.getErrorMsg()));
	            	layoutSplash.setVisibility(ViewGroup.INVISIBLE);
	            }
	            
	        };
	        // No separate load or show call follows this constructor, which receives the
	        // container, both ids, the listener and 3000.
	        splashAD = new SplashAD(m_act, layoutSplash, null, R_App.ad_account_info.TX_AppID, R_App.ad_account_info.TX_IDSplash,listener ,3000);

		}
		return false;
	}
	public String AdName()
	{
		// The name used in log lines and in every onAdvAction report.
		return "腾讯";
	}
	
    private SplashAD splashAD;


}
