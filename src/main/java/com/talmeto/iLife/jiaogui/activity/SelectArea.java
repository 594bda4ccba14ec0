/*
 * Lays out the areas from FileUtil.getArea2List as a grid with itemsPerRow cells per row, below
 * the current province from preferences. Each real cell carries its String[] entry as a tag.
 * Tapping a cell opens a confirmation dialog, and its positive button hands that entry to
 * SelectAreaConfirmListener.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeto.android.App;
import com.talmeto.android.util.FileUtil;
import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectArea extends Base implements View.OnClickListener {

	/**
	 * Sets the number of columns and is also used to work out how many rows there are.
	 */
	private int itemsPerRow = 4;

	/**
	 * rowItems holds at most itemsPerRow entries. Missing cells become blank, non-clickable
	 * placeholders so every row has the same columns.
	 */
	private View createAreaRow(List<String[]> rowItems) {
		LinearLayout row = new LinearLayout(this);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setGravity(Gravity.NO_GRAVITY);

		for (int i = 0; i < itemsPerRow; i++) {

			String[] item = null;
			if (i < rowItems.size()) {
				item = rowItems.get(i);
			}

			LinearLayout frame = new LinearLayout(this);
			frame.setOrientation(LinearLayout.HORIZONTAL);
			// A placeholder {"", "0"} shows an empty label. It has no tag or listener, so onClick
			// never sees it.
			if (item == null) {
				item = new String[] { "", "0" };
			} else {
				frame.setClickable(true);
				frame.setFocusable(true);
				frame.setTag(item);
				frame.setOnClickListener(this);
			}
			frame.setGravity(Gravity.CENTER);

			TextView label = new TextView(this);
			label.setText(item[0]);
			label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					StringUtil.dpToPx((float) 18));
			label.setTextColor(getResources().getColor(R.color.back_btn_color));
			frame.addView(label, new LinearLayout.LayoutParams(-2, -2));

			frame.setBackgroundResource(R.drawable.look_answer_bg);

			// A 1dp divider goes before every cell except the first, so four cells get three
			// dividers.
			if (i > 0) {
				View divider = new View(this);
				row.addView(divider, new LinearLayout.LayoutParams(StringUtil
						.dpToPx((float) 1), -1));
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					-1, -1);
			layoutParams.weight = 3;
			row.addView(frame, layoutParams);
		}

		return row;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.area_layout;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState, View content) {
		setTitle("设置考区");

		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.borderLayout);
		((TextView) findViewById(R.id.currentArea)).setText(App.getPref().getProvince());

		try {
			List<String[]> cities = FileUtil.getArea2List();
			// This is ceiling division. 10 areas at 4 per row gives 10 % 4 = 2, then 10 / 4 + 1 =
			// 3 rows. 8 areas give exactly 2 rows.
			int totalRow = cities.size() % itemsPerRow != 0 ? cities.size()
					/ itemsPerRow + 1 : cities.size() / itemsPerRow;
			// A 1dp view is added above the first row as a top rule.
			View v = new View(this);
			rootLayout.addView(v, new LinearLayout.LayoutParams(-1, StringUtil
					.dpToPx((float) 1)));
			for (int row = 0; row < totalRow; row++) {
				List<String[]> rowItems = new ArrayList<String[]>();
				// Row r takes entries [r*4, r*4+4), cut off at the list size. With 10 areas, the
				// last row gets entries 8 and 9.
				int offset = row * itemsPerRow;
				int limit = offset + itemsPerRow;
				for(int i=offset;i<limit && i<cities.size();i++){
					rowItems.add(cities.get(i));
				}
				rootLayout.addView(createAreaRow(rowItems),
						new LinearLayout.LayoutParams(-1, StringUtil
								.dpToPx((float) 43)));
			}
		} catch (IOException ex) {

		}
	}

	/**
	 * Only tagged cells whose entry has at least two elements open the dialog. Placeholder cells
	 * return a null tag.
	 */
	public void onClick(View view) {
		String[] param = (String[]) view.getTag();
		if (param != null && param.length > 1) {
			AlertDialog dialog = (new AlertDialog.Builder(this))
					.setTitle("系统提示")
					.setMessage(
							(new StringBuilder()).append("您当前选择的城市为：")
									.append(param[0]).append("\n确定吗?")
									.toString())
					.setPositiveButton("确定",
							new SelectAreaConfirmListener(this, param))
					.setNegativeButton("取消", null).create();
			dialog.show();
		}
	}

	public final void setTitle(String title) {
		((TextView) findViewById(R.id.barTitle)).setText(title);
	}
}
