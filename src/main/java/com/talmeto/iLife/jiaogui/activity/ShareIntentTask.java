/*
 * Builds an ACTION_SEND intent carrying share.shareText and opens the system chooser from the
 * Share activity. share.imageBytes is written to share.png in the parent folder of
 * G.SHOT_SAVE_PATH, and that file is attached as a file Uri.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Intent;
import android.net.Uri;

import com.talmeto.android.util.Log;
import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.G;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class ShareIntentTask implements Runnable {
	
	final Share share;
	
	ShareIntentTask(Share share) {
		this.share = share;
	}

	@Override
	public final void run() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "驾考红宝书--助你轻松自信过关");
        shareIntent.putExtra(Intent.EXTRA_TEXT, share.shareText);
        // A share target reads a Uri here, so the image is written to a file beside the screenshot.
        File image = new File(new File(G.SHOT_SAVE_PATH).getParentFile(), "share.png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(image);
            out.write(share.imageBytes);
        } catch (IOException e) {
            // A failed write is only logged, and the intent still goes out with the Uri to the
            // file.
            Log.d(getClass().getName(), "save failed:" + image);
        } finally {
            // Closing in finally releases the stream whether or not the write succeeded.
            StringUtil.close(out);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.startActivity(Intent.createChooser(shareIntent, "分享"));
	}

}
