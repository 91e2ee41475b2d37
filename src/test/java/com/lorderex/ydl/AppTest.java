package com.lorderex.ydl;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.view.View;
import android.widget.TextView;

import backend.Server;

import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.db.DBHelper;
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.model.UserModel;

/**
 * Runs the app under Robolectric against the backend replacement, started once on a free port
 * of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** the seeded user (stubs/server/data.json) */
	protected static final String MOBILE = "13800000000", PASSWORD = "123456";

	private static Server server;

	protected static synchronized Server server() {
		if (server == null) {
			try {
				server = new Server(0, new File("stubs/server/data.json"));
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			server.start();
			System.setProperty("ydl.server", "http://127.0.0.1:" + server.port());
		}
		return server;
	}

	@Before
	public void freshState() throws Exception {
		server().store().reset();
		LoginUserProvider.cleanData(app());
		Field helper = DBHelper.class.getDeclaredField("instance");
		helper.setAccessible(true);
		helper.set(null, null);
	}

	/** Logs the seeded user in, as a password login leaves it. */
	protected static UserModel login() throws Exception {
		Map<String, String> reply = Inface.GetLoginService(MOBILE, PASSWORD);
		UserModel user = new UserModel();
		user.setId(reply.get("id"));
		user.setMobile(reply.get("mobile"));
		user.setNickName(reply.get("nick"));
		user.setSex(reply.get("sex"));
		user.setBirthday(reply.get("birthday"));
		user.setPoint(reply.get("point"));
		user.setAvatar(reply.get("avatar"));
		LoginUserProvider.setUser(user);
		LoginUserProvider.saveUserInfo(app());
		app().getSharedPreferences("config", 0).edit().putString("id", user.getId()).putString("mobile", MOBILE).commit();
		return user;
	}

	/** Puts a picture in the gallery, as the picker hands it back. */
	protected static Uri inGallery(Bitmap picture) throws Exception {
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "album.jpg");
		row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		try (OutputStream out = app().getContentResolver().openOutputStream(uri)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return uri;
	}

	/** Runs the step with a plain file where the poster folder goes, as storage that takes no poster. */
	protected static void withoutPosterFolder(Runnable step) throws Exception {
		File folder = new File(Constant.PHOTOPATH), kept = new File(Constant.PHOTOPATH + ".kept");
		folder.renameTo(kept);
		folder.createNewFile();
		try {
			step.run();
		} finally {
			folder.delete();
			kept.renameTo(folder);
		}
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Like start, keeping the controller to take the screen through later steps. */
	protected static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup();
	}

	protected static <T extends Activity> ActivityController<T> open(Class<T> type) {
		return open(type, new Intent(app(), type));
	}

	/** Leaves the screen for another and comes back to it, as after a screen it opened closes. */
	protected static void comeBack(ActivityController<?> controller) {
		controller.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Comes back to a screen with the result of one it opened, in the order of the app's target
	 * (30): the result reaches the stopped screen, then it restarts.
	 */
	protected static void returnResult(ActivityController<?> controller, Intent request, int resultCode, Intent data) {
		controller.pause().stop();
		shadowOf(controller.get()).receiveResult(request, resultCode, data);
		controller.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags a finger from one point of the view to another within a few milliseconds. */
	protected static void swipe(View view, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(app(), type));
	}

	/** Lets the main thread run until the condition holds, as the app's replies arrive (10 s at most). */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Lets the main thread run for a second, for replies that are to change nothing. */
	protected static void settle() {
		long settled = System.currentTimeMillis() + 1000;
		while (System.currentTimeMillis() < settled) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The screen the activity opened last, or null. */
	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits for the screen to be opened, passing over others opened before it, and gives its intent. */
	protected static Intent waitForNext(Activity activity, Class<?> screen) {
		final Intent[] opened = new Intent[1];
		waitFor(screen.getSimpleName(), () -> {
			Intent intent = next(activity);
			if (intent != null && screen.getName().equals(intent.getComponent().getClassName())) {
				opened[0] = intent;
			}
			return opened[0] != null;
		});
		return opened[0];
	}

	/** The text of the message dialog (MyDialog / MyShowDialog) shown last. */
	protected static String message() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_msg);
		return text == null ? null : text.getText().toString();
	}

	/** The message dialogs shown so far with this text. */
	protected static List<Dialog> messages(String text) {
		List<Dialog> found = new ArrayList<>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			View shown = dialog.findViewById(R.id.tv_msg);
			if (shown instanceof TextView && text.equals(((TextView) shown).getText().toString())) {
				found.add(dialog);
			}
		}
		return found;
	}

	protected static void waitForMessage(String expected) {
		waitFor("message " + expected, () -> expected.equals(message()));
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Drags a finger over most of the view, down (a pull at the top) or up (a pull at the end),
	 * with the scrolling content inside first moved to that end.
	 */
	protected static void pull(View view, boolean up) {
		shadowOf(Looper.getMainLooper()).idle();
		scrollToEnd(view, up);
		shadowOf(Looper.getMainLooper()).idle();
		float x = view.getWidth() / 2f, from = up ? view.getHeight() * 0.95f : view.getHeight() * 0.05f;
		float dy = (up ? -0.9f : 0.9f) * view.getHeight();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, from + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void scrollToEnd(View view, boolean end) {
		if (view instanceof ScrollView) {
			view.scrollTo(0, end ? ((ScrollView) view).getChildAt(0).getHeight() : 0);
		} else if (view instanceof AbsListView) {
			// a list's footer rows (the pull's loading row) can't be selected
			int footers = view instanceof ListView ? ((ListView) view).getFooterViewsCount() : 0;
			((AbsListView) view).setSelection(end ? ((AbsListView) view).getCount() - 1 - footers : 0);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				scrollToEnd(((ViewGroup) view).getChildAt(i), end);
			}
		}
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		if (view == null) {
			fail("no view " + activity.getResources().getResourceEntryName(id));
		}
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
