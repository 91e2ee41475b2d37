package com.lorderex.ydl.model;

import java.io.Serializable;

public class GoodDetailModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String brief;
	private String point;
	private String price;
	private String number;
	private String validityperiod;
	private String exchange;
	private String effectivearea;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getValidityperiod() {
		return validityperiod;
	}

	public void setValidityperiod(String validityperiod) {
		this.validityperiod = validityperiod;
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public String getEffectivearea() {
		return effectivearea;
	}

	public void setEffectivearea(String effectivearea) {
		this.effectivearea = effectivearea;
	}
}
