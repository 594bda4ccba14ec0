/*
 * Stand-in for part of the Adwo offer-wall SDK (com.calvidor.appoffer): the
 * SDK's settings store. It does no network; it keeps the settings in the
 * app's SharedPreferences file "appoffer_config".
 *
 * init() also remembers the application context in appContext. ServerClient
 * (for its logs and the device id) and OfferPointsStore.getOfferList() read
 * that static, since their callers pass no Context. OfferPointsStore.create()
 * sets it as well when init() has not run yet in this process (for example
 * when AdwoBroadcastReceiver is the first to run).
 */
package com.calvidor.appoffer;

import android.content.Context;
import android.content.SharedPreferences;

final class ConfigStore {

	static Context appContext;

	private static ConfigStore instance;

	private final SharedPreferences prefs;

	private ConfigStore(Context context) {
		prefs = context.getSharedPreferences("appoffer_config", Context.MODE_PRIVATE);
	}

	static void init(Context context, String pid) {
		Context app = context.getApplicationContext();
		appContext = app != null ? app : context;
		instance = new ConfigStore(appContext);
		instance.prefs.edit().putString("appId", pid).commit();
	}

	static ConfigStore get() {
		return instance;
	}

	void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	/**
	 * true until something stored the key: the offer wall counts as open until the server's
	 * answer stores is_open, so a first showOffer loads the offers and then shows them.
	 */
	boolean getBoolean(String key) {
		return prefs.getBoolean(key, true);
	}

	String getString(String key) {
		return prefs.getString(key, null);
	}
}
