/*
 * When the practice bottom bar flag is on, puts an ad into the ad holder of the practice screen's
 * parent. A missing package is only logged.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.pm.PackageManager;
import android.widget.RelativeLayout;

import com.talmeto.android.util.Log;
import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.R;

final class PracticeAdTask implements Runnable {
	final MainPractice practice;

	PracticeAdTask(MainPractice practice) {
		this.practice = practice;
	}

	public final void run() {
		if (G.AD_SHOW_AT_PRACTICE_MAIN_BOTTOM_BAR) {
			// The holder is looked up in the parent activity, not in the practice screen itself.
			RelativeLayout rl = (RelativeLayout) practice.getParent()
					.findViewById(R.id.ad_holder);
			try {
				ADUtil.AddAdView(practice, rl);
			} catch (PackageManager.NameNotFoundException e) {
				Log.d("initAD", "error");
			}
		}
	}
}
