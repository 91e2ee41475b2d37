/*
 * Stand-in for the Umeng SDK's third-party sign-in (a sign-in service, not rebuilt here). Each
 * platform authorises at once and hands out one stand-in account with the keys that platform's
 * user info carries (openid or uid, a name and an icon URL), so the app's own login path runs.
 * The icon URL points at the server named by the ydl.server property.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

	private static final UMShareAPI INSTANCE = new UMShareAPI();

	public static UMShareAPI get(Context context) {
		return INSTANCE;
	}

	public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
		final Map<String, String> data = new HashMap<String, String>();
		data.put("access_token", "token-" + platform.name().toLowerCase());
		data.put(byUid(platform) ? "uid" : "openid", accountId(platform));
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform, 0, data);
			}
		});
	}

	public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
		final Map<String, String> info = new HashMap<String, String>();
		String icon = System.getProperty("ydl.server", "") + "/img/" + platform.name().toLowerCase() + ".png";
		if (platform == SHARE_MEDIA.WEIXIN) {
			info.put("openid", accountId(platform));
			info.put("nickname", "微信用户");
			info.put("headimgurl", icon);
		} else {
			info.put(byUid(platform) ? "uid" : "openid", accountId(platform));
			info.put("screen_name", platform == SHARE_MEDIA.QQ ? "QQ用户" : platform == SHARE_MEDIA.DOUBAN ? "豆瓣用户" : "微博用户");
			info.put("profile_image_url", icon);
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform, 2, info);
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private static boolean byUid(SHARE_MEDIA platform) {
		return platform == SHARE_MEDIA.SINA || platform == SHARE_MEDIA.DOUBAN;
	}

	private static String accountId(SHARE_MEDIA platform) {
		return "standin-" + platform.name().toLowerCase();
	}
}
