/*
 * Asks the scroll's callback to check views at targetIndex. A target of zero or below is skipped.
 */
package com.talmeto.iLife.jiaogui.activity;

final class QuestionScrollCheckTask implements Runnable {

	final QuestionScroll scroll;
	
	QuestionScrollCheckTask(QuestionScroll scroll) {
		this.scroll = scroll;
	}

	@Override
	public final void run() {
		if (scroll.targetIndex > 0) {
			scroll.callback.checkViews(scroll.targetIndex);
		}
	}

}
