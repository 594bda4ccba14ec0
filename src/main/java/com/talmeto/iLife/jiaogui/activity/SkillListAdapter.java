/*
 * Feeds skill rows into a list, with one button per row inflated from the practice item layout.
 * The count and items come from the list handed in, but each label is the title of the entry at
 * the same position in the skill screen's own items. The two lists must therefore match in length
 * and order.
 */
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

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows are kept as they are, and only the button label is reset.
			convertView = View.inflate(this.context, R.layout.item_practice_main, null);
		}
		((Button) convertView.findViewById(R.id.section_button))
				.setText(((SkillItem) this.skill.items.get(position)).title);
		return convertView;
	}
}
