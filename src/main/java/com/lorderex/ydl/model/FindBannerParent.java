/*
 * Response holding the banner list under allRecord, plus BaseJson's code and comment; allRecord is
 * null until set.
 */
package com.lorderex.ydl.model;

import java.util.List;

public class FindBannerParent extends BaseJson {
	private List<CommonBannerModel> allRecord;

	public List<CommonBannerModel> getAllRecord() {
		return allRecord;
	}

	public void setAllRecord(List<CommonBannerModel> allRecord) {
		this.allRecord = allRecord;
	}

}
