/*
 * Response wrapping a list of FindListModel entries in allRecord alongside BaseJson's status code
 * and comment.
 */
package com.lorderex.ydl.model;

import java.util.List;

public class FindListParent extends BaseJson {
	private List<FindListModel> allRecord;

	public List<FindListModel> getAllRecord() {
		return allRecord;
	}

	public void setAllRecord(List<FindListModel> allRecord) {
		this.allRecord = allRecord;
	}

}
