/*
 * Pages through illustrations, an image and description each, read from a description folder named
 * in the intent. Pages are built in batches of pageBatchSize as IllustrationView children of a
 * QuestionScroll: the first batch in initContent, later ones when checkViews sees the reader near
 * the last loaded page. The previous and next buttons move by one page and show a hint at either
 * end. UI updates such as hints and the index display are posted to a Handler rather than run
 * inline.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeto.android.App;
import com.talmeto.android.util.FileUtil;
import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.R;
import com.talmeto.iLife.jiaogui.model.Illustration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IllustrationScroll extends BaseScroll implements OnClickListener,
		OnTouchListener {

	private Handler handler = new Handler();

	private Button prevButton;
	private Button nextButton;
	TextView hintView;

	/**
	 * Pages built so far, in the same order as illustrations.
	 */
	List views;
	List illustrations;

	/**
	 * Index one past the last built page, which is the next illustration to build.
	 */
	int loadedCount = 0;
	private int pageBatchSize = 5;

	/**
	 * 0 when the "__align_center__" extra is true or absent, 1 when it is false; passed on to each
	 * page.
	 */
	private int alignMode;

	private LinearLayout viewContainer;

	private QuestionScroll questionScroll;
	private TextView titleView;

	private int currentIndex = 0;

	@Override
	protected final int getLayoutId() {
		return R.layout.illustration;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState, View contentView) {

		titleView = (TextView) findViewById(R.id.title_txt);
		viewContainer = (LinearLayout) findViewById(R.id.content);
		prevButton = (Button) findViewById(R.id.illustration_previous);
		nextButton = (Button) findViewById(R.id.illustration_next);
		hintView = (TextView) findViewById(R.id.illustration_hint);

		String descFileFolder = this.getIntent().getStringExtra(
				"__desc_file_folder__");
		String title = this.getIntent().getStringExtra("__title__");
		setTitle(title);
		if (this.getIntent().getBooleanExtra("__align_center__", true)) {
			alignMode = 0;
		} else {
			alignMode = 1;
		}

		try {
			illustrations = FileUtil.getDescProperties2List(descFileFolder,
					false);
			questionScroll = new QuestionScroll(this);
			views = new ArrayList();
			// Only the first batch is built here; more are added as the reader moves on.
			loadViews(0, pageBatchSize);
			viewContainer.addView(questionScroll, new LinearLayout.LayoutParams(
					-1, -1));

		} catch (IOException e) {
		}

		complete();

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		Handler delayHandler = new Handler();
		// The ad task runs once, after G.AD_SHOW_DELAY.
		delayHandler.postDelayed(delayedAdTask, G.AD_SHOW_DELAY);
	}

	/**
	 * Builds at most length pages from start, stopping early at the end of the list. With 12
	 * items, loadViews(0, 5) builds pages 0 to 4 and sets loadedCount to 5.
	 */
	private void loadViews(int start, int length) {
		int size = illustrations.size();
		int i = 0;
		int j;
		for (j = start; (j < size) && (i < length); j++) {
			Illustration illustration = (Illustration) illustrations.get(j);
			IllustrationView v = new IllustrationView(this, alignMode, illustration);
			views.add(v);
			i++;
			ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(-1, -1);
			questionScroll.addView(v, p);
		}

		loadedCount = j;
		Log.d(App.LOG_KEY, "IllustrationScroll Views loaded:" + start + "->"
				+ (j - 1));

	}

	static void loadMoreViews(IllustrationScroll scroll, int start, int length) {
		scroll.loadViews(start, length);
	}

	private Runnable hintRunnable = new IllustrationToastTask(this);

	private Runnable completeRunnable = new IllustrationIndexUpdater(this);

	/**
	 * Text for the posted hint task, kept in a field because the Runnable takes no arguments.
	 */
	String hint = "";

	private void showHint(String text) {
		hint = text;
		handler.post(hintRunnable);
	}

	/**
	 * Reads the index from the scroll view each time, so the cached field is refreshed before use.
	 */
	final int getCurrentIndex() {
		currentIndex = questionScroll.getCurrentIndex();
		return currentIndex;
	}

	@Override
	public void checkViews(int index) {
		// Triggers when the reader reaches the last built page. With loadedCount 5 and index 4,
		// length is max(0, 5) = 5, so the next batch of five is requested.
		if (index >= loadedCount - 1) {
			int length = Math.max(index - loadedCount + 1, pageBatchSize);
			handler.post(new IllustrationPageUpdater(this, length));
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent touchevent) {
		return false;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.illustration_previous:
			if (getCurrentIndex() <= 0) {
				showHint("已到第一张！");
			} else {
				questionScroll.toQuestionView(this.getCurrentIndex() - 1);
			}
			complete();
			break;
		case R.id.illustration_next:
			// The end test uses the full list size, not loadedCount, so next is allowed onto pages
			// that are not built yet.
			if (getCurrentIndex() >= illustrations.size() - 1) {
				showHint("已到最后一张！");
			} else {
				questionScroll.toQuestionView(this.getCurrentIndex() + 1);
			}
			complete();
			break;

		}
	}

	@Override
	public void complete() {
		// Posted rather than run directly, so the update happens after the current click or scroll
		// step has finished.
		handler.post(completeRunnable);
	}

	Runnable delayedAdTask = new IllustrationAdInitTask(this);

	@Override
	public final void setTitle(String title) {
		titleView.setText(title);
	}
}
