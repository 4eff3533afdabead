package com.telvito.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.telvito.chaoyu.R;
import com.telvito.webapp.Activity_WebView;
import com.telvito.webapp.TestServer;
import com.xiaomi.ad.adView.InterstitialAd;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdvertTest {
	static final int MI = 2, TX = 6;
	interfaceYSAdvert[] arrAd;

	// As in a new process: new network objects, nothing shown yet.
	@Before
	public void freshProcess() throws Exception {
		Field f = Advert.class.getDeclaredField("arrAd");
		f.setAccessible(true);
		arrAd = (interfaceYSAdvert[]) f.get(null);
		for (int i = 0; i < arrAd.length; i++) {
			arrAd[i] = arrAd[i].getClass().newInstance();
		}
		Advert.m_idxBanner = -1;
		Advert.m_idxInterstitial = -1;
	}

	YSAdvert ad(int i) {
		return (YSAdvert) arrAd[i];
	}

	static Activity_WebView start() {
		return Robolectric.buildActivity(Activity_WebView.class).setup().get();
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	@Test
	public void bannerReplacesThePlaceholderThenRotates() {
		Activity_WebView act = start();
		idleFor(3000);
		assertNull(act.findViewById(1));
		assertEquals(View.VISIBLE, ad(MI).m_viewBanner.getVisibility());
		idleFor(10000);
		assertEquals(View.GONE, ad(MI).m_viewBanner.getVisibility());
		assertEquals(View.VISIBLE, ad(TX).m_viewBanner.getVisibility());
	}

	@Test
	public void interstitialGoesToTheNextReadyNetworkAndReloads() {
		Activity_WebView act = start();
		InterstitialAd shownMi = Advert_mi.mInterstitialAd;
		Advert.ShowInterstitial(act);
		assertEquals(MI, Advert.m_idxInterstitial);
		Advert.ShowInterstitial(act);
		assertEquals(TX, Advert.m_idxInterstitial);
		assertFalse(ad(TX).readyInterstitial);
		idleFor(1000);
		assertNotSame(shownMi, Advert_mi.mInterstitialAd);
		assertTrue(Advert_mi.mInterstitialAd.isReady());
		assertTrue(ad(TX).readyInterstitial);
	}

	@Test
	public void splashCoversThePageUntilHidden() {
		long before = System.currentTimeMillis();
		Activity_WebView act = start();
		ViewGroup scene = act.findViewById(R.id.LayoutSceneInfo);
		View splash = scene.getChildAt(scene.getChildCount() - 1);
		if (splash == ((Advert_mi) arrAd[MI]).layoutSplash) {
			assertTrue(Advert.GetSplashShowTm() >= before);
			Advert.HideSplash();
			assertEquals(0, splash.getLayoutParams().height);
		} else {
			assertEquals(0L, Advert.GetSplashShowTm());
			idleFor(3000);
			assertEquals(View.INVISIBLE, splash.getVisibility());
		}
	}

	@Test
	public void bannerReceiptIsReportedToTheLogServer() throws Exception {
		TestServer logServer = new TestServer(80);
		try {
			start();
			assertNotNull(logServer.await("/web_uploadlog.php\\?Mode=POST .*LogPos=onAdvAction&LogMsg=腾讯-条幅-Receiv&.*"));
		} finally {
			logServer.stop();
		}
	}

	@Test
	public void offlineKeepsThePlaceholderUntilAnAdLoads() {
		setOnline(false);
		Activity_WebView act = start();
		idleFor(3000);
		assertNotNull(act.findViewById(1));
		setOnline(true);
		Advert.ShowInterstitial(act);
		assertEquals(-1, Advert.m_idxInterstitial);
		idleFor(0);
		Advert.ShowInterstitial(act);
		assertEquals(TX, Advert.m_idxInterstitial);
	}
}
