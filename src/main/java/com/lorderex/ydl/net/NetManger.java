package com.lorderex.ydl.net;

import com.loopj.android.http.AsyncHttpClient;

/**
 * The one http client the screens share.
 */
public class NetManger {

	private static AsyncHttpClient client;

	public static synchronized AsyncHttpClient getAsyncHttpClient() {
		if (client == null) {
			client = new AsyncHttpClient();
			client.setTimeout(15 * 1000);
		}
		return client;
	}
}
