/*
 * Handles the offer SDK's four broadcast actions. ACTION_PACKAGE_REPLACED is matched against
 * ServerClient's "updatelog" list, and a match records a valid install, notifies the list UI and
 * reports to the tracking URL. AD_REGISTER posts the stored offer entry for a package to a
 * RegisterTask on the handler. SHOW_NOTIFICATION comes from the alarm set by
 * AdwoAppOffer.scheduleNotification. It builds either a download notification or a launch
 * notification on a worker thread, and tapping the download notification sends DOWNLOAD back here
 * to start DownloadManager.
 */
package com.calvidor.appoffer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

/**
 *广播接收者，用于接收广播，或Android系统下发的广播。完成相应的逻辑操作
 */
public class AdwoBroadcastReceiver extends BroadcastReceiver {
	/**
	 * The small icon for both notifications, taken from the platform's own drawables.
	 */
	private static int iconResId = android.R.drawable.star_on;

	/**
	 * Created when the receiver is instantiated, so tasks posted to it run on that thread's
	 * Looper.
	 */
	private Handler handler = new Handler();
	
	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(final Context context, Intent intent) {
		if (intent == null)
			return;

		// All four actions are compared without regard to case.
		String action = intent.getAction();
		if (Intent.ACTION_PACKAGE_REPLACED.equalsIgnoreCase(action)) {
			Uri uri = intent.getData();
			// Package broadcasts carry a URI of the form package:<name>, so the scheme-specific
			// part is the package name.
			String packageName = uri.getSchemeSpecificPart();
			
			boolean invalid = true;
			String extraInfo = null;
			String trackurl = null;
			
			// Each entry is a list read by position: 0 is the package name, 1 a value expected to
			// parse as an int, 2 extra info, and 3 the tracking URL.
			List logs = ServerClient.getLogList("updatelog");
			
			Iterator it = logs.iterator();
			while (it.hasNext()) {
				List ary = (List) it.next();
				if (ary.get(0) == null)
					continue; 
				if (packageName.equals(ary.get(0))) {
					trackurl = (String)ary.get(3);
					extraInfo = (String)ary.get(2);
					// Whether or not index 1 parses, the first matching entry ends the search with
					// invalid set to false.
					try {
						Integer.parseInt((String) ary.get(1));
					} catch (Exception e) {
						invalid = false;
						break;
					}

					invalid = false;
					break;
				}
			}
			
			/* 给服务器发送安装事件 */
			if (!invalid && trackurl != null) {
				ServerClient.saveLog("validlog", packageName + '|' + extraInfo);

				Intent uiIntent = new Intent("com.calvidor.appoffer.LISTUIUPDATE");

				uiIntent.putExtra("packagename", packageName);
				uiIntent.putExtra("uitag", 1);
				context.sendBroadcast(uiIntent);
				
				ServerClient.report(trackurl + "&eventid=13");

			}
		} else if ("com.calvidor.appoffer.action.AD_REGISTER".equalsIgnoreCase(action)) {
			Log.d("Adwo Offer SDK 1.1", action);
			String packageName = intent.getStringExtra("packagename");
			// create runs before the static lookup, and its return value is not kept.
			OfferPointsStore.create(context);
			final List off = OfferPointsStore.getOfferList(packageName);
			try {
				// Only an entry with exactly three elements is registered; a null entry or any
				// other size is ignored.
				if ((off != null) && (off.size() == 3)) {
					handler.post(new RegisterTask(off, context, packageName));
				}
			} catch (Exception e) {
			}
		} else if ("com.calvidor.appoffer.SHOW_NOTIFICATION".equalsIgnoreCase(action)) {
			// The icon is fetched over the network, which the main thread may not use: the
			// notification is built on a worker thread, and the broadcast held open until then.
			final PendingResult result = goAsync();
			new Thread() {
				@Override
				public void run() {
					try {
						int id_title = 0, id_text = 0, id_icon = 0;
						// The ids of the platform's internal title, text and icon views are read
						// by reflection. If that fails they stay 0.
						try {
							/* 通过反射获取系统通知布局中的控件id */
							Class localId = Class.forName("com.android.internal.R$id");
							id_title = localId.getField("title").getInt(localId);
							id_text = localId.getField("text").getInt(localId);
							id_icon = localId.getField("icon").getInt(localId);
							//判断当前应用是否存在图标
							if(context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA)
									.applicationInfo.icon == 0) {
								int defaultIcon = AdwoBroadcastReceiver.iconResId;
							}
						} catch (Exception e) {
						}
			
						/* 显示下载的通知 */
						if (intent.getStringExtra("pkg").endsWith(".apk")) {
							/* 显示安装广告apk的下载 */
							String iconurl = intent.getStringExtra("iconurl");
							String title = intent.getStringExtra("title");
							String text = intent.getStringExtra("text");
							String down_url = intent.getStringExtra("pkg");
							// In this branch pkg holds the apk URL; in the other branch it holds a
							// package name.
							Log.d("Adwo Offer SDK 1.1", "show donwload notification");
				
							NotificationManager nm = (NotificationManager) context
									.getSystemService(Context.NOTIFICATION_SERVICE);
							Intent it = new Intent(context, AdwoBroadcastReceiver.class);
							// Tapping the notification sends DOWNLOAD back to this receiver with
							// the same URL.
							it.setAction("com.calvidor.appoffer.DOWNLOAD");
							it.putExtra("down_url", down_url);
							long l_time = System.currentTimeMillis();
							Notification n = new Notification(iconResId, title, l_time);
							// Request code 0 with FLAG_CANCEL_CURRENT replaces the pending
							// broadcast of any earlier download notification.
							PendingIntent contentIntent = PendingIntent.getBroadcast(
									context, 0, it, PendingIntent.FLAG_CANCEL_CURRENT);

							n.defaults |= Notification.DEFAULT_LIGHTS;
							n.flags |= Notification.FLAG_AUTO_CANCEL;
							n.contentView = new Notification.Builder(context).setContentTitle(title).setContentText(text).createContentView();
							n.ledARGB = 0xffff0000;
							n.ledOffMS = 300;
							n.ledOnMS = 300;

							Bitmap bm;
							try (InputStream icon = AdwoBroadcastReceiver.submitHttpRequest(iconurl)) {
								bm = BitmapFactory.decodeStream(icon);
							}
					
								n.contentView.setImageViewBitmap(id_icon, bm);
								n.contentView.setTextViewText(id_title, title);
								n.contentView.setTextViewText(id_text, "\t " + text);
							n.contentIntent = contentIntent;


							// The id is derived from the URL's hashCode, so showing the same URL
							// again updates one notification instead of adding another.
							nm.notify(down_url.hashCode(),n);
						} else {/* 点击通知启动对应的应用 */

							String iconurl = intent.getStringExtra("iconurl");
							String title = intent.getStringExtra("title");
							String text = intent.getStringExtra("text");
							String packageName = intent.getStringExtra("pkg");
							Log.d("Adwo Offer SDK 1.1", "show notification");
				
							NotificationManager nm = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
							PackageManager pkgMgr = context.getPackageManager();
							// Clearing the notification launches the advertised app, and its id is
							// packageName.hashCode().
							Intent it = pkgMgr.getLaunchIntentForPackage(packageName);
							long l_time = System.currentTimeMillis();
							Notification n = new Notification(iconResId, title, l_time);
							PendingIntent contentIntent = PendingIntent.getActivity(
									context, 0, it, PendingIntent.FLAG_CANCEL_CURRENT);
							n.defaults |= Notification.DEFAULT_LIGHTS;
							n.flags |= Notification.FLAG_AUTO_CANCEL;
							n.contentView = new Notification.Builder(context).setContentTitle(title).setContentText(text).createContentView();
							n.ledARGB = 0xffff0000;
							n.ledOffMS = 300;
							n.ledOnMS = 300;
							Bitmap bm;
							try (InputStream icon = AdwoBroadcastReceiver.submitHttpRequest(iconurl)) {
								bm = BitmapFactory.decodeStream(icon);
							}
								n.contentView.setImageViewBitmap(id_icon, bm);
							n.contentView.setTextViewText(id_title, title);
							n.contentView.setTextViewText(id_text, "\t " + text);
							n.contentIntent = contentIntent;

							nm.notify(packageName.hashCode(), n);
						}
					} catch (Exception e) {
					} finally {
						result.finish();
					}
				}
			}.start();
		} else if ("com.calvidor.appoffer.DOWNLOAD".equalsIgnoreCase(action)) {
			try {
				// The URL arrives in the extra that the download notification put there.
				final String url = intent.getStringExtra("down_url");
				DownloadManager.create(context);
				String pkg = OfferAd.packageNameOf(url);
	            DownloadManager.getInstance().download(pkg , url);
	            
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Returns the body stream only for HTTP 200 and leaves the connection open for the caller to
	 * read and close. Any other status disconnects and returns null, and so does any exception.
	 * Connecting and reading each time out after 20 seconds. setDefaultUseCaches also changes the
	 * default for later URLConnections in the process.
	 */
	public static InputStream submitHttpRequest(String urlAddr) {
		try {
			URL url = new URL(urlAddr);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			conn.setRequestMethod("GET");
			conn.setDoOutput(false);
			conn.setDoInput(true);
			conn.setConnectTimeout(20 * 1000);
			conn.setReadTimeout(20 * 1000);
			conn.setUseCaches(false);
			conn.setDefaultUseCaches(false);
			
			conn.connect();
			if(conn.getResponseCode() == 200)
				return conn.getInputStream();
			conn.disconnect();
		} catch (Exception e) {
		}
		
		return null;
	}
}
