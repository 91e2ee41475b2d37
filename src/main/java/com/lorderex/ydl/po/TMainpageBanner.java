package com.lorderex.ydl.po;

import java.io.Serializable;

/**
 * Serializable home banner with the same fields as CommonBannerModel plus uuid, which has no
 * getter; Inface.GetTMainpageBannerService decodes lists of it with Gson.
 */
public class TMainpageBanner implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Gson matches json keys to these field names exactly, so renaming a field leaves it null.
	 */
	private String uuid;
	private String showpic;
	private String showtype;
	private String url;
	private String shareinfo;
	private String sharetitle;
	private String sharepic;
	private String goodsid;

	public String getShowpic() {
		return showpic;
	}

	public String getShowtype() {
		return showtype;
	}

	public String getUrl() {
		return url;
	}

	public String getShareinfo() {
		return shareinfo;
	}

	public String getSharetitle() {
		return sharetitle;
	}

	public String getSharepic() {
		return sharepic;
	}

	public String getGoodsid() {
		return goodsid;
	}
}
