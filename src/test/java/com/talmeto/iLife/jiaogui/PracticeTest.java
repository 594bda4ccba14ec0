/*
 * Exercises the practice modes started from the practice grid: sequential, chapter and random
 * practice, the favourite and wrong-question lists, the answer view, and the per-question stat
 * rows that answering writes. It also holds the screen helpers that ExamTest imports statically.
 * tap finds a grid item by title, next builds the activity the previous screen started, page finds
 * the pager child on screen, and stat reads one number straight from stat_db.db. Each step idles
 * the main looper so clicks, page moves and database writes finish before the assertions, and the
 * resume cases call leave first so the screen is paused as on a device.
 */
package com.talmeto.iLife.jiaogui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talmeto.android.db.DB;
import com.talmeto.iLife.jiaogui.activity.CommonList;
import com.talmeto.iLife.jiaogui.activity.Main;
import com.talmeto.iLife.jiaogui.activity.MainPractice;
import com.talmeto.iLife.jiaogui.activity.Pref;
import com.talmeto.iLife.jiaogui.activity.QuestionMain;
import com.talmeto.iLife.jiaogui.activity.QuestionView;
import com.talmeto.iLife.jiaogui.model.Question;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

	@Before
	public void install() throws Exception {
		Launcher.freshInstall();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MainPractice grid(Activity main) {
		// The practice activity is looked up by its id in the tab host, so this works whichever
		// tab is showing.
		return (MainPractice) ((Main) main).getLocalActivityManager().getActivity("__practice__");
	}

	/** Taps the practice grid's item of that title; returns the grid's activity. */
	static MainPractice tap(Activity main, String title) {
		MainPractice practice = grid(main);
		GridView grid = practice.findViewById(R.id.main_gridview);
		// Every item whose map title matches is clicked. When nothing matches nothing is clicked,
		// and the next() that follows fails because no activity was started.
		for (int i = 0; i < grid.getCount(); i++)
			if (title.equals(((Map<?, ?>) grid.getItemAtPosition(i)).get("title")))
				click(grid, i);
		return practice;
	}

	static void click(AdapterView<?> list, int position) {
		// getChildAt counts only visible children, hence the offset by the first visible position,
		// and the position doubles as the item id.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		idle();
	}

	/** The texts a list row shows. */
	static List<String> row(Activity screen, int position) {
		ListView list = screen.findViewById(R.id.list);
		// Passing no convert view makes the adapter build a fresh row, so rows off screen can be
		// read as well.
		return Launcher.texts(list.getAdapter().getView(position, null, list));
	}

	/**
	 * The type is whatever the caller assigns the result to, and a wrong type fails with a
	 * ClassCastException at that assignment.
	 */
	static <T extends Activity> T next(Activity from) throws Exception {
		T next = Launcher.startNext(from);
		idle();
		return next;
	}

	static void confirm(boolean ok) {
		// This always takes the most recent dialog, so it must be the one just shown.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static QuestionView page(QuestionMain main) {
		ViewPager pager = main.findViewById(R.id.scroller);
		// The pager keeps neighbouring pages as children in no set order, so the page is found by
		// matching its question's 0-based index to the current item.
		for (int i = 0; i < pager.getChildCount(); i++) {
			QuestionView view = (QuestionView) pager.getChildAt(i);
			if (view.getModel().getIndexInPaper() == pager.getCurrentItem())
				return view;
		}
		throw new AssertionError("no page " + pager.getCurrentItem());
	}

	static RadioButton option(View page, int index) {
		// Indexes 0 to 3 map to options A to D, the same numbering that Question.getAnswer() uses.
		return page.findViewById(new int[] { R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD }[index]);
	}

	static int stat(String sql) {
		// Opens the app's stat database read-only on its own connection. The result is the first
		// column of the first row, or -1 when the query returns no row.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("stat_db.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery(sql, null);
		int value = c.moveToNext() ? c.getInt(0) : -1;
		c.close();
		db.close();
		return value;
	}

	/** Back, then the pause the system gives a screen that is left. */
	static void leave(Activity screen) {
		screen.findViewById(R.id.base_button_back).performClick();
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnPause(screen);
		idle();
	}

	@Test
	public void sequentialPracticeMarksCountsAndResumes() throws Exception {
		Activity main = Launcher.launchToMain();
		QuestionMain practice = next(tap(main, "顺序练习"));
		// Sequential practice covers all 112 questions and starts at the first.
		assertEquals("1/112", text(practice, R.id.banner_layout));

		Question first = page(practice).getModel();
		RadioButton right = option(page(practice), first.getAnswer());
		right.performClick();
		// A right choice turns green and moves on to 2/112 after 500 ms, while a wrong one turns
		// red and stays on its page.
		assertEquals(0xFF2E7D32, right.getCurrentTextColor());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("2/112", text(practice, R.id.banner_layout));

		Question second = page(practice).getModel();
		RadioButton wrong = option(page(practice), second.getAnswer() == 0 ? 1 : 0);
		wrong.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(0xFFC62828, wrong.getCurrentTextColor());
		assertEquals("2/112", text(practice, R.id.banner_layout));
		// Each answer makes one row: right_count 1 with is_error 0 for the first question, and
		// error_count 1 with is_error 1 for the second, which also counts toward its chapter.
		assertEquals(1, stat("select right_count from question_remark where is_error=0 and question_id=" + first.getQuestionId()));
		assertEquals(1, stat("select error_count from question_remark where is_error=1 and question_id=" + second.getQuestionId()));
		assertEquals(1, DB.getChapterErrorCount(second.getChapter()));

		leave(practice);
		tap(main, "顺序练习");
		// Reopening with saved progress asks first, and confirming resumes at the second question,
		// where the wrong answer left it.
		confirm(true);
		// tap returns before the dialog is answered, so the started activity is taken from the
		// grid after confirming.
		QuestionMain resumed = next(grid(main));
		assertEquals("2/112", text(resumed, R.id.banner_layout));
		assertEquals(second.getQuestionId(), page(resumed).getModel().getQuestionId());
	}

	static List<String> ids(QuestionMain practice) {
		List<String> ids = new ArrayList<String>();
		for (Object question : practice.getQuestionsList())
			ids.add(String.valueOf(((Question) question).getQuestionId()));
		return ids;
	}

	@Test
	public void chapterPracticeListsChaptersSectionsAndTheirQuestions() throws Exception {
		Activity main = Launcher.launchToMain();
		CommonList chapters = next(tap(main, "章节练习"));
		List<List<String>> rows = new ArrayList<List<String>>();
		for (int i = 0; i < ((ListView) chapters.findViewById(R.id.list)).getCount(); i++)
			rows.add(row(chapters, i));
		// The list shows eight chapters with their question counts, which add up to 16 + 5 × 15 +
		// 12 + 9 = 112.
		assertEquals("[[道路交通安全法律法规, 16题], [道路交通信号, 15题], [安全行车与文明驾驶, 15题], [机动车驾驶操作, 15题], "
				+ "[恶劣条件下的安全驾驶, 15题], [紧急情况避险与事故处理, 15题], [小车专用题, 12题], [上海地区专题, 9题]]", rows.toString());

		click((ListView) chapters.findViewById(R.id.list), 0);
		CommonList sections = next(chapters);
		// Row 0 of a chapter's sections is the whole chapter, and the real sections start at row
		// 1.
		assertEquals(Arrays.asList("本章所有", "16题"), row(sections, 0));
		assertEquals(Arrays.asList("驾驶证申领与使用", "6题"), row(sections, 1));
		assertEquals(Arrays.asList("饮酒驾驶与法律责任", "5题"), row(sections, 3));
		click((ListView) sections.findViewById(R.id.list), 1);
		QuestionMain practice = next(sections);
		assertEquals("章节练习", text(practice, R.id.top_title));
		assertEquals("1/6", text(practice, R.id.banner_layout));
		for (Object question : practice.getQuestionsList())
			assertEquals(101, ((Question) question).getChapter() * 100 + ((Question) question).getSection());

		// Position 7 is the eighth chapter, and its section row 1 holds questions of chapter 10,
		// section 1 (1001).
		click((ListView) chapters.findViewById(R.id.list), 7);
		CommonList area = next(chapters);
		assertEquals(Arrays.asList("上海地区专题", "9题"), row(area, 1));
		click((ListView) area.findViewById(R.id.list), 1);
		practice = next(area);
		assertEquals("1/9", text(practice, R.id.banner_layout));
		for (Object question : practice.getQuestionsList())
			assertEquals(1001, ((Question) question).getChapter() * 100 + ((Question) question).getSection());
	}

	@Test
	public void randomPracticeResumesTheSavedOrderAndFavoursThePageOnScreen() throws Exception {
		Activity main = Launcher.launchToMain();
		QuestionMain practice = next(tap(main, "随机练习"));
		// The random order is saved in preferences as soon as the paper opens, and the paper shows
		// exactly that order.
		List<?> saved = new Pref().getRandomIdList();
		assertEquals(112, saved.size());
		assertEquals(saved.toString(), ids(practice).toString());
		// Two taps on the banner move two pages forward, to 3/112.
		practice.findViewById(R.id.banner).performClick();
		practice.findViewById(R.id.banner).performClick();
		idle();
		assertEquals("3/112", text(practice, R.id.banner_layout));

		leave(practice);
		// Sequential progress is kept apart from random and still starts at 1/112.
		QuestionMain sequence = next(tap(main, "顺序练习"));
		assertEquals("1/112", text(sequence, R.id.banner_layout));
		leave(sequence);
		tap(main, "随机练习");
		confirm(true);
		QuestionMain resumed = next(grid(main));
		assertEquals(saved.toString(), ids(resumed).toString());
		assertEquals("3/112", text(resumed, R.id.banner_layout));
		Question shown = page(resumed).getModel();
		// Index 2 of the saved order is the third page, and its question text was loaded, not just
		// its id.
		assertEquals(saved.get(2).toString(), String.valueOf(shown.getQuestionId()));
		assertFalse(shown.getQuestion().isEmpty());

		// On this screen the error_text button favours the shown question: its label flips and one
		// favour row exists in all.
		resumed.findViewById(R.id.error_text).performClick();
		idle();
		assertEquals("取消收藏", text(resumed, R.id.error_text));
		assertEquals(1, stat("select count(*) from question_remark where is_favor=1 and question_id=" + shown.getQuestionId()));
		assertEquals(1, stat("select count(*) from question_remark where is_favor=1"));
	}

	@Test
	public void favouritesAndWrongQuestionsAreCountedAndPractised() throws Exception {
		Activity main = Launcher.launchToMain();
		QuestionMain practice = next(tap(main, "顺序练习"));
		Question first = page(practice).getModel();
		// The first question is answered wrong and then favoured, so it appears in both lists.
		option(page(practice), first.getAnswer() == 0 ? 1 : 0).performClick();
		practice.findViewById(R.id.error_text).performClick();
		idle();
		leave(practice);

		// The array holds groups of three: the grid title, the label of the all-questions row, and
		// the toast shown for an empty chapter.
		String[] lists = { "我的收藏", "所有收藏", "当前收藏为空！", "我的错题", "所有错题", "当前错题为空！" };
		for (int i = 0; i < lists.length; i += 3) {
			CommonList list = next(tap(main, lists[i]));
			assertEquals(Arrays.asList(lists[i + 1], "1题"), row(list, 0));
			assertEquals(Arrays.asList("道路交通安全法律法规", "1题"), row(list, 1));
			assertEquals(Arrays.asList("道路交通信号", "0题"), row(list, 2));
			// Chapter 2 has 0 questions in the list, so tapping it only toasts, while row 0 opens
			// a paper with just the one question.
			click((ListView) list.findViewById(R.id.list), 2);
			assertEquals(lists[i + 2], ShadowToast.getTextOfLatestToast());
			click((ListView) list.findViewById(R.id.list), 0);
			QuestionMain chosen = next(list);
			assertEquals(lists[i], text(chosen, R.id.top_title));
			// The question is favoured in both lists, so the favour button offers to undo it.
			assertEquals("取消收藏", text(chosen, R.id.error_text));
			assertEquals(Arrays.asList(String.valueOf(first.getQuestionId())), ids(chosen));
		}
	}

	@Test
	public void viewAnswerButtonShowsAndHidesTheExplanation() throws Exception {
		QuestionMain practice = next(tap(Launcher.launchToMain(), "顺序练习"));
		TextView button = practice.findViewById(R.id.error_layout);
		// The explanation starts hidden, and the same button shows and hides it while swapping its
		// label between the two modes.
		assertEquals(View.GONE, page(practice).findViewById(R.id.explain).getVisibility());
		button.performClick();
		idle();
		assertEquals("答题模式", button.getText().toString());
		assertEquals(View.VISIBLE, page(practice).findViewById(R.id.explain).getVisibility());
		assertEquals(page(practice).getModel().getExplain(), Launcher.texts(page(practice).findViewById(R.id.explain_text)).get(0));
		button.performClick();
		idle();
		assertEquals("查看答案", button.getText().toString());
		assertEquals(View.GONE, page(practice).findViewById(R.id.explain).getVisibility());
	}

	@Test
	public void statRowsCountRepeatsAndFlagsPerQuestion() {
		// Repeats add up in one row per question. Two right, two wrong, the error flag and the
		// favour flag give 2211 in the packed query below.
		DB.remarkRight(1);
		DB.remarkRight(1);
		DB.remarkError(1);
		DB.remarkError(1);
		DB.remarkFavor(1, true);
		DB.remarkFavor(18, true);
		assertEquals(1, stat("select count(*) from question_remark where question_id=1"));
		assertEquals(2211, stat("select right_count*1000+error_count*100+is_error*10+is_favor from question_remark where question_id=1"));
		// A favour-only row still records the question's chapter, 2 for question 18, which
		// getChapterFavorCount counts.
		assertEquals(2, stat("select chapter from question_remark where question_id=18 and is_favor=1 and is_error=0"));
		// The flags come back as {favour, error}.
		assertTrue(Arrays.equals(new boolean[] { true, false }, DB.isRemarked2FavorOrError(18)));
		assertEquals(1, DB.getChapterFavorCount(2));

		// Clearing both flags keeps the row and its counts, giving 2200, and chapter 1 counts
		// nothing.
		DB.remarkFavor(1, false);
		DB.cancelRemarkError(1);
		assertEquals(0, DB.getChapterFavorCount(1) + DB.getChapterErrorCount(1));
		assertEquals(2200, stat("select right_count*1000+error_count*100+is_error*10+is_favor from question_remark where question_id=1"));
	}
}
