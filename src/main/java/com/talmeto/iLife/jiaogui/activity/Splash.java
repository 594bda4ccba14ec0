/*
 * A full-screen splash. It starts Umeng config, update and error reporting, then moves on through
 * SplashToMainTask after splashDelay milliseconds, or at once when the R.id.iloveqz view is
 * tapped. Each resume copies three online config values into G.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talmeto.android.util.Log;
import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class Splash extends Activity implements View.OnClickListener {

	private Handler handler=new Handler();
	private long splashDelay=5000;

	private Runnable jumpToMain = new SplashToMainTask(this);

	public void onClick(View view) {
		// The pending delayed run is removed first, so a tap does not also trigger the timed jump.
		handler.removeCallbacks(jumpToMain);
		jumpToMain.run();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MobclickAgent.updateOnlineConfig(this);
		UmengUpdateAgent.update(this);
		MobclickAgent.onError(this);
		// requestFeature must run before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);

		this.findViewById(R.id.iloveqz).setOnClickListener(this);
		handler.postDelayed(jumpToMain,splashDelay);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
		initConfig();
	}

	/**
	 * Each value is applied only when non-empty, and the flags become true only for "1". A
	 * non-numeric EXAM_NEED_POINTS throws NumberFormatException, which is logged and skips the
	 * remaining AD_SHOW_AT_PRACTICE_MAIN_BOTTOM_BAR lookup.
	 */
	private void initConfig() {
		String TAG = "initConfig";

		try {

			String ret = MobclickAgent.getConfigParams(this, "EXAM_NEED_OWN_ENOUGH_POINTS");
			if (StringUtil.isNotEmpty(ret)) {
				G.EXAM_NEED_OWN_ENOUGH_POINTS = ret.equals("1");
				Log.d(TAG, "EXAM_NEED_OWN_ENOUGH_POINTS:" + ret);
			}

			ret = MobclickAgent.getConfigParams(this, "EXAM_NEED_POINTS");
			if (StringUtil.isNotEmpty(ret)) {
				G.EXAM_NEED_POINTS = Integer.parseInt(ret);
				Log.d(TAG, "EXAM_NEED_POINTS:" + ret);
			}

			ret = MobclickAgent.getConfigParams(this, "AD_SHOW_AT_PRACTICE_MAIN_BOTTOM_BAR");
			if (StringUtil.isNotEmpty(ret)) {
				G.AD_SHOW_AT_PRACTICE_MAIN_BOTTOM_BAR = ret.equals("1");
				Log.d(TAG, "AD_SHOW_AT_PRACTICE_MAIN_BOTTOM_BAR:" + ret);
			}

		} catch (Exception e) {
			Log.d(TAG, "err:" + e.getMessage());
		}

	}

}
