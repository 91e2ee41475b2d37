/*
 * Reads the installed app's version name from the package manager, giving an empty string when the
 * package entry or its name is missing.
 */
package com.lorderex.ydl.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidUtil {

	/** 当前版本名, "" if it cannot be read */
	public static String getAppVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
