/*
 * Opens the exam result screen and passes it two extras from the owning question screen: the
 * question list and the start time.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Intent;

import java.util.ArrayList;

final class OpenResultTask implements Runnable {
	final QuestionMain main;

	OpenResultTask(QuestionMain main) {
		this.main = main;
	}

	public final void run() {
		Intent intent = new Intent(this.main, ExamResult.class);
		intent.putParcelableArrayListExtra("__summary_data__",
				(ArrayList) this.main.questions);
		intent.putExtra("__summary_begin_time__", this.main.startTimeMillis);
		this.main.startActivity(intent);
	}
}
