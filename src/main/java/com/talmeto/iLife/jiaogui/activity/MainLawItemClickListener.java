/*
 * Opens ContentView for the tapped law item, passing a fixed title, a show-loading flag and the
 * item's path as extras.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmeto.iLife.jiaogui.model.CommonListItem;

final class MainLawItemClickListener implements AdapterView.OnItemClickListener {
	
	final MainLaw law;
	
	MainLawItemClickListener(MainLaw law) {
		this.law = law;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos, long id) {
		CommonListItem item = (CommonListItem) parent.getItemAtPosition(pos);
		Intent it = new Intent(law, ContentView.class);
		it.putExtra("__title__", "法律法规");
		it.putExtra("__show_loading__", true);
		// String.valueOf turns a null path value into the text "null" rather than passing a null
		// extra.
		it.putExtra("__text_path__", String.valueOf(item.getMapValue("path")));
		law.startActivity(it);
	}

}
