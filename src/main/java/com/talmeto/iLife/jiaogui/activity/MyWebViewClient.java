/*
 * Links page loading to MyWebView's progressDialog. Each finished load dismisses it, so the dialog
 * must exist before the first page ends.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MyWebViewClient extends WebViewClient {

	final MyWebView web;

	MyWebViewClient(MyWebView web) {
		this.web = web;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Ends the loading dialog shown while the page loads.
		web.progressDialog.dismiss();
	}

}
