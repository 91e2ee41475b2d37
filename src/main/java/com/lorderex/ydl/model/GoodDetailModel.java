/*
 * Read-only goods detail of name, brief, point, price, number, validity period, exchange and
 * effective area, all kept as strings, and Serializable.
 */
package com.lorderex.ydl.model;

import java.io.Serializable;

public class GoodDetailModel implements Serializable {

	/**
	 * Set explicitly, so field changes alone do not make older serialized copies fail the version
	 * check.
	 */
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

	public String getBrief() {
		return brief;
	}

	public String getPoint() {
		return point;
	}

	public String getPrice() {
		return price;
	}

	public String getNumber() {
		return number;
	}

	public String getValidityperiod() {
		return validityperiod;
	}

	public String getExchange() {
		return exchange;
	}

	public String getEffectivearea() {
		return effectivearea;
	}
}
