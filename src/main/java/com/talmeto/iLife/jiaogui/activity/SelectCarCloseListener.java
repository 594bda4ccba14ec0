/*
 * Click handler that closes the SelectCar screen without setting a result or saving anything.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.view.View;

final class SelectCarCloseListener implements View.OnClickListener {

	final SelectCar car;
	
	SelectCarCloseListener(SelectCar car) {
		this.car = car;
	}

	@Override
	public final void onClick(View v) {
		car.finish();
	}

}
