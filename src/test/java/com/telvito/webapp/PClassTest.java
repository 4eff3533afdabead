package com.telvito.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PClassTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	static String read(File f) throws Exception {
		return TestServer.read(new FileInputStream(f));
	}

	@Test
	public void timeAndTextHelpers() {
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		day.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		assertTrue(PClass.GetTM().matches(day.format(new Date()) + "\\d{6}"));
		assertEquals(new SimpleDateFormat("MMdd").format(new Date()), PClass.GetMD());
		assertEquals("abcdefghij...", PClass.TrimString("abcdefghijk"));
		assertEquals("abcdefghij", PClass.TrimString("abcdefghij"));
		assertTrue(PClass.IsDateFormat("20240229"));
		assertFalse(PClass.IsDateFormat("20230229"));
	}

	@Test
	public void httpGetPostAndDownload() throws Exception {
		TestServer server = new TestServer(0);
		try {
			assertEquals("/page:\n", PClass.GetStringFromHttp(server.url("/page")));
			assertEquals("/a|b:\n", PClass.GetStringFromHttp(server.url("/a|b")));
			List<NameValuePair> form = Arrays.<NameValuePair>asList(new BasicNameValuePair("a", "潮 1"));
			assertEquals("/post:a=%E6%BD%AE+1", PClass.GetStringFromHttpPost(server.url("/post"), form));
			Bundle ok = PClass.GetBundleFromHttpPost(server.url("/post"), form);
			assertEquals(1, ok.getInt("RetCode"));
			assertEquals("/post:a=%E6%BD%AE+1", ok.getString("RetString"));
			Bundle missing = PClass.GetBundleFromHttpPost(server.url("/missing"), form);
			assertEquals(0, missing.getInt("RetCode"));
			assertEquals("StatusCode=404", missing.getString("ErrString"));
			assertEquals("", PClass.GetStringFromHttpPost(server.url("/missing"), form));
			File dir = new File(tmp.getRoot(), "down");
			assertTrue(PClass.DownLoadFileFromHttp(server.url("/file"), dir.getPath(), "f.txt"));
			assertEquals("/file:", read(new File(dir, "f.txt")));
			assertFalse(PClass.DownLoadFileFromHttp(server.url("/missing"), dir.getPath(), "m.txt"));
			assertFalse(new File(dir, "m.txt").exists());
		} finally {
			server.stop();
		}
	}

	@Test
	public void bothUnzipsExtractFilesAndFoldersAndReportACorruptArchive() throws Exception {
		File zip = tmp.newFile("a.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		for (String name : new String[] {"top.txt", "dir/", "dir/in.txt", "empty/"}) {
			out.putNextEntry(new ZipEntry(name));
			if (!name.endsWith("/")) {
				out.write(name.getBytes());
			}
		}
		out.close();
		File dst = tmp.newFolder("u");
		assertEquals(0, PClass.FileUnzip(zip.getPath(), dst.getPath()));
		File dst1 = new File(tmp.getRoot(), "u1");
		assertTrue(PClass.FileUnzip1(zip.getPath(), dst1.getPath()));
		for (File d : new File[] {dst, dst1}) {
			assertEquals("top.txt", read(new File(d, "top.txt")));
			assertEquals("dir/in.txt", read(new File(d, "dir/in.txt")));
			assertTrue(new File(d, "empty").isDirectory());
		}
		assertEquals(-1, PClass.FileUnzip(tmp.newFile("corrupt.zip").getPath(), dst.getPath()));
	}

	@Test
	public void sendErrPostsItsFieldsToTheLogServer() throws Exception {
		TestServer logServer = new TestServer(80);
		try {
			PClass.SendErr(activity(), "pos1", "出错");
			assertNotNull(logServer.await("/web_uploadlog.php\\?Mode=POST _MaxID=0&LogPos=pos1&LogMsg=出错&Platform=android"
					+ "&BundleId=com.telvito.chaoyu&BundleVer=chaoyu_101&DevId=YS[0-9A-F]{12}&ChannelId=0001"));
		} finally {
			logServer.stop();
		}
	}

	@Test
	public void privateTextFileAndQuitDialog() {
		Activity act = activity();
		try {
			assertTrue(PClass.WriteTextFile(act, "note.txt", "潮娱"));
			assertEquals("潮娱", PClass.ReadTextFile(act, "note.txt"));
		} finally {
			new File("note.txt").delete();
		}
		PClass.AppQuit(act);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(dialog).getTitle());
		assertEquals("确定要退出吗？", shadowOf(dialog).getMessage());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
