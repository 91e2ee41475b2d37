/*
 * Shows the points explanation: onCreate wires the back button and fetches Urls.JIFEN_EXPLAIN with
 * the shared client, then fills tv_content from the reply or shows a message dialog.
 */
package com.lorderex.ydl.activity;

import org.apache.http.Header;
import org.json.JSONObject;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lorderex.ydl.R;
import com.lorderex.ydl.net.Urls;

/**
 * 积分说明: the explanation text the server keeps.
 */
public class IntegralSayActivity extends BaseActivity {

	private TextView tv_content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_integral_say);
		tv_content = (TextView) findViewById(R.id.tv_content);
		findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		client.get(Urls.JIFEN_EXPLAIN, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject json = new JSONObject(new String(responseBody, "UTF-8"));
					// The code is compared as a string; any other value shows the server's own
					// comment text.
					if ("0".equals(json.getString("code"))) {
						setText(tv_content, json.getJSONObject("allRecord").getString("content"));
					} else {
						initMsgDialog(json.getString("comment"));
					}
				} catch (Exception e) {
					// Any reply that is not JSON or lacks allRecord.content or comment ends here
					// with the generic message.
					initMsgDialog("服务器无响应,请联系系统管理员");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Runs for every failure, an HTTP error status included, not only when there is no
				// network.
				initMsgDialog("没有检测到网络,请检查网络连接是否开启");
			}
		});
	}
}
