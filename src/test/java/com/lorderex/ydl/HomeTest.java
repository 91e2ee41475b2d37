/*
 * Robolectric tests of the home screen: each drives a MainActivity through AppTest helpers and
 * checks views, the intents it starts, its dialogs, shared preferences and the test server's
 * store. openHome is the common entry point: it starts the activity and blocks until the feed has
 * filled the tile row. Several tests change shared state partway through (network info, seeded
 * banners, the JPush alias, the day's sign-in) and then start a fresh MainActivity to see the
 * effect. The order of steps inside each test therefore matters.
 */
package com.lorderex.ydl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.lorderex.ydl.activity.MainActivity;
import com.lorderex.ydl.activity.MainInterestActivity;
import com.lorderex.ydl.activity.MainSearchActivity;
import com.lorderex.ydl.activity.MainTemplateActivity;
import com.lorderex.ydl.activity.TempleActivity;
import com.lorderex.ydl.activity.UCActivity;
import com.lorderex.ydl.activity.find.FindActivity;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.model.MainDataEntity;
import com.lorderex.ydl.util.DoCacheUtil;
import com.lorderex.ydl.util.DateUtil;
import com.lorderex.ydl.zxing.CaptureActivity;

public class HomeTest extends AppTest {

	/**
	 * Starts MainActivity and polls until ll_movie2 holds four children, since the feed is drawn
	 * only after the server answers. Checks made earlier would see an empty row.
	 */
	private MainActivity openHome() {
		MainActivity home = start(MainActivity.class);
		LinearLayout tiles = (LinearLayout) home.findViewById(R.id.ll_movie2);
		waitFor("the feed", () -> tiles.getChildCount() == 4);
		return home;
	}

	/** The feed comes from the server, is drawn and cached; offline the cached page stays. */
	@Test
	public void feedLoadsCachesAndShowsOffline() {
		MainActivity home = openHome();
		assertEquals(3, ((ViewGroup) home.findViewById(R.id.ll_dots)).getChildCount());
		assertEquals(1, ((ViewGroup) home.findViewById(R.id.ll_movie1)).getChildCount());
		// The fetched feed must also sit in the activity's cache under Constant.CurrentMainData,
		// with 12 entries in its "mulpiclist" list.
		MainDataEntity cached = (MainDataEntity) DoCacheUtil.get(home).getAsObject(Constant.CurrentMainData);
		assertEquals(12, cached.getDataMap().get("mulpiclist").size());

		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active NetworkInfo makes the shadow ConnectivityManager report no connection. The
		// next start can then only draw the cached page: the four tiles prove it did, and
		// message() must hold the offline notice.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity offline = start(MainActivity.class);
		assertEquals(4, ((ViewGroup) offline.findViewById(R.id.ll_movie2)).getChildCount());
		assertEquals("没有检测到网络,请检查网络连接是否开启", message());
	}

	/** The carousel moves on by itself every 5 s; a banner opens its page or its product; a refresh without banners empties it. */
	@Test
	public void bannerAdvancesAndOpensItsTarget() {
		MainActivity home = openHome();
		ViewPager pager = (ViewPager) home.findViewById(R.id.vp_banner);
		assertEquals(0, pager.getCurrentItem());
		// The pager starts on item 0 and waitFor polls until it reaches item 1 with no touch at
		// all.
		waitFor("the carousel to advance", () -> pager.getCurrentItem() == 1);

		// Collects the intent each banner starts, keyed by its short class name, so the result
		// does not depend on page order. Two banners that open the same screen would leave only
		// the last one's intent.
		java.util.Map<String, Intent> opened = new java.util.HashMap<>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).performClick();
			Intent intent = next(home);
			opened.put(intent.getComponent().getShortClassName(), intent);
		}
		assertEquals("g1", opened.get(".activity.find.ProductDetailActivity").getStringExtra("uuid"));
		Intent web = opened.get(".activity.BannerWVActivity");
		assertTrue(web.getStringExtra("urlPaht").contains("/page/"));
		assertNotNull(web.getStringExtra("shareTitle"));

		// Replaces the seeded home banner list with an empty JSON array, so the next start gets a
		// feed without banners. The dots row reaching zero children shows the refresh applied it.
		server().store().seed().getAsJsonObject("home").add("banner", new com.google.gson.JsonArray());
		MainActivity emptied = start(MainActivity.class);
		ViewPager none = (ViewPager) emptied.findViewById(R.id.vp_banner);
		waitFor("the banners gone", () -> ((ViewGroup) emptied.findViewById(R.id.ll_dots)).getChildCount() == 0);
		// Moving the pager and idling the main looper lets any pending carousel work run; the
		// adapter must still be null afterwards.
		none.setCurrentItem(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(none.getAdapter());
	}

	/** The poster opens the template editor of its movie; so does each tile. */
	@Test
	public void posterAndTilesOpenTheEditor() {
		MainActivity home = openHome();
		assertEquals(View.VISIBLE, home.findViewById(R.id.rl_poster).getVisibility());
		home.findViewById(R.id.iv_poster).performClick();
		Intent poster = next(home);
		assertEquals(MainTemplateActivity.class.getName(), poster.getComponent().getClassName());
		assertEquals("m1", poster.getStringExtra("movieid"));

		// 10000 + 0 * 20 + 5 gives id 10005; the test relies on the activity having given that id
		// to a tile whose movie is m2.
		View tile = home.findViewById(10000 + 0 * 20 + 5);
		tile.performClick();
		assertEquals("m2", next(home).getStringExtra("movieid"));
	}

	/** A once-a-day layer shows on the first load of the day only; its picture opens its page. */
	@Test
	public void layerShowsOnceADay() {
		openHome();
		Dialog layer = ShadowDialog.getLatestDialog();
		assertEquals("新用户注册送积分", ((android.widget.TextView) layer.findViewById(R.id.tv_ad)).getText().toString());
		// The layer's shown-flag is kept in the "config" preferences under today's date string,
		// and it must read "1" after the first load.
		assertEquals("1", app().getSharedPreferences("config", 0)
				.getString(DateUtil.getYearMonthDay(System.currentTimeMillis()), "0"));
		layer.findViewById(R.id.iv_ad).performClick();
		assertTrue(!layer.isShowing());

		// Resetting ShadowDialog makes getLatestDialog report only dialogs from the second
		// openHome, so null proves the layer stayed hidden on a repeat load the same day.
		ShadowDialog.reset();
		openHome();
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** For a logged-in user the dot shows until the day's sign-in, and the id becomes the push alias. */
	@Test
	public void signInDotAndPushAlias() throws Exception {
		login();
		// Clears JPushInterface's private static "alias" field by reflection, so the value read
		// after openHome can only come from this start.
		Field alias = JPushInterface.class.getDeclaredField("alias");
		alias.setAccessible(true);
		alias.set(null, null);
		MainActivity home = openHome();
		waitFor("the dot", () -> home.findViewById(R.id.iv_tishi).getVisibility() == View.VISIBLE);
		assertEquals("u1", alias.get(null));

		// Signs the user in for the day through Inface before the next start, which must then hide
		// the dot.
		com.lorderex.ydl.inface.Inface.signGetMyIntegral("u1");
		MainActivity again = openHome();
		waitFor("no dot", () -> again.findViewById(R.id.iv_tishi).getVisibility() == View.INVISIBLE);
	}

	/** The buttons open their screens; Back twice within 3 s leaves. */
	@Test
	public void navigationAndDoubleBack() {
		MainActivity home = openHome();
		// Each row pairs a view id with the activity class its click must start, and the loop
		// checks each row in turn.
		Object[][] buttons = { { R.id.rl_search, MainSearchActivity.class }, { R.id.zxing_icon, CaptureActivity.class },
				{ R.id.rl_more, TempleActivity.class }, { R.id.iv_found, FindActivity.class },
				{ R.id.iv_set, UCActivity.class }, { R.id.iv_main, MainInterestActivity.class } };
		for (Object[] b : buttons) {
			click(home, (Integer) b[0]);
			assertEquals(((Class<?>) b[1]).getName(), next(home).getComponent().getClassName());
		}
		// The first Back only shows the toast and keeps the activity; the second press, made at
		// once, finishes it.
		home.onBackPressed();
		assertEquals("再按一次退出", toast());
		assertTrue(!home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
