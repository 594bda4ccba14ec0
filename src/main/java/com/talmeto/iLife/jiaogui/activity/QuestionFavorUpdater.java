/*
 * Redraws the secondary button to show whether the current question is a favorite. A favorite gets
 * the unfavor label with a selected star in red text; otherwise the button gets the favor label
 * with a plain star in white text.
 */
package com.talmeto.iLife.jiaogui.activity;

import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.R;
import com.talmeto.iLife.jiaogui.model.Question;

final class QuestionFavorUpdater implements Runnable {
	
	final QuestionMain main;
	
	QuestionFavorUpdater(QuestionMain main) {
		this.main = main;
	}

	@Override
	public final void run() {
		// In exam mode the button is left untouched.
		if (main.practiceMode != G.PRACTICE_MODE_EXAM) {
			// The pager's current index selects the question, so it must fall within the questions
			// list.
			int index = main.pagerAdapter.getCurrentIndex();
			Question q = (Question) main.getQuestionsList().get(index);
			if (q.isFavor()) {
				main.secondaryButton.setText(QuestionMain.unfavorLabel);
				main.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.star_selected, 0, 0);
				main.secondaryButton.setTextColor(StringUtil.getColorList(main, R.color.red));
			} else {
				main.secondaryButton.setText(QuestionMain.favorLabel);
				main.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.star, 0, 0);
				main.secondaryButton.setTextColor(StringUtil.getColorList(main, R.color.white));
			}
		}
	}

}
