/*
 * Drives the movie search screen, the two-tab template screen and the library screen under
 * Robolectric against the test server reached through AppTest. Each test starts a screen, acts on
 * its views by typing a key, clicking rows or pulling a pull-to-refresh view, waits for replies to
 * be drawn, and then checks the views, the started Intent and the local database. The tab tests
 * read each tab's GridView through the activity's fragment list: index 0 is the 默认 tab and index 1
 * the 趣味 tab.
 */
package com.lorderex.ydl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lorderex.ydl.activity.MainInterestActivity;
import com.lorderex.ydl.activity.MainLibraryActivity;
import com.lorderex.ydl.activity.MainSearchActivity;
import com.lorderex.ydl.activity.MainTemplateActivity;
import com.lorderex.ydl.activity.TempleActivity;
import com.lorderex.ydl.db.DBDataProvider;

public class SearchAndTabsTest extends AppTest {

	/**
	 * Fires the IME search action on the box, the same path as the keyboard's search key. The
	 * screen answers either with a message or with rows in ll_main.
	 */
	private static void search(MainSearchActivity screen, String key) {
		EditText box = (EditText) screen.findViewById(R.id.et_search);
		box.setText(key);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/**
	 * tv_ssjl is the heading above ll_main; the tests read it to tell the results list from the
	 * history list.
	 */
	private static String label(Activity screen) {
		return ((TextView) screen.findViewById(R.id.tv_ssjl)).getText().toString();
	}

	/** A key lists the movies whose name holds it; an empty key or no match says so. */
	@Test
	public void searchListsMatchingMovies() {
		MainSearchActivity screen = start(MainSearchActivity.class);
		search(screen, "");
		// The empty key is refused on the spot, so message() is read without waiting, unlike the
		// no-match case below, which needs the server's reply first.
		assertEquals("搜索关键字不能为空", message());
		search(screen, "没有这部电影");
		waitForMessage("抱歉，没有搜索到符合条件的电影");
		search(screen, "星际");
		// The heading changes to results only once the reply has been drawn; the row count below
		// expects two matching movies, with m1 first.
		waitFor("results", () -> "搜索结果".equals(label(screen)));
		ViewGroup rows = (ViewGroup) screen.findViewById(R.id.ll_main);
		assertEquals(2, rows.getChildCount());
		rows.getChildAt(0).performClick();
		Intent editor = next(screen);
		assertEquals(MainTemplateActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals("m1", editor.getStringExtra("movieid"));
	}

	/** An opened result is kept as history, shown with an empty box, and can be cleared. */
	@Test
	public void openedResultsBecomeHistory() {
		MainSearchActivity screen = start(MainSearchActivity.class);
		search(screen, "夏日");
		waitFor("results", () -> "搜索结果".equals(label(screen)));
		((ViewGroup) screen.findViewById(R.id.ll_main)).getChildAt(0).performClick();

		// A fresh screen, whose box is empty, lists stored history instead of results; the row
		// clicked above was saved when it was opened.
		MainSearchActivity again = start(MainSearchActivity.class);
		assertEquals("搜索记录", label(again));
		ViewGroup row = (ViewGroup) ((ViewGroup) again.findViewById(R.id.ll_main)).getChildAt(0);
		assertEquals("夏日之恋", ((TextView) row.getChildAt(1)).getText().toString());
		click(again, R.id.rl_clear);
		assertEquals("清空完毕", message());
		// The clearing is also checked in the local database through DBDataProvider, not only by
		// the message on screen.
		assertEquals(0, new DBDataProvider(app()).getTSearchLibrary().size());
	}

	/**
	 * Takes the fragment at index tab and searches its own view, because both tabs use the same
	 * gv_main id and an activity-wide findViewById would find only one of them.
	 */
	private static GridView grid(Activity screen, int tab) {
		Fragment fragment = screen.getFragmentManager().getFragments().get(tab);
		return (GridView) fragment.getView().findViewById(R.id.gv_main);
	}

	/** 默认 pages its movies, pulling the footer for the next page; a cell opens the editor; a page back after the screen closed is dropped; offline both tabs say so. */
	@Test
	public void defaultTabPagesMovies() {
		TempleActivity screen = start(TempleActivity.class);
		GridView cells = grid(screen, 0);
		// The first page fills 12 cells; the footer pull (true) asks for the next page, which adds
		// one more, giving 13.
		waitFor("the first page", () -> cells.getCount() == 12);
		pull(screen.getFragmentManager().getFragments().get(0).getView(), true);
		waitFor("the next page", () -> cells.getCount() == 13);
		// Position 12 is the 13th cell, the one that came with the second page, so m13 shows the
		// appended page is mapped to the right movie.
		cells.performItemClick(null, 12, 0);
		Intent editor = next(screen);
		assertEquals(MainTemplateActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals("m13", editor.getStringExtra("movieid"));

		ActivityController<TempleActivity> left;
		// The screen is opened and destroyed while the server's store is locked, so its page
		// request can only be answered after the screen has closed; settle then lets that late
		// reply arrive.
		synchronized (server().store()) {
			left = open(TempleActivity.class);
			left.pause().stop().destroy();
		}
		settle();

		// With no active network both tabs start loading and each shows its own notice, hence two
		// dialogs; each must have a positive laid-out width on msg_view.
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		start(TempleActivity.class);
		List<Dialog> notices = messages("没有检测到网络,请检查网络连接是否开启");
		assertEquals(2, notices.size());
		for (Dialog notice : notices) {
			assertTrue("a notice that shows", notice.findViewById(R.id.msg_view).getLayoutParams().width > 0);
		}
	}

	/** position 1 opens 趣味, whose short first page hides "more"; a cell opens the fun camera; a recreated screen keeps its two tabs; a refused first page comes on the next pull. */
	@Test
	public void funTabFromPosition() {
		// The position extra 1 makes the second fragment the visible tab.
		TempleActivity screen = start(TempleActivity.class,
				new Intent(app(), TempleActivity.class).putExtra("position", 1));
		assertTrue(screen.getFragmentManager().getFragments().get(1).isVisible());
		GridView cells = grid(screen, 1);
		waitFor("the fun movies", () -> cells.getCount() == 5);
		// The footer is the third child of the fragment's view; five movies fall short of a page,
		// so it stays hidden.
		View footer = ((ViewGroup) screen.getFragmentManager().getFragments().get(1).getView()).getChildAt(2);
		assertEquals(View.GONE, footer.getVisibility());
		cells.performItemClick(null, 0, 0);
		Intent camera = next(screen);
		assertEquals(MainInterestActivity.class.getName(), camera.getComponent().getClassName());
		assertEquals("m14", camera.getStringExtra("movieid"));

		TempleActivity recreated;
		// Recreating under the store lock makes the pages of the first instance come back only
		// after it is gone, so the new instance must load its own.
		synchronized (server().store()) {
			recreated = open(TempleActivity.class, new Intent(app(), TempleActivity.class).putExtra("position", 1))
					.recreate().get();
		}
		GridView again = grid(recreated, 1), first = grid(recreated, 0);
		waitFor("the pages after the left ones", () -> again.getCount() == 5 && first.getCount() == 12);
		// Exactly two fragments after recreation means the restored tabs were reused rather than
		// added again, and tab 1 is still the one shown.
		assertEquals(2, recreated.getFragmentManager().getFragments().size());
		assertTrue(recreated.getFragmentManager().getFragments().get(1).isVisible());
		assertFalse(recreated.getFragmentManager().getFragments().get(0).isVisible());

		// Removing movies from the seed makes the server refuse both tabs' first pages; the
		// element is put back before the pull so that the retry can succeed.
		com.google.gson.JsonElement movies = server().store().seed().remove("movies");
		TempleActivity refused = start(TempleActivity.class, new Intent(app(), TempleActivity.class).putExtra("position", 1));
		waitFor("both tabs refused", () -> messages("服务器无响应,请联系系统管理员").size() == 2);
		server().store().seed().add("movies", movies);
		// With no page loaded yet, this pull must ask for the first page again; five cells prove
		// it did.
		pull(refused.getFragmentManager().getFragments().get(1).getView(), true);
		GridView later = grid(refused, 1);
		waitFor("the first page on the next pull", () -> later.getCount() == 5);
	}

	/** The library pages movies like the 默认 tab; a cell opens the editor, the icon the search. */
	@Test
	public void libraryPagesMovies() {
		MainLibraryActivity screen = start(MainLibraryActivity.class);
		GridView cells = (GridView) screen.findViewById(R.id.gv_main);
		waitFor("the first page", () -> cells.getCount() == 12);
		// Same paging as the 默认 tab: 12 cells, then 13 after a pull from the bottom of
		// main_pull_refresh_view.
		pull(screen.findViewById(R.id.main_pull_refresh_view), true);
		waitFor("the next page", () -> cells.getCount() == 13);
		cells.performItemClick(null, 0, 0);
		assertEquals("m1", next(screen).getStringExtra("movieid"));
		click(screen, R.id.iv_search);
		assertEquals(MainSearchActivity.class.getName(), next(screen).getComponent().getClassName());
	}
}
