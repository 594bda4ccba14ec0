package com.talmeto.iLife.jiaogui.activity;

import android.content.DialogInterface;

final class MainPracticeRetryConfirmListener implements DialogInterface.OnClickListener {
	
	final MainPractice practice;
	final int mode;
	
	MainPracticeRetryConfirmListener(MainPractice practice, int mode) {
		this.practice = practice;
		this.mode = mode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Passes 3 instead of the mode listeners' 2, keeping the mode chosen at construction.
		practice.startQuestion(3, mode);
	}

}
