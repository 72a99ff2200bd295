/*
 * Sends messages to android.util.Log under one fixed tag. i, d and w write only while DEBUGABLE is
 * true, and e always writes.
 */
package com.calberio.pay.util;

import android.util.Log;

/**
 * LOG日志工具类
 *	提供i,d,w,e四个方法替代sdk原有的Log
 *	不能使用带有throwable的打印方法
 */
public class LogUtil {
	
	//TAG
	public final static String TAG = "Zoe_" + "1.0.0"; 
	
	//是否显示LOG
	public static boolean DEBUGABLE = true;
	
	/**
	 * 替代系统log打印方法
	 * 
	 */
	public static void i(String msg){
		if(DEBUGABLE) Log.i(TAG, msg);
	}
	
	/**
	 * 替代系统log打印方法
	 * 
	 */
	public static void d(String msg){
		// ConfigUtils passes the raw and the decrypted config text through here, so both reach the
		// log whenever DEBUGABLE is true.
		if(DEBUGABLE) Log.d(TAG, msg);
	}
	
	/**
	 * 替代系统log打印方法
	 * 
	 */
	public static void e(String msg){
		Log.e(TAG, msg);
	}
	
	/**
	 * 替代系统log打印方法
	 * 
	 */
	public static void w(String msg){
		if(DEBUGABLE) Log.w(TAG, msg);
	}
}
