/*
 * Shows a grid of exam questions and reacts to a tapped cell according to the mode. In mode 1, a
 * tap opens that question's answer page; in any other mode, the screen returns the tapped index to
 * its caller and closes. The mode and question list come from the intent on first creation and
 * from the saved state after recreation, and onSaveInstanceState writes them back under the same
 * keys.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.talmeto.android.App;
import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.R;
import com.talmeto.iLife.jiaogui.adapter.ExamSummaryAdapter;
import com.talmeto.iLife.jiaogui.model.QuestionDataList;

import java.util.ArrayList;
import java.util.List;

public class ExamSummary extends Base implements OnClickListener {

	/**
	 * 1 means viewing answers; any other value, including the saved-state default 2, means picking
	 * a question to return.
	 */
	int mode;

	/**
	 * Question list shown in the grid and passed on to the answer page.
	 */
	List data;

	// 在选择模式下返回所选序号，否则打开该题的答案页
	static void openItem(ExamSummary summary, int index) {
		if (summary.mode == 2) {
			// In mode 2 the chosen index is passed back in the result code, not as an extra. It is
			// counted from RESULT_FIRST_USER, so the first pick is not read as RESULT_CANCELED.
			summary.setResult(RESULT_FIRST_USER + index);
			summary.finish();
		} else {
			Intent intent = new Intent(summary, QuestionMain.class);
			intent.putExtra("__practice_mode__", G.PRACTICE_MODE_EXAM_ANSWER);
			// The answer page starts at the tapped index within the same list.
			intent.putExtra("__from_index__", index);
			intent.putParcelableArrayListExtra("__view_answer_data_list__",
					(ArrayList) summary.data);
			summary.startActivity(intent);
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.exam_summary;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState, View contentView) {

		if (savedInstanceState != null) {
			// The saved state is used in preference to the intent, so a recreated screen keeps its
			// mode and list.
			mode = savedInstanceState.getInt("currentMode", 2);
			QuestionDataList dataList = (QuestionDataList) savedInstanceState
					.getParcelable("dataList");
			data = dataList.get();
		} else {
			mode = this.getIntent().getIntExtra(
					"__summary_mode__", 1);

			data = (List) this.getIntent()
					.getExtras().get("__summary_data__");
		}

		if (mode == 1) {
			setTitle("查看答案");
		} else {
			setTitle("查看未做");
		}

		GridView gridView = (GridView) findViewById(R.id.question_summary_content);
		gridView.setOnItemClickListener(new ExamSummaryItemClickListener(this));

		// Each cell is a fifth of the screen width less 4 dp, so five columns fit with some
		// spacing; on a 1080 px screen a cell is 216 px less dpToPx(4).
		gridView.setAdapter(new ExamSummaryAdapter(this, App.get()
				.getDisplayMetrics().widthPixels
				/ 5 - StringUtil.dpToPx(4.0F), mode, data));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_fun_button:
			this.finish();
			break;
		}

	}

	private TextView titleView;

	/**
	 * Overridden to write straight into the title text view of this layout.
	 */
	@Override
	public final void setTitle(String title) {
		titleView = (TextView) findViewById(R.id.title_txt);
		titleView.setText(title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentMode", mode);
		// The list is wrapped in QuestionDataList so it can be stored as a Parcelable and read
		// back in initContent.
		outState.putParcelable("dataList", new QuestionDataList(data));
	}
}
