/*
 * Plain View whose refresh only calls invalidate, so that the next draw pass repaints it.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Context;
import android.view.View;

/**
 * A view that TouchPageHandler redraws after a touch-driven page change.
 */
class TouchPageView extends View {

	TouchPageView(Context context) {
		super(context);
	}

	final void refresh() {
		invalidate();
	}
}
