/*
 * Banner entry holding a picture, display type, link url, goods id, and the text, title and
 * picture for sharing; it has getters only, so the fields are filled reflectively or stay null.
 */
package com.lorderex.ydl.model;

public class CommonBannerModel {

	private String showpic;
	private String showtype;
	private String shareinfo;
	private String sharetitle;
	private String sharepic;
	private String url;
	private String goodsid;

	public String getShowpic() {
		return showpic;
	}

	public String getShowtype() {
		return showtype;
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

	public String getUrl() {
		return url;
	}

	public String getGoodsid() {
		return goodsid;
	}
}
