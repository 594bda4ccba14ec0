/*
 * Handles a tap on a chapter row by reopening CommonList as list type 1987, titled 章节练习, with the
 * row's chapter number. Only rows whose title contains 地区专题 also send "__area__", so every other
 * chapter opens without an area.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmeto.iLife.jiaogui.model.CommonListItem;

/**
 * Opens this same screen again as type 1987 to list the sections of the clicked chapter.
 */
public class ZjlxItemClickListener implements AdapterView.OnItemClickListener{
	final CommonList commonList;
	Context context;	
	ZjlxItemClickListener(CommonList commonlist, Context context){
		this.commonList = commonlist;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CommonListItem litem = (CommonListItem) parent.getItemAtPosition(position);
		Intent in = new Intent(context, CommonList.class);
		// For the regional row, this is the city's chapter rather than a line from chapter.txt.
		in.putExtra("__chapter__", Integer.valueOf(litem.getMapValue("chapter").toString()));
		in.putExtra("__list_type__", 1987);
		in.putExtra("__title__", "章节练习");
		// 只有地区专题才传入地区
		if(litem.getTitle().contains("地区专题")){
			// The whole title is sent, so for the row 上海地区专题 the area extra is "上海地区专题" and not
			// just the province name.
			in.putExtra("__area__", litem.getTitle());
		}
		context.startActivity(in);
	}
	
}
