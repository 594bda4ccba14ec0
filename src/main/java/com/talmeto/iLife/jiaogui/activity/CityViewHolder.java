/*
 * Caches a row's name TextView so getView can skip findViewById on recycled rows.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.widget.TextView;

final class CityViewHolder {
	
	final SelectCity owner;
	
	CityViewHolder(SelectCity owner) {
		this.owner = owner;
	}
	
	TextView text;
	
}
