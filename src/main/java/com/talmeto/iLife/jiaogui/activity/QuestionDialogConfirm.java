package com.talmeto.iLife.jiaogui.activity;

import android.content.DialogInterface;

final class QuestionDialogConfirm implements DialogInterface.OnClickListener {
	
	final QuestionMain main;
	
	QuestionDialogConfirm(QuestionMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Ignores which button was pressed; every click runs main.openResultTask.
		main.openResultTask.run();
	}

}
