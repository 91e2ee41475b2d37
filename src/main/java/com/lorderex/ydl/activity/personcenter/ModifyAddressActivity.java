/*
 * Edits one saved address: its fields arrive as Intent extras and fill the form, and the user can
 * save, delete or mark it as default, each sent as a GET request carrying addid. onCreate runs
 * initView before initData, because initData writes into the views that initView finds and
 * attaches the click listeners. The region picker's callbacks fill tv_province and scity, which
 * saveAddress reads later. Replies are JSON whose code "0" means success: delete and set-default
 * then close the screen, while save only shows the server's comment.
 */
package com.lorderex.ydl.activity.personcenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.BaseActivity;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.net.Urls;
import com.lorderex.ydl.util.CommonPopUtil;
import com.lorderex.ydl.util.HTextUtils;
import com.lorderex.ydl.view.CustomDialog;
import com.lorderex.ydl.view.MyDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyAddressActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText et_consignee, et_phoneNum, et_tel, et_e_mail,
			et_detail_addr;
	private TextView tv_province, tv_save;
	private RelativeLayout rl_back, rl_delete_address, rl__province;
	private Button btn_default_address;
	private CommonPopUtil com_2;
	/**
	 * Each value is filled from the Intent in initData and overwritten from the form in
	 * saveAddress before sending; uid comes from mUser, and addid names the address for save,
	 * default and delete.
	 */
	private String name, mobile, email, province, city, tel, address, uid, addid,type;
	/**
	 * These stay null until the user picks a region in the popup.
	 */
	String sprovince;
	String scity;
	String scounty;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_address);
		initView();
		initData();
	}

	private void initData() {
		uid = mUser.getId();
		// A missing extra gives null here, which the matching view then shows.
		addid = getIntent().getStringExtra("addid");
		name = getIntent().getStringExtra("name");
		mobile = getIntent().getStringExtra("mobile");
		address = getIntent().getStringExtra("address");
		type=getIntent().getStringExtra("type");
		province=getIntent().getStringExtra("province");
		tel = getIntent().getStringExtra("tel");
		email = getIntent().getStringExtra("email");
		et_consignee.setText(name);
		et_phoneNum.setText(mobile);
		et_detail_addr.setText(address);
		et_e_mail.setText(email);
		et_tel.setText(tel);
		tv_province.setText(province);
		// The picker is created after initView because its listener writes into tv_province.
		com_2=new CommonPopUtil(this);
		com_2.setCtiyListener(new CommonPopUtil.CityListener() {
			
			@Override
			public void getCityValue(String value) {
				// The label shown here is what saveAddress later sends as the province.
				tv_province.setText(value);
			}

			@Override
			public void getCityDetailsValue(String Provice,	String City, String District) {
				// saveAddress reads the combined label as the province and scity as the city.
				sprovince=Provice;
				scity=City;
				scounty=District;
			}
		});

		tv_save.setOnClickListener(this);
		rl_back.setOnClickListener(this);
		rl__province.setOnClickListener(this);
		rl_delete_address.setOnClickListener(this);
		btn_default_address.setOnClickListener(this);
	}

	private void initView() {
		et_consignee = (EditText) findViewById(R.id.et_consignee);
		et_phoneNum = (EditText) findViewById(R.id.et_phoneNum);
		et_tel = (EditText) findViewById(R.id.et_tel);
		et_e_mail = (EditText) findViewById(R.id.et_e_mail);
		tv_province = (TextView) findViewById(R.id.tv_province);
		et_detail_addr = (EditText) findViewById(R.id.et_detail_addr);
		tv_save = (TextView) findViewById(R.id.tv_save);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_delete_address = (RelativeLayout) findViewById(R.id.rl_delete_address);
		rl__province = (RelativeLayout) findViewById(R.id.rl__province);
		btn_default_address = (Button) findViewById(R.id.btn_default_address);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.tv_save:
			saveAddress();
			break;
		case R.id.rl__province:
			com_2.showCityPopWindow(v);
			break;
		case R.id.rl_delete_address:
			// delete runs only from the confirm button; the cancel button just dismisses.
			initDialog("确认删除当前选中地址信息？",new CustomDialog.OnConfirmLisenter() {
				
				@Override
				public void onClick(CustomDialog dialog, View v) {
					delete();
					dialog.dismiss();
				}
			});
			break;
		case R.id.btn_default_address:
			defaultAddress();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order: name, mobile (non-empty and passing verityMobile), email (the same two
	 * checks), province label, city, detail address. The first failure shows a toast and returns
	 * with no request; tel is never checked, so an empty phone line is sent as is.
	 */
	private void saveAddress() {
		String url = Urls.MyAddressSave;
		name = et_consignee.getText().toString();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "收货人不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		mobile = et_phoneNum.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "手机号不能为空!", Toast.LENGTH_SHORT).show();
			return;
		} else {
			if (!HTextUtils.verityMobile(mobile)) {
				Toast.makeText(this, "手机号不符合规则!", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		tel = et_tel.getText().toString();
		email = et_e_mail.getText().toString();
		if (TextUtils.isEmpty(email)) {
			Toast.makeText(this, "邮箱不能为空!", Toast.LENGTH_SHORT).show();
			return;
		} else {
			if (!HTextUtils.verityEmail(email)) {
				Toast.makeText(this, "邮箱不符合规则!", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		province = tv_province.getText().toString();
		if (TextUtils.isEmpty(province)) {
			Toast.makeText(this, "省份不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		// With no pick in the popup, scity is null and city falls back to the province label, so
		// both parameters carry the same text.
		city = scity != null ? scity : tv_province.getText().toString();
		if (TextUtils.isEmpty(city)) {
			Toast.makeText(this, "城市不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		address = et_detail_addr.getText().toString();
		if (TextUtils.isEmpty(address)) {
			Toast.makeText(this, "地址不能为空!", Toast.LENGTH_SHORT).show();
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
		// 回调
		client.get(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String result = new String(responseBody);
				handleModify(result);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Every failure shows the same no-network message, whatever statusCode or error
				// holds.
				MyDialog.createLoadingDialog(ModifyAddressActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
				MyDialog.show(Constant.MSGWAIT);
			}
		});
	}

	/**
	 * Only code "0" gives feedback, and the screen stays open; any other code is silent. A reply
	 * that is not JSON or has no code throws JSONException, which is printed and ignored.
	 */
	protected void handleModify(String result) {
		try {
			JSONObject json = new JSONObject(result);
			String code = json.getString("code");
			if (code.equals("0")) {
				Toast.makeText(this, json.getString("comment"),Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * On success handleDefault closes this screen, so the list screen reloads in its onStart.
	 */
	private void defaultAddress() {
		String url = Urls.MyAddressDefault;
		RequestParams params = new RequestParams();
		params.put("addid", addid);
		params.put("uid", uid);
		// 回调
		client.get(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String result = new String(responseBody);
				handleDefault(result);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				MyDialog.createLoadingDialog(ModifyAddressActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
				MyDialog.show(Constant.MSGWAIT);
			}
		});
	}

	protected void handleDefault(String result) {
		try {
			JSONObject json = new JSONObject(result);
			String code = json.getString("code");
			// comment is read with getString before the check, so a reply without it throws and
			// the screen stays open even when code is "0".
			String msg=json.getString("comment");
			if (code.equals("0")) {
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only addid is sent here, unlike save and set-default, which also send uid.
	 */
	private void delete() {
		String url = Urls.MyAddressDelete;
		RequestParams params = new RequestParams();
		params.put("addid", addid);
		client.get(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String result = new String(responseBody);
				handleDelete(result);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				MyDialog.createLoadingDialog(ModifyAddressActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
				MyDialog.show(Constant.MSGWAIT);
			}
		});
	}

	protected void handleDelete(String result) {
		try {
			JSONObject json = new JSONObject(result);
			String code = json.getString("code");
			if (code.equals("0")) {
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The confirm listener is passed straight through, so it must dismiss the dialog itself, as
	 * the delete listener does.
	 */
	@Override
	public void initDialog(String content,CustomDialog.OnConfirmLisenter onConfirmLisenter) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setCancelable(true).setContent(content).setCancelable(true)
				.setOnCancelLisenter("取消", new CustomDialog.OnCancelLisenter() {
					@Override
					public void onClick(CustomDialog dialog, View v) {
						if(null != dialog)
							dialog.dismiss();
					}
				}).setOnConfirmLisenter("确定", onConfirmLisenter);
		builder.create().show();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch-down anywhere on the screen hides the keyboard. rl_back only supplies the
		// window token, and the null check covers touches that arrive before initView has run.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (rl_back != null) {// 按下时隐藏软键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rl_back.getWindowToken(), 2);
			}
		}

		// Calling super keeps normal delivery, so the tap still reaches the view under it.
		return super.dispatchTouchEvent(ev);
	}
}
