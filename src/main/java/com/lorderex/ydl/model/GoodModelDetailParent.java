/*
 * Goods-detail response: one GoodDetailModel in detail and its pictures as a GoodDetailBanner
 * list, alongside BaseJson's status code and comment.
 */
package com.lorderex.ydl.model;

import java.util.List;

public class GoodModelDetailParent extends BaseJson {

	private GoodDetailModel detail;

	private List<GoodDetailBanner> goodPics;

	public GoodDetailModel getDetail() {
		return detail;
	}

	public void setDetail(GoodDetailModel detail) {
		this.detail = detail;
	}

	public List<GoodDetailBanner> getGoodPics() {
		return goodPics;
	}

	public void setGoodPics(List<GoodDetailBanner> goodPics) {
		this.goodPics = goodPics;
	}

}
