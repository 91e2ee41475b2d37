/*
 * Address entry of id, name, mobile, tel, email, province, address and type; tel, email and
 * province have getters only, so code can change the rest but not those three.
 */
package com.lorderex.ydl.model;

public class MyAddressEntity {

	private String id;
	private String name;
	private String mobile;
	private String tel;
	private String email;
	private String province;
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

	public String getTel() {
		return tel;
	}

	public String getEmail() {
		return email;
	}

	public String getProvince() {
		return province;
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

	/** type "1" marks the default address */
	public boolean isDefault() {
		// The literal comes first, so a null type counts as not default instead of throwing.
		return "1".equals(type);
	}
}
