/*
 * Adds an ad view to the IllustrationScroll's illustration_layout through ADUtil.AddAdView,
 * following the same steps as the content screen's ad task.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.pm.PackageManager;
import android.widget.RelativeLayout;

import com.talmeto.android.util.Log;
import com.talmeto.iLife.jiaogui.R;

final class IllustrationAdInitTask implements Runnable {
	
	final IllustrationScroll scroll;
	
	IllustrationAdInitTask(IllustrationScroll scroll) {
		this.scroll = scroll;
	}

	@Override
	public final void run() {
		RelativeLayout layout = (RelativeLayout) scroll.findViewById(R.id.illustration_layout);
		try {
			ADUtil.AddAdView(scroll, layout);
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("initAD", "error");
		}
	}

}
