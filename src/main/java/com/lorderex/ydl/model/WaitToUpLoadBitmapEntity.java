/*
 * In-memory upload item pairing a Bitmap with movieid and type; it is not Serializable, so it
 * cannot go through Java serialization the way the byte variant can.
 */
package com.lorderex.ydl.model;

import android.graphics.Bitmap;

public class WaitToUpLoadBitmapEntity {

	private Bitmap bitmap;
	private String movieid;
	private String type;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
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
