/*
 * Stand-in for part of the Adwo offer-wall SDK (com.calvidor.appoffer): the
 * background load of the offer data. It does no network itself; it calls
 * AdwoAppOffer.fetchOfferData(), which asks the stand-in ServerClient.
 * Afterwards it marks the offer initialized when data came back, ends the
 * loading state, and shows the offer list when asked to.
 */
package com.calvidor.appoffer;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Map;

final class OfferLoadTask extends AsyncTask<Void, Void, Map> {

	private final AdwoAppOffer offer;
	private final Context context;
	private final String pid;
	private final boolean autoShow;

	OfferLoadTask(AdwoAppOffer offer, Context context, String pid, boolean autoShow) {
		this.offer = offer;
		this.context = context;
		this.pid = pid;
		this.autoShow = autoShow;
	}

	@Override
	protected Map doInBackground(Void... params) {
		return offer.fetchOfferData(pid, context.getPackageName());
	}

	@Override
	protected void onPostExecute(Map result) {
		offer.initialized = (result != null);
		AdwoAppOffer.finishLoading(offer);
		if (autoShow && offer.initialized)
			offer.showOffer(context);
	}
}
