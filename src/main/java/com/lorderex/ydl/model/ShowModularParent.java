/*
 * Response carrying ShowModularModel entries in allRecord, together with BaseJson's status code
 * and comment.
 */
package com.lorderex.ydl.model;

import java.util.List;

public class ShowModularParent extends BaseJson {
	private List<ShowModularModel> allRecord;

	public List<ShowModularModel> getAllRecord() {
		return allRecord;
	}

	public void setAllRecord(List<ShowModularModel> allRecord) {
		this.allRecord = allRecord;
	}

}
