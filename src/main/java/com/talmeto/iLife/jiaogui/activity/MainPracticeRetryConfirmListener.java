package com.talmeto.iLife.jiaogui.activity;

import android.content.DialogInterface;

import com.talmeto.iLife.jiaogui.G;

final class MainPracticeRetryConfirmListener implements DialogInterface.OnClickListener {
	
	final MainPractice practice;
	final int fromIndex;
	
	MainPracticeRetryConfirmListener(MainPractice practice, int fromIndex) {
		this.practice = practice;
		this.fromIndex = fromIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Passes 3 instead of the sequence listeners' 2, keeping the index chosen at construction.
		practice.startQuestion(G.PRACTICE_MODE_RANDOM, fromIndex);
	}

}
