/*
 * Mutable place record of district, city and address strings; callers that join them for display
 * choose the order themselves.
 */
package com.lorderex.ydl.po;

public class SearchAddress {

	private String district;
	private String city;
	private String address;

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
