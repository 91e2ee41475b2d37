/*
 * Stand-in for the Umeng share SDK's ShareAction (a share service, not rebuilt here): it collects
 * what is to be shared and, on share(), reports the result to the callback on the UI thread, the
 * way the SDK does once the platform answers. Nothing leaves the machine.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

	private final Activity activity;
	private SHARE_MEDIA platform;
	private UMShareListener callback;
	private String text;
	private String title;
	private String targetUrl;
	private UMImage media;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	public ShareAction withMedia(UMImage media) {
		this.media = media;
		return this;
	}

	/** A share needs a platform and something to share; otherwise the callback gets an error. */
	public void share() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (callback == null) {
					return;
				}
				if (platform == null || (text == null && title == null && media == null)) {
					callback.onError(platform, new IllegalStateException("nothing to share"));
				} else {
					callback.onResult(platform);
				}
			}
		});
	}

	@Override
	public String toString() {
		return platform + " " + title + " " + text + " " + targetUrl + " " + media;
	}
}
