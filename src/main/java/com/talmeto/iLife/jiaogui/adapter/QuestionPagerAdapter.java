/*
 * Pages through questions and builds one question view per page. A question not yet loaded is
 * fetched by id when its page is first built and replaced in the list, so later visits use the
 * full record. The practice mode and explain flag set here are passed to each new view.
 * currentIndex is only stored and read back for the caller.
 */
package com.talmeto.iLife.jiaogui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talmeto.android.db.DB;
import com.talmeto.android.util.Log;
import com.talmeto.iLife.jiaogui.activity.QuestionView;
import com.talmeto.iLife.jiaogui.model.Question;

import java.util.List;

public class QuestionPagerAdapter extends PagerAdapter {
	private Context context;
	
	/**
	 * Holds the view built most recently, which may not be the page on screen.
	 */
	QuestionView questionView;
	
	List dataList;
	int practiceMode;
	boolean showExplain;
	int currentIndex;

	public QuestionPagerAdapter() {
	}

	public QuestionPagerAdapter(Context context, List dataList,
			int practiceMode) {
		this.context = context;
		this.dataList = dataList;	
		this.practiceMode = practiceMode;
	}

	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
		Log.d(getClass().getName(), "destroyItem");
	}

	public void finishUpdate(View container) {
		Log.d(getClass().getName(), "finishUpdate");
	}

	public int getCount() {
		return dataList.size();
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public List getDataList() {
		return dataList;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager drop and rebuild every page on each data change,
		// so new mode or explain settings reach pages already shown.
		return POSITION_NONE;
	}

	public int getPracticeMode() {
		return practiceMode;
	}

	public Object instantiateItem(View container, int position) {
		Question question = (Question) dataList.get(position);		
		// An unloaded entry is fetched by id and stored back in the list. Every page carries its
		// position as its paper index, which the current page is looked up by.
		if(!question.isLoaded()){
			question=DB.getQuestionById(question.getQuestionId());
			dataList.set(position, question);
		}
		question.setIndexInPaper(position);
		// The page view is returned as its own key, which is why isViewFromObject compares by
		// identity.
		questionView = new QuestionView(context, practiceMode, question, showExplain);		
		((ViewPager) container).addView(questionView, 0);
		
		
		Log.d(getClass().getName(), "instantiateItem:" + currentIndex);

		return questionView;
	}

	public boolean isShowExplain() {
		return showExplain;
	}

	public boolean isViewFromObject(View view, Object object) {
		Log.d(getClass().getName(), "isViewFromObject");
		return view == object;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {
		Log.d(getClass().getName(), "restoreState");
	}

	/**
	 * Nothing is saved here, and restoreState only logs.
	 */
	public Parcelable saveState() {
		Log.d(getClass().getName(), "saveState");
		return null;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public void setDataList(List dataList) {
		this.dataList = dataList;
	}

	public void setPracticeMode(int practiceMode) {
		this.practiceMode = practiceMode;
	}

	public void setShowExplain(boolean showExplain) {
		this.showExplain = showExplain;
	}

	public void startUpdate(View container) {
		Log.d(getClass().getName(), "startUpdate");
	}

}
