/*
 * Button click handler that delegates to car.confirmOrExit and uses nothing from the clicked view.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.view.View;

final class SelectCarButtonListener implements View.OnClickListener {

	final SelectCar car;
	
	SelectCarButtonListener(SelectCar car) {
		this.car = car;
	}

	@Override
	public final void onClick(View v) {
		car.confirmOrExit();
	}

}
