/*
 * Address-list response: allRecord holds the MyAddressEntity list, next to BaseJson's status code
 * and comment.
 */
package com.lorderex.ydl.model;

import java.util.List;

public class MyAddressParent extends BaseJson {

	private List<MyAddressEntity> allRecord;

	public List<MyAddressEntity> getAllRecord() {
		return allRecord;
	}

	public void setAllRecord(List<MyAddressEntity> allRecord) {
		this.allRecord = allRecord;
	}

}
