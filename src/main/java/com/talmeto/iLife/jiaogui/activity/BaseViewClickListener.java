package com.talmeto.iLife.jiaogui.activity;

import android.view.View;

/**
 * Forwards every click to Base.onBaseViewClick, so one handler can serve many views.
 */
final class BaseViewClickListener implements View.OnClickListener {
	
	final Base base;
	
	BaseViewClickListener(Base base) {
		this.base = base;
	}

	@Override
	public final void onClick(View view) {
		Base.onBaseViewClick(base, view);
	}

}
