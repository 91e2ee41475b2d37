/*
 * Wraps a single pic string, readable but with no setter.
 */
package com.lorderex.ydl.model;

public class GoodDetailBanner {

	private String pic;

	public String getPic() {
		return pic;
	}
}
