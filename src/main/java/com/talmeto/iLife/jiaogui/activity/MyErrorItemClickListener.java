/*
 * Reacts to a tap on a row of CommonList's wrong-question list. The row's "count" must be an
 * Integer and its "chapter" must print as a whole number. A count of zero or below only queues
 * CommonList.showMessageTask. Otherwise QuestionMain starts in the wrong-question mode for that
 * chapter.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.model.CommonListItem;

/**
 * Opens the wrong-question practice for a row. An empty row shows a message instead.
 */
public class MyErrorItemClickListener implements AdapterView.OnItemClickListener{
	final CommonList commonList;
	Context context;	
	MyErrorItemClickListener(CommonList commonlist, Context context){
		this.commonList = commonlist;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CommonListItem litem = (CommonListItem) parent.getItemAtPosition(position);
		// A missing count passes the cast as null and then throws on intValue; a count of any
		// other type throws ClassCastException.
		int qCount = ((Integer) litem.getMapValue("count")).intValue();
		// The message is posted through the activity's handler and taken from pendingMessage, so
		// set it first.
		if(qCount <= 0){
			commonList.pendingMessage = "当前错题为空！";
			commonList.handler.post(commonList.showMessageTask);
		}else{
			Intent in = new Intent(context, QuestionMain.class);
			// Integer.valueOf throws NumberFormatException if the stored chapter does not print as
			// an integer.
			in.putExtra("__chapter__", Integer.valueOf(litem.getMapValue("chapter").toString()));
			// Mode 5 is the wrong-question practice; chapter 0 comes from the "所有错题" summary row.
			in.putExtra("__practice_mode__", G.PRACTICE_MODE_WRONG);
			in.putExtra("__title__", "我的错题");
			context.startActivity(in);
		}
	}
	
}
