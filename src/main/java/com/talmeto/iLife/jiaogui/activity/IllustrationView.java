/*
 * One illustration page: a scroll view holding an inflated layout with the item's image and
 * description. The context must be an IllustrationScroll, since the constructor casts it. Each
 * page is added to a static cache when built and removed when it leaves the window. Touch events
 * are handed to the scroll view only when the content is taller than the page.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talmeto.android.App;
import com.talmeto.iLife.jiaogui.R;
import com.talmeto.iLife.jiaogui.model.Illustration;

import java.util.LinkedList;
import java.util.List;

public class IllustrationView extends ScrollView implements OnClickListener {

	private TextView description;
	private ImageView image;
	private Illustration illustration;
	private int align;
	private IllustrationScroll scroll;

	public IllustrationView(Context context, int align,
			Illustration illustration) {
		super(context);
		// The cast fails with a ClassCastException if this view is built from any other screen.
		this.scroll = ((IllustrationScroll) context);
		this.align = align;
		this.illustration = illustration;
		View v = View.inflate(this.getContext(), R.layout.illustration_content,
				null);
		// Height is wrap-content, so the child can grow past the page and become scrollable.
		addView(v, new FrameLayout.LayoutParams(-1, -2));
		image = ((ImageView) v.findViewById(R.id.illustration_image));
		description = ((TextView) v.findViewById(R.id.illustration_description));
		setModel();
		IllustrationView.cache.add(this);
	}

	/**
	 * Holds every page built since its last detach, across all IllustrationScroll screens.
	 */
	private static List cache = new LinkedList();

	/** A page leaves the window when its screen closes, so the cache lets go of it and its screen. */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		cache.remove(this);
	}

	/**
	 * Image and description are read from the model once, when the page is built.
	 */
	public void setModel() {
		image.setImageDrawable(App.get().getDrawable(
				illustration.getImgPath()));
		description.setText(illustration.getDescription());
	}

	@Override
	public final void onClick(View v) {
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		boolean disableScroll = false;
		View child = getChildAt(0);
		if (child != null) {
			int childHeight = child.getHeight();
			// True when the whole child, plus padding, fits in the page height.
			boolean enable = (getHeight() >= (childHeight + getPaddingTop() + getPaddingBottom()));

			disableScroll = !enable;
		}
		// Content that fits returns false, leaving the touch unconsumed instead of scrolling.
		return disableScroll ? super.onTouchEvent(ev) : false;
	}
}
