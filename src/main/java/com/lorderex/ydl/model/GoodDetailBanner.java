package com.lorderex.ydl.model;

public class GoodDetailBanner {

	private String pic;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
