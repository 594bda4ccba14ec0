/*
 * Main screen that hosts one tab screen at a time inside its content area, through the
 * LocalActivityManager of the ActivityGroup. Tabs for practice, marks, skills and law swap the
 * hosted screen. The more tab opens a separate screen, and the city and car buttons open pickers
 * whose results update the button labels in onActivityResult. Back on any tab other than practice
 * returns to practice; on practice, a second press within two seconds exits the process.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.talmeto.android.App;
import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.R;
import com.umeng.analytics.MobclickAgent;

public class Main extends ActivityGroup implements OnClickListener {

	/**
	 * The tab now shown; clicks on it are ignored, and back uses it to decide between switching
	 * and exiting.
	 */
	private RadioButton currentTab;

	private RadioButton practiceTab;
	private RadioButton markTab;
	private RadioButton skillTab;
	private RadioButton lawTab;
	private RadioButton moreTab;
	private Button cityButton;
	private Button carButton;

	private LinearLayout contentContainer;

	/**
	 * Declared but never read or written; lastBackTime alone drives the double-press exit.
	 */
	private boolean exitPending = false;
	private long lastBackTime = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both labels are refreshed from the stored preferences whatever the result code, so a
		// cancelled picker just re-reads the old value.
		switch (requestCode) {
		case G.ACTION_SELECT_AREA:
			updateCity();
			break;
		case G.ACTION_SELECT_CAR:
			updateCarStyle();
			break;
		}
	}

	private void updateCity() {
		cityButton.setText(App.getPref().getCity());
	}

	private void updateCarStyle() {
		String carStyle = "小车";
		// Style 0, 1 and 2 get their own labels; any other value keeps the default set above.
		switch (App.getPref().getCarStyle()) {
		case 0:
			carStyle = "小车";
			break;
		case 1:
			carStyle = "货车";
			break;
		case 2:
			carStyle = "客车";
			break;
		}
		carButton.setText(carStyle);
	}

	@Override
	public void onClick(View v) {

		// Tapping the current tab does nothing and is not logged.
		if (v == null || v.equals(currentTab)) {
			return;
		}

		switch (v.getId()) {
		case R.id.main_tab_practice:
			switchTab("__practice__", new Intent(this,
					MainPractice.class));
			currentTab = (RadioButton) v;
			break;
		case R.id.main_tab_mark:
			switchTab("__mark__", new Intent(this,
					MainMark.class));
			currentTab = (RadioButton) v;
			break;
		case R.id.main_tab_skill:
			switchTab("__skill__", new Intent(this,
					MainSkill.class));
			currentTab = (RadioButton) v;
			break;
		case R.id.main_tab_law:
			switchTab("__law__", new Intent(this, MainLaw.class));
			currentTab = (RadioButton) v;
			break;
		case R.id.main_tab_more:
			// More is opened as its own screen, so the previous tab is re-checked to keep the
			// radio selection on the screen still shown.
			if (this.currentTab != null) {
				this.currentTab.setChecked(true);
			}
			startActivity(new Intent(this, MainMore.class));
			break;
		case R.id.main_tab_city:
			startActivityForResult(new Intent(this, SelectCity.class),
					G.ACTION_SELECT_AREA);
			break;
		case R.id.main_tab_car:
			startActivityForResult(new Intent(this, SelectCar.class),
					G.ACTION_SELECT_CAR);
			break;
		}

		// Each handled click is logged with the button text; the cast works because RadioButton is
		// a Button.
		MobclickAgent.onEvent(Main.this, "main_tab", ((Button) v).getText()
				.toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MobclickAgent.onError(this);

		setContentView(R.layout.main);

		contentContainer = (LinearLayout) findViewById(R.id.content);
		practiceTab = (RadioButton) findViewById(R.id.main_tab_practice);
		markTab = (RadioButton) findViewById(R.id.main_tab_mark);
		skillTab = (RadioButton) findViewById(R.id.main_tab_skill);
		lawTab = (RadioButton) findViewById(R.id.main_tab_law);
		moreTab = (RadioButton) findViewById(R.id.main_tab_more);
		cityButton = (Button) findViewById(R.id.main_tab_city);
		carButton = (Button) findViewById(R.id.main_tab_car);

		updateCity();
		updateCarStyle();

		practiceTab.setOnClickListener(this);
		markTab.setOnClickListener(this);
		skillTab.setOnClickListener(this);
		lawTab.setOnClickListener(this);
		moreTab.setOnClickListener(this);
		cityButton.setOnClickListener(this);
		carButton.setOnClickListener(this);

		// Practice is set as the current tab before the first switch, so the back-key logic has a
		// tab from the start.
		currentTab = practiceTab;
		switchTab("__practice__", new Intent(this,
				MainPractice.class));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			if (currentTab == this.practiceTab) {
				// The first press, or one more than 2000 ms after the last, only shows a toast and
				// records the time; a second press within 2000 ms exits.
				if (System.currentTimeMillis() - lastBackTime > 2000) {
					Toast.makeText(this.getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					this.lastBackTime = System.currentTimeMillis();
				} else {
					finish();
					// System.exit ends the process, so the log line after it does not run.
					System.exit(0);
					Log.i(App.LOG_KEY, "finish...");
				}
			} else {
				Log.i(App.LOG_KEY, "back first tab");
				// performClick goes through onClick, so the practice screen is switched in and
				// currentTab is updated there.
				this.practiceTab.performClick();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void switchTab(String id, Intent intent) {
		// The same id string reuses the screen the manager already holds for it instead of
		// starting a new one each time.
		Window subActivity = getLocalActivityManager().startActivity(id, intent);
		contentContainer.removeAllViews();
		contentContainer.addView(subActivity.getDecorView(),
				new ViewGroup.LayoutParams(-1, -1));
	}
}
