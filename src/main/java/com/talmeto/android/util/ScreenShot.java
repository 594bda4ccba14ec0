/*
 * Draws the activity's decor view into a bitmap of the view's current size in ARGB_8888, then
 * writes it as JPEG at quality 80 to the fixed path G.SHOT_SAVE_PATH after creating its parent
 * folders. A failed write is only logged, and StringUtil.close gets the stream on every path.
 */
package com.talmeto.android.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.talmeto.iLife.jiaogui.G;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏：把页面画成图片，以JPEG保存到 G.SHOT_SAVE_PATH，分享页面从那里读取
 */
public class ScreenShot {
	private static String tag = "ScreenShot";

	public static void shoot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// The size is read from the view as it stands, so the window must already be laid out;
		// Bitmap.createBitmap rejects a width or height of zero.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File(G.SHOT_SAVE_PATH);
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			Log.d(tag, "saved:" + file);
		} catch (IOException e) {
			Log.d(tag, "save failed:" + file);
		} finally {
			StringUtil.close(out);
		}
	}
}
