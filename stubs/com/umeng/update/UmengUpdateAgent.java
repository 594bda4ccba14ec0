/*
 * Stand-in for the Umeng update SDK (com.umeng.update.UmengUpdateAgent).
 * It does no network and never offers an update: update() only writes one
 * Log.i line (tag "UmengUpdateAgent") so a run shows the call arrived.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "update " + context.getPackageName());
	}
}
