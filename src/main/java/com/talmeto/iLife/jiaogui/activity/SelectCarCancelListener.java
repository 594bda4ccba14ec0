/*
 * Dialog button handler with an empty body, so the click leaves SelectCar's state unchanged.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.DialogInterface;

final class SelectCarCancelListener implements DialogInterface.OnClickListener {
	
	final SelectCar car;
	
	SelectCarCancelListener(SelectCar car) {
		this.car = car;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// do nothing
	}

}
