/*
 * Saves car.selectedCarStyle to preferences, then returns RESULT_OK and closes SelectCar.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.talmeto.android.App;

final class SelectCarConfirmListener implements DialogInterface.OnClickListener {
	
	final SelectCar car;
	
	SelectCarConfirmListener(SelectCar car) {
		this.car = car;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
                App.getPref().setCarStyle(car.selectedCarStyle());
                // setResult runs before finish so that the result reaches the caller.
                car.setResult(Activity.RESULT_OK);
                car.finish();
	}

}
