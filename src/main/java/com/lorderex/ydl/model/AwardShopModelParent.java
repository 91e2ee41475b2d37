/*
 * Response body for the prize-mall request, adding to BaseJson's code and comment the user's
 * points, held as a string, plus banner, goods and recommended-goods lists.
 */
package com.lorderex.ydl.model;

import java.util.List;

/**
 * 
 * integral 个人所拥有的积分数
 */
public class AwardShopModelParent extends BaseJson {

	private String integral;
	private List<CommonBannerModel> mallBanner;
	private List<GoodsModel> goods;
	/**
	 * Each entry is a GoodsModel subclass that also has a Y/N showstate flag.
	 */
	private List<SpeciaLGoods> specialGoods;

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public List<CommonBannerModel> getMallBanner() {
		return mallBanner;
	}

	public void setMallBanner(List<CommonBannerModel> mallBanner) {
		this.mallBanner = mallBanner;
	}

	public List<GoodsModel> getGoods() {
		return goods;
	}

	public void setGoods(List<GoodsModel> goods) {
		this.goods = goods;
	}

	public List<SpeciaLGoods> getSpecialGoods() {
		return specialGoods;
	}

	public void setSpecialGoods(List<SpeciaLGoods> specialGoods) {
		this.specialGoods = specialGoods;
	}

}
