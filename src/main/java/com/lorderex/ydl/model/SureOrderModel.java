/*
 * Holds one MyNewAddressEntity address; unlike the response classes it does not extend BaseJson.
 */
package com.lorderex.ydl.model;

public class SureOrderModel {

	private MyNewAddressEntity address;

	public MyNewAddressEntity getAddress() {
		return address;
	}

	public void setAddress(MyNewAddressEntity address) {
		this.address = address;
	}

}
