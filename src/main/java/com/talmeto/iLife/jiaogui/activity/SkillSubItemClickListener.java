/*
 * Handles a tap on a tip row. It reads the row's "content" and "contentMode" values and, when
 * content is present, starts ContentView with the row's title and mode. Mode 2 makes content into
 * an asset URL under data/trafficTip; every other mode passes the content as the text to show.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.talmeto.android.App;
import com.talmeto.iLife.jiaogui.model.CommonListItem;

/**
 * Opens ContentView for one tip row built by bindContentItem.
 */
public class SkillSubItemClickListener implements
		AdapterView.OnItemClickListener {
	final CommonList commonList;
	Context context;

	public SkillSubItemClickListener(
			CommonList commonlist, Context context) {
		this.commonList = commonlist;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CommonListItem litem = (CommonListItem) parent.getItemAtPosition(position);
		String content = (String) litem.getMapValue("content");
		// bindContentItem always stores contentMode, so every row built here has it.
		int contentMode = Integer.valueOf(litem.getMapValue("contentMode").toString());
		// A null content makes the tap do nothing. contentMode is parsed above this check, so it
		// must still be present and numeric even on such rows.
		if (content != null) {
			Intent in = new Intent(this.context, ContentView.class);
			in.putExtra("__title__", litem.getTitle());
			in.putExtra("__content_mode__", contentMode);
			if (contentMode == 2) {
				String path = "file:///android_asset/data/trafficTip/"+ content + ".html";
				in.putExtra("__text_path__", path);
				Log.d(App.LOG_KEY, path);
			} else {
				in.putExtra("__text_content__", content);
			}
			context.startActivity(in);
		}
	}
}
