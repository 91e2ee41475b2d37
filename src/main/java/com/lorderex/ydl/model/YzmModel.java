/*
 * Serializable yzm record with uuid, count and currenMills; only yzm has a getter, and the rest
 * can only be set.
 */
package com.lorderex.ydl.model;

import java.io.Serializable;

public class YzmModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uuid;
	private String count;
	private String yzm;
	/**
	 * The one long field, while the others are strings.
	 */
	private long currenMills;

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getYzm() {
		return yzm;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public void setCurrenMills(long currenMills) {
		this.currenMills = currenMills;
	}
}
