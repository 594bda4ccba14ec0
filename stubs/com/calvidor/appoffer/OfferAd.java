/*
 * Stand-in for part of the Adwo offer-wall SDK (com.calvidor.appoffer): one
 * offer ad as parsed from the server answer, and the small url/file helpers
 * the SDK uses. No network; the helpers are plain string and file checks.
 * Downloaded files are looked for where FileDownloader puts them: in
 * "download/" under the app's external files dir (its files dir when there
 * is no external storage), the same base WebViewActivity uses as downloadPath.
 */
package com.calvidor.appoffer;

import android.content.Context;
import android.os.Environment;

import java.io.File;

final class OfferAd {

	String text;
	String title;
	String isPop;
	String iconUrl;
	String packageName;
	String downUrl;

	OfferAd(AdwoAppOffer offer) {
	}

	/** The last path segment of the url, without any query. */
	static String getFileName(String url) {
		int query = url.indexOf('?');
		if (query >= 0)
			url = url.substring(0, query);
		return url.substring(url.lastIndexOf('/') + 1);
	}

	static String fileNameOf(String url) {
		return getFileName(url);
	}

	/** The file name of an apk url without ".apk", e.g. com.example.app for .../com.example.app.apk. */
	static String packageNameOf(String url) {
		String name = getFileName(url);
		if (name.toLowerCase().endsWith(".apk"))
			name = name.substring(0, name.length() - 4);
		return name;
	}

	/** Key of a download in FileDownloader.tasks: the url's hash code as text. */
	static String getUrlKey(String url) {
		return String.valueOf(url.hashCode());
	}

	static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	static boolean isFileExists(Context context, String fileName) {
		File base = context.getExternalFilesDir(null);
		if (base == null)
			base = context.getFilesDir();
		return new File(new File(base, "download"), fileName).exists();
	}

	static boolean isDownloaded(Context context, String packageName) {
		return isFileExists(context, packageName + ".apk");
	}
}
