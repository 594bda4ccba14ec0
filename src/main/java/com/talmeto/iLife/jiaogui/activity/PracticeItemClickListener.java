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
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Each row maps id, icon and title, and the whole map of the tapped row goes to the practice
		// screen.
		HashMap<String, Object> e = (HashMap<String, Object>) arg0
				.getItemAtPosition(arg2);
		this.practice.onPracticeItemClick(e);
	}
}
