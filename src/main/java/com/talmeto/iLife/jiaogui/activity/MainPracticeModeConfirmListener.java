package com.talmeto.iLife.jiaogui.activity;

import android.content.DialogInterface;

import com.talmeto.iLife.jiaogui.G;

final class MainPracticeModeConfirmListener implements DialogInterface.OnClickListener {
	
	final MainPractice practice;
	final int fromIndex;
	
	MainPracticeModeConfirmListener(MainPractice practice, int fromIndex) {
		this.practice = practice;
		this.fromIndex = fromIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The first argument is always 2; the index is fixed when the listener is built.
		practice.startQuestion(G.PRACTICE_MODE_SEQUENCE, fromIndex);
	}

}
