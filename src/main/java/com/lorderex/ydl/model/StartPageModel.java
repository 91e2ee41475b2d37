package com.lorderex.ydl.model;

public class StartPageModel {

	private String showpic;

	public String getShowpic() {
		return showpic;
	}

	public void setShowpic(String showpic) {
		this.showpic = showpic;
	}
}
