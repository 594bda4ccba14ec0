/*
 * Law tab screen: reads a list file from the app assets and shows one list row per line, each with
 * the law icon. Each row stores the path of its text file for the click listener. If the list file
 * cannot be read, an error is logged and the list gets no adapter.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ListView;

import com.talmeto.android.App;
import com.talmeto.android.util.FileUtil;
import com.talmeto.iLife.jiaogui.R;
import com.talmeto.iLife.jiaogui.adapter.CommonAdapter;
import com.talmeto.iLife.jiaogui.model.CommonListItem;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainLaw extends Activity {

	List items;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_items);

		items = new ArrayList();
		ListView listView = (ListView) findViewById(R.id.main_items_list);

		try {
			List<String> mainLawProps = FileUtil
					.getAssetsText2List("data/jtfg/jtfg.txt");
			Drawable icon = App.get().getResources()
					.getDrawable(R.drawable.icon_law);
			for (String line : mainLawProps) {
				CommonListItem item = new CommonListItem();
				// A line has the form "title,subtitle|file"; "A,B|x.txt" gives title A, subtitle B
				// and path "data/jtfg/x.txt".
				String[] props = line.split("\\|");
				item.setImage(icon);
				String[] ps = props[0].split(",");
				item.setTitle(ps[0]);
				item.setSubTitle(ps[1]);
				item.putMapValue("path", "data/jtfg/"
						+ props[1]);
				items.add(item);
			}
			listView.setAdapter(new CommonAdapter(this, items));
			listView.setOnItemClickListener(new MainLawItemClickListener(this));
			Log.i(App.LOG_KEY, "MainLaw.onCreate...");
		} catch (IOException e) {
			Log.d(App.LOG_KEY, "读取文件失败:data/jtfg/jtfg.txt");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is never handled here, so it does not close this hosted screen; other keys
		// go to the default handling.
		return keyCode != KeyEvent.KEYCODE_BACK && super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
