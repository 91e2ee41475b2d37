package com.lorderex.ydl.po;

/**
 * Movie record whose fields are set through setters; id is an int, while code, name, citycode and
 * updatetime are strings.
 */
public class TMovie {

	private int id;
	private String code;
	private String name;
	private String citycode;
	private String updatetime;

	public void setId(int id) {
		this.id = id;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
}
