package com.lorderex.ydl.po;

import java.io.Serializable;

/**
 * Serializable home big-picture item of uuid, isshow, picture, display type, url, goods id and
 * movie id, all read-only strings; Inface.GetTMainpageBigpicService decodes lists of it via Gson.
 */
public class TMainpageBigpic implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uuid;
	/**
	 * isshow is kept as received, and nothing here interprets it.
	 */
	private String isshow;
	private String showpic;
	private String showtype;
	private String url;
	private String goodsid;
	private String movieid;

	public String getUuid() {
		return uuid;
	}

	public String getIsshow() {
		return isshow;
	}

	public String getShowpic() {
		return showpic;
	}

	public String getShowtype() {
		return showtype;
	}

	public String getUrl() {
		return url;
	}

	public String getGoodsid() {
		return goodsid;
	}

	public String getMovieid() {
		return movieid;
	}
}
