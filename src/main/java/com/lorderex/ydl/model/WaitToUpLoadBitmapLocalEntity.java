/*
 * Serializable local holder for the byte entities of bitmaps waiting to upload; the setter keeps
 * the caller's list itself, so later changes to that list show through here.
 */
package com.lorderex.ydl.model;

import java.io.Serializable;
import java.util.List;

/**
 * 保存待上传所有bitmap本地实体
 */
public class WaitToUpLoadBitmapLocalEntity implements Serializable {
	private List<WaitToUpLoadBitmapByteEntity> waitToUpLoadBitmap;

	public List<WaitToUpLoadBitmapByteEntity> getWaitToUpLoadBitmap() {
		return waitToUpLoadBitmap;
	}

	public void setWaitToUpLoadBitmap(
			List<WaitToUpLoadBitmapByteEntity> waitToUpLoadBitmap) {
		this.waitToUpLoadBitmap = waitToUpLoadBitmap;
	}


}
