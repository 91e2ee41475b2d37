package com.lorderex.ydl.model;

public class ConvertVerifyModel {

	private String yzm;
	private String comment;

	public String getYzm() {
		return yzm;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
