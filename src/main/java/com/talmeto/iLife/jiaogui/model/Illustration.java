/*
 * Plain mutable holder for one illustration entry: an image path, a description text and a boolean
 * title flag, each with a getter and setter and no checks.
 */
package com.talmeto.iLife.jiaogui.model;

public class Illustration {
	private String imgPath;

	private boolean title;

	private String description;

	public String getDescription() {
		return description;
	}

	public String getImgPath() {
		return imgPath;
	}

	public boolean isTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setTitle(boolean title) {
		this.title = title;
	}
}
