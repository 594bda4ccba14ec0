package com.talmeto.iLife.jiaogui.activity;

import android.content.DialogInterface;

final class MainPracticeModeConfirmListener implements DialogInterface.OnClickListener {
	
	final MainPractice practice;
	final int mode;
	
	MainPracticeModeConfirmListener(MainPractice practice, int mode) {
		this.practice = practice;
		this.mode = mode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The first argument is always 2; the mode is fixed when the listener is built.
		practice.startQuestion(2, mode);
	}

}
