/*
 * Like the address-list response, but allRecord here is a single MyNewAddressEntity, not a list.
 */
package com.lorderex.ydl.model;

public class MyNewAddressParent extends BaseJson {

	private MyNewAddressEntity allRecord;

	public MyNewAddressEntity getAllRecord() {
		return allRecord;
	}

	public void setAllRecord(MyNewAddressEntity allRecord) {
		this.allRecord = allRecord;
	}

}
