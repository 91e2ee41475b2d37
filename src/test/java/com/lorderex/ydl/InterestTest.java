/*
 * Robolectric tests of MainInterestActivity's camera screen: preview, shutter, retake, camera
 * switch, overlay tiles, album pick and poster upload. Tests call cameras before opening the
 * screen so both cameras exist. openCamera opens the screen and waits until the fun movie data has
 * loaded. surfaceReady stands in for surface creation and must run before the shutter is used.
 * camera reads the activity's current Camera by reflection, so the shadow can complete autofocus
 * and report preview and release state.
 */
package com.lorderex.ydl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderex.ydl.activity.MainInterestActivity;
import com.lorderex.ydl.activity.SharePicActivity;

public class InterestTest extends AppTest {

	/**
	 * Registers a back camera as id 0 and a front camera as id 1; the tests read those ids back
	 * through getLastOpenedCameraId to tell which camera is open.
	 */
	private static void cameras() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamera.addCameraInfo(1, front);
	}

	/**
	 * Calls surfaceCreated on every callback registered on the fake holder, with that holder.
	 * shootAndSave expects the front camera to be open right after this call.
	 */
	private static void surfaceReady(Activity screen) {
		SurfaceView surface = (SurfaceView) screen.findViewById(R.id.my_surfaceView);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}

	/**
	 * Reads the private "camera" field each time it is called. Callers call it again after an
	 * action that may swap cameras instead of keeping the old value.
	 */
	private static Camera camera(MainInterestActivity screen) throws Exception {
		Field field = MainInterestActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		return (Camera) field.get(screen);
	}

	/**
	 * Opens the screen with an empty "movieid" extra and waits until tv_title shows the expected
	 * title, which comes from the server's data.
	 */
	private static ActivityController<MainInterestActivity> openCamera() {
		ActivityController<MainInterestActivity> opened = open(MainInterestActivity.class,
				new Intent(app(), MainInterestActivity.class).putExtra("movieid", ""));
		waitFor("the fun movies", () -> "星际旅程".equals(((TextView) opened.get().findViewById(R.id.tv_title)).getText().toString()));
		return opened;
	}

	/** The preview runs on the front camera, the shutter shows the shot under the overlay, saving uploads it; a poster not written is said so. */
	@Test
	public void shootAndSave() throws Exception {
		cameras();
		login();
		MainInterestActivity screen = openCamera().get();
		// Two fun tiles must be listed, and saving before any shot must be refused with a message.
		assertEquals(2, ((ViewGroup) screen.findViewById(R.id.ll_xt2)).getChildCount());
		click(screen, R.id.tv_bc);
		assertEquals("请先拍照", message());

		surfaceReady(screen);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		click(screen, R.id.iv_pz);
		Camera camera = camera(screen);
		// The shutter click alone shows no shot: the test completes autofocus with success through
		// the shadow, after which my_image must be visible.
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.my_image).getVisibility());

		click(screen, R.id.tv_bc);
		// The store must hold exactly one poster, of type "1" with movieid "m1", although the
		// screen was opened with an empty "movieid" extra.
		waitForNext(screen, SharePicActivity.class);
		assertEquals(1, server().store().posters().size());
		assertEquals("1", server().store().posters().get(0).get("type").getAsString());
		assertEquals("m1", server().store().posters().get(0).get("movieid").getAsString());

		click(screen, R.id.iv_pz);
		shadowOf(camera(screen)).invokeAutoFocusCallback(true, camera(screen));
		// withoutPosterFolder runs the second save where the poster can't be written. The failure
		// message must appear, and no share screen may follow.
		withoutPosterFolder(() -> {
			click(screen, R.id.tv_bc);
			waitForMessage("保存失败，请重试");
		});
		assertNull("no share screen without a poster", next(screen));
	}

	/** Pressing the shutter again retakes; the switch button changes camera. */
	@Test
	public void retakeAndSwitchCamera() throws Exception {
		cameras();
		MainInterestActivity screen = openCamera().get();
		surfaceReady(screen);
		click(screen, R.id.iv_pz);
		Camera camera = camera(screen);
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
		// A second shutter press retakes: the shot is hidden and the same camera previews again.
		click(screen, R.id.iv_pz);
		assertEquals(View.GONE, screen.findViewById(R.id.my_image).getVisibility());
		assertTrue(shadowOf(camera).isPreviewing());

		// The switch button opens id 0, the back camera, and must release the front one it
		// replaces.
		click(screen, R.id.iv_set);
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(camera).isReleased());
	}

	/** A fun tile changes the overlay; the album button picks a gallery picture into the frame. */
	@Test
	public void funTileAndAlbum() throws Exception {
		ActivityController<MainInterestActivity> opened = openCamera();
		MainInterestActivity screen = opened.get();
		ImageView overlay = (ImageView) screen.findViewById(R.id.iv_template);
		// Keeps the first overlay drawable so the tile click can be checked by object identity,
		// not by picture content.
		waitFor("the first overlay", () -> overlay.getDrawable() != null);
		ViewGroup tiles = (ViewGroup) screen.findViewById(R.id.ll_xt2);
		Drawable first = overlay.getDrawable();
		((ViewGroup) tiles.getChildAt(1)).getChildAt(0).performClick();
		waitFor("the second overlay", () -> overlay.getDrawable() != first);
		assertNotSame(first, overlay.getDrawable());

		click(screen, R.id.iv_xc);
		// The album button starts an ACTION_PICK for result. returnResult answers it with
		// RESULT_OK and the gallery uri of a 40x40 bitmap, which must then show in my_image.
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		returnResult(opened, pick, Activity.RESULT_OK,
				new Intent().setData(inGallery(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.my_image).getVisibility());
	}
}
