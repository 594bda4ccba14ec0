/*
 * Stand-in for the Umeng social sharing SDK (com.umeng.api.sns.UMSnsService).
 * It does no network and posts nothing: each shareTo* call writes one Log.i
 * line (tag "UMSnsService") with the target, the image size and the text, so
 * a run shows the call arrived. The app passes null as the last argument, so
 * it is taken as a plain Object and not used.
 */
package com.umeng.api.sns;

import android.content.Context;
import android.util.Log;

public class UMSnsService {

	public enum SHARE_TO {
		SINA, TENC, RENR
	}

	/**
	 * The Umeng service reports the outcome of a share to its listener; here the listener is never
	 * called, so no success or failure ever comes back.
	 */
	public static void shareToSina(Context context, byte[] image, String text, Object listener) {
		Log.i("UMSnsService", "shareToSina " + (image == null ? 0 : image.length) + " bytes: " + text);
	}

	public static void shareToTenc(Context context, byte[] image, String text, Object listener) {
		Log.i("UMSnsService", "shareToTenc " + (image == null ? 0 : image.length) + " bytes: " + text);
	}

	public static void shareToRenr(Context context, byte[] image, String text, Object listener) {
		Log.i("UMSnsService", "shareToRenr " + (image == null ? 0 : image.length) + " bytes: " + text);
	}
}
