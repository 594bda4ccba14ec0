/*
 * Moves the app from screen to screen the way the system would. Each started intent is taken from
 * the Robolectric shadow and built into a real activity with its full setup, and the main looper
 * is idled after each step so posted work runs. freshInstall must run before every test, since
 * static fields survive between tests in a shared sandbox. launchToMain then goes through the
 * splash to Main, and texts flattens a view tree into the strings it shows.
 */
package com.talmeto.iLife.jiaogui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvidor.appoffer.AdwoAppOffer;
import com.talmeto.android.db.DB;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the app as a device would under Robolectric: the launcher intent, then each screen that the
 * app itself starts.
 */
public final class Launcher {

	private Launcher() {
	}

	/** Static state that outlives one test in the shared sandbox, set back as a fresh install has it. */
	public static void freshInstall() throws Exception {
		// Clearing the cached database handles makes DB open them again for this test's
		// application instead of reusing ones from an earlier test.
		ReflectionHelpers.setStaticField(DB.class, "database", null);
		ReflectionHelpers.setStaticField(DB.class, "statDb", null);
		// The offer singleton and its config store hold an application context, so they are reset
		// together.
		ReflectionHelpers.setStaticField(AdwoAppOffer.class, "instance", null);
		Class<?> offerConfig = Class.forName("com.calvidor.appoffer.ConfigStore");
		ReflectionHelpers.setStaticField(offerConfig, "appContext", null);
		ReflectionHelpers.setStaticField(offerConfig, "instance", null);
		// Flags that a test may change go back to their defaults.
		G.EXAM_NEED_OWN_ENOUGH_POINTS = false;
		G.AD_SHOW_AT_PRACTICE_MAIN_BOTTOM_BAR = false;
		// Creating a temp file and deleting it at once gives a path unique to this test that does
		// not exist yet.
		G.SHOT_SAVE_PATH = File.createTempFile("screen", ".jpg").getPath();
		new File(G.SHOT_SAVE_PATH).delete();
		// The manifest targets SDK 22: an install grants its permissions.
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS);
		shadowOf(app).grantPermissions(info.requestedPermissions);
	}

	/** Starts the manifest's launcher activity and lets the splash run its 5 s to Main. */
	public static Activity launchToMain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = start(launch);
		// The splash moves on after 5 s of looper time, and idleFor advances the paused clock that
		// far.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Activity main = startNext(splash);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Builds, starts and shows the activity that an intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) throws Exception {
		// The class comes from the intent's component, so the intent must name one. setup() runs
		// create through resume and makes the window visible.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** Starts the next activity that the given one asked the system for. */
	public static <T extends Activity> T startNext(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns, so each start is consumed once. A
		// start made through the application context is recorded on the application instead, hence
		// the second look.
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null)
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next == null)
			throw new AssertionError("no activity was started from " + from);
		return start(next);
	}

	/** The texts of the visible TextViews (buttons included), in screen order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// An invisible or gone view hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			// Multi-line text becomes one entry per line with the spaces around each break
			// removed: "1. Foo \n A" gives "1. Foo" and "A".
			if (!text.isEmpty())
				texts.addAll(Arrays.asList(text.split("\\s*\\n\\s*")));
		}
		// Children are visited depth first in child order, which is the screen order the callers
		// rely on.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				collect(group.getChildAt(i), texts);
		}
	}
}
