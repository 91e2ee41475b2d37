/*
 * Order row holding id, uuid and orderno as three separate identifiers, plus name, brief, small
 * picture, number, point, price, state and type, all strings.
 */
package com.lorderex.ydl.model;

public class MyOrderModel {

	private String id;
	private String uuid;
	/**
	 * The three identifier strings are stored independently, and nothing here ties one to another.
	 */
	private String orderno;
	private String name;
	private String brief;
	private String smallpic;
	/**
	 * number, point and price are text, so quantities and totals must be parsed first, e.g. "2"
	 * and "150" become 2 and 150 before multiplying.
	 */
	private String number;
	private String point;
	private String price;
	/**
	 * state and type are plain strings with no checked set of values.
	 */
	private String state;
	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getSmallpic() {
		return smallpic;
	}

	public void setSmallpic(String smallpic) {
		this.smallpic = smallpic;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
