/*
 * Draws one numbered cell per exam question and styles it by answer state. The number of cells is
 * fixed from the list size at construction. In summary mode 1, getView marks each question as
 * right, wrong or unanswered; in mode 2 it marks only answered versus unanswered.
 */
package com.talmeto.iLife.jiaogui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmeto.iLife.jiaogui.R;
import com.talmeto.iLife.jiaogui.model.Question;

import java.util.List;

public class ExamSummaryAdapter extends BaseAdapter {
	private Context context;
	private int count;
	private List<Question> questions;
	private int itemHeight;
	private int summaryMode;
	private ColorStateList normalTextColor;
	private ColorStateList highlightTextColor;

	public ExamSummaryAdapter(Context context, int itemHeight,
			int summaryMode, List<Question> questions) {
		super();
		this.context = context;
		// The count is taken once here, so a later change in the list's size does not change
		// getCount.
		this.count = questions.size();
		this.itemHeight = itemHeight;
		this.summaryMode = summaryMode;

		this.normalTextColor = context.getResources().getColorStateList(
				R.color.exam_summary_text_color_normal);
		this.highlightTextColor = context.getResources().getColorStateList(
				R.color.exam_summary_text_color_highlight);

		this.questions = questions;
	}

	@Override
	public final int getCount() {
		return count;
	}

	@Override
	public final Question getItem(int position) {
		return questions.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.item_exam_summary, null);
		}
		// The root of the inflated layout is used directly as the TextView.
		TextView dataText = (TextView) convertView;

		dataText.setHeight(itemHeight);
		// Cells are numbered from one, so position 0 shows "1".
		dataText.setText(String.valueOf(position + 1));

		// This guards against a position past the list's current end; such a cell keeps only its
		// number.
		if (position < questions.size()) {
			Question q = questions.get(position);
			if (summaryMode == 1) {
				// A value of -1 means no answer was chosen. For example, selected 2 with answer 3
				// gives the wrong background and the error text colour.
				if (q.getAnswerSelected() != -1) {
					if (q.getAnswerSelected() != q.getAnswer()) {
						dataText.setBackgroundResource(R.drawable.ad_wrong_bg);
						dataText.setTextColor(context.getResources().getColor(R.color.exam_summary_grid_error_text_color));
					} else {
						dataText.setBackgroundResource(R.drawable.ad_item_bg);
						dataText.setTextColor(context.getResources().getColor(R.color.exam_summary_grid_text_color));

					}
				} else {
					dataText.setBackgroundResource(R.drawable.ad_no_answer);
					dataText.setTextColor(context.getResources().getColor(R.color.exam_summary_grid_text_color));
				}
			} else if (summaryMode == 2) {
				// Any value from zero up counts as answered, and the text colour is left as it
				// was.
				if (q.getAnswerSelected() >= 0) {
					dataText.setBackgroundResource(R.drawable.ad_item_bg);
				} else {
					dataText.setBackgroundResource(R.drawable.ad_no_answer);
				}
			}
		}

		return convertView;
	}
}
