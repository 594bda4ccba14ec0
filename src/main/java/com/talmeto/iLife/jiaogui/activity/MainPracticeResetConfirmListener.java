package com.talmeto.iLife.jiaogui.activity;

import android.content.DialogInterface;

import com.talmeto.iLife.jiaogui.G;

final class MainPracticeResetConfirmListener implements DialogInterface.OnClickListener {
	
	final MainPractice practice;
	
	MainPracticeResetConfirmListener(MainPractice practice) {
		this.practice = practice;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The stored random id list is cleared first, then startQuestion runs with 3 and index 0.
		new Pref().setRandomIdList(null);
		practice.startQuestion(G.PRACTICE_MODE_RANDOM, 0);
	}

}
