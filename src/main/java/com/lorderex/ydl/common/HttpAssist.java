/*
 * Builds a multipart/form-data POST by hand. uploadFile reads the whole file into memory and hands
 * it to post, which HttpAssistBitmap also calls with extra form fields. post writes each non-null
 * field as its own part, then the bytes as part "file", then the closing boundary, and returns
 * SUCCESS only for HTTP 200 with a JSON code of 0. Every exception is turned into FAILURE.
 */
package com.lorderex.ydl.common;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import com.lorderex.ydl.inface.UploadInface;
import com.lorderex.ydl.util.FileUtil;

/**
 * 文件上传: posts a file as multipart/form-data to SERVERIP/action. Returns UploadInface.SUCCESS
 * when the server answers code 0, FAILURE otherwise. Runs on a worker thread.
 */
public class HttpAssist {

	public static String uploadFile(File file, String action) {
		try {
			// The file's own name goes into the part's filename.
			return post(action, null, file.getName(), FileUtil.readBytes(new FileInputStream(file)));
		} catch (Exception e) {
			return UploadInface.FAILURE;
		}
	}

	/** The fields, then the bytes as the part "file". */
	static String post(String action, Map<String, String> fields, String fileName, byte[] data) {
		// A random UUID as the boundary, so it is not expected to occur inside the file bytes.
		String boundary = UUID.randomUUID().toString();
		// Multipart headers and boundaries are separated by CRLF.
		String end = "\r\n";
		try {
			// SERVERIP has no trailing slash, so action "upload" gives SERVERIP + "/upload".
			HttpURLConnection conn = (HttpURLConnection) new URL(Constant.SERVERIP + "/" + action).openConnection();
			// Only a connect timeout is set; no read timeout.
			conn.setConnectTimeout(UploadInface.TIME_OUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", UploadInface.CHARSET1);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			if (fields != null) {
				for (Map.Entry<String, String> field : fields.entrySet()) {
					// Null values are skipped, so their parts are left out of the request.
					if (field.getValue() == null) {
						continue;
					}
					out.write(("--" + boundary + end + "Content-Disposition: form-data; name=\"" + field.getKey()
							+ "\"" + end + end + field.getValue() + end).getBytes(UploadInface.CHARSET1));
				}
			}
			out.write(("--" + boundary + end + "Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName
					+ "\"" + end + "Content-Type: application/octet-stream" + end + end).getBytes(UploadInface.CHARSET1));
			out.write(data);
			// The final boundary ends with "--" and marks the end of the body.
			out.write((end + "--" + boundary + "--" + end).getBytes(UploadInface.CHARSET1));
			// Closing the stream ends the request body before the response code is read.
			out.close();
			try {
				// Any status other than 200 is a failure, and the body is not read.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return UploadInface.FAILURE;
				}
				byte[] reply = FileUtil.readBytes(conn.getInputStream());
				JSONObject json = new JSONObject(new String(reply, UploadInface.CHARSET1));
				// optInt returns -1 when code is missing or not numeric, so such replies count as
				// failures; a string "0" still counts as 0.
				return json.optInt("code", -1) == 0 ? UploadInface.SUCCESS : UploadInface.FAILURE;
			} finally {
				// Runs on success and on failure, disconnecting every connection opened here.
				conn.disconnect();
			}
		} catch (Exception e) {
			return UploadInface.FAILURE;
		}
	}
}
