/*
 * Stand-in for part of the Adwo offer-wall SDK (com.calvidor.appoffer): the
 * local points store. It does no network; points and offers live in the
 * app's SharedPreferences file "appoffer_points".
 *
 * The total is kept under "totalpointvalue" (the key AdwoAppOffer saves the
 * server's total under). An offer for a package would be kept under
 * "offer_" + packageName as three '|'-separated fields: offer id, points,
 * track url (RegisterTask reports the track url). Nothing in this project
 * stores offers, so getOfferList() answers null unless something put one there.
 */
package com.calvidor.appoffer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class OfferPointsStore {

	private final SharedPreferences prefs;

	private OfferPointsStore(Context context) {
		prefs = context.getSharedPreferences("appoffer_points", Context.MODE_PRIVATE);
	}

	/** Also gives ConfigStore.appContext a value when ConfigStore.init() has not run in this process. */
	static OfferPointsStore create(Context context) {
		Context app = context.getApplicationContext();
		if (app == null)
			app = context;
		if (ConfigStore.appContext == null)
			ConfigStore.appContext = app;
		return new OfferPointsStore(app);
	}

	int getPoints() {
		return prefs.getInt("totalpointvalue", 0);
	}

	void savePoint(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	/** Takes n points off the total when the total covers them. */
	synchronized boolean spendPoints(int n) {
		int total = getPoints();
		if (total < n)
			return false;
		savePoint("totalpointvalue", total - n);
		return true;
	}

	/** The stored offer for packageName as a List of 3 strings, or null when there is none. */
	static List getOfferList(String packageName) {
		Context context = ConfigStore.appContext;
		if (context == null || packageName == null)
			return null;
		String value = context.getSharedPreferences("appoffer_points", Context.MODE_PRIVATE)
				.getString("offer_" + packageName, null);
		if (value == null)
			return null;
		String[] fields = value.split("\\|", -1);
		if (fields.length != 3)
			return null;
		return new ArrayList(Arrays.asList(fields));
	}
}
