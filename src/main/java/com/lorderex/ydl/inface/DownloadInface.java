/*
 * Downloads the url's body, decodes it as a Bitmap and inserts it into the MediaStore images,
 * throwing when it does not decode.
 */
package com.lorderex.ydl.inface;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

/**
 * 下载图片到相册. Runs on a worker thread.
 */
public class DownloadInface {

	public static void downPic(String url, ContentResolver cr) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			// decodeStream yields null for data it cannot decode, so nothing is inserted then.
			if (bitmap == null) {
				throw new Exception("not a picture: " + url);
			}
			MediaStore.Images.Media.insertImage(cr, bitmap, "ydl" + System.currentTimeMillis(), null);
		} finally {
			// In finally, so the connection is released even when decoding or inserting throws.
			conn.disconnect();
		}
	}
}
