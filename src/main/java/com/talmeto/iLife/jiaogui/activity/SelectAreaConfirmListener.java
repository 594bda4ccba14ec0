package com.talmeto.iLife.jiaogui.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.talmeto.android.App;

final class SelectAreaConfirmListener implements DialogInterface.OnClickListener {
	
	final SelectArea area;
	/**
	 * Needs at least one element, or onClick throws.
	 */
	final String[] areas;
	
	SelectAreaConfirmListener(SelectArea area, String[] areas) {
		this.area = area;
		this.areas = areas;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only the first entry of areas is stored.
		App.getPref().setArea(
				areas[0], 
				""
			);
		// RESULT_OK tells the caller the area was saved before this screen closes.
		area.setResult(Activity.RESULT_OK);
		area.finish();
	}

}
