/*
 * Stand-in for the JPush Android client (a push service, not rebuilt here): it keeps the alias
 * that the app sets and answers the callback, so the app's own code runs without the service.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	private static boolean initialized;
	private static String alias;

	public static void init(Context context) {
		initialized = true;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** Keeps the alias and reports success (0) to the callback, as the service does. */
	public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
		int code = initialized ? 0 : 6001;
		if (code == 0) {
			alias = newAlias;
		}
		if (callback != null) {
			callback.gotResult(code, newAlias, null);
		}
	}
}
