/*
 * Stand-in for part of the Adwo offer-wall SDK (com.calvidor.appoffer): the
 * offer detail page. It does no network of its own: it holds a WebView with
 * ExternalUrlWebViewClient and loads the url in its intent's data, if any.
 * Urls for other apps are handed to the system with ACTION_VIEW; apk
 * downloads go to the stand-in DownloadManager, which only logs.
 * downloadPath is the app's external files dir (its files dir when there is
 * none), the base OfferAd looks in for downloaded files.
 */
package com.calvidor.appoffer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import java.io.File;

public class WebViewActivity extends Activity {

	Context context;
	DownloadManager downloadManager;
	String downloadPath;
	/** Notification id for a download started from this page: the page url's hash code. */
	int notifyId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		downloadManager = DownloadManager.create(this);
		File base = getExternalFilesDir(null);
		if (base == null)
			base = getFilesDir();
		downloadPath = base.getAbsolutePath();

		WebView webView = new WebView(this);
		webView.setWebViewClient(new ExternalUrlWebViewClient(this));
		setContentView(webView);

		Uri data = getIntent().getData();
		if (data != null) {
			notifyId = data.toString().hashCode();
			webView.loadUrl(data.toString());
		}
	}

	void onExternalApplicationUrl(String url) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			Log.e("WebViewActivity", "No activity for " + url);
		}
	}
}
