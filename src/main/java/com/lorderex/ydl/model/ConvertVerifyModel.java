/*
 * Read-only pair of yzm and comment strings, without setters.
 */
package com.lorderex.ydl.model;

public class ConvertVerifyModel {

	private String yzm;
	private String comment;

	public String getYzm() {
		return yzm;
	}

	public String getComment() {
		return comment;
	}
}
