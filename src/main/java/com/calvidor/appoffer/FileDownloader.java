/*
 * Downloads a file over HTTP into a download folder under a given path and reports progress
 * through DownloadManager notifications. download registers a fresh instance in the shared tasks
 * table under the caller's key, which other code checks to avoid duplicate downloads. It then
 * copies the file synchronously on the calling thread and returns the saved file's absolute path,
 * or null.
 */
package com.calvidor.appoffer;

import android.app.PendingIntent;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;

public final class FileDownloader {

	public static final Hashtable tasks = new Hashtable();

	private boolean paused = false;

	public static String download(Context context, String key, String url,
			String path) {
		FileDownloader downloader = new FileDownloader();
		tasks.put(key, downloader);
		return downloadTo(key, url, path);
	}

	private static String downloadTo(String key, String url, String path) {
		String file = null;
		String size = "0 B";
		try {
			URL u = new URL(url);
			file = u.getFile();
			int lastslash = file.lastIndexOf('/');
			if (lastslash >= 0) {
				file = file.substring(lastslash + 1);
			}
			if (file == null) {
				return null;
			}
			File dir = new File(path);
			if (!dir.exists() && !dir.mkdirs()) {
				return null;
			}
			// Files land in <path>/download, and an older file of the same name is deleted first;
			// failing to create the folder or delete the file ends with null.
			dir = new File(dir + "/download");
			if (!dir.exists() && !dir.mkdirs()) {
				return null;
			}
			File actualFile = new File(dir + "/" + file);
			if (actualFile.exists() && !actualFile.delete()) {
				return null;
			}

			URLConnection conn = u.openConnection();
			long total = conn.getContentLength();
			// A missing Content-Length reads as negative; 1000*1024 bytes is then assumed for the
			// percentage and the size label.
			if (total < 0) {
				total = 1000 * 1024; // 未知大小时先假设为1M
			}
			InputStream in = conn.getInputStream();
			double length = (float) total;
			String rank = "MB";
			// The label uses the largest unit that gives at least 1: 2,621,440 bytes is 2.50 MB,
			// while 512,000 bytes falls to 500.00 KB.
			length = length / 1024 / 1024;
			if (length < 1) {
				length = (float) total;
				rank = "KB";
				length = length / 1024;
				if (length < 1) {
					length = total;
					rank = "B";
				}
			}
			size = String.format("%.2f %s", length, rank);

			if (in != null) {
				byte[] buf = new byte[4096];
				long sum = 0;
				int percent = 0;
				PendingIntent pi = DownloadManager.getInstance()
						.updateNotification(null, key, percent, size);
				FileOutputStream out = new FileOutputStream(actualFile);
				try {
					while (true) {
						int i = in.read(buf);
						if (i <= 0) {
							break;
						}
						out.write(buf, 0, i);
						sum += i;
						// The notification updates only when the whole percent changes; for
						// example, 40,960 of 409,600 bytes gives 10.
						int tmpPercent = (int) ((double) sum * 1.0 / (double) total * 100);
						if (percent != tmpPercent) {
							percent = tmpPercent;
							DownloadManager.getInstance().updateNotification(pi,
									key, percent, size);
						}
					}
				} catch (IOException e) {
					// a part-written file would pass for a finished download
					actualFile.delete();
					// Rethrown to the outer catch, which logs it and returns null.
					throw e;
				} finally {
					in.close();
					out.close();
				}
				return actualFile.getAbsolutePath();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
