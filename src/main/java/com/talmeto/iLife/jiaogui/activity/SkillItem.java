/*
 * Holds one skill row: the title the list shows, plus its path and mode.
 */
package com.talmeto.iLife.jiaogui.activity;

class SkillItem {
	final MainSkill skill;
	public String title;
	public String path;
	public int mode;

	SkillItem(MainSkill skill, String title, String path, int mode) {

		this.skill = skill;
		this.title = title;
		this.path = path;
		this.mode = mode;
	}
}
