/*
 * Passes each tapped row's list and position to the skill screen, which resolves the tapped item
 * itself.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.view.View;
import android.widget.AdapterView;

final class SkillItemClickListener implements AdapterView.OnItemClickListener {
	final MainSkill skill;

	SkillItemClickListener(MainSkill skill) {
		this.skill = skill;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.skill.onSkillItemClick(parent, position);
	}
}
