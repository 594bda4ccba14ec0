/*
 * Handler that calls view.refresh for every message it receives.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.os.Handler;
import android.os.Message;

final class TouchPageHandler extends Handler {

	final TouchPageView view;
	
	TouchPageHandler(TouchPageView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		view.refresh();
	}
	
    /**
     * 延迟 delayMillis 毫秒后刷新视图，取消之前未处理的刷新
     */
    public final void sleep(long delayMillis) {
        // Removing any queued what-0 message first makes repeated sleep calls collapse into a
        // single refresh, run delayMillis after the last call.
        removeMessages(0);
        sendMessageDelayed(obtainMessage(0), delayMillis);
    }

}
