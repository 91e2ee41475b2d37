package com.lorderex.ydl.model;

/**
 * 确定订单的返回: result "0" means the goods still need an address (step 2), "1" that the order
 * is already made; address is the user's default address.
 */
public class SureOrderParent extends BaseJson {

	private String result;
	private MyNewAddressEntity address;

	public String getResult() {
		return result;
	}

	public MyNewAddressEntity getAddress() {
		return address;
	}
}
