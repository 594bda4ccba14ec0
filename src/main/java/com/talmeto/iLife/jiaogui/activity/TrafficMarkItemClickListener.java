/*
 * Turns a tap on a traffic-mark row into a start of IllustrationScroll. It passes the row's
 * "folder" value as text, together with the row's title. The folder must not be null, since
 * toString is called on it. In the sign test, row 0 (警告标志) opens a pager whose hint starts at
 * "1/8".
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmeto.iLife.jiaogui.model.CommonListItem;

/**
 * Opens the illustration pager for one traffic-mark folder.
 */
public class TrafficMarkItemClickListener implements
		AdapterView.OnItemClickListener {
	final CommonList commonList;
	Context context;

	public TrafficMarkItemClickListener(
			CommonList commonlist, Context context) {
		this.commonList = commonlist;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CommonListItem litem = (CommonListItem) parent
				.getItemAtPosition(position);
		Intent in = new Intent(this.context, IllustrationScroll.class);
		// The folder is the asset path stored per row, such as "trafficMark/a/". It keeps its
		// trailing slash.
		in
				.putExtra("__desc_file_folder__", litem.getMapValue("folder")
						.toString());
		in.putExtra("__title__", litem.getTitle());
		context.startActivity(in);
	}
}
