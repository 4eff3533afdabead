package com.telvito.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YSWallTest {
	static final long HOUR = 3600000L;
	Activity_WebView act;

	@Before
	public void start() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		act = Robolectric.buildActivity(Activity_WebView.class).setup().get();
	}

	// An offer for pkg, open from now + from to now + to, worth 30 points; its app is installed.
	JSONObject offer(String pkg, long from, long to) throws Exception {
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long now = new Date().getTime();
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		pi.applicationInfo.nonLocalizedLabel = "Game";
		shadowOf(act.getPackageManager()).installPackage(pi);
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = pkg;
		ri.activityInfo.name = pkg + ".Main";
		shadowOf(act.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), ri);
		return new JSONObject().put("bid", pkg).put("price", "30").put("dest", pkg + ".apk")
				.put("tmst", fmt.format(new Date(now + from))).put("tmed", fmt.format(new Date(now + to)));
	}

	void broadcast(String action, String pkg) {
		act.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	int points() {
		return act.getSharedPreferences(YSPoints.PREFS, Context.MODE_PRIVATE).getInt(YSPoints.KEY_TOTAL, 0);
	}

	@Test
	public void installedOfferPaysNotifiesTellsThePageAndStartsTheApp() throws Exception {
		File apk = new File(Environment.getExternalStorageDirectory(), act.getPackageName() + "/com.game.a.apk");
		apk.getParentFile().mkdirs();
		apk.createNewFile();
		YSWall.Install(act, offer("com.game.a", -HOUR, HOUR));
		Intent installer = shadowOf(act).getNextStartedActivity();
		assertEquals(Uri.fromFile(apk), installer.getData());
		assertEquals("application/vnd.android.package-archive", installer.getType());

		int before = points();
		broadcast(Intent.ACTION_PACKAGE_ADDED, "com.game.a");
		assertEquals(before + 30, points());
		NotificationManager nm = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(nm).getNotification("AddPoints", 0));
		assertEquals("潮娱:[Game]完成安装，积分成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("javascript:pageYSWall.onAppInstall('com.game.a', 1);", shadowOf(Activity_WebView.m_webView).getLastLoadedUrl());
		assertEquals("com.game.a", shadowOf(act).getNextStartedActivity().getComponent().getPackageName());
		assertTrue(YSWall.YSIns_AllApp(act).contains("#com.game.a#"));
	}

	@Test
	public void nothingIsPaidOutsideTheWindowOrRightAfterARemoval() throws Exception {
		YSWall.Init(act);
		YSWall.YSIns_Add(offer("com.game.later", HOUR, 2 * HOUR));
		YSWall.YSIns_Add(offer("com.game.back", -HOUR, HOUR));
		int before = points();
		broadcast(Intent.ACTION_PACKAGE_ADDED, "com.game.later");
		broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.game.back");
		broadcast(Intent.ACTION_PACKAGE_ADDED, "com.game.back");
		assertEquals(before, points());
	}
}
