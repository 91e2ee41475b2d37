package com.lorderex.ydl.net;

import org.apache.http.Header;

import android.util.Log;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

/**
 * A json reply parsed into T by the subclass; the subclasses call these first, then act.
 */
public abstract class BaseJsonHandler<T> extends BaseJsonHttpResponseHandler<T> {

	private static final String TAG = "BaseJsonHandler";

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, T response) {
		Log.d(TAG, statusCode + " " + rawJsonResponse);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
			T errorResponse) {
		Log.e(TAG, statusCode + " " + rawJsonData, throwable);
	}
}
