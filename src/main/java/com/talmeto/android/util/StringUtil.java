/*
 * Static helpers shared across the app: null-tolerant string, number and date conversion, intent
 * launches for a web view or a browser, and device, package and resource lookups through App.get()
 * or a passed Context. None of the methods keep state between calls.
 */
package com.talmeto.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talmeto.android.App;
import com.talmeto.iLife.jiaogui.activity.MyWebView;

import java.io.Closeable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

/**
 * 
 * @Title StringUtil.java
 * @Package com.talmeto.android.util
 * 
 */
public class StringUtil {

	public static void close(Closeable v) {
		try {
			if (v != null)
				v.close();
		} catch (Exception e) {
			// Close failures are logged as warnings and swallowed.
			android.util.Log.w("close", null, e);
		}
	}

	public static void goToWebView(Context c, String url, String title) {
		Intent intent = new Intent(c, MyWebView.class);
		intent.putExtra("__intent_url__", url);
		intent.putExtra("__intent_title__", title);
		c.startActivity(intent);
	}

	public static boolean isNull(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean equals(Object o1, Object o2) {
		if (o1 == null)
			return o2 == null ? true : o2.equals(o1);
		return o1.equals(o2);
	}

	public static boolean isNotEmpty(String string) {
		return !isEmpty(string);
	}

	public static String getTimeString(int seconds) {
		// 125 seconds gives 2 and 5, printed "02:05"; minutes above 99 print in full, e.g. 6000
		// gives "100:00".
		int minutes = seconds / 60;
		int sec = seconds - minutes * 60;
		StringBuilder sb = new StringBuilder();
		if (minutes < 10)
			sb.append("0");
		sb.append(minutes).append(":");
		if (sec < 10)
			sb.append("0");
		sb.append(sec);
		return sb.toString();
	}

	public static String getIMEI() {
		String s = "123";
		TelephonyManager telephonemanager = (TelephonyManager) App.get()
				.getSystemService(Context.TELEPHONY_SERVICE);
		s = telephonemanager.getDeviceId();
		if (TextUtils.isEmpty(s))
			s = "123";
		android.util.Log.i(App.LOG_KEY, "imei=" + s);
		return s;
	}

	public static String getMetaData(Context context, String key) {
		String value = null;
		PackageManager packageManager = context.getPackageManager();
		try {
			ApplicationInfo ai = packageManager.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Returns null when the package lookup fails.
			value = (String) ai.metaData.get(key);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return value;
	}

	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as empty.
		return (str == null) || (str.trim().length() == 0);
	}

	public static int parseInt2(String text) {
		// Any failure, null included, yields -1, so an input of "-1" can't be told apart from a
		// failure.
		int i = -1;
		try {
			i = Integer.parseInt(text);
		} catch (Exception e) {
			i = -1;
		}
		return i;
	}

	public static int parseInt(String text) {
		// Same as parseInt2, but failures give 0.
		int i = 0;
		try {
			i = Integer.parseInt(text);
		} catch (Exception e) {
			i = 0;
		}
		return i;
	}

	public static String formatDate(Date date) {
		if (date != null) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			return df.format(date);
		} else {
			return "";
		}
	}

	/**
	 * 超过7个字符时截断为前6个字符加省略号
	 * 
	 * @param str
	 * @return
	 */
	public static String ellipsis(String str) {
		// Only strings longer than 7 are cut: "abcdefgh" becomes "abcdef...", while a 7-character
		// string is unchanged.
		return (isNotEmpty(str) && str.length() > 7) ? str.substring(0, 6)
				+ "..." : str;
	}

	public static int dpToPx(float dp) {
		// Adding 0.5 before truncating rounds the result: density 1.5 and 3 dp give 4.5 + 0.5 = 5.
		return (int) (0.5F + App.get().getResources().getDisplayMetrics().density
				* dp);
	}

	public static boolean isNowBetweenIn(Calendar startTime, Calendar endTime) {
		if (startTime != null && endTime != null) {
			// Bounds are exclusive: now equal to either end, a start after the end, or a null
			// bound all return false.
			if (startTime.after(endTime)) {
				return false;
			} else {
				Calendar now = Calendar.getInstance();
				if (now.after(startTime) && now.before(endTime)) {
					return true;
				} else {
					return false;
				}
			}
		} else {
			return false;
		}
	}

	public static android.content.res.ColorStateList getColorList(
			Activity activity, int colorId) {
		return activity.getBaseContext().getResources()
				.getColorStateList(colorId);
	}

	public static void openUrl(Context c,String url){
		Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		c.startActivity(browser);
	}
}
