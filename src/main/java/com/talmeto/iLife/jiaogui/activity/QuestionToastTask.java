/*
 * Runnable that shows QuestionMain.pendingMessage as a short Toast, with the activity as its
 * context.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.widget.Toast;

final class QuestionToastTask implements Runnable {
	final QuestionMain main;

	QuestionToastTask(QuestionMain main) {
		this.main = main;
	}

	public final void run() {
		// Shows whatever pendingMessage holds when this runs, not when it was posted.
		Toast.makeText(this.main, this.main.pendingMessage, Toast.LENGTH_SHORT)
				.show();
	}
}
