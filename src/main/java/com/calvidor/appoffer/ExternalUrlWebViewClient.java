/*
 * Intercepts link clicks in an offer WebView and decides, by scheme and file extension, whether to
 * hand the link to another app, start an APK download, drop it, or load it in the page.
 * shouldOverrideUrlLoading makes the cheap checks on the UI thread. For ordinary links it opens an
 * HTTP connection and probes the Content-Type on a worker thread. It then posts the result back to
 * openProbedUrl, which makes the final choice on the UI thread. Downloads go through the
 * activity's download manager, and FileDownloader.tasks is checked so that a link already being
 * fetched is not queued twice.
 */
package com.calvidor.appoffer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ExternalUrlWebViewClient extends WebViewClient {
	/**
	 * Supplies the context, download manager, download path and notification id, and starts the
	 * activities of other apps.
	 */
	private WebViewActivity activity;

	ExternalUrlWebViewClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Stays false unless the url has one of the external-app prefixes; the malformed-url path
		// returns it, so there the WebView loads the link itself.
		boolean bool = false;
		String type = "";
		bool = url.startsWith("vnd.")
				|| url.startsWith("rtsp://") || url.startsWith("itms://")
				|| url.startsWith("itpc://");
		if (bool == true) {
			// The activity handles the link, and the method still returns true so the WebView does
			// not load it.
			this.activity.onExternalApplicationUrl(url);
		} else if (url != null) {
			URL urlConn;
			try {
				Uri uri = Uri.parse(url);
				// Each hand-off branch returns true even when no app takes the intent, so the page
				// never loads tel:, sms: or store links itself.
				if (uri.getScheme().equalsIgnoreCase("tel")) {
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);

					try {
						this.activity.startActivity(intent);
					} catch (ActivityNotFoundException ctnfe) {
						Log.e("TAG", "No activity to dial");
					}
					return true;
				} else if (uri.getScheme().equalsIgnoreCase("sms")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					try {
						this.activity.startActivity(intent);
					} catch (ActivityNotFoundException ctnfe) {
						Log.e("TAG", "No activity to send sms");
					}
					return true;
				} else if (uri.getScheme().equalsIgnoreCase("market")
						|| url.toLowerCase().startsWith(
								"http://market.android.com")
						|| url.toLowerCase().startsWith(
								"https://market.android.com")
						|| url.toLowerCase()
								.startsWith("http://play.google.com")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					try {
						this.activity.startActivity(intent);
					} catch (ActivityNotFoundException ctnfe) {
						Log.e("TAG", "No activity to play store");
					}
					return true;
				}

				else if (uri.getScheme().equalsIgnoreCase("http")
						&& url.toLowerCase().endsWith(".apk")) {

					String fileName = OfferAd.getFileName(url);

					if (!OfferAd.isSdCardAvailable()) {
						Toast.makeText(
								this.activity.context,
								"SD卡暂时不可用,请安装好SD卡后再点击下载...",
								Toast.LENGTH_LONG).show();
						return true;
					}

					// Skips a link whose url key FileDownloader has already registered, so a
					// second tap does not start a second download.
					if (FileDownloader.tasks
							.containsKey(OfferAd.getUrlKey(url))) {
						return true;
					}

					// A file of this name already on storage goes to startDownload by name;
					// otherwise the url is queued under its key with the activity's notification
					// id.
					if (OfferAd.isFileExists(this.activity, fileName)) {

						activity.downloadManager.startDownload(OfferAd
								.getFileName(url),
								AppSettings.downloadTitle,
								activity.downloadPath,
								AppSettings.downloadIcon);
					} else {

						activity.downloadManager.queueDownload(
								OfferAd.getUrlKey(url), url,
								AppSettings.downloadTitle, activity.downloadPath,
								activity.notifyId, AppSettings.downloadIcon,
								false);
					}
					return true;
				}

				else if ((uri.getScheme().equalsIgnoreCase("http")
						&& url.toLowerCase().endsWith(".jpeg"))
						|| url.toLowerCase().endsWith(".gif")
						|| url.toLowerCase().endsWith(".png")
						|| url.toLowerCase().endsWith(".jpg") || url
								.toLowerCase().endsWith(".bmp")) {
					// Images and media are consumed without opening anything.
					return true;
				}

				else if (url.toLowerCase().endsWith(".3gp")
						|| url.toLowerCase().endsWith(".mp3")
						|| url.toLowerCase().endsWith(".mp4")
						|| url.toLowerCase().endsWith(".mpeg")
						|| url.toLowerCase().endsWith(".wav")) {
					return true;
				}

				else {
					// probe the url without following redirects to learn its content type; the
					// network is only used on a worker thread, and the url is opened after it
					urlConn = new URL(url);

					final HttpURLConnection conn = (HttpURLConnection) urlConn
							.openConnection();
					// Redirects are not followed, so the header read belongs to the first
					// response.
					conn.setInstanceFollowRedirects(false);
					conn.setRequestMethod("GET");
					new Thread() {
						@Override
						public void run() {
							// Stays empty if connecting fails, and openProbedUrl treats an empty
							// type as not video, so the link still loads.
							String type = "";
							try {
								conn.connect();

								conn.getHeaderField("Location");
								type = conn.getHeaderField("Content-Type");
								conn.getResponseCode();
							} catch (IOException e) {
								e.printStackTrace();
							} finally {
								conn.disconnect();
							}
							final String probedType = type;
							// WebView must be driven from the UI thread, so the result is posted
							// there.
							view.post(new Runnable() {
								@Override
								public void run() {
									openProbedUrl(view, url, probedType);
								}
							});
						}
					}.start();
					// Returns true at once; openProbedUrl loads the page later, if at all.
					return true;
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return bool;
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Reached only after an IOException from openConnection or setRequestMethod, when no
			// probe ran; the link is opened with an empty type.
			openProbedUrl(view, url, type);
		}

		return true;
	}

	/** Opens a url after its probe, on the UI thread; streamed video is left out of the page. */
	private void openProbedUrl(WebView view, String url, String type) {
		Uri uri = Uri.parse(url);

		if (type == null)
			type = "";

		if (uri != null && uri.getScheme() != null) {
			if (uri.getScheme().equalsIgnoreCase("market")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// A store link that reaches this point is viewed by another app.
				this.activity.startActivity(intent);
			} else if (!uri.getScheme().equalsIgnoreCase("rtsp")
					&& (!uri.getScheme().equalsIgnoreCase("http") || (!type
							.equalsIgnoreCase("video/mp4") && !type
							.equalsIgnoreCase("video/3gpp")))) {

				if (uri.getScheme().equalsIgnoreCase("tel")) {
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					this.activity.startActivity(intent);
				} else if (uri.getScheme().equalsIgnoreCase("sms")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					this.activity.startActivity(intent);
				} else if (uri.getScheme().equalsIgnoreCase("http")
						&& (uri.getLastPathSegment() != null)
						&& (uri.getLastPathSegment().endsWith(".mp4") || uri
								.getLastPathSegment().endsWith(".3gp"))) {
					// streamed video is not loaded in the page
				} else {
					view.loadUrl(uri.toString());
				}

			}
		}
	}

}
