/*
 * Read-only list entry of title, info text, image url and link url, all strings, filled only
 * reflectively.
 */
package com.lorderex.ydl.model;

public class FindListModel {

	private String title;
	private String info;
	private String imageurl;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getInfo() {
		return info;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getUrl() {
		return url;
	}
}
