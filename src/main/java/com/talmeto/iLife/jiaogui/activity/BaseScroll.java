/*
 * Adds abstract checkViews(int) and complete() to Base; its onCreate only delegates to Base.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.os.Bundle;

public abstract class BaseScroll extends Base{
	public abstract void checkViews(int checkConfig);
	
	public abstract void complete();
	
	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
	}
}
