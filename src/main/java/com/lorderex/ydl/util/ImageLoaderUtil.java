package com.lorderex.ydl.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageLoaderUtil {

	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/** defaultRes shows while loading and when there is no picture; isCache keeps it in memory and on disk. */
	public static DisplayImageOptions getSimpleDisplayImageOptions(int defaultRes, boolean isCache) {
		return builder(defaultRes, isCache).build();
	}

	/** The same, decoded at the size of the view, for grids of small pictures. */
	public static DisplayImageOptions getSmallDisplayImageOptions(int defaultRes, boolean isCache) {
		return builder(defaultRes, isCache).imageScaleType(ImageScaleType.EXACTLY).build();
	}

	private static DisplayImageOptions.Builder builder(int defaultRes, boolean isCache) {
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes)
				.cacheInMemory(isCache).cacheOnDisk(isCache)
				.bitmapConfig(Bitmap.Config.RGB_565);
	}
}
