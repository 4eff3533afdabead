/*
 * Keeps a static JSON record of apps offered for install, stored in a file on external storage,
 * and grants points when an offered package is installed. Install resolves a downloaded APK path,
 * records the offer under its bid, saves the record and hands the APK to the system installer.
 * Package broadcasts arrive through onReceive. For an added package, JudgeApp checks that it is a
 * recorded offer inside its time window, appends it to the "LA" history, adds points through
 * YSPoints and notifies the user and the web page. jsonData is loaded once by Init, and
 * Wall_WriteLog calls save it after changes. Init must run before YSIns_Add, YSIns_Get or
 * JudgeApp.
 */
package com.telvito.webapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.weibo.android.R;
import com.zrd.common.ZrdCommon.ZrdLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YSWall {
	
    /**
     * Holds the package name from the last removal broadcast; an add broadcast for that same name
     * is then not scored.
     */
    static String removeApk="";
    /**
     * Holds the whole stored record in memory and stays null until Init loads it or creates it.
     */
    static JSONObject jsonData=null;
    static JSONArray jsonArr=null;
    static File fLog = null;
    
    //获取本地下载的APK所在目录
    private static String ApkByDownload(Context con, String fn) {
    	// Joins fn onto the storage directory and returns "" if the canonical path falls outside
    	// it. For example, "a.apk" stays inside, while "../b.apk" resolves outside and yields "".
    	String fp = "";
    	String dir = "";
    	if (YSFile.SDCardExist()) {
    		dir = Environment.getExternalStorageDirectory().getPath() + "/" + con.getPackageName();
    	} else {
        	dir = "/data/data/" + con.getPackageName();
    	}
    	fp = dir + "/" + fn;
    	try {
    		// The trailing separator stops a sibling directory whose name merely starts with the
    		// same prefix from passing the check.
    		String base = new File(dir).getCanonicalPath() + File.separator;
    		if (!new File(fp).getCanonicalPath().startsWith(base)) {
    			return "";
    		}
    	} catch (IOException e) {
    		return "";
    	}
		return fp;
    }
    
    public static void Install(Context con, JSONObject joApp) {
    	String bid="";
    	String price="";
    	String dest="";
    	
    	// A missing key leaves its "" default. An empty dest resolves to the directory itself,
    	// which fails the prefix check, so the result is "not exists".
    	try {
			bid=joApp.getString("bid");
			price = joApp.getString("price");
			dest = joApp.getString("dest");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
    	
		//安装APK文件
		String apk=ApkByDownload(con, dest);	
		ZrdLog.Log(apk);
		
		if(new File(apk).exists()){
			ZrdLog.Log("exists");
			
	    	//本软件记录
			Init(con);
			
			ZrdLog.Log("*************79");
			// The offer is recorded before the installer opens so that the later add broadcast can
			// find it. JudgeApp looks it up by package name, so it matches only when bid equals
			// that name.
			YSIns_Add(joApp);
			Wall_WriteLog();				//WriteLog
			
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK lets the activity start from a non-Activity context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(new File(apk)),
					"application/vnd.android.package-archive");
			con.startActivity(intent);
		}else{
			ZrdLog.Log("not exists");
		}
    }
    
	
	public static String YSIns_AllApp(Context context) {
		Init(context);
		
		return YT.JSON_Get(jsonData, "LA", "");
	}
	/**
	 * Replaces the entry with the same bid in place, or appends it otherwise, which keeps bids
	 * unique. Does not save; callers write afterwards.
	 */
	public static void YSIns_Add(JSONObject joBid) {
    	String bid = YT.JSON_Get(joBid, "bid", "");
    	
    	JSONArray arr = YT.JSON_Get(jsonData, "YSIns");
    	for(int p=0;p<arr.length();p++){
    		try {
				JSONObject jobj = arr.getJSONObject(p);
				String cid = YT.JSON_Get(jobj, "bid", "");
				if (bid.equals(cid)) {
					arr.put(p, joBid);
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
    	
    	arr.put(joBid);
    }
	/**
	 * Scans the list linearly and returns the first entry whose bid matches, or null.
	 */
	public static JSONObject YSIns_Get(String bid) {
    	JSONArray arr = YT.JSON_Get(jsonData, "YSIns");
    	for(int p=0;p<arr.length();p++){
    		try {
				JSONObject jobj = arr.getJSONObject(p);
				String cid = YT.JSON_Get(jobj, "bid", "");
				if (bid.equals(cid)) {
					return jobj;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
    	
    	return null;
	}
	

	//安装成功，处理入口。
	public static int onReceive(Context context, Intent intent) {
		Init(context);
		
		String ApkName = intent.getDataString();
		// The data string has the form "package:name", and stripping the prefix leaves the bare
		// package name.
		ApkName = ApkName.replace("package:", "");
		
		
		int ret = 0;
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)
				&& ApkName.equals(removeApk)==false) {
			ret = JudgeApp(context, ApkName);			
		}
		// The removal is recorded after the add check, so it affects only later broadcasts.
		if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)){
			removeApk = ApkName;
		}
		
		YSTest.onReceive(context);
		
		return ret;
	}
	public static void Init(Context con) {
    	// Per-host key, initialised to 0 in a new record and read back only for the log line.
    	String keyT = "SWT_" + con.getPackageName();
		
		Wall_InitLog(con);
		
		Wall_ReadLog();
		// A missing or unparsable file leads to a fresh record with an empty history, which is
		// saved at once.
		if (jsonData == null) {
			jsonData = new JSONObject();
			jsonArr = new JSONArray();
			try {
				jsonData.put("LA", "");
				jsonData.put(keyT, 0);
				jsonData.put("YSIns", jsonArr);
				Wall_WriteLog();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		try {
			ZrdLog.Log("156:LA=" + jsonData.getString("LA").replace("package:", "")  + ";tmShowWall=" + jsonData.getLong(keyT));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		ZrdLog.Log("########***57");
	}
	public static void Wall_InitLog(Context con) {
    	// The path depends on no package. If mkdir fails, it is only logged, and later reads and
    	// writes fail into their own logs.
    	String wallPath = Environment.getExternalStorageDirectory().getPath() + "/sys.ant.ys";
    	
		ZrdLog.Log("########***76.5:" + wallPath);
		File wallDir = new File(wallPath);
		if(wallDir.exists()==false){
			wallDir.mkdir();
			if(wallDir.exists()==false){
				ZrdLog.Log("########***77.1");
			}
		}
		
		fLog = new File(wallPath + "/syscfg1.dat");
		ZrdLog.Log("########***80:" + wallPath + "/syscfg1.dat");
	}
	/**
	 * Reads only while nothing is in memory, so the file is parsed once per process and later
	 * state lives in jsonData. The file size comes from available() and is read in a single call.
	 */
	public static void Wall_ReadLog() {
		if (jsonData == null) {
			try {
				ZrdLog.Log("131");
				FileInputStream fin = new FileInputStream(fLog);
				int length = fin.available();
				byte [] buffer = new byte[length];
				fin.read(buffer);
				String res = EncodingUtils.getString(buffer, "UTF-8");
				fin.close();
				
				jsonData = new JSONObject(res);
			} catch (Exception e) {
				ZrdLog.Log("140");
			}
		}
	}
	/**
	 * With jsonData null an empty string is written, which truncates the file.
	 */
	public static void Wall_WriteLog() {
		String txt="";
		if (jsonData != null) {
			txt = jsonData.toString();
			ZrdLog.Log("jsonData=", txt);
		}
		
		try {
			FileOutputStream outStream = new FileOutputStream(fLog);
			outStream.write(txt.getBytes());
			outStream.close();
		} catch (IOException e) {
			ZrdLog.Log("WroteLog err=", e.getMessage());
		}
	}
	
	
	
    /**
     * Returns 1 once points are granted and 0 on any early exit or JSON error.
     */
    public static int JudgeApp(Context con, String ApkName) {
    	int ret=1;
		
		try {
			if (jsonData == null) {
				ZrdLog.Log("215:jsonData is null");
				return 0;
			}
			if (con == null) {
				ZrdLog.Log("219:context is null");
				return 0;
			}
			
			//App Active Time Limit
			ZrdLog.Log("269");
			JSONObject joInfo = YSIns_Get(ApkName);
			if (joInfo == null) {
				ZrdLog.Log("273:not ysins");
				return 0;
			}
			String TmBg = joInfo.getString("tmst");
			String TmEd = joInfo.getString("tmed");
			ZrdLog.Log("273");
			// Times use the "yyyy-MM-dd HH:mm:ss" format; outside the window nothing is recorded.
			if (YT.Date_JudgeToday("yyyy-MM-dd HH:mm:ss", TmBg, TmEd)==false) {
				String info = String.format("%s不在有效期【%s-%s】", ApkName, TmBg, TmEd);
				ZrdLog.Log(info);
				return 0;
			}
			
			//History List limit Install App Repeat
	    	String la=jsonData.getString("LA");
			// Each name is wrapped in '#', so "#com.a#" becomes "#com.a##com.b#" after com.b.
			jsonData.put("LA", la+"#"+ApkName+"#");
			Wall_WriteLog();
			
			String wallName = con.getString(R.string.app_name);
			
			// Points are added before the package info lookup, so a null pi returns 0 after points
			// were already added.
			AddScore(con, ApkName, joInfo.getString("price"));
			String msg = wallName + "-积分成功";
			PackageInfo pi = YSHtml.Pkg_Info(ApkName);
			if (pi == null) {
				return 0;
			}
			String lbl = YSHtml.Pkg_Label(pi);
			YSHtml.Notify(msg, wallName, "["+lbl+"]成功积分，点击查看！", "AddPoints");
			Toast.makeText(con, wallName + ":[" +lbl+"]完成安装，积分成功！", Toast.LENGTH_LONG).show();
			// Tells the web page script, through onAppInstall(name, 1), that the install was
			// scored.
			Activity_WebView.RunWebViewCmd(String.format("pageYSWall.onAppInstall('%s', 1);", ApkName));
			YT.StartApp(con, ApkName);
			
		} catch (JSONException e) {
			e.printStackTrace();
			ret=0;
		}
		
    	return ret;
    }
	public static void AddScore(Context con, String appName, String jf) {
		// The Handler is created on the calling thread's looper.
		YSPoints.Add(con, new Handler(), jf, "yswall", appName);
	}

	
}
