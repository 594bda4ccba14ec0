/*
 * Runnable that does nothing, for places that need a task but no action.
 */
package com.talmeto.iLife.jiaogui.activity;

final class QuestionEmptyTask implements Runnable {

	final QuestionMain main;
	
	QuestionEmptyTask(QuestionMain main) {
		this.main = main;
	}

	@Override
	public final void run() {
	}

}
