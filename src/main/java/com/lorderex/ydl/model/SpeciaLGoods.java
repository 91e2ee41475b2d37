package com.lorderex.ydl.model;

/**
 * 特别推荐的商品 继承商品类， 唯一多出的属性就是：
 * 
 * showstate String 是否显示 Y显示 N不显示
 * 
 */
public class SpeciaLGoods extends GoodsModel {

	/**
	 * Compare with equals("Y"); a null value means the flag was never set.
	 */
	private String showstate;// 是否显示 Y显示 N不显示

	public String getShowstate() {
		return showstate;
	}

	public void setShowstate(String showstate) {
		this.showstate = showstate;
	}

}
