/*
 * Shows scroll.hint as a short toast. The hint is read when run executes, so it must be set before
 * the task is posted.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.widget.Toast;

final class IllustrationToastTask implements Runnable {

	final IllustrationScroll scroll;
	
	IllustrationToastTask(IllustrationScroll scroll) {
		this.scroll = scroll;
	}

	@Override
	public final void run() {
		Toast.makeText(scroll, scroll.hint, Toast.LENGTH_SHORT).show();
	}

}
