package com.talmeto.iLife.jiaogui.activity;

import android.content.DialogInterface;

import com.talmeto.iLife.jiaogui.G;

final class MainPracticeModeDefaultListener implements DialogInterface.OnClickListener {
	
	final MainPractice practice;
	
	MainPracticeModeDefaultListener(MainPractice practice) {
		this.practice = practice;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Same call as the mode confirm listener, but the index is always 0.
		practice.startQuestion(G.PRACTICE_MODE_SEQUENCE, 0);
	}

}
