/*
 * Holds one province/city row with its chapter number, built either empty and filled by setters or
 * straight from the current row of a database cursor. getArea and hasSub both depend on whether
 * the city name equals the province name, and toString joins province, city and chapter with
 * colons.
 */
package com.talmeto.iLife.jiaogui.model;

import android.database.Cursor;

public class City {
	private String province;
	private String city;
	private int id;
	private int chapter;

	public City() {
		
	}
	
	/**
	 * Reads the cursor's current row, so the caller must have moved it onto a row that has id,
	 * province, city and chapter columns.
	 */
	public City(Cursor cursor) {
		id = cursor.getInt(cursor.getColumnIndex("id"));
		province = cursor.getString(cursor.getColumnIndex("province"));
		city = cursor.getString(cursor.getColumnIndex("city"));
		chapter = cursor.getInt(cursor.getColumnIndex("chapter"));
	}
	
	public String getArea() {
		// When both names match, the province is shown once; otherwise the two are joined with no
		// separator, e.g. "P" and "C" give "PC". A null city throws here.
		return city.equals(province) ? province : province + city;
	}

	public int getChapter() {
		return chapter;
	}

	public String getCity() {
		return city;
	}
	
	public int getId() {
		return id;
	}

	public String getProvince() {
		return province;
	}
	
	public boolean hasSub() {
		// Uses the same test as getArea: true only when the city differs from the province.
		return ! city.equals(province);
	}

	public void setChapter(int chapter) {
		this.chapter = chapter;
	}
	public void setCity(String city) {
		this.city = city;
	}
	
	public void setProvince(String province) {
		this.province = province;
	}
	
	@Override
	public String toString() {
		return getProvince() + ":" + getCity() + ":"  + getChapter();
	}

}
