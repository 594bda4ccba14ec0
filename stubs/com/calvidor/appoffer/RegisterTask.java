/*
 * Stand-in for part of the Adwo offer-wall SDK (com.calvidor.appoffer): the
 * report that an offered app was installed and registered. It does no
 * network: it hands the offer's track url (third field, see OfferPointsStore)
 * to the stand-in ServerClient.report(), which only logs, and writes one
 * Log.i line itself.
 */
package com.calvidor.appoffer;

import android.content.Context;
import android.util.Log;

import java.util.List;

final class RegisterTask implements Runnable {

	private final List offer;
	private final String packageName;

	RegisterTask(List offer, Context context, String packageName) {
		this.offer = offer;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		Log.i("RegisterTask", "register " + packageName + " " + offer);
		ServerClient.report((String) offer.get(2));
	}
}
