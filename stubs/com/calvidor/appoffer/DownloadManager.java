/*
 * Stand-in for part of the Adwo offer-wall SDK (com.calvidor.appoffer): the
 * manager of ad apk downloads and installs. Downloads are an ad service here,
 * so it does no network and installs nothing: each request writes one Log.i
 * line (tag "DownloadManager") with what was asked. updateNotification()
 * shows no notification and hands back the PendingIntent it was given.
 */
package com.calvidor.appoffer;

import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;

final class DownloadManager {

	private static DownloadManager instance;

	/** The stand-in keeps nothing from the context. */
	static DownloadManager create(Context context) {
		return getInstance();
	}

	static synchronized DownloadManager getInstance() {
		if (instance == null)
			instance = new DownloadManager();
		return instance;
	}

	void install(String packageName) {
		Log.i("DownloadManager", "install " + packageName);
	}

	void download(String fileName, String url) {
		Log.i("DownloadManager", "download " + fileName + " " + url);
	}

	PendingIntent updateNotification(PendingIntent intent, String key, int percent, String size) {
		Log.i("DownloadManager", "updateNotification " + key + " " + percent + "% of " + size);
		return intent;
	}

	void startDownload(String fileName, String title, String path, int icon) {
		Log.i("DownloadManager", "startDownload " + fileName + " " + title + " " + path);
	}

	void queueDownload(String key, String url, String title, String path, int notifyId, int icon, boolean flag) {
		Log.i("DownloadManager", "queueDownload " + key + " " + url + " " + title + " " + path
				+ " id " + notifyId + " " + flag);
	}
}
