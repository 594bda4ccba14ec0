/*
 * Runnable that matches QuestionMain's primaryButton to the showExplain flag. It reads the flag
 * when it runs, so it has to be posted after the flag changes. Both labels come from
 * QuestionMain's static fields.
 */
package com.talmeto.iLife.jiaogui.activity;

import com.talmeto.iLife.jiaogui.R;

final class QuestionExplainUpdater implements Runnable {
	final QuestionMain main;

	QuestionExplainUpdater(QuestionMain main) {
		this.main = main;
	}

	public final void run() {
		// With explanations hidden, the button gets the view-answer label; with them shown, the
		// practice-mode label. Only the top drawable is set.
		if (!this.main.showExplain) {
			this.main.primaryButton.setText(QuestionMain.viewAnswerLabel);
			this.main.primaryButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.ad_exam, 0, 0);
		} else {
			this.main.primaryButton.setText(QuestionMain.practiceModeLabel);
			this.main.primaryButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.ad_answer, 0, 0);
		}
	}
}
