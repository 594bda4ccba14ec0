/*
 * Pager listener that calls main.complete on every scroll callback and calls selectIndex when a
 * page is selected.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

final class QuestionPageListener implements ViewPager.OnPageChangeListener {

	final QuestionMain main;
	
	QuestionPageListener(QuestionMain main) {
		this.main = main;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// do nothing
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The pager calls this repeatedly while a swipe is in progress, so complete runs many
		// times per swipe.
		main.complete();
	}

	@Override
	public final void onPageSelected(int position) {
		QuestionMain.selectIndex(main, position);
		Log.d("QuestionMain->onPageSelected", position + "");
	}

}
