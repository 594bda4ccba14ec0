/*
 * Robolectric tests for choosing a city and a car type from Main, for decoding questions and
 * pooling them by region and car style, and for when Pref changes clear saved practice progress.
 * Each test starts from Launcher.freshInstall. The helpers next, click, idle, tap, text, row and
 * confirm come from the static import of PracticeTest.
 */
package com.talmeto.iLife.jiaogui;

import static com.talmeto.iLife.jiaogui.PracticeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.talmeto.android.db.DB;
import com.talmeto.iLife.jiaogui.activity.CommonList;
import com.talmeto.iLife.jiaogui.activity.Pref;
import com.talmeto.iLife.jiaogui.activity.SelectCar;
import com.talmeto.iLife.jiaogui.activity.SelectCity;
import com.talmeto.iLife.jiaogui.model.Question;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class AreaAndCarTest {

	@Before
	public void install() throws Exception {
		Launcher.freshInstall();
	}

	/**
	 * Builds every row view fresh from the adapter with a null convert view, so the texts do not
	 * depend on which rows are laid out on screen.
	 */
	static List<String> rows(Activity screen) {
		ListView list = screen.findViewById(R.id.city_list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			rows.addAll(Launcher.texts(list.getAdapter().getView(i, null, list)));
		return rows;
	}

	/** Picks a row of the city list that Main opened (directly or forwarded) and hands Main its result. */
	static void pick(Activity main, int request, SelectCity list, int row) {
		click((ListView) list.findViewById(R.id.city_list), row);
		assertTrue(list.isFinishing());
		// The list's result code is the picked city's id, and it is handed to Main under Main's
		// own request code. idle then runs whatever Main queues in response.
		shadowOf(main).internalCallDispatchActivityResult(null, request, shadowOf(list).getResultCode(), null);
		idle();
	}

	/**
	 * A sorted set of distinct chapters, so a whole pool compares as one string such as "[1, 2, 3,
	 * 4, 5, 6, 7, 10]".
	 */
	static TreeSet<Integer> chapters(List<?> questions) {
		TreeSet<Integer> chapters = new TreeSet<Integer>();
		for (Object question : questions)
			chapters.add(((Question) question).getChapter());
		return chapters;
	}

	@Test
	public void cityChoiceIsSavedAndShownOnMain() throws Exception {
		Activity main = Launcher.launchToMain();
		main.findViewById(R.id.main_tab_city).performClick();
		// Main's request; the city list answers it (FLAG_ACTIVITY_FORWARD_RESULT), which the host does
		// not model, so its result is dispatched to Main for that request as the system would.
		int request = shadowOf(main).getNextStartedActivityForResult().requestCode;
		SelectCity provinces = next(main);
		assertEquals(Arrays.asList("上海", "江苏", "北京"), rows(provinces));
		// Row 1, 江苏, has sub-entries, so it opens a second list with 南京 and 苏州 instead of saving.
		// Picking row 1 there saves 江苏 with 苏州.
		click((ListView) provinces.findViewById(R.id.city_list), 1);
		SelectCity cities = next(provinces);
		assertEquals(Arrays.asList("南京", "苏州"), rows(cities));
		pick(main, request, cities, 1);
		assertEquals("江苏苏州", new Pref().getProvince() + new Pref().getCity());
		assertEquals("苏州", text(main, R.id.main_tab_city));

		main.findViewById(R.id.main_tab_city).performClick();
		// Row 2, 北京, has no sub-entries, so it is saved at once as 北京北京 without a second list. The
		// request code from the first opening is reused.
		pick(main, request, (SelectCity) next(main), 2);
		assertEquals("北京北京", new Pref().getProvince() + new Pref().getCity());
		assertEquals("北京", text(main, R.id.main_tab_city));
	}

	@Test
	public void carChoiceIsConfirmedSavedAndShownOnMain() throws Exception {
		Activity main = Launcher.launchToMain();
		main.findViewById(R.id.main_tab_car).performClick();
		SelectCar cars = next(main);
		// A fresh install checks option A. Choosing B and submitting asks for confirmation, and
		// yes saves car style 1, which Main then shows as 货车.
		assertTrue(((RadioButton) cars.findViewById(R.id.optionA)).isChecked());
		cars.findViewById(R.id.optionB).performClick();
		cars.findViewById(R.id.btnSubmit).performClick();
		idle();
		assertEquals("车型类别已更改，是否保存？",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm(true);
		assertTrue(cars.isFinishing());
		assertEquals(1, new Pref().getCarStyle());
		// receiveResult delivers the car screen's result to Main for the intent that started that
		// screen.
		shadowOf(main).receiveResult(cars.getIntent(), shadowOf(cars).getResultCode(), null);
		idle();
		assertEquals("货车", text(main, R.id.main_tab_car));

		main.findViewById(R.id.main_tab_car).performClick();
		cars = next(main);
		assertTrue(((RadioButton) cars.findViewById(R.id.optionB)).isChecked());
		cars.findViewById(R.id.optionC).performClick();
		// Back with a changed choice asks the same question. Answering no keeps the screen open
		// and leaves style 1 stored.
		cars.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertEquals("车型类别已更改，是否保存？",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm(false);
		assertFalse(cars.isFinishing());
		assertEquals(1, new Pref().getCarStyle());

		// With area 上海 and car style 1 the chapter list has nine rows. The eighth is the
		// truck-only topic with 5 questions and the ninth is the Shanghai regional topic with 9.
		CommonList chapters = next(tap(main, "章节练习"));
		assertEquals(9, ((ListView) chapters.findViewById(R.id.list)).getCount());
		assertEquals(Arrays.asList("货车专用题", "5题"), row(chapters, 7));
		assertEquals(Arrays.asList("上海地区专题", "9题"), row(chapters, 8));
	}

	@Test
	public void questionsAreDecodedAndPooledByRegionAndCar() {
		// Question 2 is a true/false item, so its last two options are empty strings and answer 0
		// is the first option. Question 18 carries image q0018 and answer index 3.
		Question yesNo = DB.getQuestionById(2);
		assertTrue(yesNo.getQuestion(), yesNo.getQuestion().contains("实习期"));
		assertTrue(yesNo.getExplain().startsWith("初次申领机动车驾驶证"));
		assertEquals(Arrays.asList("正确", "错误", "", ""), Arrays.asList(yesNo.getOptions()));
		assertEquals(0, yesNo.getAnswer());
		Question picture = DB.getQuestionById(18);
		assertEquals("q0018", picture.getImageName());
		assertEquals(3, picture.getAnswer());

		// Every pool holds chapters 1 to 7 plus extras that depend on region and car style: 10 for
		// 上海 style 0, 8 and 11 for 苏州 style 1, and 9 for 北京 style 2.
		assertEquals(112, DB.getQuestionsByAreaAndCarStyle("上海", "上海", 0).size());
		assertEquals("[1, 2, 3, 4, 5, 6, 7, 10]", chapters(DB.getQuestionsByAreaAndCarStyle("上海", "上海", 0)).toString());
		assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 11]", chapters(DB.getQuestionsByAreaAndCarStyle("江苏", "苏州", 1)).toString());
		assertEquals("[1, 2, 3, 4, 5, 6, 7, 9]", chapters(DB.getQuestionsByAreaAndCarStyle("北京", "北京", 2)).toString());
	}

	@Test
	public void changingAreaOrCarClearsTheSavedPracticeButKeepingThemDoesNot() {
		for (int change = 0; change < 4; change++) {
			Pref saved = new Pref();
			saved.setRandomIdList(Arrays.asList(5, 3, 9));
			saved.setLastSequenceIndex(2);
			saved.setLastRandomIndex(1);
			Pref pref = new Pref();
			// Cases 0 and 1 set area 上海上海 and car style 0 and must keep the saved list and
			// indexes. Cases 2 and 3 set 江苏南京 or style 2 and must reset the ids to "" and both
			// indexes to -1.
			if (change == 0)
				pref.setArea("上海", "上海");
			else if (change == 1)
				pref.setCarStyle(0);
			else if (change == 2)
				pref.setArea("江苏", "南京");
			else
				pref.setCarStyle(2);
			Pref after = new Pref();
			boolean kept = change < 2;
			assertEquals(kept ? "5,3,9" : "", after.getRandomIds());
			assertEquals(kept ? 2 : -1, after.getLastSequenceIndex());
			assertEquals(kept ? 1 : -1, after.getLastRandomIndex());
		}
	}
}
