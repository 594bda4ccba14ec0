package com.talmeto.iLife.jiaogui.activity;

import android.content.Intent;

final class ShareIntentTask implements Runnable {
	
	final Share share;
	
	ShareIntentTask(Share share) {
		this.share = share;
	}

	@Override
	public final void run() {
        // Image MIME type, so any app accepting image shares can be offered.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "驾考红宝书--助你轻松自信过关");
        shareIntent.putExtra(Intent.EXTRA_TEXT, share.shareText);
        shareIntent.putExtra(Intent.EXTRA_STREAM, share.imageBytes);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser makes the user pick a target app each time instead of using a default.
        share.startActivity(Intent.createChooser(shareIntent, "分享"));
	}

}
