/*
 * Lets the user pick one of three car types, starting with the type stored in preferences checked.
 * The Back key goes through confirmOrExit. It asks, in a non-cancelable dialog, whether to save
 * when the pick differs from the stored type, and otherwise just finishes.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talmeto.android.App;
import com.talmeto.iLife.jiaogui.R;

public class SelectCar extends Base {

	private RadioGroup carGroup;

	/**
	 * Maps the checked button to type 0–2, or to -1 when nothing is checked.
	 */
	final int selectedCarStyle() {
		int carStyle = -1;
		switch (carGroup.getCheckedRadioButtonId()) {
		case R.id.optionA:
			carStyle = 0;
			break;
		case R.id.optionB:
			carStyle = 1;
			break;
		case R.id.optionC:
			carStyle = 2;
			break;
		}
		return carStyle;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.car_layout;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState, View content) {
		carGroup = (RadioGroup) findViewById(R.id.option_radio);

		final int carStyle = App.getPref().getCarStyle();
		int selected = -1;
		// This is the reverse mapping. An unknown stored type gives -1, and RadioGroup.check(-1)
		// clears the selection.
		switch (carStyle) {
		case 0:
			selected = R.id.optionA;
			break;
		case 1:
			selected = R.id.optionB;
			break;
		case 2:
			selected = R.id.optionC;
			break;
		default:
			selected = -1;
		}
		setTitle("车型选择");
		carGroup.check(selected);
		findViewById(R.id.btnSubmit).setOnClickListener(
				new SelectCarButtonListener(this));
		findViewById(R.id.goBack).setOnClickListener(
				new SelectCarCloseListener(this));
	}

	/**
	 * The dialog appears only when a type is picked and differs from the stored one, and it cannot
	 * be dismissed without choosing. What each choice does is left to SelectCarConfirmListener and
	 * SelectCarCancelListener.
	 */
	protected final void confirmOrExit() {
		int carStyle = selectedCarStyle();
		int currentCar = App.getPref().getCarStyle();
		if (currentCar != carStyle && carStyle != -1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("系统提示");
			builder.setMessage("车型类别已更改，是否保存？");
			builder.setCancelable(false);
			builder.setPositiveButton("确定", new SelectCarConfirmListener(this));
			builder.setNegativeButton("取消", new SelectCarCancelListener(this));
			builder.create().show();
		} else {
			finish();
		}
	}

	/**
	 * Back is consumed by returning true, so the key itself never closes the activity, only
	 * confirmOrExit's paths do.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			confirmOrExit();
			res = true;
			break;
		default:
			res = super.onKeyDown(keyCode, event);
			break;
		}
		return res;
	}

	public final void setTitle(String title) {
		((TextView) findViewById(R.id.barTitle)).setText(title);
	}
}
