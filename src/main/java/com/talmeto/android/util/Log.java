/*
 * Prefixes each tag with App.LOG_KEY and "->" before passing it to android.util.Log; d writes only
 * while G.isDebugger is true, i always writes.
 */
package com.talmeto.android.util;

import com.talmeto.android.App;
import com.talmeto.iLife.jiaogui.G;

/**
 * @Title Log.java
 * @Package com.talmeto.android.util
 * 
 */
public class Log {
	private static String logKey = App.LOG_KEY;
	private static String name(String tag){
		return logKey + "->" + tag;
	}
	public static void d(String tag,String message){
		if(G.isDebugger)
			android.util.Log.d(name(tag),message);
	}
	public static void i(String tag,String message){
		android.util.Log.i(name(tag),message);
	}
}
