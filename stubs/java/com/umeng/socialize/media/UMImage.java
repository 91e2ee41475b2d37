/* Stand-in for the Umeng share SDK's image holder: it keeps what is to be shared. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

	private final Object source;

	public UMImage(Context context, String url) {
		source = url;
	}

	public UMImage(Context context, int resId) {
		source = resId;
	}

	public UMImage(Context context, Bitmap bitmap) {
		source = bitmap;
	}

	@Override
	public String toString() {
		return String.valueOf(source);
	}
}
