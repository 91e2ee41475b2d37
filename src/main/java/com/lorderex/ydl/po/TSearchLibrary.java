/*
 * Search row that Entry code handles through toMap; Inface.GetTSearchLibraryService decodes these
 * with Gson, then returns them as a List of Entry.
 */
package com.lorderex.ydl.po;

import java.util.HashMap;
import java.util.Map;

import com.lorderex.ydl.po.abs.Entry;

/**
 * 搜索记录, a row of the local TSearchLibrary table (uuid, id, name, updatetime).
 */
public class TSearchLibrary extends Entry {

	private String uuid;
	private String id;
	private String name;
	private String updatetime;

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	@Override
	public Map<String, Object> toMap() {
		// A new map on each call, keyed by the field names; null fields stay as null values, which
		// HashMap allows.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uuid", uuid);
		map.put("id", id);
		map.put("name", name);
		map.put("updatetime", updatetime);
		return map;
	}
}
