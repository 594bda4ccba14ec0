/*
 * Stand-in for part of the Adwo offer-wall SDK (com.calvidor.appoffer): the
 * SDK's fixed settings. No network; plain static values. deviceId is filled
 * in by AdwoAppOffer from the (stand-in) server answer.
 */
package com.calvidor.appoffer;

import android.app.AlarmManager;

final class AppSettings {

	static String deviceId;

	/** Milliseconds before the first offer notification. */
	static Integer notifyDelay = Integer.valueOf(30 * 60 * 1000);

	/** Milliseconds between offer notifications. */
	static long notifyInterval = AlarmManager.INTERVAL_DAY;

	static String downloadTitle = "正在下载";

	static int downloadIcon = android.R.drawable.stat_sys_download;
}
