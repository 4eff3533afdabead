package com.telvito.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	@Test
	public void withNoPhoneIdAnIdIsMadeSavedAndReadBack() throws Exception {
		Activity act = PClassTest.activity();
		Field cache = DeviceInfo.class.getDeclaredField("m_devID");
		cache.setAccessible(true);
		cache.set(null, null);
		new File(Environment.getExternalStorageDirectory(), "sys.ant.ys/sysinfo.dat").delete();

		String id = DeviceInfo.GetDeviceID(act);
		assertTrue(id.matches("YS[0-9A-F]{12}"));
		assertEquals("{\"DevID\":\"" + id + "\"}", YSHtml.TextFile_Read("sys.ant.ys", "sysinfo.dat"));
		cache.set(null, null);
		assertEquals(id, DeviceInfo.GetDeviceID(act));
	}

	@Test
	public void phoneAndNetworkInfoComeFromTheSystem() {
		Activity act = PClassTest.activity();
		ShadowTelephonyManager tm = shadowOf((TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE));
		tm.setNetworkOperatorName("CMCC");
		tm.setSimOperatorName("CU");
		String info = DeviceInfo.GetDeviceInfo(act);
		assertTrue(info, info.contains(";NetworkOperatorName:CMCC;") && info.contains(";SimOperatorName:CU;"));

		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE));
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, State.CONNECTED));
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, State.DISCONNECTED));
		assertEquals("CONNECTED", DeviceInfo.GetNetworkStateMobile(act));
		assertEquals("DISCONNECTED", DeviceInfo.GetNetworkStateWifi(act));
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertEquals("DISCONNECTED", DeviceInfo.GetNetworkStateMobile(act));
		assertEquals("900150983CD24FB0D6963F7D28E17F72", DeviceInfo.MD5("abc"));
	}
}
