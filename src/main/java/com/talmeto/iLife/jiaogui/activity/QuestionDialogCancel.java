/*
 * Dialog button handler with an empty body, so the click changes no state in main.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.DialogInterface;

final class QuestionDialogCancel implements DialogInterface.OnClickListener {
	
	final QuestionMain main;
	
	QuestionDialogCancel(QuestionMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// do nothing
	}

}
