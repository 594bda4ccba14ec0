/*
 * Stand-in for the AdView banner SDK (com.adview.AdViewLayout).
 * It does no network and fetches no ads: it is a plain banner placeholder,
 * a TextView reading "广告" on a grey background, and its constructor writes
 * one Log.i line (tag "AdViewLayout") with the app id it was given.
 */
package com.adview;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdViewLayout extends TextView {

	public AdViewLayout(Activity activity, String appId) {
		super(activity);
		setText("广告");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x80, 0x80, 0x80));
		setPadding(0, 12, 0, 12);
		Log.i("AdViewLayout", "banner " + appId);
	}
}
