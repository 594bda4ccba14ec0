/*
 * Shows list.pendingMessage as a short toast, reading the field when run executes rather than when
 * the task is built.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.widget.Toast;

final class CommonListToastTask implements Runnable {
	
	final CommonList list;
	
	CommonListToastTask(CommonList list) {
		this.list = list;
	}

	@Override
	public final void run() {
		Toast.makeText(list, list.pendingMessage, Toast.LENGTH_SHORT).show();
	}

}
