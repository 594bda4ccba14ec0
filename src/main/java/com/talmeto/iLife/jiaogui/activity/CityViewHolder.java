package com.talmeto.iLife.jiaogui.activity;

import android.widget.TextView;

/**
 * Caches the row's TextView so recycled rows skip findViewById.
 */
final class CityViewHolder {
	
	final SelectCity city;
	
	CityViewHolder(SelectCity city) {
		this.city = city;
	}
	
	TextView text;
	
}
