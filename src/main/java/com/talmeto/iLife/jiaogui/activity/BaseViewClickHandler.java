package com.talmeto.iLife.jiaogui.activity;

import android.view.View;

/**
 * Same forwarding as BaseViewClickListener: each click goes to Base.onBaseViewClick.
 */
final class BaseViewClickHandler implements View.OnClickListener {

	final Base base;
	
	BaseViewClickHandler(Base base) {
		this.base = base;
	}

	@Override
	public final void onClick(View v) {
		Base.onBaseViewClick(base, v);
	}

}
