/*
 * On confirm, saves the first entry of item as the area in preferences, reports RESULT_OK and
 * closes the SelectArea screen.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.talmeto.android.App;

final class SelectAreaConfirmListener implements DialogInterface.OnClickListener {
	
	final SelectArea area;
	final String[] item;
	
	SelectAreaConfirmListener(SelectArea area, String[] item) {
		this.area = area;
		this.item = item;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only the first entry of item is stored.
		App.getPref().setArea(
				item[0], 
				""
			);
		// The result is set before finish so that the caller receives RESULT_OK. item must hold at
		// least one entry, or reading item[0] throws.
		area.setResult(Activity.RESULT_OK);
		area.finish();
	}

}
