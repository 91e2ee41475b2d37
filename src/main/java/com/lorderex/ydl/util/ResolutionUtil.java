/*
 * Converts between dp and px using the screen density, and reduces a width and height to an
 * aspect-ratio string.
 */
package com.lorderex.ydl.util;

import android.content.Context;
import android.util.TypedValue;

public class ResolutionUtil
{
	/**
	 * Adding 0.5 before the cast rounds to nearest; at density 1.5, 11 dp gives 16.5+0.5 → 17.
	 */
	public static int dip2px(Context context, float dpValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static int getDip(int value, Context context)
	{
		return (int) (Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value ,context.getResources().getDisplayMetrics()))	* 1);
	}
	/**
	 * Returns the first i:j (i, then j, below 100) with i*w == j*h; 1920x1080 gives "9:16". 8:5 is
	 * doubled to "16:10", and no match gives "".
	 */
	public static String getResolution(int w,int h){
		for(int i=1;i<100;i++){
			for(int j=1;j<100;j++){
				if(i*w==h*j){
					String result = i+":"+j;
					if(i==8&&j==5){
						result = i*2+":"+j*2;
					}
					return result;
				}
			}
		}
		return "";
	}


}
