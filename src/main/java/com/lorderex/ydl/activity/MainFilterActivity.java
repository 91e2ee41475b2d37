/*
 * Single-photo camera screen: onCreate turns the two size extras into a width-to-height ratio,
 * surfaceCreated opens the camera on the SurfaceView, and a tap on iv_pz takes the picture. The
 * jpeg callback decodes, rotates, center-crops and saves the shot, then finishes with RESULT_OK.
 * surfaceDestroyed stops and releases the camera, and onClick checks camera for null before taking
 * a picture.
 */
package com.lorderex.ydl.activity;

import java.util.UUID;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.lorderex.ydl.R;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.util.FileUtil;

/**
 * 拍照: takes the photo for the template's photo area with the camera, cut to the area's shape
 * (extras photographwidth and photographheight), saves it under Constant.PICPATH and hands its
 * file name to the editor in config key "photographmap".
 */
public class MainFilterActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

	private Camera camera;
	private View iv_pz;
	/**
	 * Width over height of the photo area; 1 means square.
	 */
	private float shape = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_filter);
		try {
			// E.g. extras "300" and "400" give 0.75; a missing or non-numeric extra throws and
			// falls back to 1.
			shape = Float.parseFloat(getIntent().getStringExtra("photographwidth"))
					/ Float.parseFloat(getIntent().getStringExtra("photographheight"));
		} catch (Exception e) {
			shape = 1;
		}
		((SurfaceView) findViewById(R.id.my_surfaceView)).getHolder().addCallback(this);
		iv_pz = findViewById(R.id.iv_pz);
		iv_pz.setOnClickListener(this);
		findViewById(R.id.rl_back).setOnClickListener(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Opens the first back-facing camera; it throws when no camera can be opened, which
			// leads to the message below.
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			// The same degree is used later to turn the captured shot upright.
			camera.setDisplayOrientation(FileUtil.getDegree(this));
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
		// camera is null if opening failed, so there is nothing to release.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.iv_pz:
			if (camera != null) {
				// Disabled so another tap cannot start a second capture; it is enabled again only
				// when decoding fails, because success finishes the screen.
				iv_pz.setEnabled(false);
				// Only the JPEG callback is given; no shutter or raw callbacks.
				camera.takePicture(null, null, jpeg);
			}
			break;
		}
	}

	private final Camera.PictureCallback jpeg = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			Bitmap shot = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (shot == null) {
				Toast.makeText(MainFilterActivity.this, "拍照失败，请重试", Toast.LENGTH_SHORT).show();
				iv_pz.setEnabled(true);
				// The preview stops after takePicture, so it is restarted for another try.
				camera.startPreview();
				return;
			}
			// the sensor lies sideways: turn the shot upright, then cut the middle to the area's shape
			Matrix matrix = new Matrix();
			matrix.postRotate(FileUtil.getDegree(MainFilterActivity.this));
			Bitmap upright = Bitmap.createBitmap(shot, 0, 0, shot.getWidth(), shot.getHeight(), matrix, true);
			int w = upright.getWidth(), h = upright.getHeight();
			// E.g. an upright 1080 by 1920 shot with shape 0.75: 1080 is not above 1440, so h
			// becomes 1440, and the crop below starts 240 pixels down, keeping the middle 1080 by
			// 1440.
			if (w > h * shape) {
				w = (int) (h * shape);
			} else {
				h = (int) (w / shape);
			}
			Bitmap photo = Bitmap.createBitmap(upright, (upright.getWidth() - w) / 2, (upright.getHeight() - h) / 2, w, h);
			// A random UUID without hyphens, so each photo gets a new file name.
			String name = UUID.randomUUID().toString().replaceAll("-", "") + ".jpg";
			// Saved at quality 100 under PICPATH, which already ends with a separator.
			FileUtil.savePicture(Constant.PICPATH, name, photo, 100);
			getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("photographmap", name).commit();
			setResult(RESULT_OK);
			finish();
		}
	};
}
