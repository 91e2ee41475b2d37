/*
 * Response listing TrailerMovieEntity items in allRecord, together with the status code and
 * comment from BaseJson.
 */
package com.lorderex.ydl.model;

import java.util.List;

public class TrailerMovieParent extends BaseJson {
	private List<TrailerMovieEntity> allRecord;

	public List<TrailerMovieEntity> getAllRecord() {
		return allRecord;
	}

	public void setAllRecord(List<TrailerMovieEntity> allRecord) {
		this.allRecord = allRecord;
	}
}
