/*
 * Shared upload settings: string result flags, a time limit and two character-set names.
 */
package com.lorderex.ydl.inface;

public class UploadInface {

	public static final String SUCCESS = "1";

	public static final String FAILURE = "0";

	// 设置上传时间限制
	public static final int TIME_OUT = 10 * 10000000;

	// 设置上传文件编码格式
	public static final String CHARSET1 = "UTF-8";
	// 设置上传文件编码格式
	public static final String CHARSET2 = "GBK";
}
