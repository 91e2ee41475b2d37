/*
 * Read-only entry of name, image url and link url strings.
 */
package com.lorderex.ydl.model;

public class TrailerMovieEntity {

	private String name;
	private String imageurl;
	private String url;

	public String getName() {
		return name;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getUrl() {
		return url;
	}
}
