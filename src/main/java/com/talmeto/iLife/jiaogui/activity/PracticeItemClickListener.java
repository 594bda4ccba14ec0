package com.talmeto.iLife.jiaogui.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class PracticeItemClickListener implements AdapterView.OnItemClickListener {
	final MainPractice practice;

	PracticeItemClickListener(MainPractice practice) {
		this.practice = practice;
	}

	@SuppressWarnings("unchecked")
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each row maps id, icon and title, and the whole map of the tapped row goes to the practice
		// screen.
		HashMap<String, Object> item = (HashMap<String, Object>) parent
				.getItemAtPosition(position);
		this.practice.onPracticeItemClick(item);
	}
}
