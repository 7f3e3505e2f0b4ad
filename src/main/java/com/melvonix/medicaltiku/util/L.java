package com.melvonix.medicaltiku.util;

import android.util.Log;

/** 
 * @ClassName: L
 * @Description: 调试打印log日志
 */
public class L {
	/**
	 * 是否需要打印日志
	 */
	private static boolean isDebug = true;
	
	private static String TAG = "医药题库";
 
	/** 
	 * @Title: i 
	 * @Description: 打印信息日志
	 * @param msg    参数
	 */ 
	public static void i(String msg) {
		if (isDebug)
			Log.i(TAG, msg);
	}

	/**
	 * @Title: i
	 * @Description: 打印信息日志
	 * @param tag    TAG描述
	 * @param msg    参数
	 */
	public static void i(String tag, String msg) {
		if (isDebug)
			Log.i(TAG, tag + "--->" + msg);
	}

	/**
	 * @Title: i
	 * @Description: 打印信息日志
	 * @param msg    msg描述
	 */
	public static void i(int msg) {
		if (isDebug)
			Log.i(TAG, msg + "");
	}

	/**
	 * @Title: i
	 * @Description: 打印信息日志
	 * @param tag    TAG描述
	 * @param msg    参数
	 */
	public static void i(int tag, int msg) {
		if (isDebug)
			Log.i(TAG, tag + "--->" + msg);
	}
	
	/** 
	 * @Title: d 
	 * @Description:  打印普通日志
	 * @param msg    参数
	 */ 
	public static void d(String msg) {
		if (isDebug)
			Log.d(TAG, msg);
	}

	/**
	 * @Title: e 
	 * @Description: 打印错误日志
	 * @param msg    参数
	 */
	public static void e(String msg) {
		if (isDebug)
			Log.e(TAG, msg);
	}
}
