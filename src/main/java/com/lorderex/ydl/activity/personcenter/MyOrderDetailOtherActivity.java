/*
 * Shows the details of a card voucher that was redeemed with points. onCreate measures the screen,
 * binds the views and reads the voucher uuid from the launching intent in initializeUI, then calls
 * loadData to fetch the record over HTTP. handleResult fills the views from the response's
 * allRecord object. The iv_close button expands and collapses the redemption section, and flag
 * tracks that state across clicks.
 */
package com.lorderex.ydl.activity.personcenter;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.BaseActivity;
import com.lorderex.ydl.net.Urls;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分兑换成功后的卡券订单详情
 */
public class MyOrderDetailOtherActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout rl_back, rl_kq_gq,rl_duihuan;
	private TextView tv_kq_price, tv_kq_name, tv_kq_brife, tv_kq_time,
			tv_kq_city, tv_use_tips,tv_store,tv_goods_name,tv_point,tv_price,tv_exchange_time;
	private ImageView iv_icon, iv_close, iv_overDue;
	/**
	 * Starts false in onCreate and flips on each iv_close click, so it is true exactly while
	 * rl_duihuan has been shown by a click.
	 */
	private boolean flag;// 是否展开
	private String uuid;
	private int width;
	/**
	 * Screen width divided by 375; for example, a 750-pixel-wide screen gives 2.0.
	 */
	private double rate;
	private ImageLoader mImageLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange_kq);
		flag = false;
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度（像素）
		// The cast keeps the fraction, so a 1080-pixel width gives 2.88 instead of the integer 2.
		rate = (double) width / 375;
		mImageLoader = ImageLoader.getInstance();
		initializeUI();
		// This uuid is the one initializeUI just read from the intent. Loading before initializeUI
		// would send a null uuid, and the response would be written into views that are not yet
		// bound.
		loadData(uuid);
	}

	/**
	 * Shows the progress dialog, then issues a GET with the uuid parameter. The dialog is hidden
	 * on success and on failure, and a failure shows nothing else.
	 */
	private void loadData(String uuid) {
		showProgressDialog();
		String url = Urls.ExchangeSuccess;
		RequestParams params = new RequestParams();
		params.put("uuid", uuid);
		client.get(url, params,new AsyncHttpResponseHandler(){
			String result;
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				result = new String(responseBody);
				// Parsing and filling happen before the dialog is hidden, so the dialog stays up
				// until the views are populated.
				handleResult(result);
				hideProgressDialog();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				hideProgressDialog();
			}
			
		});

	}

	/**
	 * Parses the response text. If a required key is missing, getString throws a JSONException,
	 * which is caught and printed; views set before that point keep their new text and later ones
	 * stay unchanged. The views are filled only when code is "0".
	 */
	protected void handleResult(String result) {
		try {
			JSONObject jsonObj = new JSONObject(result);
			String code = jsonObj.getString("code");
			// The value is discarded, but the call still throws if "comment" is absent, so such a
			// response fills no views.
			jsonObj.getString("comment");
			if (code.equals("0")) {
				String sfgq = jsonObj.getJSONObject("allRecord").getString(
						"sfgq");
				// A value of "1" shows the overdue stamp and swaps the card background. Any other
				// value hides the stamp and leaves the background as it is.
				if(sfgq.equals("1")){
					iv_overDue.setVisibility(View.VISIBLE);//显示过期图片
					rl_kq_gq.setBackgroundResource(R.drawable.overdue_bg);
				}else{
					iv_overDue.setVisibility(View.GONE);
				}
				mImageLoader.displayImage(jsonObj.getJSONObject("allRecord").getString(
						"smallpic"), iv_icon);// 优惠券图标
				tv_kq_price.setText(jsonObj.getJSONObject("allRecord").getString(
						"price"));// 优惠券价格
				tv_kq_name.setText(jsonObj.getJSONObject("allRecord").getString(
						"name"));// 优惠券名字
				tv_kq_brife.setText(jsonObj.getJSONObject("allRecord").getString(
						"brief"));// 优惠券描述
				tv_kq_time.setText("有效期至:"
						+ jsonObj.getJSONObject("allRecord").getString(
								"validityperiod"));// 优惠券有效期
				tv_kq_city.setText(jsonObj.getJSONObject("allRecord").getString(
						"address"));// 优惠券地址
				tv_use_tips.setText(jsonObj.getJSONObject("allRecord").getString(
						"exchange"));// 使用说明
				// The redemption section reuses the name, brief and price keys that were already
				// shown on the voucher card above.
				tv_store.setText(jsonObj.getJSONObject("allRecord").getString(
						"name"));
				tv_goods_name.setText(jsonObj.getJSONObject("allRecord").getString(
						"brief"));
				tv_point.setText(jsonObj.getJSONObject("allRecord").getString(
						"point"));
				tv_price.setText(jsonObj.getJSONObject("allRecord").getString(
						"price"));
				tv_exchange_time.setText(jsonObj.getJSONObject("allRecord").getString(
						"createtime"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * uuid is null if the intent has no "uuid" extra. Only rl_back and iv_close get click
	 * listeners.
	 */
	private void initializeUI() {
		uuid = getIntent().getStringExtra("uuid");
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		rl_kq_gq = (RelativeLayout) findViewById(R.id.rl_kq_gq);
		tv_kq_price = (TextView) findViewById(R.id.tv_kq_price);// 面值
		tv_kq_name = (TextView) findViewById(R.id.tv_kq_name);// 优惠券名字
		tv_kq_brife = (TextView) findViewById(R.id.tv_kq_brife);// 优惠券描述
		tv_kq_time = (TextView) findViewById(R.id.tv_kq_time);// 过期时间
		tv_kq_city = (TextView) findViewById(R.id.tv_kq_city);// 有效区域
		tv_use_tips = (TextView) findViewById(R.id.tv_use_tips);// 使用说明
		iv_icon = (ImageView) findViewById(R.id.iv_icon);// 优惠券图标
		iv_close = (ImageView) findViewById(R.id.iv_close);// 打开关闭
		iv_overDue = (ImageView) findViewById(R.id.iv_overDue);//是否已经过期
		rl_duihuan = (RelativeLayout) findViewById(R.id.rl_duihuan);
		tv_store = (TextView) findViewById(R.id.tv_store);
		tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
		tv_point = (TextView) findViewById(R.id.tv_point);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_exchange_time = (TextView) findViewById(R.id.tv_exchange_time);
		iv_close.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			this.finish();
			break;
		case R.id.iv_close:
			// The first click, with flag false, shows rl_duihuan and sets the open icon; the next
			// click hides it again.
			if (flag) {
				iv_close.setBackgroundResource(R.drawable.close);
				rl_duihuan.setVisibility(View.GONE);
				flag = false;
			} else {
				iv_close.setBackgroundResource(R.drawable.open);
				rl_duihuan.setVisibility(View.VISIBLE);
				flag = true;
			}
			break;
		}

	}

}
