/*
 * Read-only goods list item of uuid, name, small picture, point and price, all strings, so point
 * and price need parsing before any arithmetic.
 */
package com.lorderex.ydl.model;

public class GoodsModel {

	private String uuid;
	private String name;
	private String smallpic;
	private String point;
	private String price;

	public String getUuid() {
		return uuid;
	}

	public String getName() {
		return name;
	}

	public String getSmallpic() {
		return smallpic;
	}

	public String getPoint() {
		return point;
	}

	public String getPrice() {
		return price;
	}
}
