package com.lorderex.ydl.model;

/**
 * 发现页中间模块: type 0 opens url in the web view, type 1 an in-app page chosen by nativetype.
 * Modules sort by their sort number.
 */
public class ShowModularModel implements Comparable<ShowModularModel> {

	private String name;
	private String showpic;
	private String type;
	private String url;
	private String nativetype;
	private int sort;

	public String getName() {
		return name;
	}

	public String getShowpic() {
		return showpic;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getNativetype() {
		return nativetype;
	}

	@Override
	public int compareTo(ShowModularModel another) {
		return sort - another.sort;
	}
}
