package com.talmeto.iLife.jiaogui.activity;

import android.view.View;

/**
 * Same forwarding as BaseViewClickListener: each click goes to base.onClickView.
 */
final class BaseViewClickHandler implements View.OnClickListener {

	final Base base;
	
	BaseViewClickHandler(Base base) {
		this.base = base;
	}

	@Override
	public final void onClick(View v) {
		base.onClickView(v);
	}

}
