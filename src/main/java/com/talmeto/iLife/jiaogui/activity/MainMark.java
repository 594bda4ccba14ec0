/*
 * Marks tab screen with three entries: a list of traffic signs and two illustration viewers, one
 * for police gestures and one for accidents. Each entry starts its screen with a title extra, and
 * the same title is then sent as an analytics event. The back key is left unhandled, as in the
 * other hosted tab screens.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.talmeto.android.App;
import com.talmeto.iLife.jiaogui.R;
import com.umeng.analytics.MobclickAgent;

public class MainMark extends Activity implements OnClickListener{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_mark);
		findViewById(R.id.marks_shape).setOnClickListener(this);
		findViewById(R.id.marks_gesture).setOnClickListener(this);
		findViewById(R.id.marks_accident).setOnClickListener(this);
		
		Log.i(App.LOG_KEY, "MainMark.onCreate...");
	}

	@Override
	public void onClick(View v) {
		Intent i=null;
		switch (v.getId()) {
		case R.id.marks_shape:
			i = new Intent(this, CommonList.class);
			// The list type value selects which list CommonList shows.
			i.putExtra("__list_type__", 1985);
			i.putExtra("__title__", "交通标识图解");
			startActivity(i);
			break;
		case R.id.marks_gesture:
			i = new Intent(this, IllustrationScroll.class);
			i.putExtra("__desc_file_folder__", "trafficPoliceGesture/");
			// False sets left alignment in IllustrationScroll, whose default is centered.
			i.putExtra("__align_center__", false);
			i.putExtra("__title__", "交警手势");
			
			startActivity(i);
			break;
		case R.id.marks_accident:
			i = new Intent(this, IllustrationScroll.class);
			i.putExtra("__desc_file_folder__", "trafficAccident/");
			i.putExtra("__align_center__", false);
			i.putExtra("__title__", "事故图解");
			startActivity(i);
			break;
		}
		
		// A click on any other view leaves i null; only the three registered views reach this
		// point.
		assert i != null;
		MobclickAgent.onEvent(MainMark.this, "mark", i.getStringExtra("__title__"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(App.LOG_KEY,"MainMark.onDestroy...");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for back, so this hosted screen does not close itself.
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
