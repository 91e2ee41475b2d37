package com.lorderex.ydl.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

	/**
	 * 网络状态: -1 without a connection, otherwise the ConnectivityManager type of the active
	 * network (0 mobile, 1 WiFi, ...).
	 */
	public static int getNetWorkState(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info == null ? -1 : info.getType();
	}

	/** 网络类型: 1 WiFi, 2 mobile or other, -1 none. */
	public static int getAPNType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null) {
			return -1;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected() ? info : null;
	}
}
