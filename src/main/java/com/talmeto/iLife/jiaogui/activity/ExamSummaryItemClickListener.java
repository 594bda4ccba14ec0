/*
 * Passes only the clicked list position to ExamSummary.openItem. The parent, row view and id are
 * not used.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.view.View;
import android.widget.AdapterView;

final class ExamSummaryItemClickListener implements AdapterView.OnItemClickListener {

	final ExamSummary summary;
	
	ExamSummaryItemClickListener(ExamSummary summary) {
		this.summary = summary;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		ExamSummary.openItem(summary, position);
	}

}
