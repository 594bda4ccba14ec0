/*
 * Copies view.content into view.contentText, reading the field when run executes rather than at
 * construction.
 */
package com.talmeto.iLife.jiaogui.activity;

final class ContentTextUpdater implements Runnable {
	
	final ContentView view;
	
	ContentTextUpdater(ContentView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.contentText.setText(view.content);
	}

}
