package com.lorderex.ydl.po;

import java.io.Serializable;

public class TMainpageMulpic implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uuid;
	private String showpic;
	private String movieid;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getShowpic() {
		return showpic;
	}

	public void setShowpic(String showpic) {
		this.showpic = showpic;
	}

	public String getMovieid() {
		return movieid;
	}

	public void setMovieid(String movieid) {
		this.movieid = movieid;
	}
}
