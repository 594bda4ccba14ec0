/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent).
 * It does no network: every call writes one Log.i line (tag "MobclickAgent")
 * naming the call and its arguments, so a run shows the call arrived.
 * There is no online configuration here, so getConfigParams answers "".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public static void onError(Context context) {
		Log.i("MobclickAgent", "onError " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "onPause " + context.getClass().getSimpleName());
	}

	public static void onResume(Context context) {
		Log.i("MobclickAgent", "onResume " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId) {
		Log.i("MobclickAgent", "onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.i("MobclickAgent", "onEvent " + eventId + " " + label);
	}

	public static void onEvent(Context context, String eventId, int count) {
		Log.i("MobclickAgent", "onEvent " + eventId + " " + count);
	}

	public static void updateOnlineConfig(Context context) {
		Log.i("MobclickAgent", "updateOnlineConfig " + context.getPackageName());
	}

	/** No online configuration exists here: every key answers "". */
	public static String getConfigParams(Context context, String key) {
		Log.i("MobclickAgent", "getConfigParams " + key);
		return "";
	}
}
