package com.lorderex.ydl.po;

import java.io.Serializable;

/**
 * Serializable pairing of showpic and movieid, decoded by Inface.GetTMainpageMulpicService; uuid
 * has no getter.
 */
public class TMainpageMulpic implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uuid;
	private String showpic;
	private String movieid;

	public String getShowpic() {
		return showpic;
	}

	public String getMovieid() {
		return movieid;
	}
}
