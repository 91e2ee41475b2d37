/*
 * Shows one exchange record, fetched by the uuid passed in the launching Intent, and lets the user
 * confirm receipt of shipped goods. onCreate reads the "state" extra first. Then initializeUI
 * binds the views, reads the uuid and chooses which panels are visible from the state. Only then
 * does loadData request the record, so the uuid is already set. The reply flows through
 * handleResult, which fills the views from the "allRecord" object, and the confirm button opens a
 * dialog through initDialog whose confirm callback sends the receipt request in confirmGoods.
 */
package com.lorderex.ydl.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderex.ydl.R;
import com.lorderex.ydl.net.Urls;
import com.lorderex.ydl.view.CustomDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout rl_back;
	private RelativeLayout rl_goods;
	private ImageView iv_icon;
	private TextView tv_store;
	private TextView tv_goods_name;
	private TextView tv_price;
	private TextView tv_point;
	private TextView tv_exchange_time;
	private TextView tv_send_time;
	private Button btn_receiver_ok;
	private TextView tv_name;
	private TextView tv_mobile;
	private TextView tv_address;
	private RelativeLayout rl_another;
	private TextView tv_send_time_another;
	private TextView tv_send_goods_state_text;
	private TextView tv_send_goods_id_text;
	private String state;
	private String uuid;
	private int width;
	private ImageLoader mImageLoader;
	/**
	 * Screen width divided by a 375 reference width, e.g. a 750-pixel-wide display gives 2.0.
	 */
	private double rate;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_detail);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels;
		rate = width / 375.0;

		// Must be read before initializeUI, which compares it against the two shipping states to
		// choose panel visibility.
		state = getIntent().getStringExtra("state");

		mImageLoader = ImageLoader.getInstance();

		initializeUI();

		// Runs after initializeUI because that method is where the uuid field is filled from the
		// Intent.
		loadData(uuid);

	}

	/**
	 * Sends the uuid as a query parameter on a GET to the exchange-record endpoint through the
	 * inherited client, showing a progress dialog that both callbacks hide.
	 */
	private void loadData(String uuid) {
		showProgressDialog();

		String url = Urls.ExchangeSuccess;

		RequestParams params = new RequestParams();
		params.put("uuid", uuid);

		client.get(url, params, new AsyncHttpResponseHandler() {

			String result;

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// new String(byte[]) decodes the body with the platform default charset before it
				// is parsed.
				result = new String(responseBody);
				handleResult(result);
				hideProgressDialog();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A failed request only removes the progress dialog; the views keep whatever the
				// layout gave them.
				hideProgressDialog();

			}
		});

	}

	/**
	 * Parses the reply and, only when "code" is "0", copies fields of the nested "allRecord"
	 * object into the views in order. getString throws when a key is absent, so a missing
	 * "comment" skips the whole display. A missing record field stops at that field and leaves the
	 * earlier ones filled, and the exception is only printed.
	 */
	protected void handleResult(String result) {
		hideProgressDialog();

		try {
			JSONObject jsonObj = new JSONObject(result);
			String code = jsonObj.getString("code");
			jsonObj.getString("comment");

			if (code.equals("0")) {
				mImageLoader.displayImage(jsonObj.getJSONObject("allRecord")
						.getString("smallpic"), iv_icon);
				tv_store.setText(jsonObj.getJSONObject("allRecord").getString(
						"name"));
				tv_goods_name.setText(jsonObj.getJSONObject("allRecord")
						.getString("brief"));
				tv_price.setText(jsonObj.getJSONObject("allRecord").getString(
						"price"));
				tv_point.setText(jsonObj.getJSONObject("allRecord").getString(
						"point"));
				tv_exchange_time.setText(jsonObj.getJSONObject("allRecord")
						.getString("createtime"));
				tv_send_goods_state_text.setText(jsonObj
						.getJSONObject("allRecord").getString("fahuofangshi"));
				tv_send_goods_id_text.setText(jsonObj
						.getJSONObject("allRecord").getString("yundanhao"));

				tv_send_time.setText(jsonObj.getJSONObject("allRecord")
						.getString("updatetime"));
				tv_name.setText(jsonObj.getJSONObject("allRecord").getString(
						"personname"));
				tv_mobile.setText(jsonObj.getJSONObject("allRecord").getString(
						"mobile"));
				tv_address.setText(jsonObj.getJSONObject("allRecord").getString(
						"address"));
				
				tv_send_time_another.setText(jsonObj.getJSONObject("allRecord")
						.getString("updatetime"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void initializeUI() {
		uuid = getIntent().getStringExtra("uuid");

		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);

		rl_goods = (RelativeLayout) findViewById(R.id.rl_goods);
		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		tv_store = (TextView) findViewById(R.id.tv_store);
		tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_point = (TextView) findViewById(R.id.tv_point);
		tv_exchange_time = (TextView) findViewById(R.id.tv_exchange_time);
		
		tv_send_goods_state_text = (TextView) findViewById(R.id.tv_send_goods_state_text);
		tv_send_goods_id_text = (TextView) findViewById(R.id.tv_send_goods_id_text);
		
		tv_send_time = (TextView) findViewById(R.id.tv_send_time);
		btn_receiver_ok = (Button) findViewById(R.id.btn_receiver_ok);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		tv_address = (TextView) findViewById(R.id.tv_address);
		rl_another = (RelativeLayout) findViewById(R.id.rl_another);
		tv_send_time_another = (TextView) findViewById(R.id.tv_send_time_another);

		// '未发货' shows rl_another and hides rl_goods and the receipt button, and '已发货' does the
		// reverse; any other value leaves the layout's own visibility.
		if (state.equals("未发货")) {
			rl_goods.setVisibility(View.GONE);
			rl_another.setVisibility(View.VISIBLE);
			btn_receiver_ok.setVisibility(View.GONE);
		} else if (state.equals("已发货")) {
			rl_another.setVisibility(View.GONE);
			rl_goods.setVisibility(View.VISIBLE);
			btn_receiver_ok.setVisibility(View.VISIBLE);
		}

		btn_receiver_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			super.finish();
			break;

		case R.id.btn_receiver_ok:
			// The receipt request is sent only after the dialog's confirm button is pressed, and
			// the dialog is dismissed as soon as the request starts, not when it completes.
			this.initDialog("确认已收到商品？", new CustomDialog.OnConfirmLisenter() {

				@Override
				public void onClick(CustomDialog dialog, View view) {
					confirmGoods(uuid);
					dialog.dismiss();
				}

			});
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the uuid to the receipt endpoint on a new AsyncHttpClient created for each call; this
	 * local variable hides the inherited client.
	 */
	public void confirmGoods(String uuid) {
		String url = Urls.ConfirmReceipt;

		AsyncHttpClient client = new AsyncHttpClient();

		RequestParams params = new RequestParams();
		params.put("uuid", uuid);

		client.get(url, params, new AsyncHttpResponseHandler() {
			String result;

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				result = new String(responseBody);

				try {
					JSONObject jsonObj = new JSONObject(result);

					String code = jsonObj.getString("code");
					String comment = jsonObj.getString("comment");

					// Only a "0" code shows the server's comment as a toast; other codes and parse
					// errors give no visible feedback.
					if (code.equals("0")) {
						Toast.makeText(MyOrderDetailActivity.this, comment, Toast.LENGTH_SHORT).show();

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {

				// Any HTTP failure shows this fixed message, while parse errors from a successful
				// reply are handled in onSuccess instead.
				Toast.makeText(MyOrderDetailActivity.this, "json解析异常", Toast.LENGTH_SHORT).show();
			}
		});

		
	}

	/**
	 * Builds a cancelable CustomDialog with the given text, a cancel button that only dismisses it
	 * and a confirm button wired to the caller's listener, then shows it at once.
	 */
	@Override
	public void initDialog(String content, CustomDialog.OnConfirmLisenter onConfirmLisenter) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setCancelable(true)
		.setContent(content)
		.setCancelable(true)
		.setOnCancelLisenter("取消", new CustomDialog.OnCancelLisenter() {
			@Override
			public void onClick(CustomDialog dialog, View view) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		})
		.setOnConfirmLisenter("确定", onConfirmLisenter);
		builder.create().show();
	}

}
