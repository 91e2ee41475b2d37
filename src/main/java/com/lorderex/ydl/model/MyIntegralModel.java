/*
 * One points record of content, integral and createTime, all strings with getters and setters;
 * integral is text, so sums need parsing first.
 */
package com.lorderex.ydl.model;

public class MyIntegralModel {

	private String content;
	private String integral;
	private String createTime;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
