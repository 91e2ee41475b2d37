package com.lorderex.ydl.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.view.Surface;

public class FileUtil {

	/** All the stream's bytes; the stream is closed. */
	public static byte[] readBytes(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/** 读取本地资源图片 (a png or jpg drawable) */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}

	/** 保存图片 as dir + name, PNG when the name ends with .png, JPEG otherwise */
	public static void savePicture(String dir, String name, Bitmap bitmap, int quality) {
		new File(dir).mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, name));
			try {
				bitmap.compress(name.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
						: Bitmap.CompressFormat.JPEG, quality, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 相册最新一张图片的缩略图, or null when the album is empty */
	public static Bitmap getImageThumbnail(Context context, ContentResolver cr) {
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " desc");
		if (cursor == null) {
			return null;
		}
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = 8;
			return BitmapFactory.decodeFile(cursor.getString(1), opt);
		} finally {
			cursor.close();
		}
	}

	/** 相机预览的旋转角度 for the screen's current rotation */
	public static int getDegree(Activity activity) {
		int degrees = 0;
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}
		return (90 - degrees + 360) % 360;
	}

	/**
	 * 最优尺寸: of the camera's sizes (given landscape), the one whose shape is closest to w x h,
	 * then the one nearest in height.
	 */
	public static Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
		double target = (double) Math.max(w, h) / Math.min(w, h);
		int targetHeight = Math.min(w, h);
		Camera.Size best = sizes.get(0);
		for (Camera.Size size : sizes) {
			double diff = Math.abs((double) size.width / size.height - target);
			double bestDiff = Math.abs((double) best.width / best.height - target);
			if (diff < bestDiff - 0.01 || (Math.abs(diff - bestDiff) <= 0.01
					&& Math.abs(size.height - targetHeight) < Math.abs(best.height - targetHeight))) {
				best = size;
			}
		}
		return best;
	}
}
