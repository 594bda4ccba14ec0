/*
 * Scores a finished exam from the question list passed in the intent and saves the result as a new
 * exam record. Each answered question counts as right or wrong, and each wrong one is also marked
 * in the error store. Unanswered questions are left out of both counts but still go into the
 * all-ids and answers lists. From here the user can view the answer summary or go back, to the
 * exam list or to the main screen.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talmeto.android.db.DB;
import com.talmeto.iLife.jiaogui.R;
import com.talmeto.iLife.jiaogui.model.ExamRecord;
import com.talmeto.iLife.jiaogui.model.Question;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ExamResult extends Base implements OnClickListener {

	/**
	 * Question objects from the "__summary_data__" extra; it is also passed on unchanged to the
	 * summary screen.
	 */
	private List summaryData;
	private int rightCount;
	private int errorCount;
	/**
	 * True when opened from the exam list, so returning just finishes instead of restarting Main.
	 */
	private boolean fromExamList;
	ExamRecord record = new ExamRecord();
	private long beginTime;
	private long endTime;

	@Override
	protected final int getLayoutId() {
		return R.layout.exam_result;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState, View contentView) {
		beginTime = this.getIntent().getLongExtra(
				"__summary_begin_time__", 0L);
		// The end time is taken when the screen opens, so the duration runs from the begin-time
		// extra to now.
		endTime = Calendar.getInstance().getTimeInMillis();
		summaryData = (List) this.getIntent()
				.getExtras().get("__summary_data__");
		fromExamList = this.getIntent().getBooleanExtra(
				"__from_exam_list__", false);
		record.setBeginTime(beginTime);
		record.setEndTime(endTime);

		setTitle("考试结果");

		findViewById(R.id.exam_result_summary).setOnClickListener(this);
		findViewById(R.id.exam_result_return).setOnClickListener(this);

		String rightIds = "", errorIds = "", answers = "", allIds = "";
		rightCount = 0;
		errorCount = 0;

		if (summaryData != null && summaryData.size() > 0) {
			for (Question q : (List<Question>) summaryData) {
				// A negative selection means the question was not answered, so it is counted
				// neither right nor wrong.
				if (q.getAnswerSelected() >= 0) {
					if (q.getAnswer() == q.getAnswerSelected()) {
						rightCount++;
						rightIds += "," + q.getQuestionId();
					} else {
						DB.remarkError(q.getQuestionId());
						errorCount++;
						errorIds += "," + q.getQuestionId();
					}
				}

				// Answers and allIds keep one entry per question in list order, so a position in
				// one matches the same position in the other.
				answers += "," + q.getAnswerSelected();
				allIds += "," + q.getQuestionId();
			}
		}

		TextView result = (TextView) findViewById(R.id.exam_result_content);
		result.setText(rightCount + "分");
		// Each list is built with a leading comma, which substring(1) drops; for questions 7 and 9
		// ",7,9" becomes "7,9".
		record.setErrorIds(errorIds.length() > 0 ? errorIds.substring(1) : "");
		record.setRightIds(rightIds.length() > 0 ? rightIds.substring(1) : "");
		record.setAllIds(allIds.length() > 0 ? allIds.substring(1) : "");
		record.setAnswers(answers.length() > 0 ? answers.substring(1) : "");
		record.setResult(rightCount);

		// 配置未考过不通过的页面
		if (rightCount < 90) {
			View view = findViewById(R.id.exam_result_top);
			view.setBackgroundResource(R.drawable.bac_exam_result_bottom);
			ImageView image = (ImageView) findViewById(R.id.exam_result_image);
			Drawable passImage = getResources().getDrawable(
					R.drawable.exma_result_fail);
			image.setImageDrawable(passImage);
		}

		// A span, not a time of day: read in GMT so the zone's offset adds no minutes.
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		calendar.setTimeInMillis(endTime - beginTime);
		TextView duration = (TextView) findViewById(R.id.exam_result_duration);
		// Only minutes and seconds are shown; a span of 125000 ms reads 02:05.
		duration.setText(String.format("%02d:%02d",
				calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)));

		record.setDelete(0);
		DB.saveExam(record);
	}

	@Override
	public void onBackPressed() {
		this.returnToMain();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.exam_result_summary:
			Intent i = new Intent(this, ExamSummary.class);
			i.putParcelableArrayListExtra("__summary_data__",
					(ArrayList) summaryData);
			i.putExtra("__summary_mode__", 1);
			startActivity(i);
			break;
		case R.id.exam_result_return:
		case R.id.title_fun_button:
			if (fromExamList) {
				this.finish();
			} else {
				returnToMain();
			}
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Starts Main before finishing, then shows a toast with the number of wrong questions added to
	 * the error list, if there are any.
	 */
	private void returnToMain() {
		Intent i = new Intent(this, Main.class);
		this.startActivity(i);
		if (errorCount > 0) {
			Toast.makeText(ExamResult.this,
					"本次共有" + errorCount + "道错题加入“我的错题”!",
					Toast.LENGTH_SHORT).show();
		}
		this.finish();
	}
}
