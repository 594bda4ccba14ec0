/*
 * Covers the launch path and the main screen: the splash's timer and tap, the tab host that embeds
 * each tab's activity in one content frame, the More screen's buttons and the delayed ad banners.
 * Results are observed through Robolectric shadows, where started intents, toasts and log lines
 * under fixed tags are counted to tell whether a call was made. Time moves only when the paused
 * main looper is idled for set spans, so each delay is checked by stepping just short of it and
 * then past it.
 */
package com.talmeto.iLife.jiaogui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.adview.AdViewLayout;
import com.talmeto.iLife.jiaogui.activity.About;
import com.talmeto.iLife.jiaogui.activity.ContentView;
import com.talmeto.iLife.jiaogui.activity.IllustrationScroll;
import com.talmeto.iLife.jiaogui.activity.Main;
import com.talmeto.iLife.jiaogui.activity.MainLaw;
import com.talmeto.iLife.jiaogui.activity.MainMark;
import com.talmeto.iLife.jiaogui.activity.MainMore;
import com.talmeto.iLife.jiaogui.activity.MainPractice;
import com.talmeto.iLife.jiaogui.activity.MainSkill;
import com.talmeto.iLife.jiaogui.activity.QuestionMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	@Before
	public void install() throws Exception {
		Launcher.freshInstall();
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Returns the activity the tab host currently embeds, which changes with the checked tab.
	 */
	static Activity tab(Activity main) {
		return ((Main) main).getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * Clicks, then lets any posted work run before the caller looks.
	 */
	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Activity tapRow(Activity list, int listId, int position) throws Exception {
		AdapterView<?> rows = (AdapterView<?>) list.findViewById(listId);
		// getChildAt(position) assumes the list is scrolled to the top, while the item id comes
		// from the adapter. Returns the screen that the row opened.
		rows.performItemClick(rows.getChildAt(position), position, rows.getItemIdAtPosition(position));
		return Launcher.startNext(list);
	}

	/** The holder gets one ad banner 2 s after its screen was created, not before (showing it takes the host some frames). */
	static void assertBannerAfter2s(Activity screen, int holderId) {
		ViewGroup holder = (ViewGroup) screen.findViewById(holderId);
		// Time is counted from here: the idle() calls before this do not move the looper clock, so
		// 2 s after creation is 2 s after this point.
		int before = holder.getChildCount();
		idleFor(1900);
		// The first 1900 ms must add nothing, and the next 100 ms exactly one child, the banner,
		// placed after any children already there.
		assertEquals(before, holder.getChildCount());
		idleFor(100);
		assertEquals(before + 1, holder.getChildCount());
		assertTrue(holder.getChildAt(before) instanceof AdViewLayout);
	}

	@Test
	public void splashReadsOnlineSettingsAndJumpsToMainAfter5sOrOnTap() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Launcher.start(launch);
		// The three online settings are read; the stand-in has none, so G keeps its values.
		assertEquals(3, ShadowLog.getLogsForTag("MobclickAgent").stream()
				.filter(l -> l.msg.startsWith("getConfigParams ")).count());
		// These are the defaults every later test relies on: 52 points needed, with the points
		// check and the practice-page bar both off.
		assertFalse(G.EXAM_NEED_OWN_ENOUGH_POINTS);
		assertEquals(52, G.EXAM_NEED_POINTS);
		assertFalse(G.AD_SHOW_AT_PRACTICE_MAIN_BOTTOM_BAR);
		// After 4000 ms nothing has started. The next 1000 ms reaches the 5 s mark, where the
		// splash starts Main and finishes.
		idleFor(4000);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idleFor(1000);
		assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Activity tapped = Launcher.start(launch);
		// A tap starts Main at once, and idling a full 5 s afterwards shows the timer no longer
		// starts a second one.
		click(tapped, R.id.iloveqz);
		assertEquals(Main.class.getName(), shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tapped.isFinishing());
		idleFor(5000);
		assertNull(shadowOf(tapped).getNextStartedActivity());
	}

	@Test
	public void tabsEmbedTheirScreensMoreOpensAndBackReturnsToPractice() throws Exception {
		Activity main = Launcher.launchToMain();
		ViewGroup content = (ViewGroup) main.findViewById(R.id.content);
		int[] tabs = { R.id.main_tab_mark, R.id.main_tab_skill, R.id.main_tab_law, R.id.main_tab_practice };
		Class<?>[] screens = { MainMark.class, MainSkill.class, MainLaw.class, MainPractice.class };
		// Each tab puts exactly its own activity's decor view in the content frame, replacing the
		// previous one.
		for (int i = 0; i < tabs.length; i++) {
			click(main, tabs[i]);
			assertTrue(screens[i].isInstance(tab(main)));
			assertEquals(1, content.getChildCount());
			assertSame(tab(main).getWindow().getDecorView(), content.getChildAt(0));
		}

		click(main, R.id.main_tab_law);
		// More opens as its own activity rather than a tab, so the checked tab and the embedded
		// screen stay on law.
		click(main, R.id.main_tab_more);
		assertTrue(Launcher.startNext(main) instanceof MainMore);
		assertTrue(((RadioButton) main.findViewById(R.id.main_tab_law)).isChecked());
		assertFalse(((RadioButton) main.findViewById(R.id.main_tab_more)).isChecked());
		assertTrue(tab(main) instanceof MainLaw);

		// Back on a tab other than practice returns to practice without a toast.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tab(main) instanceof MainPractice);
		assertTrue(((RadioButton) main.findViewById(R.id.main_tab_practice)).isChecked());
		assertNull(ShadowToast.getTextOfLatestToast());

		// Only one back on the practice tab: a second within 2 s ends the process.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// On the practice tab the first back only warns, and the activity is not finished.
		assertFalse(main.isFinishing());
	}

	@Test
	public void moreSendsFeedbackChecksUpdateAndShowsTheVersion() throws Exception {
		Activity main = Launcher.launchToMain();
		click(main, R.id.main_tab_more);
		Activity more = Launcher.startNext(main);
		// This count is taken as a baseline because the update log may already have entries from
		// launch, and the button must add exactly one.
		int updates = ShadowLog.getLogsForTag("UmengUpdateAgent").size();

		click(more, R.id.page_more_btn_feedback);
		// The feedback tag has no entries before this click, so one entry means one call.
		assertEquals(1, ShadowLog.getLogsForTag("UMFeedbackService").size());
		click(more, R.id.page_more_btn_update);
		assertEquals(updates + 1, ShadowLog.getLogsForTag("UmengUpdateAgent").size());
		click(more, R.id.page_more_btn_about);
		Activity about = Launcher.startNext(more);
		assertTrue(about instanceof About);
		assertEquals("Version_1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
	}

	@Test
	public void adBannersComeTwoSecondsAfterEachScreenOpens() throws Exception {
		Activity main = Launcher.launchToMain();
		// Off by default: the practice tab's bottom bar stays empty.
		idleFor(5000);
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.ad_holder)).getChildCount());

		click(main, R.id.main_tab_law);
		// The first row of the law tab opens a ContentView, which gets its banner in
		// content_view_layout.
		Activity law = tapRow(tab(main), R.id.main_items_list, 0);
		assertTrue(law instanceof ContentView);
		assertBannerAfter2s(law, R.id.content_view_layout);

		click(main, R.id.main_tab_mark);
		tab(main).findViewById(R.id.marks_gesture).performClick();
		Activity gestures = Launcher.startNext(tab(main));
		assertTrue(gestures instanceof IllustrationScroll);
		assertBannerAfter2s(gestures, R.id.illustration_layout);

		click(main, R.id.main_tab_practice);
		Activity question = tapRow(tab(main), R.id.main_gridview, 0);
		assertTrue(question instanceof QuestionMain);
		assertBannerAfter2s(question, R.id.ad_practice);

		// Every banner request in this run logs the same configured id.
		assertTrue(ShadowLog.getLogsForTag("AdViewLayout").stream().allMatch(l -> l.msg.equals("banner adviewappidplaceholder")));

		// As the online setting would set it.
		G.AD_SHOW_AT_PRACTICE_MAIN_BOTTOM_BAR = true;
		// A fresh launch builds a new Main, whose practice bar now gets a banner after 2 s.
		Activity shown = Launcher.launchToMain();
		assertBannerAfter2s(shown, R.id.ad_holder);
	}
}
