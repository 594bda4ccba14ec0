/*
 * A skill item that also keeps its owning skill screen as owner.
 */
package com.talmeto.iLife.jiaogui.activity;

final class SkillEntry extends SkillItem {
	final MainSkill owner;

	SkillEntry(MainSkill skill, String title, String path, int mode) {
		super(skill, title, path, mode);
		owner = skill;
	}
}
