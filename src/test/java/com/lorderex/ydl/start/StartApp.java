/*
 * Walks the app's startup chain in one Robolectric test. Each started intent's component is turned
 * back into an activity class, which is built, set up and then given looper time until it starts
 * another. This repeats for at most ten screens. The splash screen's guide is paged through and
 * confirmed by hand after ten waits. Screenshots are made by drawing each decor view into a
 * bitmap, which is why the class runs in native graphics mode.
 */
package com.lorderex.ydl.start;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.SplashActivity;

/**
 * Starts the app as its launcher does, against the server named by -Dydl.server: runs the
 * launcher activity, follows each screen it opens (going through the guide as a user would),
 * prints each screen's class and writes a screenshot of it to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// If the package has no launcher entry this gives null and the loop below never runs.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		File screens = new File("target/screens");
		screens.mkdirs();
		// n numbers the screens and caps them at ten. The chain also ends when a screen starts
		// nothing within its waits.
		for (int n = 1; launch != null && n <= 10; n++) {
			Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() takes the activity through create, start and resume, so it is on screen
			// before the waits begin.
			Activity screen = Robolectric.buildActivity(type, launch).setup().get();
			// Clearing the intent keeps the inner loop going until this screen starts a new one.
			launch = null;
			for (int wait = 0; wait < 100 && launch == null; wait++) {
				// Each round moves the main looper's clock on by 100 ms and also sleeps 20 ms of
				// real time, so work on other threads can progress. At most 100 rounds give 10 s
				// of looper time and about 2 s of real time per screen.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(20);
				// The eleventh round, after 1.1 s of looper time, jumps the guide to its third
				// page without scrolling. It then runs the looper so the page is laid out for the
				// shot, and presses enter.
				if (screen instanceof SplashActivity && wait == 10) {
					((ViewPager) screen.findViewById(R.id.vp_guide)).setCurrentItem(2, false);
					shadowOf(Looper.getMainLooper()).idle();
					shot(screen, new File(screens, n + "-" + type.getSimpleName() + "-last-page.png"));
					screen.findViewById(R.id.btn_enter).performClick();
				}
				// Reading the next started intent also removes it from the shadow's queue, so each
				// intent is followed once.
				launch = shadowOf(screen).getNextStartedActivity();
			}
			System.out.println("screen " + n + ": " + type.getName());
			shot(screen, new File(screens, n + "-" + type.getSimpleName() + ".png"));
		}
	}

	private static void shot(Activity screen, File file) throws Exception {
		View root = screen.getWindow().getDecorView();
		// A decor view that was never laid out has width or height 0, and createBitmap throws for
		// that.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  screenshot " + file.getPath());
	}
}
