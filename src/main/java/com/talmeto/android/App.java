/*
 * Application subclass that publishes itself through a static field for code that has no Context.
 * At process start it builds shared state: the Pref object and a one-stream SoundPool loaded with
 * the timer sound. onTerminate closes the databases held by DB.
 */
package com.talmeto.android;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.talmeto.android.db.DB;
import com.talmeto.iLife.jiaogui.R;
import com.talmeto.iLife.jiaogui.activity.Pref;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class App extends Application {

	/**
	 * Null until onCreate runs, so get() and getPref() work only after the application has
	 * started.
	 */
	public static App app;
	public static String LOG_KEY = "com.talmeto.iLife";
	private SoundPool soundPool;
	@SuppressWarnings("unused")
	private int soundId;
	@SuppressWarnings("unused")
	private Map cache;
	private Pref pref;

	public static App get() {
		return app;
	}

	public static Pref getPref() {
		return app.pref;
	}

	public final DisplayMetrics getDisplayMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	public final Drawable getDrawable(String file) {
		BitmapDrawable bitmapDrawable = null;
		// Returns null when the asset cannot be opened.
		try (InputStream in = getAssets().open(file)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			bitmapDrawable = new BitmapDrawable(bitmap);
		} catch (IOException e) {
		}
		return bitmapDrawable;
	}

	public final Drawable getQuestionImage(String file) {
		return getDrawable(file);
	}

	public void onCreate() {
		Log.i(LOG_KEY, "Application.onCreate...");
		super.onCreate();
		App.app = this;
		// Any failure here is swallowed, which can leave pref null for callers of getPref.
		try {
			pref = new Pref();
			soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
			soundId = soundPool.load(this, R.raw.timer, 1);
			cache = new HashMap();
		} catch (Exception e) {
		}
	}

	public void onTerminate() {
		Log.i(LOG_KEY, "Application.onTerminate...");
		super.onTerminate();
		DB.close();
	}

}
