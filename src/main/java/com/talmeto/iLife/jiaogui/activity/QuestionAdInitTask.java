/*
 * Puts an ad into the practice ad holder of the question screen, with no flag check. A package
 * lookup failure is logged and then skipped.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.pm.PackageManager;
import android.widget.RelativeLayout;

import com.talmeto.android.util.Log;
import com.talmeto.iLife.jiaogui.R;

final class QuestionAdInitTask implements Runnable {
	final QuestionMain main;

	QuestionAdInitTask(QuestionMain main) {
		this.main = main;
	}

	public final void run() {
		RelativeLayout rl = (RelativeLayout) this.main
				.findViewById(R.id.ad_practice);
		try {
			ADUtil.AddAdView(this.main, rl);
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("initAD", "error");
		}
	}
}
