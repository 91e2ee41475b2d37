/*
 * Downloads a URL to ydl_update.apk in external storage, advancing a ProgressDialog by the bytes
 * written.
 */
package com.lorderex.ydl.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.ProgressDialog;
import android.os.Environment;

public class UpdataInfoParser {

	/** 下载新版本安装包; the dialog's bar follows the bytes. Runs on a worker thread. */
	public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(15000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("download failed: " + conn.getResponseCode());
			}
			// The dialog's maximum is the reported Content-Length, which is -1 when the server
			// sends none.
			pd.setMax(conn.getContentLength());
			File file = new File(Environment.getExternalStorageDirectory(), "ydl_update.apk");
			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int len;
				int total = 0;
				// Progress is cumulative: reads of 8192 and then 4000 bytes set 8192 and then
				// 12192.
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					total += len;
					pd.setProgress(total);
				}
			} finally {
				fos.close();
				is.close();
			}
			return file;
		} finally {
			conn.disconnect();
		}
	}
}
