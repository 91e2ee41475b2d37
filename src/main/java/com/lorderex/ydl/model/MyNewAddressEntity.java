/*
 * Serializable address of id, name, mobile, address and type, with getters and setters;
 * SureOrderParent carries one as the address in its reply.
 */
package com.lorderex.ydl.model;

import java.io.Serializable;

public class MyNewAddressEntity implements Serializable {

	/**
	 * Set explicitly, so field changes alone do not break reading older serialized copies.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String mobile;
	private String address;
	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
