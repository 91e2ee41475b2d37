/*
 * A single Robolectric test walks the launch flow over several runs: a first run from the welcome
 * screen to the guide and home, a second run straight to home, and a run cancelled with Back. The
 * welcome screen moves on only after a delay, so each wait idles the main looper 100 ms at a time
 * and asks next for a started intent. A one-slot array carries that intent out of the lambda,
 * because the lambda can only capture effectively final variables.
 */
package com.lorderex.ydl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorderex.ydl.activity.MainActivity;
import com.lorderex.ydl.activity.SplashActivity;
import com.lorderex.ydl.activity.WelcomeActivity;

public class LaunchTest extends AppTest {

	/** A first run goes welcome (with the server's start page), guide, home; later runs go straight home, unless closed first. */
	@Test
	public void launchShowsTheGuideOnceThenHome() throws Exception {
		WelcomeActivity welcome = start(WelcomeActivity.class);
		final Intent[] opened = new Intent[1];
		waitFor("the next screen", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			opened[0] = next(welcome);
			return opened[0] != null;
		});
		assertEquals(SplashActivity.class.getName(), opened[0].getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		// After the first run, "is_First" in the "config" preferences must read false, read with a
		// default of true; the later runs rely on it.
		assertFalse(app().getSharedPreferences("config", 0).getBoolean("is_First", true));

		SplashActivity guide = start(SplashActivity.class);
		View enter = guide.findViewById(R.id.btn_enter);
		// The enter button stays hidden until the guide pager reaches page index 2.
		assertEquals(View.GONE, enter.getVisibility());
		((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());

		WelcomeActivity again = start(WelcomeActivity.class);
		waitFor("the home screen", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			opened[0] = next(again);
			return opened[0] != null;
		});
		assertEquals(MainActivity.class.getName(), opened[0].getComponent().getClassName());

		// After Back, 40 rounds of 100 ms looper time plus a 25 ms real sleep advance 4 s, and no
		// screen may have been started in that time.
		WelcomeActivity left = start(WelcomeActivity.class);
		left.onBackPressed();
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(25);
		}
		assertNull(next(left));
	}
}
