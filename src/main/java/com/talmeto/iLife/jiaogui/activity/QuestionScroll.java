/*
 * A horizontal paging container that lays its children side by side, one page wide each. Touches
 * go first to onInterceptTouchEvent, which starts a drag once the finger moves past a slop, then
 * onTouchEvent scrolls with the finger and on release snaps to the nearest page or a neighbour.
 * toQuestionView animates a Scroller that computeScroll drives frame by frame, and after every
 * call it tells the BaseScroll context via complete. touchState is 0 when idle and 1 while
 * dragging.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.talmeto.android.App;

public class QuestionScroll extends ViewGroup {
	private int currentIndex;
	int targetIndex;
	float lastTouchX = 0.0f;
	private int touchState = 0;
	private int touchSlop;
	private Scroller scroller;
	private Handler handler = new Handler();
	BaseScroll callback;
	
	@Override
	public final void computeScroll() {
		Log.i(App.LOG_KEY, "computeScroll");		
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public final int getCurrentIndex() {
		return this.currentIndex;
	}

	public int getPagePadding() {
		// Half of any extra measured width beyond the laid-out width, taken with a shift; it is 0
		// when the two match.
		return (getMeasuredWidth() - getWidth()) >> 1;
	}
	
	public int getScrollXByPage(int index) {
		// With a width of 480 and no padding, page 2 starts at scroll x 960.
		return index * this.getWidth() - this.getPagePadding();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
    {
    	boolean intercept = true;
        int action = event.getAction();
        // Once a drag has started, every move is taken without rechecking.
        if(action == MotionEvent.ACTION_MOVE && touchState != 0) {
        	return intercept;
	    }
    	float x = event.getX();	    	
        switch(action) {
	        case MotionEvent.ACTION_DOWN:
	        	lastTouchX = x;
	        	// A touch while the Scroller is still moving counts as a drag at once, so the user
	        	// can catch a running animation.
	        	touchState = scroller.isFinished() ? 0 : 1;
	        	break;
	        case MotionEvent.ACTION_MOVE:
	        	if(touchState == 0) {
	        		updateTouchState(x);
	        	}
	        break;
	        case MotionEvent.ACTION_CANCEL:	        	
	        case MotionEvent.ACTION_UP:
	        	touchState = 0;
	        	break;
        }
    	Log.d(App.LOG_KEY, "onInterceptTouchEvent");
    	if(touchState == 0)
    		intercept = false;
    return intercept;
    }	
    
    private void updateTouchState(float x)
    {
        if(Math.abs(x - lastTouchX) > (float)touchSlop)
        {
        	touchState = 1;
        }
    }	
    
	public QuestionScroll(Context context) {
		super(context);
		// The context must implement BaseScroll, or this cast throws.
		this.callback = (BaseScroll)context;
		scroller = new Scroller(context);
		currentIndex = 0;
		// 30 carries no mode bits, so getSize leaves it unchanged: a slop of 30 pixels.
		touchSlop = MeasureSpec.getSize(30);
	}

	@Override
	protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.i(App.LOG_KEY, "ScrollLayout.onLayout," + changed + ",left="
        +left+",top="+top+",right="+right+",bottom="+bottom);
        int childLeft = 0;
        for(int i=0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            // Gone children take no room, so the next child starts where the last visible one
            // ended.
            if(child.getVisibility() == View.GONE)
                continue;
            int w = child.getMeasuredWidth();
            child.layout(childLeft, 0, childLeft + w, child.getMeasuredHeight());
            childLeft += w;
        }

        handler.post(new QuestionScrollCheckTask(this));
	}

	@Override
	protected final void onMeasure(int wmspec, int hmspec) {
		super.onMeasure(wmspec, hmspec);
        int wmsize = MeasureSpec.getSize(wmspec);
        int wmod = MeasureSpec.getMode(wmspec);
        int hmod = MeasureSpec.getMode(hmspec);
        // Children are only sized when both sizes are exact; the scroll is then reset so the
        // current page stays aligned after a size change.
        if(wmod == MeasureSpec.EXACTLY && hmod == MeasureSpec.EXACTLY)
        {
            for(int i = 0; i < getChildCount(); i++)
                getChildAt(i).measure(wmspec, hmspec);
            scrollTo(currentIndex * wmsize, 0);
        }
        Log.d(App.LOG_KEY, "onMeasure");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
    {
        Log.d(App.LOG_KEY, "onTouchEvent");
        super.onTouchEvent(event);
        int action = event.getAction();
        float px = event.getX();
        int deltaX;
        int snapDistance;
        switch(action)
        {
        default:
            break;

        case MotionEvent.ACTION_DOWN:
            lastTouchX = px;
            if(!scroller.isFinished())
                scroller.abortAnimation();
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if(touchState == 1) {
            	int x = this.getScrollXByPage(getCurrentIndex());
            	int index = getCurrentIndex();
                // With a width of 500 the threshold is 100: resting on page 2 at x 1000, release
                // at 880 goes back to page 1, at 950 stays on page 2, at 1150 goes to page 3; both
                // ends are clamped.
                snapDistance = getWidth() / 5;
                if(getScrollX() < x - snapDistance) {
                	index--;
                	index = Math.max(0, index);
                } else if(getScrollX() > x + snapDistance) {
                    int scrollLimit = getChildCount() - 1;
                    index++;
                    index = Math.min(scrollLimit, index);
                }
            	this.toQuestionView(index);
            }
            touchState = 0;
            break;

        case MotionEvent.ACTION_MOVE:
            if(touchState == 0)
            {
                updateTouchState(px);
            } else
            if(touchState == 1)
            {
                // Finger moving left gives a positive delta and scrolls toward later pages.
                deltaX = (int)(lastTouchX - px);
                lastTouchX = px;
                // Drag at half speed past either end
                if(getScrollX() < 0
                        || getScrollX() > getChildAt(getChildCount() - 1).getLeft())
                    deltaX >>= 1;
            	scrollBy(deltaX, 0);
            }
            break;
        }
        return true;
    }
	
	/**
	 * Jumps without animation, without requesting a layout and without calling back.
	 */
	public final void quickToQuestionView(int index)   {
        currentIndex = index;
        if(getScrollX() != getWidth() * index)
        {
        	scrollBy(getWidth() * index - getScrollX(), 0);
            invalidate();
        }
	}
	
	public final void toQuestionView(int index) {
        int point = Math.max(0, Math.min(index, getChildCount() - 1));
        if(getScrollX() != getWidth() * point) {
            int delta = getWidth() * point - getScrollX();
            // The duration is 2 ms per pixel, so a 480-pixel move animates for 960 ms.
            scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
            currentIndex = point;
            invalidate();
            requestLayout();
        }
        // Runs even when no scrolling was needed; targetIndex keeps the requested index before
        // clamping.
        callback.complete();
        targetIndex = index;
	}
}
