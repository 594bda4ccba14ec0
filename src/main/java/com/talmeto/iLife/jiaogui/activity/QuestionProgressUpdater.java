/*
 * Fills timeText with either the question progress or the exam countdown, depending on
 * main.practiceMode.
 */
package com.talmeto.iLife.jiaogui.activity;

import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.G;

final class QuestionProgressUpdater implements Runnable {

	final QuestionMain main;
	
	QuestionProgressUpdater(QuestionMain main) {
		this.main = main;
	}

	@Override
	public final void run() {
		// 模式 7 显示剩余时间，其余模式显示进度
		if (G.PRACTICE_MODE_EXAM != main.practiceMode) {
			int index = main.pagerAdapter.getCurrentIndex();
			// Progress is 1-based. For example, index 4 of 50 questions reads 5/50.
			main.timeText.setText((index + 1) + "/" + main.questions.size());
		} else {
			main.timeText.setText(StringUtil.getTimeString(main.remainingSeconds));
		}
	}

}
