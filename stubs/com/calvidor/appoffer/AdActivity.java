/*
 * Stand-in for part of the Adwo offer-wall SDK (com.calvidor.appoffer): the
 * offer list screen. It does no network; it is a plain screen of the empty
 * offer list, built in code: the title "精品推荐", the current points from
 * OfferPointsStore, and a list whose empty view reads "暂无推荐应用".
 * Opening it writes one Log.i line.
 */
package com.calvidor.appoffer;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class AdActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int points = OfferPointsStore.create(this).getPoints();
		Log.i("AdActivity", "showOffer points " + points);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		TextView title = new TextView(this);
		title.setText("精品推荐");
		title.setTextSize(20);
		title.setGravity(Gravity.CENTER);
		title.setPadding(0, 16, 0, 16);
		root.addView(title, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView pointsText = new TextView(this);
		pointsText.setText("当前积分：" + points);
		pointsText.setPadding(16, 8, 16, 8);
		root.addView(pointsText, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		FrameLayout listHolder = new FrameLayout(this);
		ListView list = new ListView(this);
		TextView empty = new TextView(this);
		empty.setText("暂无推荐应用");
		empty.setGravity(Gravity.CENTER);
		listHolder.addView(list, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listHolder.addView(empty, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		list.setEmptyView(empty);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				new ArrayList<String>()));
		root.addView(listHolder, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		setContentView(root);
	}
}
