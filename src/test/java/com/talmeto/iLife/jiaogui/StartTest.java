/*
 * A Robolectric test that launches from a fresh install to Main. It checks that the practice tab
 * starts checked, that the eight grid labels appear in order among the screen's texts, and that
 * the city and car tabs show their default first texts.
 */
package com.talmeto.iLife.jiaogui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;

import com.talmeto.iLife.jiaogui.activity.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void install() throws Exception {
		Launcher.freshInstall();
	}

	@Test
	public void launcherIntentReachesMainShowingThePracticeGrid() throws Exception {
		Activity main = Launcher.launchToMain();

		assertTrue(main instanceof Main);
		assertTrue(((RadioButton) main.findViewById(R.id.main_tab_practice)).isChecked());
		List<String> texts = Launcher.texts(main.getWindow().getDecorView());
		List<String> grid = Arrays.asList("顺序练习", "章节练习", "随机练习", "我的错题", "我的收藏", "模拟考试", "好友分享", "精品推荐");
		// Other texts may come before the grid, so the labels are compared as the run of eight
		// that starts at the first one.
		int first = texts.indexOf("顺序练习");
		// The failure message lists every text found, so a missing label shows what was there
		// instead.
		assertTrue(texts.toString(), first >= 0);
		// subList throws if fewer than eight texts follow the first label.
		assertEquals(grid, texts.subList(first, first + grid.size()));
		// Only the first text inside each tab view is checked.
		assertEquals("上海", Launcher.texts(main.findViewById(R.id.main_tab_city)).get(0));
		assertEquals("小车", Launcher.texts(main.findViewById(R.id.main_tab_car)).get(0));
	}
}
