/*
 * Tests the poster editor and the screens it opens: loading the movie and templates from the test
 * server, choosing templates and stills, taking or picking the user's photo, typing lines, setting
 * place and date, and saving and uploading the poster. openEditor keeps the editor's controller in
 * the editor field, so comeBack and returnResult act on the editor opened most recently. The
 * screens the editor opens are started separately with the intent it sent. Their output is then
 * handed back through the config preferences or a result intent, and the editor is checked after
 * it comes back.
 */
package com.lorderex.ydl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderex.ydl.activity.EditVerTextActivity;
import com.lorderex.ydl.activity.MainAddressActivity;
import com.lorderex.ydl.activity.MainFilterActivity;
import com.lorderex.ydl.activity.MainTemplateActivity;
import com.lorderex.ydl.activity.MainTemplateJzActivity;
import com.lorderex.ydl.activity.MainTemplateYdyActivity;
import com.lorderex.ydl.activity.SharePicActivity;
import com.lorderex.ydl.activity.TempleActivity;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.db.HistoryAddressDao;
import com.lorderex.ydl.util.Bitmap2Manager;
import com.lorderex.ydl.util.DoCacheUtil;
import com.lorderex.ydl.util.FileUtil;
import com.lorderex.ydl.view.YDLImageView;
import com.lorderex.ydl.view.YDLVerticalTextView;

public class EditorTest extends AppTest {

	/**
	 * Replaced by every openEditor call, so comeBack(editor) after opening a second editor resumes
	 * that second one.
	 */
	private ActivityController<MainTemplateActivity> editor;

	/**
	 * The movie title is filled in only once the server's movie list has loaded, so the title is
	 * the sign that the screen is ready.
	 */
	private MainTemplateActivity openEditor(String movieid, String title) {
		editor = open(MainTemplateActivity.class, new Intent(app(), MainTemplateActivity.class).putExtra("movieid", movieid));
		MainTemplateActivity screen = editor.get();
		waitFor("the movies", () -> title.equals(text(screen, R.id.tv_title)));
		return screen;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Sends the touch events directly rather than performClick, for views that react to the touch
	 * itself; the main looper does not run here.
	 */
	private static void tap(View view) {
		long t = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/**
	 * Makes the active network a connected WiFi or mobile network, which decides whether the
	 * editor shows the download marks.
	 */
	private static void wifi(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** A red photo in PICPATH, handed over as the camera screen does. */
	private static void photoTaken() {
		// The red fill is what savedPosterShowsThroughTheFrame looks for at the middle of the
		// photo area.
		Bitmap red = Bitmap.createBitmap(48, 60, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		FileUtil.savePicture(Constant.PICPATH, "test.png", red, 100);
		app().getSharedPreferences("config", 0).edit().putString("photographmap", "test.png").commit();
	}

	/** The movie, its stills, the templates and the first template's parts come from the server; with no templates the movie still shows. */
	@Test
	public void editorLoadsTheMovieAndFirstTemplate() {
		MainTemplateActivity screen = openEditor("m3", "城市英雄");
		// The m3 data gives three template thumbnails and nineteen pages, each with a dot.
		assertEquals(3, ((ViewGroup) screen.findViewById(R.id.ll_xt1)).getChildCount());
		assertEquals(19, ((ViewGroup) screen.findViewById(R.id.ll_dots)).getChildCount());
		assertEquals("城市英雄的台词", text(screen, R.id.et_lines));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_mypic).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_photo).getVisibility());
		// With no date chosen, the editor shows today's date in this format.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(screen, R.id.tv_time));
		assertEquals("输入地点", text(screen, R.id.tv_site));
		// The still arrives after the title, so it is awaited on its own.
		waitFor("the still", () -> ((YDLImageView) screen.findViewById(R.id.iv_mypic)).getBitmap() != null);

		// Replaces the seeded templates with an empty array; freshState resets the store before
		// the next test.
		server().store().seed().add("templates", new com.google.gson.JsonArray());
		MainTemplateActivity none = openEditor("m3", "城市英雄");
		assertEquals(0, ((ViewGroup) none.findViewById(R.id.ll_xt1)).getChildCount());
	}

	/** Off WiFi the thumbnails wait under download marks, which select; on WiFi they select at once. */
	@Test
	public void selectingATemplate() {
		MainTemplateActivity screen = openEditor("m3", "城市英雄");
		// Before wifi(true) is called, the marks are visible.
		ViewGroup marks = (ViewGroup) screen.findViewById(R.id.ll_xt1_down_load);
		assertEquals(View.VISIBLE, marks.getVisibility());
		// The mark's tag records its state; clicking it turns show into hide and selects that
		// template.
		assertEquals("show", marks.getChildAt(1).getTag());
		marks.getChildAt(1).performClick();
		assertEquals("hide", marks.getChildAt(1).getTag());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_special_template_trig).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.iv_mypic).getVisibility());
		ViewGroup poster = (ViewGroup) screen.findViewById(R.id.rl_cache);
		// The template image comes later among the poster's children than the special trigger, so
		// it is drawn above it.
		assertTrue(poster.indexOfChild(screen.findViewById(R.id.iv_template)) > poster.indexOfChild(screen.findViewById(R.id.iv_special_template_trig)));

		wifi(true);
		MainTemplateActivity onWifi = openEditor("m3", "城市英雄");
		assertEquals(View.GONE, onWifi.findViewById(R.id.ll_xt1_down_load).getVisibility());
		((ViewGroup) ((ViewGroup) onWifi.findViewById(R.id.ll_xt1)).getChildAt(2)).getChildAt(0).performClick();
		assertEquals(View.VISIBLE, onWifi.findViewById(R.id.et_lines_ver).getVisibility());
		assertEquals(View.GONE, onWifi.findViewById(R.id.et_lines).getVisibility());
	}

	/** Swiping or picking from the strip changes the movie; the last page and 更多电影 open the tabs. */
	@Test
	public void switchingTheMovie() {
		MainTemplateActivity screen = openEditor("m3", "城市英雄");
		ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_banner);
		// The title follows the page synchronously, with no server wait.
		pager.setCurrentItem(1);
		assertEquals("星际旅程", text(screen, R.id.tv_title));
		// Index 18 is the last of the nineteen pages; it shows the more panel instead of a movie.
		pager.setCurrentItem(18);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_more).getVisibility());
		click(screen, R.id.bt_more);
		Intent tabs = next(screen);
		assertEquals(TempleActivity.class.getName(), tabs.getComponent().getClassName());
		// More movies opens the tabs screen at position 0.
		assertEquals(0, tabs.getIntExtra("position", -1));

		MainTemplateActivity again = openEditor("m3", "城市英雄");
		click(again, R.id.ib_select_movie);
		assertEquals(View.VISIBLE, again.findViewById(R.id.hs_select_movie).getVisibility());
		ViewGroup strip = (ViewGroup) again.findViewById(R.id.ll_select_movie);
		// The third entry in the strip picks a movie and closes the strip; the last entry opens
		// the tabs screen instead.
		strip.getChildAt(2).performClick();
		assertEquals("夏日之恋", text(again, R.id.tv_title));
		assertEquals(View.GONE, again.findViewById(R.id.hs_select_movie).getVisibility());
		strip.getChildAt(strip.getChildCount() - 1).performClick();
		assertEquals(TempleActivity.class.getName(), next(again).getComponent().getClassName());
	}

	/** Tapping the still opens the still chooser; the row picked comes back and is placed. */
	@Test
	public void choosingAStill() {
		MainTemplateActivity screen = openEditor("m3", "城市英雄");
		// The still reacts to touch events, so it is tapped rather than clicked.
		tap(screen.findViewById(R.id.iv_mypic));
		Intent chooser = next(screen);
		assertEquals(MainTemplateJzActivity.class.getName(), chooser.getComponent().getClassName());
		assertEquals("城市英雄", chooser.getStringExtra("title"));
		// The movie's stills are passed joined by ";"; m3 has two.
		assertEquals(2, chooser.getStringExtra("pics").split(";").length);

		MainTemplateJzActivity stills = start(MainTemplateJzActivity.class, chooser);
		ListView rows = (ListView) stills.findViewById(R.id.lv_jz);
		assertEquals(2, rows.getCount());
		// Row 1 is the second still; picking it saves a value starting with m3p2 and closes the
		// chooser.
		rows.performItemClick(null, 1, 0);
		assertTrue(stills.isFinishing());
		assertTrue(app().getSharedPreferences("config", 0).getString("template_select_jz", "").startsWith("m3p2,"));

		comeBack(editor);
		// The "x" default tells a removed key apart from an empty one; the editor leaves the key
		// empty once it has placed the still.
		assertEquals("", app().getSharedPreferences("config", 0).getString("template_select_jz", "x"));
	}

	/** The camera screen takes the photo, cut to the photo area, and the editor places it. */
	@Test
	public void ownPhotoFromTheCamera() {
		app().getSharedPreferences("config", 0).edit().putString("pzsyflag", "0").commit();
		MainTemplateActivity screen = openEditor("m3", "城市英雄");
		AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
		click(screen, R.id.iv_photo);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pz).performClick();
		// Choosing the camera silences the ringer, and coming back restores it below.
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MainFilterActivity.class.getName(), camera.getComponent().getClassName());
		// The photo area's width is passed as a string.
		assertEquals("480", camera.getStringExtra("photographwidth"));

		MainFilterActivity filter = start(MainFilterActivity.class, camera);
		SurfaceView surface = (SurfaceView) filter.findViewById(R.id.my_surfaceView);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
		// The fake holder only collects callbacks, so the test calls surfaceCreated on each to
		// stand up the camera screen's preview.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		click(filter, R.id.iv_pz);
		assertTrue(filter.isFinishing());
		String name = app().getSharedPreferences("config", 0).getString("photographmap", "");
		// The shot is saved under the name left in photographmap, and the file is not empty.
		assertTrue(new File(Constant.PICPATH + name).length() > 0);

		// No data intent is returned; the photo is found through photographmap, as in photoTaken.
		returnResult(editor, camera, Activity.RESULT_OK, null);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		YDLImageView photo = (YDLImageView) screen.findViewById(R.id.iv_myphoto);
		assertEquals(View.VISIBLE, photo.getVisibility());
		assertNotNull(photo.getBitmap());
		assertEquals(View.GONE, screen.findViewById(R.id.iv_photo).getVisibility());
	}

	/** The album button picks a gallery picture, which is copied and placed. */
	@Test
	public void ownPhotoFromTheAlbum() throws Exception {
		MainTemplateActivity screen = openEditor("m3", "城市英雄");
		click(screen, R.id.iv_photo);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_xc).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// Inserts a real MediaStore row so that the picked URI can be opened and copied.
		Uri uri = inGallery(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		returnResult(editor, pick, Activity.RESULT_OK, new Intent().setData(uri));
		YDLImageView photo = (YDLImageView) screen.findViewById(R.id.iv_myphoto);
		assertEquals(View.VISIBLE, photo.getVisibility());
		assertNotNull(photo.getBitmap());
		assertEquals(View.GONE, screen.findViewById(R.id.iv_photo).getVisibility());
	}

	/** Lines are typed in place up to 30 characters, with one notice however often a template was chosen, or for a vertical template in their own screen. */
	@Test
	public void typingLinesAndReview() {
		wifi(true);
		MainTemplateActivity screen = openEditor("m3", "城市英雄");
		EditText lines = (EditText) screen.findViewById(R.id.et_lines);
		// This is thirty-one characters, one over the limit: the notice shows and the text is cut
		// back to thirty.
		lines.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
		assertEquals("最多输入30个字", message());
		assertEquals(30, lines.getText().length());
		ViewGroup thumbnails = (ViewGroup) screen.findViewById(R.id.ll_xt1);
		((ViewGroup) thumbnails.getChildAt(1)).getChildAt(0).performClick();
		((ViewGroup) thumbnails.getChildAt(0)).getChildAt(0).performClick();
		// Counts the dialogs shown after choosing two templates, so that the next overlong text is
		// checked to add exactly one notice.
		int notices = ShadowDialog.getShownDialogs().size();
		lines.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
		assertEquals("one notice after choosing templates", notices + 1, ShadowDialog.getShownDialogs().size());

		((ViewGroup) ((ViewGroup) screen.findViewById(R.id.ll_xt1)).getChildAt(2)).getChildAt(0).performClick();
		// On the vertical template, the lines button opens a separate screen for the text, started
		// for a result.
		click(screen, R.id.iv_lines);
		Intent vertical = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(EditVerTextActivity.class.getName(), vertical.getComponent().getClassName());
		assertEquals("城市英雄的台词", vertical.getStringExtra("data"));

		EditVerTextActivity edit = start(EditVerTextActivity.class, vertical);
		EditText box = (EditText) edit.findViewById(R.id.et_edit);
		box.setText("竖排的台词");
		click(edit, R.id.bt_save);
		// Saving puts the new text under data in the result intent, which returnResult then hands
		// to the editor.
		Intent result = shadowOf(edit).getResultIntent();
		assertEquals("竖排的台词", result.getStringExtra("data"));
		returnResult(editor, vertical, Activity.RESULT_OK, result);
		assertEquals("竖排的台词", ((YDLVerticalTextView) screen.findViewById(R.id.et_lines_ver)).getText());
	}

	/** The place is typed or picked from history; the date comes from the year/month/day dialog. */
	@Test
	public void placeAndDate() {
		MainTemplateActivity screen = openEditor("m3", "城市英雄");
		click(screen, R.id.tv_site);
		Intent place = next(screen);
		assertEquals(MainAddressActivity.class.getName(), place.getComponent().getClassName());
		MainAddressActivity address = start(MainAddressActivity.class, place);
		((EditText) address.findViewById(R.id.at_searchkey)).setText("北京");
		// Finishing stores the typed place as the single history entry.
		click(address, R.id.tv_wc);
		assertTrue(address.isFinishing());
		assertEquals(1, new HistoryAddressDao(app()).getHistroyAddressMap().size());
		comeBack(editor);
		assertEquals("北京", text(screen, R.id.tv_site));

		// A second address screen lists that entry. The address preference is removed first, so
		// the row click is seen to write it again.
		MainAddressActivity history = start(MainAddressActivity.class, place);
		ListView used = (ListView) history.findViewById(R.id.lv_list);
		assertEquals(1, used.getCount());
		app().getSharedPreferences("config", 0).edit().remove("address").commit();
		used.performItemClick(null, 0, 0);
		assertEquals("北京", app().getSharedPreferences("config", 0).getString("address", ""));

		click(screen, R.id.tv_time);
		Dialog dialog = ShadowDialog.getLatestDialog();
		View months = dialog.findViewById(R.id.rl_main_m);
		String month = ((TextView) dialog.findViewById(R.id.tv_mm)).getText().toString();
		// A swipe down and then back up on the month wheel must leave the month it started with.
		swipe(months, 20, 20, 20, 200);
		swipe(months, 20, 200, 20, 20);
		assertEquals(month, ((TextView) dialog.findViewById(R.id.tv_mm)).getText().toString());
		dialog.findViewById(R.id.tv_birthday_wc).performClick();
		String day = ((TextView) dialog.findViewById(R.id.tv_dm)).getText().toString();
		String year = ((TextView) dialog.findViewById(R.id.tv_ym)).getText().toString();
		// The editor joins year, month and day with "-", after dropping the 月 and 日 suffixes from
		// the labels.
		assertEquals(year + "-" + month.replace("月", "") + "-" + day.replace("日", ""), text(screen, R.id.tv_time));
	}

	/** Saving writes the poster, uploads it for a logged-in user (queueing what fails) and opens sharing; a poster not written is said so. */
	@Test
	public void savingUploadsAndQueues() throws Exception {
		MainTemplateActivity screen = openEditor("m3", "城市英雄");
		click(screen, R.id.tv_bc);
		// Saving with no photo stops at this message.
		assertEquals("请先拍照或者选择图片", message());

		// With an id the server refuses, the upload fails, the poster is queued under
		// CurrentWaitToUpLoad, and the share screen still opens.
		login().setId("nobody");
		screen = openEditor("m3", "城市英雄");
		photoTaken();
		comeBack(editor);
		click(screen, R.id.tv_bc);
		MainTemplateActivity first = screen;
		waitForNext(first, SharePicActivity.class);
		assertNotNull(DoCacheUtil.get(app()).getAsObject(Constant.CurrentWaitToUpLoad));
		assertEquals(0, server().store().posters().size());

		// Logged in as u1, the next save uploads the queued poster and the new one, which gives
		// two in the store and an empty queue.
		login();
		MainTemplateActivity second = openEditor("m3", "城市英雄");
		photoTaken();
		comeBack(editor);
		click(second, R.id.tv_bc);
		final Intent[] share = new Intent[1];
		waitFor("the share screen", () -> (share[0] = next(second)) != null);
		// The poster file is written in PHOTOPATH, and the share screen gets its path.
		assertTrue(new File(share[0].getStringExtra("path")).getParent().equals(Constant.PHOTOPATH));
		assertEquals(2, server().store().posters().size());
		assertEquals("0", server().store().posters().get(0).get("type").getAsString());
		assertEquals("u1", server().store().posters().get(1).get("userid").getAsString());
		assertNull(DoCacheUtil.get(app()).getAsObject(Constant.CurrentWaitToUpLoad));

		photoTaken();
		comeBack(editor);
		// A plain file in place of the poster folder makes the write fail; the folder is put back
		// even if the step throws.
		withoutPosterFolder(() -> {
			click(second, R.id.tv_bc);
			waitForMessage("保存失败，请重试");
		});
		// Nothing was started after the failed save.
		assertNull("no share screen without a poster", next(second));
	}

	/** The template's frame lies over the still and the own photo, which show through its window in the poster. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void savedPosterShowsThroughTheFrame() throws Exception {
		MainTemplateActivity screen = openEditor("m3", "城市英雄");
		YDLImageView still = (YDLImageView) screen.findViewById(R.id.iv_mypic);
		waitFor("the still", () -> still.getBitmap() != null);
		photoTaken();
		comeBack(editor);
		ImageView template = (ImageView) screen.findViewById(R.id.iv_template);
		// Waits until the frame shown is the exact bitmap cached as tpl_t1_base2.png, which means
		// the template has loaded.
		waitFor("the frame", () -> template.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) template.getDrawable()).getBitmap() == Bitmap2Manager.INSTANCE.getBitmapFromCache("tpl_t1_base2.png"));
		int frame = ((BitmapDrawable) template.getDrawable()).getBitmap().getPixel(0, 0);
		View photo = screen.findViewById(R.id.iv_myphoto);
		// The centres are taken in the coordinates of the views' parent, and the poster is sampled
		// at the same points.
		int photoX = (photo.getLeft() + photo.getRight()) / 2, photoY = (photo.getTop() + photo.getBottom()) / 2;
		int stillX = (still.getLeft() + still.getRight()) / 2, stillY = (still.getTop() + still.getBottom()) / 2;
		click(screen, R.id.tv_bc);
		final Intent[] share = new Intent[1];
		waitFor("the share screen", () -> (share[0] = next(screen)) != null);
		// The test runs in NATIVE graphics mode, so the decoded poster and the cached bitmaps hold
		// real pixels.
		Bitmap poster = BitmapFactory.decodeFile(share[0].getStringExtra("path"));
		assertEquals(255, Color.alpha(frame));
		// Near the left edge, halfway down, the poster shows the frame's opaque colour, so the
		// frame lies on top there.
		assertEquals(frame, poster.getPixel(5, poster.getHeight() / 2));
		assertEquals(still.getBitmap().getPixel(0, 0), poster.getPixel(stillX, stillY));
		// The middle of the photo area shows the red from photoTaken, coming through the frame's
		// window.
		assertEquals(Color.RED, poster.getPixel(photoX, photoY));
	}

	/** The guide overlay notes it was seen and opens the editor. */
	@Test
	public void guideOverlay() {
		MainTemplateYdyActivity guide = start(MainTemplateYdyActivity.class,
				new Intent(app(), MainTemplateYdyActivity.class).putExtra("movieid", "m5"));
		// Starting the guide marks it as seen under ydt.
		assertEquals("1", app().getSharedPreferences("config", 0).getString("ydt", ""));
		click(guide, R.id.iv_ydt);
		// Tapping the guide opens the editor for the same movie.
		assertEquals("m5", next(guide).getStringExtra("movieid"));
	}
}
