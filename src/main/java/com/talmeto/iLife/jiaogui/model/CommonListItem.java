/*
 * Carries a list row's title, subtitle and image, plus a loose key-value map for extra data. The
 * map is created lazily: getMap, getMapValue and putMapValue each make an empty HashMap when none
 * is set, so these never hand back or write to a null map, and setMap(null) brings back that lazy
 * state.
 */
package com.talmeto.iLife.jiaogui.model;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class CommonListItem {

	private Map map;
	private String title;
	private String subTitle;
	private Drawable image;
	
	public CommonListItem() {
		
	}
	
	public CommonListItem(Map map, String title, String subTitle, Drawable image) {
		this.map = map;
		this.title = title;
		this.subTitle = subTitle;
		this.image = image;
	}
	
	public Drawable getImage() {
		return image;
	}
	
	public Map getMap() {
		if (map == null)
			map = new HashMap();
		
		return map;
	}
	
	/**
	 * With no map yet, an empty one is created and null is returned, the same result a missing key
	 * gives.
	 */
	public Object getMapValue(String key) {
		if (map == null) {
			map = new HashMap();
			return null;
		}
		
		return map.get(key);
	}
	
	public String getSubTitle() {
		return subTitle;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void putMapValue(String key, Object value) {
		if (map == null)
			map = new HashMap();
		
		map.put(key, value);
	}
	
	public void setImage(Drawable image) {
		this.image = image;
	}
	
	public void setMap(Map map) {
		this.map = map;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
}
