package com.lorderex.ydl.po;

import java.io.Serializable;

/**
 * Serializable home layer item of uuid, isshow, display type, picture, tip and weburl strings,
 * read-only and decoded in lists by Inface.GetTMainpageLayerService through Gson.
 */
public class TMainpageLayer implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uuid;
	private String isshow;
	private String showtype;
	private String showpic;
	private String tip;
	private String weburl;

	public String getUuid() {
		return uuid;
	}

	public String getIsshow() {
		return isshow;
	}

	public String getShowtype() {
		return showtype;
	}

	public String getShowpic() {
		return showpic;
	}

	public String getTip() {
		return tip;
	}

	public String getWeburl() {
		return weburl;
	}
}
