/*
 * Loads SDK settings packed inside the app's own APK. getConfigToApk opens the APK as a zip, takes
 * the first matching META-INF entry and reads it through readInputStream into one string. It then
 * DES-decrypts that string with a key from Secret. getConfigInfo parses the result as JSON into a
 * ConfigInfo and fills fixed defaults wherever the file, the entry or the parse gives nothing.
 */
package com.calberio.pay.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.calberio.pay.entity.ConfigInfo;
import com.calberio.pay.entity.GameInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUtils {


	/**
	 * Builds settings from the encrypted META-INF/calberio_config entry of the app's own APK. It
	 * never returns null. Brand, payChannel and gameInfo are always set, but the three server
	 * domains stay unset unless the file gives them non-empty.
	 */
	public static ConfigInfo getConfigInfo(Context mContext){
		ConfigInfo configInfo = new ConfigInfo();
		// A null or empty result here sends control to the final else branch.
		String result = getConfigToApk(mContext,"calberio_config");
		if (!TextUtils.isEmpty(result)) {
			try {
				// A parse failure is thrown here, before any setter runs, so the catch block below
				// starts from an empty ConfigInfo.
				JSONObject configJsonObject = new JSONObject(result);
				if (configJsonObject.has("payServerDomain")) {
					if (!StringUtil.isEmpty(configJsonObject.optString("payServerDomain"))) {
						configInfo.setPayServerDomain(configJsonObject.getString("payServerDomain"));
					}
				}
				
				if (configJsonObject.has("userServerDomain")) {
					if (!StringUtil.isEmpty(configJsonObject.optString("userServerDomain"))) {
						configInfo.setUserServerDomain(configJsonObject.optString("userServerDomain"));
					}
				}
				
				if (configJsonObject.has("dataServerDomain")) {
					if (!StringUtil.isEmpty(configJsonObject.optString("dataServerDomain"))) {
						configInfo.setDataServerDomain(configJsonObject.optString("dataServerDomain"));
					}
				}
				
				
				// A key that is present but empty is kept as an empty string. Only an absent key
				// falls back to "calberio".
				if (configJsonObject.has("payChannel")) {
					configInfo.setPayChannel(configJsonObject.optString("payChannel"));
				}else {
					configInfo.setPayChannel("calberio");
				}
				
				if (configJsonObject.has("brand")) {
					configInfo.setBrand(configJsonObject.optString("brand"));
				}else {
					configInfo.setBrand("calberio");
				}
				
				if (configJsonObject.has("gameInfo")) {
					JSONObject jsonGameInfo = configJsonObject.optJSONObject("gameInfo");
					GameInfo gameInfo = new GameInfo();
					gameInfo.setCurrency(jsonGameInfo.optString("currency", "RMB"));
					// Each gameInfo key falls back on its own, so {"gameInfo":{"tryPlayTime":30}}
					// gives RMB, false, false and 30.
					gameInfo.setIsDebug(jsonGameInfo.optBoolean("isDebug", false));
					gameInfo.setIsCycleGame(jsonGameInfo.optBoolean("isCycleGame", false));
					gameInfo.setTryPlayTime(jsonGameInfo.optInt("tryPlayTime", 10));
					configInfo.setGameInfo(gameInfo);
				}else {
					GameInfo gameInfo = new GameInfo();
					gameInfo.setCurrency("RMB");
					gameInfo.setIsDebug(false);
					gameInfo.setIsCycleGame(false);
					gameInfo.setTryPlayTime(10);
					configInfo.setGameInfo(gameInfo);
				}
				
			} catch (JSONException e) {
				// Applies the same brand, channel and game defaults as an absent gameInfo key,
				// with isDebug false.
				configInfo.setBrand("calberio");
				configInfo.setPayChannel("calberio");
				GameInfo gameInfo = new GameInfo();
				gameInfo.setCurrency("RMB");
				gameInfo.setIsDebug(false);
				gameInfo.setIsCycleGame(false);
				gameInfo.setTryPlayTime(10);
				configInfo.setGameInfo(gameInfo);
				e.printStackTrace();
			}
				
		}else {
			// Reached when no entry was found or the text came back empty. Unlike the other two
			// default paths, this one sets isDebug to true.
			configInfo.setBrand("calberio");
			configInfo.setPayChannel("calberio");
			GameInfo gameInfo = new GameInfo();
			gameInfo.setCurrency("RMB");
			gameInfo.setIsDebug(true);
			gameInfo.setIsCycleGame(false);
			gameInfo.setTryPlayTime(10);
			configInfo.setGameInfo(gameInfo);
			
		}
		LogUtil.d("configInfo = " + configInfo.toString());
		return configInfo;
	}
	
	
	
	  /**
	   * Returns null when the APK cannot be opened or has no matching entry. When decryption
	   * throws, it returns the text read from the entry without decrypting it.
	   */
	  private static String getConfigToApk(Context context, String fileName){  
	        ApplicationInfo appinfo = context.getApplicationInfo();  
	        String sourceDir = appinfo.sourceDir;  
	        InputStream input = null;  
	        String pos = "META-INF/";
	        String filePath = pos + fileName;
	  
	        ZipFile zipfile = null;  
	        try {  
	            zipfile = new ZipFile(sourceDir);  
	            Enumeration<?> entries = zipfile.entries();  
	            while (entries.hasMoreElements()) {  
	                ZipEntry entry = ((ZipEntry) entries.nextElement());  
	                String entryName = entry.getName();  
	                // This is a prefix match, so the first entry whose name starts with
	                // META-INF/calberio_config is used, whatever follows it.
	                if (entryName.startsWith(filePath)) {  
	                    input = zipfile.getInputStream(entry); 
	                    break;
	                }  
	            }  
	        } catch (IOException e) {  
	       e.printStackTrace();  
	        }  
	        
	  
	        if (input == null) {  
	            return null;  
	        }  
	        // The stream belongs to the zip file, so it is read in full before the zip is closed.
	        String s = readInputStream(input);  
	        try {
	            zipfile.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        LogUtil.d("readInputStream result = " + s);
	        try {
	        	String key = Secret.createKey();
				s = Secret.DESDecrypt(s, key);
				LogUtil.d("DESDecrypt result = " + s);
			} catch (Exception e) {
				e.printStackTrace();
			}
	        return s;  
	    }  
	  
	    private static String readInputStream(InputStream input) {  
	        StringBuffer result = new StringBuffer();
	          
	        try {  
	            InputStreamReader inputReader = new InputStreamReader(input, "utf-8");  
	            BufferedReader bufReader = new BufferedReader(inputReader);  
	  
	            String line = null;  
	            // readLine strips line endings, so lines are joined with nothing between them. For
	            // example, "ab\ncd" becomes "abcd".
	            while ((line = bufReader.readLine()) != null) {  
	                result.append(line);  
	            }  
	        } catch (IOException e) {  
	        	e.printStackTrace();   
	        } 
	        // After an IOException, returns whatever was appended before the failure.
	        return result.toString();  
	    }  
}
