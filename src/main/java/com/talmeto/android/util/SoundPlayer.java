package com.talmeto.android.util;

import android.app.Activity;
import android.media.MediaPlayer;

import com.talmeto.iLife.jiaogui.R;

final class SoundPlayer implements Runnable{
	final Activity activity;
	SoundPlayer(Activity activity){
		this.activity=activity;
	}
	@Override
	public final void run() {
		// Each run creates and starts a new player for result_alert, released when it has played.
		MediaPlayer player = MediaPlayer.create(activity, R.raw.result_alert);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer done) {
				done.release();
			}
		});
		player.start();
	}
}
