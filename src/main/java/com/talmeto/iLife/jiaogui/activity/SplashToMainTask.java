/*
 * Starts Main from the splash screen, then finishes the splash so that Back does not return to it.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Intent;

final class SplashToMainTask implements Runnable {

	final Splash splash;
	
	SplashToMainTask(Splash splash) {
		this.splash = splash;
	}

	@Override
	public final void run() {
		Intent it = new Intent(splash, Main.class);
		splash.startActivity(it);
		// 然后销毁自己
		splash.finish();
	}

}
