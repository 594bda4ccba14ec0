package com.talmeto.iLife.jiaogui.activity;

import android.view.View;
import android.widget.AdapterView;

final class SkillItemClickListener implements AdapterView.OnItemClickListener {
	final MainSkill skill;

	SkillItemClickListener(MainSkill skill) {
		this.skill = skill;
	}

	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Passes on the list view and tapped position; the row view and id are ignored.
		this.skill.onSkillItemClick(arg0, arg2);
	}
}
