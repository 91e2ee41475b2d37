/*
 * Opens the camera when the preview surface exists and hands its preview frames to a single
 * background thread that tries to read a barcode from each. The decoding and found flags are read
 * and changed only on the main thread, which is where the camera's callbacks arrive because it is
 * opened there. They keep at most one frame in flight and stop further work once a code is read.
 * The first code read plays a beep and is passed to BannerWVActivity, and then this screen closes.
 * The camera is released when the surface goes away, and the decoder thread is shut down in
 * onDestroy.
 */
package com.lorderex.ydl.zxing;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.BannerWVActivity;

/**
 * 扫一扫: shows the camera's preview behind the viewfinder and reads each frame for a code; the
 * first one read beeps and opens in the web page.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * Holds a camera only between surfaceCreated and surfaceDestroyed; it is null outside that
	 * span.
	 */
	private Camera camera;
	/**
	 * Used only on the decoder thread, one frame at a time.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	private final ExecutorService decoder = Executors.newSingleThreadExecutor();
	/**
	 * True while a frame is queued or being decoded; it is cleared on the main thread when the
	 * result comes back.
	 */
	private boolean decoding;
	/**
	 * Set once a code has been read; after that, every later frame is ignored.
	 */
	private boolean found;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// If there is no back camera this returns null, and the NullPointerException on the
			// next line falls into the same catch.
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			// Turns the preview to portrait for display only; the frames are decoded as the camera
			// delivers them.
			camera.setDisplayOrientation(90);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			Toast.makeText(this, "请您检查是否开启了摄像头权限", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			// The preview callback is removed first so that no frame reaches onPreviewFrame after
			// the camera is released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** One frame at a time is read on the decoder thread; frames arriving meanwhile are skipped. */
	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		if (decoding || found) {
			return;
		}
		decoding = true;
		// The preview size is read here on the main thread, where the camera is still open, and
		// captured for the task.
		final Camera.Size size = camera.getParameters().getPreviewSize();
		decoder.execute(new Runnable() {
			@Override
			public void run() {
				Result result = null;
				try {
					// The luminance is taken from the first width × height bytes, the Y plane of
					// the default preview format, over the whole frame with no crop.
					PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
							size.width, size.height, false);
					result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
				} catch (Exception e) {
					// no code in this frame
				} finally {
					// The reader is reset after every attempt, whether it succeeded or threw, so
					// nothing from one frame carries over to the next.
					reader.reset();
				}
				final Result read = result;
				// The result is handed back to the main thread so the flags are only ever changed
				// there.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						decoding = false;
						// found is checked again because it may have been set after this frame was
						// queued.
						if (read != null && !found) {
							found = true;
							onCodeRead(read.getText());
						}
					}
				});
			}
		});
	}

	private void onCodeRead(String text) {
		try {
			// create can return null, and any failure of the sound is ignored so that the page
			// still opens.
			MediaPlayer beep = MediaPlayer.create(this, R.raw.baidu_beep);
			if (beep != null) {
				beep.start();
			}
		} catch (Exception e) {
			// a silent scan still opens the page
		}
		// The text read goes under the extra key urlPaht. Finishing this screen ends the scan, and
		// the camera is released when the surface is destroyed.
		startActivity(new Intent(this, BannerWVActivity.class).putExtra("urlPaht", text));
		finish();
	}

	@Override
	protected void onDestroy() {
		// Interrupts a decode that is still running and drops any queued frame.
		decoder.shutdownNow();
		super.onDestroy();
	}
}
