package com.lorderex.ydl.common;

import android.os.Environment;

import com.lorderex.ydl.net.Urls;

/**
 * 常量. SERVERIP comes from the JVM property ydl.server; without it, the server that
 * Urls.BASEURL names.
 */
public class Constant {

	public static final String SERVERIP = System.getProperty("ydl.server",
			Urls.BASEURL.substring(0, Urls.BASEURL.length() - 1));

	/** 官网, the link that shared posters carry */
	public static final String WEB_SITE = SERVERIP;

	/** 图片缓存及拍照目录, ends with a separator */
	public static final String PICPATH = Environment.getExternalStorageDirectory().getPath() + "/ydl/pic/";
	/** 海报保存目录 */
	public static final String PHOTOPATH = Environment.getExternalStorageDirectory().getPath() + "/ydl";
	public static final String DBPATH = "/data/data/com.lorderex.ydl/databases/LOCALDB.db";

	/** DoCacheUtil keys */
	public static final String CurrentMainData = "CurrentMainData";
	public static final String CurrentFinalPic = "CurrentFinalPic";
	public static final String CurrentWaitToUpLoad = "CurrentWaitToUpLoad";

	/** 提示框的宽高, in units of a 375-wide screen, and how long it shows (ms) */
	public static final int MSGWIDTH = 250;
	public static final int MSGHEIGHT = 80;
	public static final long MSGWAIT = 2000;
}
