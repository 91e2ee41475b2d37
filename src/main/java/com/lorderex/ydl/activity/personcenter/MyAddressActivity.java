/*
 * Lists the signed-in user's addresses. onStart checks the network and requests the list each time
 * the screen becomes visible, so returning from the edit or new-address screen reloads it.
 * MyAddressHandler parses the reply with Gson, stores the records in mList and rebuilds the
 * adapter. The item click reads mList to pass each address's fields as extras to
 * ModifyAddressActivity. defaultAddress is public and sends a set-default request for whatever id
 * its caller gives.
 */
package com.lorderex.ydl.activity.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.BaseActivity;
import com.lorderex.ydl.activity.personcenter.adapter.MyAddressAdapter;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.model.MyAddressEntity;
import com.lorderex.ydl.model.MyAddressParent;
import com.lorderex.ydl.net.BaseJsonHandler;
import com.lorderex.ydl.net.Urls;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.view.MyDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAddressActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout rl_new_address, rl_back;
	private ListView lv_myAddress;
	private List<MyAddressEntity> mList;
	private MyAddressAdapter adapter;
	private MyAddressEntity entity = new MyAddressEntity();
	private String url, aaid = "", userId;
	private String isUserAddress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_address);
		initView();
		initData();
		// isUserAddress is read here in onCreate, which finishes before onStart starts loadData,
		// so the handler can pass it to the adapter.
		isUserAddress = getIntent().getStringExtra("isUserAddress");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A state of zero or more counts as connected; a negative one shows the no-network dialog
		// and sends no request.
		if (NetWorkUtil.getNetWorkState(this) >= 0) {
			loadData();
		} else {
			MyDialog.createLoadingDialog(this, (int) (Constant.MSGWIDTH * rate),
					(int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
			MyDialog.show(Constant.MSGWAIT);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	private void loadData() {
		showProgressDialog();
		// userId is kept in the field for the adapter; url stays local.
		userId = mUser.getId();
		String url = Urls.MyAddress;
		RequestParams params = new RequestParams();
		params.put("uid", userId);
		client.get(url, params, new MyAddressHandler());
	}

	private void initData() {
		rl_new_address.setOnClickListener(this);
		rl_back.setOnClickListener(this);
		// position indexes mList, which is set together with the adapter on the first successful
		// load, so rows and list entries match.
		lv_myAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyAddressActivity.this,
						ModifyAddressActivity.class);
				intent.putExtra("addid", mList.get(position).getId());
				intent.putExtra("name", mList.get(position).getName());
				intent.putExtra("mobile", mList.get(position).getMobile());
				intent.putExtra("address", mList.get(position).getAddress());
				intent.putExtra("type", mList.get(position).getType());
				intent.putExtra("province", mList.get(position).getProvince());
				intent.putExtra("tel", mList.get(position).getTel());
				intent.putExtra("email", mList.get(position).getEmail());
				startActivity(intent);
			}
		});
	}

	private void initView() {

		rl_new_address = (RelativeLayout) findViewById(R.id.rl_new_address);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		lv_myAddress = (ListView) findViewById(R.id.lv_myAddress);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			// The caller receives RESULT_OK before this screen closes.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.rl_new_address:
			startActivity(new Intent(this, NewAddressActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * A null parsed response leaves the previous list and adapter in place. aaid takes the first
	 * record's id only when the list is non-empty, and otherwise keeps its earlier value, starting
	 * from "".
	 */
	class MyAddressHandler extends BaseJsonHandler<MyAddressParent> {

		@Override
		protected MyAddressParent parseResponse(String rawJsonData,
				boolean isFailure) throws Throwable {
			return new Gson().fromJson(rawJsonData, MyAddressParent.class);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String rawJsonResponse, MyAddressParent response) {
			super.onSuccess(statusCode, headers, rawJsonResponse, response);
			if (null != response) {
				mList = response.getAllRecord();
				adapter = new MyAddressAdapter(MyAddressActivity.this, mList,
						userId, isUserAddress);
				lv_myAddress.setAdapter(adapter);
				if (response.getAllRecord().size() > 0) {
					aaid = response.getAllRecord().get(0).getId();
				}
			}
			// hideProgressDialog runs on both paths and closes the dialog that loadData opened.
			hideProgressDialog();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String rawJsonData, MyAddressParent errorResponse) {
			super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
			hideProgressDialog();
		}
	}

	/**
	 * The parameter hides the aaid field, and the user id is read again from mUser instead of the
	 * userId field.
	 */
	public void defaultAddress(String aaid) {
		String url = Urls.MyAddressDefault;
		RequestParams params = new RequestParams();
		params.put("addid", aaid);
		params.put("uid", mUser.getId());
		// 回调
		client.get(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String result = new String(responseBody);
				handleDefault(result);
				// This toast shows on every HTTP success. With code "0" it follows the server's
				// comment, and with any other code it still appears.
				Toast.makeText(MyAddressActivity.this, "修改成功",
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(MyAddressActivity.this, "修改失败",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * The reply is parsed as in ModifyAddressActivity, but success shows the server's comment
	 * instead of closing the screen; a JSON error is printed and ignored.
	 */
	protected void handleDefault(String result) {
		try {
			JSONObject json = new JSONObject(result);
			String code = json.getString("code");
			String msg = json.getString("comment");
			if (code.equals("0")) {
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
