package com.lorderex.ydl.po.abs;

import java.util.Map;

/**
 * A row of a local table: DBDataProvider.insert2DB stores it in the table named after the
 * subclass, one column for each key of toMap.
 */
public abstract class Entry {

	public abstract Map<String, Object> toMap();
}
