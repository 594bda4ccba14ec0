/*
 * Runnable that advances the question screen by calling main.toNext.
 */
package com.talmeto.iLife.jiaogui.activity;

final class QuestionNextTask implements Runnable {

	final QuestionMain main;
	
	QuestionNextTask(QuestionMain main) {
		this.main = main;
	}

	@Override
	public final void run() {
		main.toNext();
	}

}
