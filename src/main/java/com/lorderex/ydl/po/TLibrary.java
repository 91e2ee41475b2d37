/*
 * Read-only movie row of id, name and smallpic; Inface.GetTLibraryService decodes lists of them
 * from allRecord via Gson.
 */
package com.lorderex.ydl.po;

public class TLibrary {

	private String id;
	private String name;
	private String smallpic;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSmallpic() {
		return smallpic;
	}
}
