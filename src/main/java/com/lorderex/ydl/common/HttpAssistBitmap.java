package com.lorderex.ydl.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import android.graphics.Bitmap;

import com.lorderex.ydl.inface.UploadInface;

/**
 * 海报上传: the bitmap as PNG, posted with the movie, the poster type ("0" template, "1" fun
 * template) and the user. Returns UploadInface.SUCCESS or FAILURE.
 */
public class HttpAssistBitmap {

	public static String uploadFile(File file, Bitmap bitmap, String action, String movieid, String type,
			String userid) {
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("movieid", movieid);
		fields.put("type", type);
		fields.put("userid", userid);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
			return HttpAssist.post(action, fields, "poster.png", bytes.toByteArray());
		} catch (Exception e) {
			return UploadInface.FAILURE;
		}
	}
}
