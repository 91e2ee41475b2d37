/* Stand-in for the WeChat SDK's factory: the handle accepts the app id it was made for. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, final String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return id != null && id.equals(appId);
			}
		};
	}
}
