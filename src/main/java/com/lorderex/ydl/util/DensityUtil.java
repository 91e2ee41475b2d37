/*
 * Converts dp to pixels by delegating to ResolutionUtil.dip2px.
 */
package com.lorderex.ydl.util;

import android.content.Context;

public class DensityUtil {

	/** dp 转 px */
	public static int dip2px(Context context, float dpValue) {
		return ResolutionUtil.dip2px(context, dpValue);
	}
}
