/*
 * Collects a new shipping address and saves it to the server. initView binds the form fields, and
 * initData creates the region popup and registers the click listeners, so initView must run first.
 * Save runs only for a logged-in user. saveAddress validates the fields in a fixed order, stops at
 * the first failure with a toast, and otherwise sends a GET to Urls.MyAddressSave.
 * MyNewAddressHandler parses the reply with Gson and closes the screen when the save succeeds.
 */
package com.lorderex.ydl.activity.personcenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.BaseActivity;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.model.MyNewAddressEntity;
import com.lorderex.ydl.model.MyNewAddressParent;
import com.lorderex.ydl.net.BaseJsonHandler;
import com.lorderex.ydl.net.Urls;
import com.lorderex.ydl.util.CommonPopUtil;
import com.lorderex.ydl.util.HTextUtils;
import com.lorderex.ydl.view.MyDialog;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 新增地址
 */
public class NewAddressActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout rl_back, rl_province;
	private TextView tv_save, tv_province;
	private EditText et_consignee, et_phoneNum, et_tel, et_e_mail,
			et_detail_addr;
	private CommonPopUtil com_2;
	/**
	 * sprovince, scity and scounty are filled only by the popup's detail callback.
	 */
	String sprovince;
	String scounty;
	/**
	 * Stays null until a region is picked, so saving before that fails the city check.
	 */
	String scity;
	private String uid;
	private String addid;
	private String name;
	private String mobile;
	private String tel;
	private String email;
	private String province;
	private String city;
	private String address;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_address);
		initView();
		initData();
	}

	private void initData() {
		com_2 = new CommonPopUtil(NewAddressActivity.this);
		// getCityValue fills the text that saveAddress reads as the province; the split parts are
		// kept in sprovince, scity (saved as the city) and scounty.
		com_2.setCtiyListener(new CommonPopUtil.CityListener() {

			@Override
			public void getCityValue(String string) {
				tv_province.setText(string);

			}

			@Override
			public void getCityDetailsValue(String Provice, String City,
					String District) {
				sprovince = Provice;
				scity = City;
				scounty = District;

			}
		});
		tv_save.setOnClickListener(this);
		rl_back.setOnClickListener(this);
		rl_province.setOnClickListener(this);
	}

	private void initView() {
		et_consignee = (EditText) findViewById(R.id.et_consignee);// 收货人
		et_phoneNum = (EditText) findViewById(R.id.et_phoneNum);// 手机号码
		et_tel = (EditText) findViewById(R.id.et_tel);// 固定电话
		et_e_mail = (EditText) findViewById(R.id.et_e_mail);// 电子邮件
		tv_province = (TextView) findViewById(R.id.tv_province);// 省份
		rl_province = (RelativeLayout) findViewById(R.id.rl_province);
		et_detail_addr = (EditText) findViewById(R.id.et_detail_addr);// 详细地址
		tv_save = (TextView) findViewById(R.id.tv_save);// 保存
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.tv_save:
			// saveAddress reads mUser.getId(), so it is only reached when isLogined() is true.
			if (isLogined()) {
				saveAddress();
			} else {
				Toast.makeText(this, "请先登录，然后添加收货地址", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.rl_province:
			// The popup is anchored to the tapped province row.
			com_2.showCityPopWindow(v);
			break;
		}

	}

	/**
	 * The checks run in this order: consignee, mobile (non-empty and passing verityMobile), email
	 * (non-empty and passing verityEmail), province text, city, then detail address. The landline
	 * tel is optional and is sent as typed, even when empty. addid is always sent as an empty
	 * string.
	 */
	private void saveAddress() {
		String url = Urls.MyAddressSave;
		uid = mUser.getId();
		addid = "";
		name = et_consignee.getText().toString();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "收货人不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		mobile = et_phoneNum.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "手机号不能为空!", Toast.LENGTH_SHORT).show();
			return;
		} else if (!HTextUtils.verityMobile(mobile)) {
			Toast.makeText(this, "手机号不符合规则!", Toast.LENGTH_SHORT).show();
			return;
		}
		tel = et_tel.getText().toString();
		email = et_e_mail.getText().toString();
		if (TextUtils.isEmpty(email)) {
			Toast.makeText(this, "邮箱不能为空!", Toast.LENGTH_SHORT).show();
			return;
		} else if (!HTextUtils.verityEmail(email)) {
			Toast.makeText(this, "邮箱号不符合规则!", Toast.LENGTH_SHORT).show();
			return;
		}
		// The province comes from the text shown in tv_province, but the city comes from scity;
		// both are replaced each time a new region is picked.
		province = tv_province.getText().toString();
		if (TextUtils.isEmpty(province)) {
			Toast.makeText(this, "省份不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		city = scity;
		if (TextUtils.isEmpty(city)) {
			Toast.makeText(this, "城市不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		address = et_detail_addr.getText().toString();
		if (TextUtils.isEmpty(address)) {
			Toast.makeText(this, "详细不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("addid", addid);
		params.put("uid", uid);
		params.put("name", name);
		params.put("mobile", mobile);
		params.put("tel", tel);
		params.put("email", email);
		params.put("province", province);
		params.put("city", city);
		params.put("address", address);
		client.get(url, params, new MyNewAddressHandler());
	}

	/**
	 * 按下屏幕时自动隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On every touch-down, hides the soft keyboard using rl_back's window token, which works
		// for any focused field in the same window. The event is still passed on, so taps reach
		// their views.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = rl_back;
			if (v != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Parses the reply with Gson. A non-null reply with isSuccess() stores allRecord in entity and
	 * finishes the activity; any other reply leaves the form open without a message.
	 */
	class MyNewAddressHandler extends BaseJsonHandler<MyNewAddressParent> {
		private MyNewAddressEntity entity;

		@Override
		protected MyNewAddressParent parseResponse(String response,
				boolean isJsonString) throws Throwable {
			return new Gson().fromJson(response, MyNewAddressParent.class);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String rawJsonResponse, MyNewAddressParent response) {
			super.onSuccess(statusCode, headers, rawJsonResponse, response);
			if (response != null && response.isSuccess()) {
				entity = response.getAllRecord();
				finish();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String rawJsonData,
				MyNewAddressParent errorResponse) {
			super.onFailure(statusCode, headers, throwable, rawJsonData,
					errorResponse);
			// Every failure that reaches this method shows the same no-network message. The dialog
			// size is Constant.MSGWIDTH and MSGHEIGHT scaled by rate, and the dialog is then shown
			// with Constant.MSGWAIT.
			MyDialog.createLoadingDialog(NewAddressActivity.this,
					(int) (Constant.MSGWIDTH * rate),
					(int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
			MyDialog.show(Constant.MSGWAIT);
		}
	}
}
