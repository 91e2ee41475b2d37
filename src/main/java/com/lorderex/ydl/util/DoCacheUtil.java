/*
 * Stores values as files named by key under the cache folder's DoCache directory: each put
 * overwrites the whole file through write, and each get reads it back through read. String entries
 * are prefixed with an absolute deadline in milliseconds and a newline, and getAsString compares
 * that deadline with the clock and deletes the file once it has passed. Objects use Java
 * serialization and bitmaps are written as PNG bytes, both without a deadline. Read failures
 * become null, and write failures are printed, not thrown.
 */
package com.lorderex.ydl.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 本地缓存: each key is a file in the app's cache folder. Strings may carry a lifetime in
 * seconds, after which they read as null; objects and bitmaps stay until removed.
 */
public class DoCacheUtil {

	private static final String CHARSET = "UTF-8";
	private final File dir;

	private DoCacheUtil(File dir) {
		this.dir = dir;
	}

	public static DoCacheUtil get(Context context) {
		File dir = new File(context.getCacheDir(), "DoCache");
		dir.mkdirs();
		return new DoCacheUtil(dir);
	}

	public void put(String key, String value, int saveTime) {
		try {
			// Example: saveTime 60 at clock 1,000,000 stores deadline 1,060,000 before the
			// newline; 1000L keeps the product in long arithmetic.
			long deadline = System.currentTimeMillis() + saveTime * 1000L;
			write(key, (deadline + "\n" + value).getBytes(CHARSET));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** null when missing or out of date */
	public String getAsString(String key) {
		byte[] data = read(key);
		if (data == null) {
			return null;
		}
		try {
			String text = new String(data, CHARSET);
			int split = text.indexOf('\n');
			// A file with no newline or a non-numeric first line, such as one written by the
			// object or bitmap put under the same key, throws here and reads as null.
			if (System.currentTimeMillis() > Long.parseLong(text.substring(0, split))) {
				remove(key);
				return null;
			}
			return text.substring(split + 1);
		} catch (Exception e) {
			return null;
		}
	}

	public void put(String key, Serializable value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
			write(key, bytes.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** null when missing or no longer readable */
	public Object getAsObject(String key) {
		byte[] data = read(key);
		if (data == null) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public void put(String key, Bitmap value) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		write(key, bytes.toByteArray());
	}

	public void remove(String key) {
		new File(dir, key).delete();
	}

	/**
	 * Replaces the whole file; failures are only printed, so callers cannot tell that a put
	 * failed.
	 */
	private synchronized void write(String key, byte[] data) {
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, key));
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private synchronized byte[] read(String key) {
		File file = new File(dir, key);
		if (!file.exists()) {
			return null;
		}
		try {
			return FileUtil.readBytes(new FileInputStream(file));
		} catch (Exception e) {
			return null;
		}
	}
}
