/*
 * Stand-in for the Umeng feedback SDK (com.umeng.fb.UMFeedbackService).
 * It does no network and opens no feedback screen: openUmengFeedbackSDK()
 * only writes one Log.i line (tag "UMFeedbackService") so a run shows the
 * call arrived.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class UMFeedbackService {

	public static void openUmengFeedbackSDK(Context context) {
		Log.i("UMFeedbackService", "openUmengFeedbackSDK " + context.getClass().getSimpleName());
	}
}
