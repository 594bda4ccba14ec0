/*
 * Sets the hint text to a 1-based position over the total. For example, index 0 of 12
 * illustrations shows 1/12.
 */
package com.talmeto.iLife.jiaogui.activity;

final class IllustrationIndexUpdater implements Runnable {
	
	final IllustrationScroll scroll;
	
	IllustrationIndexUpdater(IllustrationScroll scroll) {
		this.scroll = scroll;
	}

	@Override
	public final void run() {
		int index = scroll.getCurrentIndex();
		scroll.hintView.setText((index + 1) + "/" + scroll.illustrations.size());
	}

}
