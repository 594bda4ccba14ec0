/*
 * A two-level picker. With no province extra it lists the provinces from DB. With one it lists
 * that province's cities. The adapter and the item click listener both receive this activity, and
 * the header shows the area stored in preferences.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talmeto.android.App;
import com.talmeto.android.db.DB;
import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.R;
import com.talmeto.iLife.jiaogui.model.City;

import java.util.List;

public class SelectCity extends Base {

	private ListView listView;
	private String city = "";
	private String province = "";
	private CityListAdapter adapter;

	/**
	 * Level 0 lists provinces and level 1 lists cities. It is package-private, so classes in this
	 * package can read it.
	 */
	int level = 0;

	@Override
	protected final int getLayoutId() {
		return R.layout.city_layout;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState, View content) {
		// A missing or empty "__province__" extra selects level 0. "__city__" is stored but not
		// used further here.
		province = this.getIntent().getStringExtra("__province__");
        city =  this.getIntent().getStringExtra("__city__");
		if (StringUtil.isEmpty(province)) {
			level = 0;
		} else {
			level = 1;
		}
		setTitle("设置考区");
		listView = (ListView) findViewById(R.id.city_list);
		((TextView) findViewById(R.id.currentCity)).setText(App.getPref().getArea());

        List<City> list;
        if (this.level == 0) {
            list = DB.getProvinces();
        } else {
            list = DB.getCities(this.province);
        }
		adapter = new CityListAdapter(this, this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CityListItemClickListener(this, this));
	}

	public final void setTitle(String title) {
		((TextView) findViewById(R.id.barTitle)).setText(title);
	}
}
