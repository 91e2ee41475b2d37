/*
 * Base response fields: an int status code, where 0 counts as success, and a comment.
 */
package com.lorderex.ydl.model;

public class BaseJson {

	private int code;
	private String comment;

	public int getCode() {
		return code;
	}

	public String getComment() {
		return comment;
	}

	public boolean isSuccess() {
		return code == 0;
	}
}
