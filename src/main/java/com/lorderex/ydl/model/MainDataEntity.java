/*
 * Serializable wrapper for a string-keyed map of ArrayLists; serializing it also requires the map
 * and its elements to be serializable.
 */
package com.lorderex.ydl.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class MainDataEntity implements Serializable{

	private Map<String, ArrayList<?>> dataMap;
	
	public Map<String, ArrayList<?>> getDataMap() {
		return dataMap;
	}

	public void setDataMap(Map<String, ArrayList<?>> dataMap) {
		this.dataMap = dataMap;
	}



}
