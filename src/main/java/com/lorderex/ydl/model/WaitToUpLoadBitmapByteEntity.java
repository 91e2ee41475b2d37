/*
 * Serializable upload item of image bytes, movieid and type; unlike WaitToUpLoadBitmapEntity it
 * holds bytes, since android.graphics.Bitmap is not Serializable.
 */
package com.lorderex.ydl.model;

import java.io.Serializable;

public class WaitToUpLoadBitmapByteEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * setBytes stores the array by reference, so later changes by the caller show here.
	 */
	private byte[] bytes;
	private String movieid;
	private String type;

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public String getMovieid() {
		return movieid;
	}

	public void setMovieid(String movieid) {
		this.movieid = movieid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
