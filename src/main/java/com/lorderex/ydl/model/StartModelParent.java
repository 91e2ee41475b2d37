/*
 * Response whose allRecord is a single StartPageModel, beside BaseJson's code and comment.
 */
package com.lorderex.ydl.model;

public class StartModelParent extends BaseJson {

	private StartPageModel allRecord;

	public StartPageModel getAllRecord() {
		return allRecord;
	}

	public void setAllRecord(StartPageModel allRecord) {
		this.allRecord = allRecord;
	}
}
