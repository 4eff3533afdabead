/*
 * Supplies device facts to the rest of the app: the model name, a semicolon-joined dump of
 * telephony and SIM fields, the state of the mobile and Wi-Fi connections, and a device
 * identifier. The identifier is cached in the static m_devID, so once either GetDeviceID1 or
 * GetDeviceID has set it, both return that string without further work. GetDeviceID looks in order
 * at the cache, a JSON record read through YSHtml, and the telephony device ID. When the telephony
 * ID looks unusable, it builds one with CalDevID, which hashes the Build fields and the current
 * time through MD5, and writes it back as JSON.
 */
package com.telvito.webapp;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zrd.common.ZrdCommon;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {// 获得设备有关信息

	
	 public static String GetModel() {//返回：手机型号
				 return Build.MODEL;	    
		}
	 
	 /**
	  * Static and shared by GetDeviceID1 and GetDeviceID; once it is non-null, neither method
	  * touches storage or the telephony service again.
	  */
	 private static String m_devID=null;//缓存的设备码
	 
	 /**
	  * Reads the stored record first, then the telephony ID. Unlike GetDeviceID, it never
	  * generates or stores an identifier, so when the device reports no ID it caches and returns
	  * null, and the next call searches again.
	  */
	 public static String GetDeviceID1(Context ct)//返回：设备识别码  IMEI
	 {	
		 if (m_devID!=null)//已经读取过了
		 {
			 return m_devID;
		 }else
		 {
		   ZrdCommon.ZrdLog.Log("@@@:24");
		 String devIdSave = YSHtml.TextFile_Read("sys.ant.ys",  "sysinfo.dat");//读取设备码
     	 String devIdSave_NTMP=null;
		 try 
		 {
   		     ZrdCommon.ZrdLog.Log("@@@:29");
			 // A record that is not JSON, or that has no DevID key, throws JSONException; the
			 // catch leaves devIdSave_NTMP null, so the telephony fallback runs.
			 JSONObject infoJson = new JSONObject(devIdSave);				  
			 devIdSave_NTMP = infoJson.getString("DevID");//获取设备码
		 }catch (JSONException e) 
		 {
				 e.printStackTrace();
		 }		
		 if (devIdSave_NTMP!=null)//正确
		 {
   		     ZrdCommon.ZrdLog.Log("@@@:37");
			 m_devID=devIdSave_NTMP;
			 return m_devID;
		 }else
		 {
   		     ZrdCommon.ZrdLog.Log("@@@:41");
			 TelephonyManager telephonyManager = (TelephonyManager) ct.getSystemService(Context.TELEPHONY_SERVICE);		  
		 	 String devID = telephonyManager.getDeviceId();
		   ZrdCommon.ZrdLog.Log("DevID#########",devID);
		 	 boolean isRealDevID=true;
		 	 // The null test comes first, so the short-circuit keeps length() from being called on
		 	 // null.
		 	 if ((devID==null||devID.length()<=6)) 
		     {        
		 		 isRealDevID=false;
		 	    }
		 	 else {
   		        ZrdCommon.ZrdLog.Log("@@@:49");
		 	      String devID_sub=devID.substring(0,5);			
				  if (!devID_sub.equals("000000"))
				   {
					 isRealDevID=false;					
			 	   }	 
			 }
		 	 // Both branches store and return the telephony value, whatever the prefix check
		 	 // decided.
		 	 if (isRealDevID==true)
		 	   { 
    		      ZrdCommon.ZrdLog.Log("@@@:55");
		 		 m_devID=devID;
		 		 return m_devID;
		 	 }else 
		 	 {
		 		  m_devID=devID;

	    		  return m_devID;
		 		}
		 	} 
	     }	 
	 }
	 
	
	 /**
	  * Each value is appended as label:value with ';' between pairs. A value the telephony service
	  * returns as null appears as the text "null" through string concatenation. The network type
	  * is written under the label strInfo.
	  */
	 public static String GetDeviceInfo(Activity act)//返回：手机及SIM卡相关信息（含IMSI）
	 {
		 String strInfo="";
		 TelephonyManager telephonyManager = (TelephonyManager)act.getSystemService(Context.TELEPHONY_SERVICE);		    
		 strInfo+="DeviceSoftwareVersion:"+telephonyManager.getDeviceSoftwareVersion();
		 strInfo+=";Line1Number:"+telephonyManager.getLine1Number();
		 strInfo+=";NetworkCountryIso:"+telephonyManager.getNetworkCountryIso();
		 strInfo+=";NetworkOperator:"+telephonyManager.getNetworkOperator();
		 strInfo+=";NetworkOperatorName:"+telephonyManager.getNetworkOperatorName();
		 strInfo+=";strInfo:"+telephonyManager.getNetworkType();
		 strInfo+=";PhoneType:"+telephonyManager.getPhoneType();
		 strInfo+=";SimCountryIso:"+telephonyManager.getSimCountryIso();
		 strInfo+=";SimOperator:"+telephonyManager.getSimOperator();
		 strInfo+=";SimOperatorName:"+telephonyManager.getSimOperatorName();
		 strInfo+=";SimSerialNumber:"+telephonyManager.getSimSerialNumber();
		 strInfo+=";SimState:"+telephonyManager.getSimState();
		 strInfo+=";SubscriberIdIMSI:"+telephonyManager.getSubscriberId();
		 strInfo+=";VoiceMailNumber:"+telephonyManager.getVoiceMailNumber();
		 return strInfo;
	 }	
	
	 public static String GetNetworkStateMobile(Activity act)//返回：手机数据网络状态，如 CONNECTED、DISCONNECTED
	 {			  
       ConnectivityManager conMan = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo info = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
       State mobile = info == null ? State.DISCONNECTED : info.getState();   // mobile Data Network, none on a Wi-Fi-only device
       
       return mobile.toString();	  
	 }
		 
	 public static String GetNetworkStateWifi(Activity act)//返回：Wifi网络状态，如 CONNECTED、DISCONNECTED
	 {		
		 ConnectivityManager conMan = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);  
		 NetworkInfo info = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		 State wifi = info == null ? State.DISCONNECTED : info.getState();    //wifi, none on a device without it
		 
		 return wifi.toString();	 
	  }

	 /**
	  * Lookup order is the cache, then the stored JSON record, then the telephony device ID, then
	  * a generated ID. The generated ID is written back so that a later call finding the cache
	  * empty can read it from storage.
	  */
	 public static String GetDeviceID(Context ct)//返回：设备码（唯一） IMEI
	 {
		 if (m_devID!=null)//已经读取过了
		 {
   		     ZrdCommon.ZrdLog.Log("DevID:"+m_devID);
			 return m_devID;
		 }
		 String devIdSave = YSHtml.TextFile_Read("sys.ant.ys",  "sysinfo.dat");//读取设备码
     	 String devIdSave_NTMP=null;
		 try 
		 {
			  JSONObject infoJson = new JSONObject(devIdSave);
			  if (infoJson!=null) 
			  {			  
			    devIdSave_NTMP = infoJson.getString("DevID");//获取设备码
			 }
		 }catch (JSONException e) 
		 {
				 e.printStackTrace();
		 }		
		 if (devIdSave_NTMP!=null)//正确
		 {
			 m_devID=devIdSave_NTMP;
   		    ZrdCommon.ZrdLog.Log("devIdSave",m_devID);
			return m_devID;
		 }else
		 {
			   TelephonyManager telephonyManager = (TelephonyManager) ct.getSystemService(Context.TELEPHONY_SERVICE);
		 	  String DevID=telephonyManager.getDeviceId();
		 	   // A null ID becomes empty so the length test below rejects it: "" has length 0,
		 	   // which is <= 6.
		 	   if (DevID==null) {
		 		  DevID="";
		 	   }
		 	   ZrdCommon.ZrdLog.Log("Real DevID",DevID);
		 	  boolean isRealDevID=true;
		 	  // Rejected IDs are six characters or fewer, or begin with "00000". For example,
		 	  // "000001234567" is replaced by a generated ID, while "356938035643809" is kept as
		 	  // is.
		 	  if (DevID.length()<=6) 
			   {        
		 		  isRealDevID=false;
		 	   }else 
			       {
		 	          String devID_sub=DevID.substring(0,5);
		 	          ZrdCommon.ZrdLog.Log("Return Real DevID SubStr",devID_sub);
			          if (devID_sub.equals("00000"))
			         {
			           isRealDevID=false;				
			 	      }	 
			 	 }
		 	  if (isRealDevID==true)
		 	   { 
		 		  m_devID=DevID;
		 		 ZrdCommon.ZrdLog.Log("Return Real DevID",m_devID);
		 		  return m_devID;
		 	  }else 
		 	 {		 		 
		 		// CalDevID mixes in the current time, so each call gives a new value. The JSON
		 		// record written here is what the read at the top of this method looks for, which
		 		// keeps later answers consistent.
		 		m_devID=CalDevID();			  
				  JSONObject info = new JSONObject();
				  try {
					info.put("DevID", m_devID);
					String jsonDat=info.toString();
					ZrdCommon.ZrdLog.Log("jsonData",  jsonDat);
					YSHtml.TextFile_Write("sys.ant.ys", "sysinfo.dat", jsonDat);
				  } catch (JSONException e) {			
					 e.printStackTrace();
				  }
				  ZrdCommon.ZrdLog.Log("New DevID",m_devID);
	    		  return m_devID;
		 		}
		 	} 
		 }
 
	 

		 /**
		  * Result is "YS", then the first six hex digits of the MD5 of all Build field values,
		  * then the first six of the MD5 of the current time in milliseconds: 14 characters in
		  * all. Because of the time part, two calls on the same device return different IDs.
		  */
		 public static String CalDevID()
		 {
			  Field[] fields = Build.class.getDeclaredFields();
			  String DevInfo="";
			  for (Field field : fields)
		      {
		         try {
		               field.setAccessible(true);
		               // Each field is read as a static value and appended in declaration order.
		               // If any read throws, everything gathered so far is replaced by
		               // "NoDevInfo", and the remaining fields are still appended after it.
		               DevInfo+=field.get(null);
		         } catch (Exception e) {
					DevInfo="NoDevInfo";
		            ZrdCommon.ZrdLog.Log("Error while collect crash info",e.getMessage());
		         }
		     }            
			  
			 String md5=MD5(DevInfo);
			 ZrdCommon.ZrdLog.Log("DevInfo",DevInfo);
			 ZrdCommon.ZrdLog.Log("md5",md5);
			 
			 long time=new Date().getTime();
			 String Tm=Long.toString(time);
			 String mdTm=MD5(Tm);
			 ZrdCommon.ZrdLog.Log("Time",Tm);
			 ZrdCommon.ZrdLog.Log("mdTm",mdTm);
			 
			 
			 // For example, digests starting "3F2A9C" and "B1047E" give "YS3F2A9CB1047E".
			 String DevID="YS"+md5.substring(0, 6)+mdTm.substring(0, 6);
			 ZrdCommon.ZrdLog.Log("DevID",DevID);
			 
			 
		     return DevID;
		 }
		 
		 

			/**
			 * 计算字符串的MD5摘要
			 * 
			 * @param string
			 *            字符串信息  
			 * 
			 * @return 大写十六进制的MD5摘要，出错时为null
			 */
			public final static String MD5(String string) 
			{
					char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
							'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
					// getBytes() uses the platform default charset, so the digest of non-ASCII
					// text depends on it. A null string throws inside the try, and the method then
					// returns null.
					try {
						// 返回实现指定摘要算法的 MessageDigest 对象
						MessageDigest md = MessageDigest.getInstance("MD5");
						// 使用指定的    byte 数组更新摘要
						md.update(string.getBytes());
						// 进行哈希运算
						byte[] bytes = md.digest();
						// 16字节摘要转换为32位十六进制字符
						char str[] = new char[16 * 2];
						int k = 0;
						for (int i = 0; i < 16; i++) 
						{
							byte byte0 = bytes[i];
							// byte0 is sign-extended to int before >>>, so the & 0xf mask is what
							// keeps the index within 0..15. For byte 0xAB (-85), the high nibble
							// gives index 10 ('A') and the low nibble gives index 11 ('B').
							str[k++] = hexDigits[byte0 >>> 4 & 0xf];
							str[k++] = hexDigits[byte0 & 0xf];
						}
						return new String(str);
					} catch (Exception e) 
					{
						e.printStackTrace();
					}
					return null;
			}
		    
}
