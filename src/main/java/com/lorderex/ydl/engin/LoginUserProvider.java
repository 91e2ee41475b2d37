package com.lorderex.ydl.engin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorderex.ydl.model.UserModel;

/**
 * 当前登录用户. There is one user object; the screens change it and call saveUserInfo, which
 * keeps it across launches. currentStatus is true while a saved user is logged in.
 */
public class LoginUserProvider {

	private static final String PREFS = "login_user";
	private static final String KEY_USER = "user";

	public static boolean currentStatus = false;
	private static UserModel user;

	public static void setUser(UserModel userModel) {
		user = userModel;
	}

	/** The logged-in user, read back from storage after a new launch; null if nobody is. */
	public static synchronized UserModel getUser(Context context) {
		if (user == null) {
			String json = prefs(context).getString(KEY_USER, null);
			if (json != null) {
				user = new Gson().fromJson(json, UserModel.class);
				currentStatus = true;
			}
		}
		return user;
	}

	public static synchronized void saveUserInfo(Context context) {
		if (user != null) {
			prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).commit();
			currentStatus = true;
		}
	}

	/** 退出登录 */
	public static synchronized void cleanData(Context context) {
		user = null;
		currentStatus = false;
		prefs(context).edit().clear().commit();
		context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().remove("id")
				.remove("password").commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
