/*
 * Adds an ad view to the ContentView's content_view_layout through ADUtil.AddAdView.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.pm.PackageManager;
import android.widget.RelativeLayout;

import com.talmeto.android.util.Log;
import com.talmeto.iLife.jiaogui.R;

final class ContentAdInitTask implements Runnable {

	final ContentView view;
	
	ContentAdInitTask(ContentView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.content_view_layout);
		try {
			ADUtil.AddAdView(view, layout);
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("initAD", "error");
		}
	}

}
