/*
 * Calls IllustrationScroll.loadMoreViews with two values: the scroll's loadedCount, read when run
 * executes, and the index captured when the task was built.
 */
package com.talmeto.iLife.jiaogui.activity;

final class IllustrationPageUpdater implements Runnable {
	
	final IllustrationScroll scroll;
	final int index;
	
	IllustrationPageUpdater(IllustrationScroll scroll, int index) {
		this.scroll = scroll;
		this.index = index;
	}

	@Override
	public final void run() {
		IllustrationScroll.loadMoreViews(scroll, scroll.loadedCount, index);
	}

}
