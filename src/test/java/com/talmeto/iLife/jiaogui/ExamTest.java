/*
 * Drives the mock exam from start to finish under Robolectric. It taps the exam item on the
 * practice grid and answers a 100-question paper, partly through the pager and partly by setting
 * answers on the models the paper holds. It then submits and checks the score, the result image
 * and the rows written to the stat database. Screen helpers come from PracticeTest through the
 * static import and from Launcher, which moves to each next screen by taking the intent the
 * current activity recorded. Each test starts from Launcher.freshInstall and ends by resetting the
 * paused AsyncTask executor, which one test replaces with an inline one.
 */
package com.talmeto.iLife.jiaogui;

import static com.talmeto.iLife.jiaogui.PracticeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.calvidor.appoffer.AdActivity;
import com.talmeto.android.db.DB;
import com.talmeto.iLife.jiaogui.activity.ExamMain;
import com.talmeto.iLife.jiaogui.activity.ExamResult;
import com.talmeto.iLife.jiaogui.activity.ExamSummary;
import com.talmeto.iLife.jiaogui.activity.QuestionMain;
import com.talmeto.iLife.jiaogui.activity.QuestionView;
import com.talmeto.iLife.jiaogui.model.ExamRecord;
import com.talmeto.iLife.jiaogui.model.Question;
import com.talmeto.iLife.jiaogui.model.QuestionDataList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

	@Before
	public void install() throws Exception {
		Launcher.freshInstall();
	}

	@After
	public void resetExecutor() {
		// One test swaps in an inline executor, and resetting it here keeps that executor out of
		// later tests in the same sandbox.
		ShadowPausedAsyncTask.reset();
	}

	/**
	 * Returns the first visible text of the view tree in layout order, which reads the number
	 * prefix of a question page such as "1.".
	 */
	static String first(View view) {
		return Launcher.texts(view).get(0);
	}

	/**
	 * Taps the submit button, checks the confirmation message, confirms, and returns the result
	 * screen the paper starts. The message must be read before confirm, which clicks the positive
	 * button of whatever dialog is latest.
	 */
	static ExamResult submit(QuestionMain paper, String message) throws Exception {
		paper.findViewById(R.id.error_layout).performClick();
		idle();
		assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm(true);
		return next(paper);
	}

	static int image(ExamResult result) {
		ImageView image = result.findViewById(R.id.exam_result_image);
		// Reads back the drawable resource the result image was created from, so pass and fail can
		// be told apart by resource id.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void mockExamIsAnsweredSubmittedScoredAndReviewed() throws Exception {
		ExamMain exam = next(tap(Launcher.launchToMain(), "模拟考试"));
		assertEquals("模拟考试", text(exam, R.id.base_title));
		assertEquals("C1,C2,C3,C4", text(exam, R.id.exam_main_car));
		exam.findViewById(R.id.exam_main_per).performClick();
		QuestionMain paper = next(exam);
		@SuppressWarnings("unchecked")
		List<Question> questions = paper.getQuestionsList();
		// A mock paper has 100 questions, and each knows its 0-based position, which page()
		// matches against the pager's current item.
		assertEquals(100, questions.size());
		for (int i = 0; i < 100; i++)
			assertEquals(i, questions.get(i).getIndexInPaper());
		// The countdown starts at 45:00, and the second pattern allows for a few seconds having
		// passed before this read.
		assertTrue(text(paper, R.id.banner_layout).matches("45:00|44:5\\d"));
		assertEquals("交卷", text(paper, R.id.error_layout));
		assertEquals("未做", text(paper, R.id.error_text));
		assertTrue(first(page(paper)).startsWith("1."));

		// Two answers through the pages (right, then wrong), the rest through the models.
		option(page(paper), questions.get(0).getAnswer()).performClick();
		// A right answer moves to the next page only after a delay, so the looper clock is
		// advanced 500 ms before the page is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(first(page(paper)).startsWith("2."));
		// Picks any option other than the right one: B when the answer is A, otherwise A.
		RadioButton wrong = option(page(paper), questions.get(1).getAnswer() == 0 ? 1 : 0);
		wrong.performClick();
		idle();
		assertTrue(wrong.isChecked());
		assertEquals("模拟考试(已做2题)", text(paper, R.id.top_title));
		// Questions 3 to 90 are set right and 91 to 98 wrong with the next option, while 99 and
		// 100 stay unanswered. That gives a score of 1 + 88 = 89 and 1 + 8 = 9 questions wrong.
		for (int i = 2; i < 98; i++) {
			int answer = questions.get(i).getAnswer();
			questions.get(i).setAnswerSelected(i < 90 ? answer : (answer + 1) % 4);
		}

		paper.findViewById(R.id.error_text).performClick();
		ExamSummary unanswered = next(paper);
		assertEquals("查看未做", text(unanswered, R.id.title_txt));
		// Position 98 is the first unanswered question, shown as page "99.".
		click((GridView) unanswered.findViewById(R.id.question_summary_content), 98);
		// Robolectric does not deliver activity results by itself, so the summary's result code is
		// handed to the paper by hand.
		shadowOf(paper).receiveResult(unanswered.getIntent(), shadowOf(unanswered).getResultCode(), null);
		idle();
		assertTrue(first(page(paper)).startsWith("99."));
		// Backing out of the summary answers RESULT_CANCELED, which moves the paper nowhere.
		paper.findViewById(R.id.error_text).performClick();
		ExamSummary cancelled = next(paper);
		cancelled.onBackPressed();
		shadowOf(paper).receiveResult(cancelled.getIntent(), shadowOf(cancelled).getResultCode(), null);
		idle();
		assertTrue(first(page(paper)).startsWith("99."));

		// Two unanswered questions give the count 2 in the message. With 89 right the result shows
		// the fail image, and 9 questions carry the error flag.
		ExamResult result = submit(paper, "您当前还有2未做，确认交卷吗?");
		assertEquals("89分", text(result, R.id.exam_result_content));
		assertEquals(R.drawable.exma_result_fail, image(result));
		assertEquals(9, stat("select count(*) from question_remark where is_error=1"));
		long begin = result.getIntent().getLongExtra("__summary_begin_time__", 0);
		// A millisecond time above int range shows the begin time travelled as a full long, and
		// the same value keys the saved exam record.
		assertTrue(begin > Integer.MAX_VALUE);
		assertEquals(1, stat("select count(*) from exam_record where result=89 and begin_time=" + begin));

		result.findViewById(R.id.exam_result_summary).performClick();
		ExamSummary answers = next(result);
		assertEquals("查看答案", text(answers, R.id.title_txt));
		// Item 1 is the question answered wrong through the page. Review opens it with options
		// disabled and the explanation visible.
		click((GridView) answers.findViewById(R.id.question_summary_content), 1);
		QuestionMain answer = next(answers);
		assertEquals("查看答案", text(answer, R.id.top_title));
		assertEquals("返回", text(answer, R.id.error_layout));
		QuestionView shown = page(answer);
		assertEquals(questions.get(1).getQuestionId(), shown.getModel().getQuestionId());
		assertFalse(option(shown, 0).isEnabled());
		assertEquals(View.VISIBLE, shown.findViewById(R.id.explain).getVisibility());

		// The paper still holds the same models, so answering question 99 and submitting again
		// leaves one unanswered and scores 90, which does not show the fail image.
		Question last = questions.get(98);
		last.setAnswerSelected(last.getAnswer());
		ExamResult passed = submit(paper, "您当前还有1未做，确认交卷吗?");
		assertEquals("90分", text(passed, R.id.exam_result_content));
		assertNotEquals(R.drawable.exma_result_fail, image(passed));
	}

	@Test
	public void leavingTheExamStopsItsClock() throws Exception {
		ExamMain exam = next(tap(Launcher.launchToMain(), "模拟考试"));
		exam.findViewById(R.id.exam_main_per).performClick();
		// The paper is built through a controller rather than Launcher.start so the test can drive
		// pause, stop and destroy itself.
		ActivityController<QuestionMain> paper = Robolectric.buildActivity(QuestionMain.class,
				shadowOf(exam).getNextStartedActivity()).setup();
		paper.pause().stop().destroy();
		idle();
		String clock = text(paper.get(), R.id.banner_layout);
		// Real time passes between the two reads, so a clock still counting on wall time would
		// show a different label.
		Thread.sleep(1500);
		idle();
		assertEquals(clock, text(paper.get(), R.id.banner_layout));
	}

	@Test
	public void questionsQuestionListsAndExamRecordsComeBackAsTypedArrays() {
		// Any one real question from the database is enough to round-trip.
		Question question = (Question) DB.getQuestions(1, 0).get(0);
		ExamRecord record = new ExamRecord();
		record.setBeginTime(System.currentTimeMillis());
		Parcel parcel = Parcel.obtain();
		// Three typed arrays go into one parcel and are read back in the same order, since a
		// Parcel is read sequentially and a different read order would misparse.
		parcel.writeTypedArray(new Question[] { question }, 0);
		parcel.writeTypedArray(new QuestionDataList[] { new QuestionDataList(Arrays.asList(question)) }, 0);
		parcel.writeTypedArray(new ExamRecord[] { record }, 0);
		// Rewinds so the reads start at the first array.
		parcel.setDataPosition(0);
		assertEquals(question.getQuestionId(), ((Question[]) parcel.createTypedArray(Question.CREATOR))[0].getQuestionId());
		QuestionDataList list = ((QuestionDataList[]) parcel.createTypedArray(QuestionDataList.CREATOR))[0];
		assertEquals(question.getQuestionId(), ((Question) list.get().get(0)).getQuestionId());
		assertEquals(record.getBeginTime(), ((ExamRecord[]) parcel.createTypedArray(ExamRecord.CREATOR))[0].getBeginTime());
		parcel.recycle();
	}

	@Test
	public void examStartNeedsPointsAndOpensTheOfferWallWithout() throws Exception {
		// Runs AsyncTask work inline, so the points check finishes within the click and the idle
		// that follows.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Turns the points requirement on, and freshInstall turns it back off for other tests.
		G.EXAM_NEED_OWN_ENOUGH_POINTS = true;
		ExamMain exam = next(tap(Launcher.launchToMain(), "模拟考试"));
		exam.findViewById(R.id.exam_main_per).performClick();
		idle();
		assertEquals("亲，模拟考试需要" + G.EXAM_NEED_POINTS + "个积分\r\n当前积分不足，可免费获取积分",
				ShadowToast.getTextOfLatestToast());
		// With no points stored the exam does not start, and the offer activity is the next one
		// launched.
		assertTrue(next(exam) instanceof AdActivity);

		SharedPreferences points = RuntimeEnvironment.getApplication().getSharedPreferences("appoffer_points", 0);
		// Stores the needed points plus 8 under the key the points are read from. A successful
		// start spends exactly EXAM_NEED_POINTS, leaving 8.
		points.edit().putInt("totalpointvalue", G.EXAM_NEED_POINTS + 8).commit();
		exam.findViewById(R.id.exam_main_per).performClick();
		idle();
		assertEquals("成功消费" + G.EXAM_NEED_POINTS + "个积分", ShadowToast.getTextOfLatestToast());
		assertEquals(8, points.getInt("totalpointvalue", -1));
		assertEquals(100, ((QuestionMain) next(exam)).getQuestionsList().size());
	}
}
