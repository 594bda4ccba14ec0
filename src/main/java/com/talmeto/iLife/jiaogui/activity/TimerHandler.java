/*
 * Counts the exam down by one second for each message of type 1 and posts a progress refresh on
 * each tick. When no time is left, it commits the exam.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.os.Handler;
import android.os.Message;

final class TimerHandler extends Handler {
	final QuestionMain main;

	TimerHandler(QuestionMain main) {
		this.main = main;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// At zero the timer is cancelled, the exam is committed, and the method returns before
			// the base handler runs. For example, 1 second left drops to 0 on this tick, and the
			// next tick commits.
			if (this.main.remainingSeconds <= 0) {
				this.main.examTimer.cancel();
				this.main.toCommit();
				return;
			} else
				try {
					this.main.remainingSeconds -= 1;
					this.main.handler.post(this.main.progressTask);
				} catch (Exception e) {
					e.printStackTrace();
				}
			break;
		}
		super.handleMessage(msg);
	}
}
