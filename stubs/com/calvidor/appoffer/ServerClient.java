/*
 * Stand-in for part of the Adwo offer-wall SDK (com.calvidor.appoffer): the
 * client of the offer server. It does no network.
 * - request() answers as the server would for a user with no points and no
 *   offers: is_open true, totalpointvalue "0", the device id (ANDROID_ID, or
 *   "0" when unknown), no sp_ad and no prgurl. It writes one Log.i line.
 * - report() only writes one Log.i line with the url it was asked to call.
 * - saveLog()/getLogList() keep the logs in the app's SharedPreferences file
 *   "appoffer_log", one line per entry under the given key. They need the
 *   context that ConfigStore.init() (or OfferPointsStore.create()) left in
 *   ConfigStore.appContext; without it saveLog() drops the entry and
 *   getLogList() answers an empty list.
 */
package com.calvidor.appoffer;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

final class ServerClient {

	static String request(String pid, String packageName) {
		Log.i("ServerClient", "request " + pid + " " + packageName);
		String deviceId = null;
		Context context = ConfigStore.appContext;
		if (context != null)
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceId == null)
			deviceId = "0";
		return "{\"is_open\":true,\"totalpointvalue\":\"0\",\"deviceid\":" + JSONObject.quote(deviceId) + "}";
	}

	static void report(String url) {
		Log.i("ServerClient", "report " + url);
	}

	static void saveLog(String key, String value) {
		Context context = ConfigStore.appContext;
		if (context == null) {
			Log.w("ServerClient", "saveLog without context, dropped: " + key + " " + value);
			return;
		}
		SharedPreferences prefs = context.getSharedPreferences("appoffer_log", Context.MODE_PRIVATE);
		String old = prefs.getString(key, "");
		prefs.edit().putString(key, old.length() == 0 ? value : old + "\n" + value).commit();
	}

	/** Each saved entry as a List of its '|'-separated fields; empty when there are none. */
	static List getLogList(String key) {
		List logs = new ArrayList();
		Context context = ConfigStore.appContext;
		if (context == null)
			return logs;
		String value = context.getSharedPreferences("appoffer_log", Context.MODE_PRIVATE).getString(key, "");
		if (value.length() == 0)
			return logs;
		for (String line : value.split("\n"))
			logs.add(new ArrayList(Arrays.asList(line.split("\\|", -1))));
		return logs;
	}
}
