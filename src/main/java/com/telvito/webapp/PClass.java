/*
 * Static helpers used across the app: time and date strings, HTTP GET and form POST through the
 * Apache HttpClient, downloading a URL to a local file, and two zip extractors that skip entries
 * whose resolved path lies outside the target directory. There is also private-file text I/O
 * through an Activity, view size and background setters, and a quit dialog. SendErr ties several
 * together: on a background thread it gathers app details and DeviceInfo.GetDeviceID and posts
 * them through GetStringFromHttpPost. The network and file helpers catch their exceptions and
 * report failure through return values such as false, "", -1 or a Bundle of codes.
 */
package com.telvito.webapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.telvito.chaoyu.R;
import com.zrd.common.ZrdCommon;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EncodingUtils;
import org.apache.http.util.EntityUtils;

public class PClass {// 一些常用函数
	/**
	 * Always formats in the fixed GMT+08:00 zone, whatever the device's zone, as 14 digits. For
	 * example, 06:30:00 UTC ends in "143000".
	 */
	public static String GetTM() {//返回：当前时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date();//获取当前时间
		sdf .setTimeZone(TimeZone.getTimeZone("GMT+08:00"));//设置时区为东8区     
		return sdf.format(curDate);
	}
	
	/**
	 * Keeps at most ten characters and appends "..." only when it cuts, so "abcdefghijk" becomes
	 * "abcdefghij...". A null argument throws NullPointerException.
	 */
	public static String TrimString(String str_org)//返回：修截短字符串
	{
		String str;
		if (str_org.length()>10)
		{
			str=str_org.substring(0, 10)+"...";
		}
		else str=str_org;
			return str;
	}
	
	public static String GetMD() {//返回：当前月日"MMDD"
		// %1$tm takes the month of the first argument, and %td, having no index, uses the next
		// ordinary argument, which is also that first Date. Month 3, day 7 gives "0307". The
		// device's default zone applies here, unlike GetTM.
		return String.format("%1$tm%td",new Date()); 
	}
	
	static String cloudDownURL="";
	static String  cloudVer="0";	
	
	
	
	/**
	 * With leniency off, out-of-range fields such as month 13, or day 30 in month 2, throw
	 * ParseException, which is logged and turned into false.
	 */
	public static boolean IsDateFormat(String data)//返回：是否日期格式（"YYYYMMDD"）
	{
		boolean isDate=true;
		try
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			sdf.setLenient(false);
			sdf.parse(data);
		}catch(ParseException ex)
		{
			ex.printStackTrace();
			isDate=false;
		}
		return isDate;
	}
	

	/**
	 * Any status other than 200 returns false before a directory or file is touched. Otherwise the
	 * body replaces any existing NewFileName in FileSaveLocalPath, and missing directories are
	 * created first.
	 */
	public static boolean DownLoadFileFromHttp(String urlstring,String FileSaveLocalPath,String NewFileName)//返回：下载文件 
	{
		boolean ret=false;
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet hg = new HttpGet (urlstring);
		
		try
		{
			HttpResponse response = httpClient.execute(hg);
			if (response.getStatusLine().getStatusCode() != 200) return false;
			InputStream is = response.getEntity().getContent();/* 取得HTTP response的实体内容 */
			
			 FileOutputStream bw = null; 
			if (is!=null) 
			{  
				  File filePath = new File (FileSaveLocalPath); /* 保存目录 */
				  if (!filePath.exists())  filePath. mkdirs();
				  
				  File currentFile = new File(FileSaveLocalPath,NewFileName);/* 文件路径及文件名称 */
				  bw = new FileOutputStream (currentFile,false);/* 第二个参数是表示是否在现有文件上追加 */
				  // Copies 128 bytes at a time until read returns -1 at end of stream.
				  byte[] buffer =new byte[128];
				  while (is!=null) 
				{  
					   int n=is.read(buffer);  
					  if (n<0)   break;
					  bw.write(buffer,0,n);  
				 }  
				 is.close();  
			}  
				 if (bw!=null) 
				{  
					  bw.flush();  
					  bw.close();// 关闭文件流对象  
			}  
				// Reached when the request and the copy did not throw, including the case of an
				// entity with no content stream, where no file is written.
				ret= true;
		}catch(Exception e)
		{
			ZrdCommon.ZrdLog.Log("FileDownLoad Err", e.getMessage());
		}  
				return ret;
	}
	
	  /**
	   * Maps a zip entry name such as "a/b/c.txt" to baseDir/a/b/c.txt and creates the parent
	   * directories. Each segment is re-decoded by taking its ISO-8859-1 bytes and reading them as
	   * GB2312, so names stored in that Chinese encoding come out as proper characters. A name
	   * without '/' is joined to baseDir as is.
	   */
	  public static File getRealFileName(String baseDir, String absFileName)//返回：解压条目对应的本地文件（必要时创建上级目录）
	    {
	        String[] dirs = absFileName.split("/");
	        
	        File ret = new File(baseDir);
	        String substr = null;
	        if (dirs.length > 1)
	        {
	        	// Every segment but the last is a directory; for "a/b/c.txt" the loop visits "a"
	        	// and "b", and "c.txt" is added after mkdirs.
	        	for (int i = 0; i < dirs.length - 1; i++)
	            {
	        		substr = dirs[i];
	                try {
	                    substr = new String(substr.getBytes("8859_1"), "GB2312");
	                } catch (UnsupportedEncodingException e) {
	                    e.printStackTrace();
	                }
	                ret = new File(ret, substr);
	               
	            }
	            Log.d("upZipFile", "1ret = "+ret);
	                if (!ret.exists())
	                ret.mkdirs();
	                substr = dirs[dirs.length - 1];
	            try {
	                substr = new String(substr.getBytes("8859_1"), "GB2312");
	                Log.d("upZipFile", "substr = "+substr);
	            } catch (UnsupportedEncodingException e) {
	                e.printStackTrace();
	            }
	                ret = new File(ret, substr);
	                Log.d("upZipFile", "2ret = "+ret);
	            return ret;
	        }
	        return new File(ret, absFileName);
	    }

	  /**
	   * Canonical paths resolve ".." and symbolic links, so "out/../x" counts as outside "out".
	   * Adding the separator before the prefix test keeps a sibling such as "/data/out2" from
	   * matching the base "/data/out".
	   */
	  private static boolean isInsideDir(String baseDir, File f) throws IOException
	  {
	        String base = new File(baseDir).getCanonicalPath();
	        String path = f.getCanonicalPath();
	        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
	        return path.equals(base) || path.startsWith(prefix);
	  }

	  /**
	   * Extracts every entry under dstPath and returns 0, or -1 after logging the first exception.
	   * Entries whose path resolves outside dstPath are skipped without notice.
	   */
	  public static int FileUnzip(String srcPath, String dstPath)//返回：解压zip文件
	  {
	        try  
	        {
	            File srcFile = new File(srcPath);
	            ZipFile zipFile = new ZipFile(srcFile); 
	            Enumeration<?> entries = zipFile.entries(); 
	            byte[] buffer = new byte[1024];
	            while(entries.hasMoreElements())  
	            {  
	                ZipEntry entry = (ZipEntry)entries.nextElement();  
	                  
	                if(entry.isDirectory()){
	                	Log.d("upZipFile", "ze.getName() = "+entry.getName());
	                	String temp = dstPath + File.separator + entry.getName();  
	                	// For directory entries, the whole joined path, including dstPath, goes
	                	// through the ISO-8859-1 to GB2312 re-decoding, while file entries
	                	// re-decode only their own segments in getRealFileName.
	                	String str = new String(temp.getBytes("8859_1"),"GB2312"); 
	                	Log.d("upZipFile", "str = "+str);
	        			File dir = new File(str);
	        			if (!isInsideDir(dstPath, dir)) {
	        				continue;
	        			}
	        			dir.mkdir();
	                	continue;
	                }
	                Log.d("upZipFile", "ze.getName() = "+entry.getName());
	                // This check runs before getRealFileName, so no parent directories are created
	                // for a name that escapes. The check is repeated on the result, because the
	                // GB2312 re-decoding can yield a different path.
	                if (!isInsideDir(dstPath, new File(dstPath, entry.getName()))) {
	                	continue;
	                }
	                File target = getRealFileName(dstPath, entry.getName());
	                if (!isInsideDir(dstPath, target)) {
	                	continue;
	                }
	                OutputStream os = new BufferedOutputStream(new FileOutputStream   
	                           (target));   
	                InputStream is = new BufferedInputStream(zipFile.getInputStream(entry));  
	                // Copies through a 1 KB buffer. Each entry's streams are closed after its
	                // copy, and the ZipFile only after the last entry.
	                for(int len = is.read(buffer, 0, buffer.length);len!=-1;len = is.read(buffer, 0, buffer.length))  
	                {   
	                    os.write(buffer, 0, len);  
	                }  
	                is.close();  
	                os.close();  
	            }  
	            zipFile.close();
	            Log.d("upZipFile", "finish");
	            
	        } catch(Exception e)  
	        {  
	        	ZrdCommon.ZrdLog.Log("FileUnzip Err", e.getMessage());
	        	return -1;
	        } 
	        return 0;
		  
	  }	  

	  
	  /**
	   * Returns a boolean instead of a code and creates strZipSave up front. The full joined path
	   * is re-decoded as GB2312 before the containment check, so the check sees the final name.
	   * Existing files are overwritten.
	   */
	  public static boolean  FileUnzip1(String strZipPath, String strZipSave)//返回：解压zip文件
	 {
	        boolean ret=false;
		 try {
			 File dirs = new File(strZipSave);
				if (dirs.exists()==false) 
			   {
					dirs.mkdirs();
			   } 
			 
	            InputStream is;  
	            ZipFile zipFile; 
	            File file = new File(strZipPath);  
	            zipFile = new ZipFile(file);  
	            Enumeration<?>   entry = zipFile.entries();  
	            while(entry.hasMoreElements())  
	            {  
	            	
	                ZipEntry ze = (ZipEntry)entry.nextElement();
	                  
	                is=zipFile.getInputStream(ze);
	                String name= ze.getName();
	                String urlstring=strZipSave + File.separator+ name;
	                urlstring = new String(urlstring.getBytes("8859_1"),"GB2312"); 
	    			
				 File outFile = new File(urlstring);
				 // The entry stream was opened before these checks, so every skip path closes it
				 // before continuing.
				 if (!isInsideDir(strZipSave, outFile))
				 {
					 is.close();
					 continue;
				 }
				 if (ze.isDirectory())
				 {
					 outFile.mkdirs();
					 is.close();
					 continue;
				 }
				 if (!outFile.exists())
				 {
					 File parentFile = outFile.getParentFile();
					 if (!parentFile.exists())
					 {
						 parentFile.mkdirs();
					 }
					 outFile.createNewFile();
				 }
				 FileOutputStream fout=new FileOutputStream(outFile);  
				 // A new 1 MB buffer is allocated for each file entry.
				 byte   []bs=new byte[1024*1024];  
				 int len=0;  
				    while((len=is.read(bs))>0)  
				    {  
				    	fout.write(bs,0,len);  
				    }  
				    is.close();  
				    fout.close();  
	                
	                
	            }  
	            ret=true; 
	        }catch(Exception e)  
	        {
	        	ZrdCommon.ZrdLog.Log("FileUnzip1 Err", e.getMessage());
	        }
	        return ret;
	  

	   }	  
	 
	  
	/**
	 * Escapes ?, &, | and spaces across the whole URL, replaces \001 with three asterisks and
	 * drops newlines. For example, "a b?c" becomes "a%20b%3Fc". The body is read line by line as
	 * UTF-8, each line ending in \n, and "" is returned on any caught error.
	 */
	public static String GetStringFromHttp(String urlstring)//返回：网页信息
	{	
		String result="";
		urlstring=urlstring.replace("?", "%3F");
		urlstring=urlstring.replace("&", "%26");
		urlstring=urlstring.replace("|", "%7C");
		urlstring=urlstring.replace("\001", "***");
		urlstring=urlstring.replace(" ", "%20");
		urlstring=urlstring.replace("\n", "");
	   try
		{
		  StringBuilder sb = new StringBuilder();
		  HttpClient httpClient = new DefaultHttpClient();
		  HttpGet hg = new HttpGet (urlstring);
		  		
		  HttpParams httpParams = httpClient.getParams();
		  int TimeOut = 3000; //超时设置
		  HttpConnectionParams.setConnectionTimeout(httpParams , TimeOut );//连接超时
		  HttpConnectionParams.setSoTimeout(httpParams , 5000);//请求超时 		   
		  HttpEntity entity = httpClient.execute(hg). getEntity();/* 取得HTTP response的实体 */	  		  
		  BufferedReader reader =null;
		  if (entity!= null) 
		  {
			   reader = new BufferedReader (new InputStreamReader (entity.getContent(), "UTF-8"), 8192);
		     String line = null;
		     while ((line = reader.readLine())!= null) 
		     {
		   	     sb.append (line +"\n" );
		     }
		     reader.close();
		  }	         
		  result=sb.toString();	
		  
		}catch(Exception e)
		{
		  ZrdCommon.ZrdLog.Log("GetStringFromHttp ERR", e.getMessage());
		  result="";
		}
		 return result;
	}
	
	/**
	 * Returns at once; the POST runs on a new thread, and every failure there is swallowed. This
	 * includes a Context that is not an Activity, since the cast below throws ClassCastException
	 * inside the try.
	 */
	public static void SendErr(final Context ct,String LogPos,String LogMsg)//功能描述：发送出错信息
	{
		final String pos=LogPos;
		final String msg=LogMsg;
        Thread pt = new Thread()
        {
            public void run()
            {
            	try {
            		        List <NameValuePair> nvps = new ArrayList <NameValuePair>();
            		        nvps.add(new BasicNameValuePair("_MaxID","0"));
            		nvps.add(new BasicNameValuePair("LogPos",pos));		
            		nvps.add(new BasicNameValuePair("LogMsg",msg));
    		nvps.add(new BasicNameValuePair("Platform","android"));			
        			nvps.add(new BasicNameValuePair("BundleId",ct.getPackageName()));
    		nvps.add(new BasicNameValuePair("BundleVer",ct.getString(R.string.AppID)));
        			// On the first call in a process, this can read storage or generate and save
        			// an ID, all on this background thread.
        			nvps.add(new BasicNameValuePair("DevId",DeviceInfo.GetDeviceID((Activity) ct)));
    		nvps.add(new BasicNameValuePair("ChannelId",ct.getString(R.string.app_CHANEL_ID)));      		
    		GetStringFromHttpPost("http://applog.example/web_uploadlog.php?Mode=POST",nvps); 
        		}catch (Exception e) {
        	             }
                      }
        };
        pt.start();
    }
    
	/**
	 * Sends the same request as GetStringFromHttpPost but reports through a Bundle. On status 200,
	 * RetCode is 1 and the body is in RetString. Otherwise RetCode is 0, RetString is empty and
	 * ErrString holds "StatusCode=n" or the exception message.
	 */
	public static Bundle GetBundleFromHttpPost(String urlstring,List <NameValuePair> nvps)
	{//功能描述：从指定地址post方式获取信息
		int nRetCode=0;
		String strRetValue="";
		String strError="";		
	        try  { 
	        	 HttpPost httppost = new HttpPost (urlstring);
	             httppost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));       
	             HttpResponse response = new DefaultHttpClient().execute(httppost);  
	             if (response.getStatusLine().getStatusCode() == 200) 
	    			 {
	    		 nRetCode=1;
	    		 strRetValue= EntityUtils.toString(response.getEntity());
	    			 }
	    		else {
	    			  strRetValue= "";
	    			  strError=String.format("StatusCode=%d", response.getStatusLine().getStatusCode());
	    			  ZrdCommon.ZrdLog.Log("GetStringFromHttpPost err!Code=",response.getStatusLine().getStatusCode() );
	    			 }	             
            } catch (ClientProtocolException e ){ 
            	strRetValue="";
            	strError=e.getMessage();
            	 ZrdCommon.ZrdLog.Log("GetStringFromHttpPost err!msg=",e.getMessage());
	            e.printStackTrace();        
           } catch (UnsupportedEncodingException e1 ){ 
          	   strRetValue="";
           	   strError=e1.getMessage();
        	   ZrdCommon.ZrdLog.Log("GetStringFromHttpPost err!msg=",e1.getMessage());
	            e1.printStackTrace();        
            } catch (IOException e2 ){ 
            	strRetValue="";
            	strError=e2.getMessage();
            	ZrdCommon.ZrdLog.Log("GetStringFromHttpPost err!msg=",e2.getMessage());
     	        e2.printStackTrace();       
     		    }
	        Bundle bd=new Bundle();
	        bd.putInt("RetCode", nRetCode);
	        bd.putString("RetString", strRetValue);
	        bd.putString("ErrString", strError);
	        return bd;
		}   
		
	/**
	 * Form-encodes nvps as UTF-8 and returns the body only for status 200. An error status and a
	 * caught protocol or I/O error both give "", the same as an empty body.
	 */
	public static String GetStringFromHttpPost(String urlstring,List <NameValuePair> nvps)//返回：网页信息 
	{//功能描述：从指定地址post方式获取信息
		String ret="";

	        try  { 
		        HttpPost httppost = new HttpPost (urlstring);
	             httppost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));       
	              HttpResponse response = new DefaultHttpClient().execute(httppost);  
	              if (response.getStatusLine().getStatusCode() == 200) 
	    			 {
	    		 ret= EntityUtils.toString(response.getEntity());
	    			 }
	    		else {
	    			  ret= "";
	    			  ZrdCommon.ZrdLog.Log("GetStringFromHttpPost err!Code=",response.getStatusLine().getStatusCode() );
	    			 }
	            } catch (ClientProtocolException e ){ 
	        	 	ret="";
	            	 ZrdCommon.ZrdLog.Log("GetStringFromHttpPost err!msg=",e.getMessage());
		            e.printStackTrace();        
	           } catch (UnsupportedEncodingException e1 ){ 
	        	 	ret="";
	        	   ZrdCommon.ZrdLog.Log("GetStringFromHttpPost err!msg=",e1.getMessage());
		            e1.printStackTrace();        
	            } catch (IOException e2 ){ 
	        	 	ret="";
	        	  ZrdCommon.ZrdLog.Log("GetStringFromHttpPost err!msg=",e2.getMessage());
       	            e2.printStackTrace();       
       		    }
		    return ret;	   
		}   
	

	
	/**
	 * Opens the named file in the app's private storage through the Activity. The buffer is sized
	 * from available() and decoded as UTF-8. Any failure, including a Context that is not an
	 * Activity, yields "".
	 */
	public static  String ReadTextFile(Context ct,String filename)//返回：读文件字串（UTF-8）
	{
	   String res="";  
	   Activity act=(Activity) ct;
	   try{
	   FileInputStream fin = act.openFileInput(filename);  
	     //获取字节数组的长度 
	   int length = fin.available(); 
	     //创建字节数组  
	   byte [] buffer =new byte[length];
	   fin. read(buffer);        
	     
	   res =EncodingUtils.getString(buffer, "UTF-8");
	     //关闭文件输入流 
	   fin .close();    
	     
	    } catch(Exception e){ 
	    	e.printStackTrace(); 
	    } 
	   return res;
	}
	
	/**
	 * Writes DataWrite with the platform default charset to the app's private file fileSave,
	 * replacing earlier content because MODE_PRIVATE does not append. The result is false if
	 * opening or writing fails. The Activity cast is outside the try, so a non-Activity Context
	 * throws ClassCastException to the caller.
	 */
	public static boolean WriteTextFile(Context ct,String fileSave,String DataWrite)//返回：写文件字串
	{	
		  boolean ret=true;
	 	  Activity act=(Activity) ct;
	 		
	 		File file=new File(fileSave);
	 		
	 		if (file.exists()==false) 
	 		{
	 		try {
				file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
	 		}
	 		try
			{
	 			FileOutputStream fOS= act.openFileOutput(fileSave,  Context.MODE_PRIVATE);
	 			fOS.write(DataWrite.getBytes());
	 			fOS.close();
	 	    }
	 		catch(Exception ex)
	        {   
	            ret=false;
	            ex.printStackTrace();
	            ZrdCommon.ZrdLog.Log("WriteTextFile ERR!msg=",ex.getMessage());
	        }
	 		return ret;
	 	
	 	}	
	 
	 /**
	  * Hight is in pixels or a LayoutParams constant such as MATCH_PARENT. Reassigning the params
	  * makes the view lay out again. A view that has no layout params yet throws
	  * NullPointerException here.
	  */
	 public static void SetViewHight(View vT,int Hight)//返回: 设置控件高度
	 {
		 ViewGroup.LayoutParams lp= vT.getLayoutParams();
		 lp.height= Hight;
		 vT.setLayoutParams(lp);
	 }
	 /**
	  * Works like SetViewHight, but for the width.
	  */
	 public static void SetViewWidth(View vT,int Width)//返回: 设置控件宽度
	 {
		 ViewGroup.LayoutParams lp= vT.getLayoutParams();
		 lp.width= Width;
		 vT.setLayoutParams(lp);
	 }	 
	 /**
	  * Decodes an image from the assets folder and sets it as the background. A missing asset
	  * raises IOException, which is caught and leaves the background unchanged.
	  */
	 public static void SetViewBackgroundAssetsPng(Context ctT,View vT,String Paht)//返回: 设置控件背景
	 {
		 try{
		 InputStream imageStream = ctT.getAssets().open(Paht) ;
		 Bitmap ImgV= BitmapFactory.decodeStream(imageStream);
		 imageStream.close();
		 BitmapDrawable bmpDraw=new BitmapDrawable(ctT.getResources(),ImgV);
		 vT.setBackgroundDrawable(bmpDraw);
		 }catch(IOException e)
		 {
			 e.printStackTrace(); 
		 }
	 }

	 /**
	  * Asks for confirmation first. The positive button opens the home screen and then ends the
	  * process with System.exit(0); the negative button only dismisses the dialog.
	  */
	 public static void AppQuit(final Context ct)//返回：退出程序（需要提示）
	 {
		 AlertDialog.Builder builder = new AlertDialog.Builder(ct);
	      builder.setTitle(ct.getString(R.string.MsgQuitDialogTitle));//设置对话框的标题
	      builder.setMessage(ct.getString(R.string.MsgQuitDialog));//设置对话框的内容
	      //设置对话框的按钮
	      builder.setPositiveButton(ct.getString(R.string.Ensure), new DialogInterface.OnClickListener()
	      {
		       @Override
		       public void onClick(DialogInterface dialog, int which) 
		       {
		    	try {
		            Intent i=new Intent(Intent.ACTION_MAIN);
		            i.addCategory(Intent.CATEGORY_HOME);
		            // NEW_TASK is required to start the home screen when ct is not an Activity.
		            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		            ct.startActivity(i);
					System.exit(0);
		    	} catch (Exception e) {
					e.printStackTrace();			
		    	}

	          }
	      });
	      builder.setNegativeButton(ct.getString(R.string.Cancel), new DialogInterface.OnClickListener()
	      {
		       @Override
		       public void onClick(DialogInterface dialog, int which) 
		       {
		    	   dialog.cancel();
		       }
	      });
	      builder.create();
	      builder.show();			
			
     }


}
