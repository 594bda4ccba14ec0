package com.talmeto.iLife.jiaogui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.talmeto.iLife.jiaogui.R;

import java.util.List;

final class SkillListAdapter extends BaseAdapter {
	final MainSkill skill;
	private Context context;
	private List<?> items;

	public SkillListAdapter(MainSkill skill, Context context, List<?> items) {
		this.skill = skill;
		this.context = context;
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int arg0) {
		return this.items.get(arg0);
	}

	public final long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Count and items come from the list given to the constructor, but titles are read from the
	 * screen's own items list, so the two must line up.
	 */
	public final View getView(int arg0, View arg1, ViewGroup arg2) {
		if (arg1 == null) {
			// A recycled row is reused as is; only its button text is reset.
			arg1 = View.inflate(this.context, R.layout.item_practice_main, null);
		}
		((Button) arg1.findViewById(R.id.section_button))
				.setText(((SkillItem) this.skill.items.get(arg0)).title);
		return arg1;
	}
}
