/* Stand-in for the Umeng share SDK's platform list (a share and sign-in service, not rebuilt). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, DOUBAN
}
