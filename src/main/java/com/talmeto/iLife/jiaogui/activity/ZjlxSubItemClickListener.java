/*
 * Starts QuestionMain in G.PRACTICE_MODE_CHAPTER for the tapped section row. Chapter and section
 * are sent as Integers parsed from the row's stored values. Both values must be present and print
 * as whole numbers, or toString or Integer.valueOf throws.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.model.CommonListItem;

/**
 * Starts practice mode 1 for one section. Section 0 is the whole-chapter row.
 */
public class ZjlxSubItemClickListener implements
		AdapterView.OnItemClickListener {
	final CommonList commonList;
	Context context;

	public ZjlxSubItemClickListener(
			CommonList commonlist, Context context) {
		this.commonList = commonlist;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CommonListItem litem = (CommonListItem) parent
				.getItemAtPosition(position);
		Intent in = new Intent(this.context, QuestionMain.class);
		// QuestionMain receives no title extra from this listener.
		in.putExtra("__practice_mode__", G.PRACTICE_MODE_CHAPTER);
		in.putExtra("__chapter__", Integer.valueOf(litem.getMapValue("chapter")
				.toString()));
		// Section may be stored as a String read from section.txt or as an Integer. The toString
		// then valueOf step handles both.
		in.putExtra("__section__", Integer.valueOf(litem.getMapValue("section")
				.toString()));
		context.startActivity(in);
	}
}
