/*
 * Runs the app's start as a one-off JUnit method under Robolectric. It installs fresh, launches
 * through to Main and prints the activity's name and every text in its decor view. Only when the
 * graphics mode is NATIVE does it also draw the decor view into a white ARGB bitmap and save it as
 * a PNG. In any other mode it stops after the texts, because other modes give no real pixels.
 */
package com.talmeto.iLife.jiaogui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): launches it from the manifest's launcher intent, follows the splash to
 * Main, prints the texts on screen and, under Robolectric's native graphics
 * (-Drobolectric.graphicsMode=NATIVE, where its native runtime exists), writes the screen to
 * target/start-screen.png. Not a test: surefire runs it only when named with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Starts from a fresh install, so the screen shows first-run state.
		Launcher.freshInstall();
		Activity main = Launcher.launchToMain();
		View screen = main.getWindow().getDecorView();
		System.out.println("== " + main.getClass().getSimpleName() + " ==");
		for (String text : Launcher.texts(screen))
			System.out.println(text);
		// Reads the graphics mode this run was configured with.
		if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
			System.out.println("screen: no PNG without native graphics");
			return;
		}
		// Sized to the laid-out decor view. createBitmap throws for a width or height of 0, so the
		// view must already have been measured.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// The white background keeps see-through parts of the screen from showing as transparent
		// in the PNG.
		bitmap.eraseColor(Color.WHITE);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream throws if target
		// does not exist there.
		File png = new File("target/start-screen.png");
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + png.getAbsolutePath());
	}
}
