/*
 * Runs on the Timer thread and only posts a message with what set to 1 to examHandler, which
 * handles it on its own looper.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.os.Message;

import java.util.TimerTask;

final class QuestionTimerTask extends TimerTask {

	final QuestionMain main;
	
	QuestionTimerTask(QuestionMain main) {
		this.main = main;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		msg.what = 1;
		main.examHandler.sendMessage(msg);
	}

}
