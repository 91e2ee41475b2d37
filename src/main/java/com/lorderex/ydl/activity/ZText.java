/*
 * A test screen: it decodes two drawable resources into bitmaps once in onCreate and passes them
 * to a YDLImageView2 each time the screen resumes.
 */
package com.lorderex.ydl.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lorderex.ydl.R;
import com.lorderex.ydl.view.YDLImageView2;

/**
 * 测试用页面
 */
public class ZText extends BaseActivity {

	private YDLImageView2 iv_test;
	private Bitmap bitmap1;
	private Bitmap bitmap2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_z_test);

		iv_test = (YDLImageView2) findViewById(R.id.iv_test);

		bitmap1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);
		bitmap2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_isnow);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so init gets the same two bitmaps again after each return to
		// the screen.
		iv_test.init(bitmap1, bitmap2);
	}

}
