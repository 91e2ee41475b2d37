/*
 * Redeems a goods item for points after checking a verification code against the code cached under
 * "yzmCurrent". It then submits the order to Urls.SUREORDER with the user id and the uuid and
 * count taken from the launching intent. onCreate runs initView and then initData, and the
 * title-bar confirm button calls verifyCode, whose reply goes to SureOrderHandler. A server result
 * of "0" forwards the item data and the returned address to ConfirmOrderActivityStep2, while "1"
 * ends the flow at the order list. The static act reference lets other screens reach or finish
 * this activity while it is alive.
 */
package com.lorderex.ydl.activity.find;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.BaseActivity;
import com.lorderex.ydl.activity.MyIntegral;
import com.lorderex.ydl.activity.MyOrderActivity;
import com.lorderex.ydl.model.GoodDetailModel;
import com.lorderex.ydl.model.SureOrderParent;
import com.lorderex.ydl.model.YzmModel;
import com.lorderex.ydl.net.BaseJsonHandler;
import com.lorderex.ydl.net.NetManger;
import com.lorderex.ydl.net.Urls;
import com.lorderex.ydl.util.DoCacheUtil;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.view.CustomDialogOne;
import com.lorderex.ydl.view.CustomDialogOne.OnConfirmLisenter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;

/**
 * 确认订单
 * */
public class ConfirmOrderActivityStep1 extends BaseActivity{
	private TextView product_name;   //商品名称
	private TextView product_describe;   //商品描述
	private TextView bonus_price;        //积分
	private TextView yuan_price;      //原价
	private ImageView product_image;
	private AsyncHttpClient client;
	private DoCacheUtil cacheUtils;     //网络缓存
	private EditText verity_code;       //验证码
	private YzmModel model;             //验证码缓存模型
	private String uuid;                //接口中商品的唯一标识符
	private String count;              //商品数量
	private String yzm;                //验证码
	private String imageUrl;            //图片链接地址
	/**
	 * Screen width divided by 375, computed in initData; for example, a 1080-pixel-wide screen
	 * gives 2.88.
	 */
	private double rate;
	private InputMethodManager inputMethodManager;  //隐藏输入框
	private LinearLayout parent_wrapper;    //布局的父类文件
	private RelativeLayout address_parent;  //收货地址布局
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no instance exists;
	 * ConfirmOrderActivityStep2 uses it through getInstance to close this screen after a
	 * successful payment.
	 */
	public static ConfirmOrderActivityStep1 act;
	private GoodDetailModel goodDetail;    //实体商品模型
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_confirm_order);
		act = this;
		initView();
		initData();
	}
	
	public static ConfirmOrderActivityStep1 getInstance() {
		return act;
	}
	
	@Override
	protected void onDestroy() {
		act = null;
		super.onDestroy();
	}
	
	public void initView() {
		setBack(null);
		setTitle("确认订单");
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		verity_code = (EditText) findViewById(R.id.verity_code);  //验证码输入框
		address_parent = (RelativeLayout) findViewById(R.id.address_parent);  //收货地址
		yuan_price = (TextView) findViewById(R.id.yuan_price);
		parent_wrapper = (LinearLayout) findViewById(R.id.parent_wrapper);
		// The layout is shared with ConfirmOrderActivityStep2, so this step shows the code input
		// and hides the address block, and the second step does the reverse.
		verity_code.setVisibility(View.VISIBLE);
		address_parent.setVisibility(View.GONE);
		product_image = (ImageView) findViewById(R.id.product_image);
		product_name = (TextView) findViewById(R.id.product_name);
		product_describe = (TextView) findViewById(R.id.product_describe);
		bonus_price = (TextView) findViewById(R.id.bonus_price);
		// The item fields are filled only when the caller passed a goodDetail extra; otherwise the
		// layout's own text stays in place.
		goodDetail = (GoodDetailModel) getIntent().getSerializableExtra("goodDetail");
		if(goodDetail != null) {
			setText(product_name,goodDetail.getName());
			setText(product_describe, goodDetail.getBrief());
			setText(bonus_price, goodDetail.getPoint());
			setText(yuan_price, "￥"+goodDetail.getPrice());  //实体产品的价格
		}
		imageUrl = getIntent().getStringExtra("imageUrl");  //传入图片链接地址
		ImageLoader.getInstance().displayImage(imageUrl, product_image, ImageLoaderUtil.getSimpleDisplayImageOptions(R.drawable.banner_default, true));
	}

	public void initData() {
		yuan_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //显示删除线
		uuid = getIntent().getStringExtra("uuid");
		count = getIntent().getStringExtra("count");
		cacheUtils = DoCacheUtil.get(this);
		// This screen relies on a YzmModel having been cached under this key before it opens,
		// because its code becomes the local reference that verifyCode compares against.
		model = (YzmModel) cacheUtils.getAsObject("yzmCurrent");  //从缓存中取出验证码模型
		yzm = model.getYzm();   //得到验证码
		client = NetManger.getAsyncHttpClient();
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		rate = metric.widthPixels /375.0;  //屏幕宽度与375的比例
		setRightText("确认", new OnClickListener() {  //标题栏的确认选择
			
			@Override
			public void onClick(View v) {
				verifyCode();
			}
		});
		
		parent_wrapper.setOnTouchListener(new OnTouchListener() { //隐藏输入框
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideInputWindow();
				// Returning false leaves the touch unconsumed, so child views still receive it
				// after the keyboard is hidden.
				return false;
			}
		});
	}
	
	@SuppressWarnings("deprecation")
	public void verifyCode() {   //验证码
		// A state of -1 means no connection; dismissing the dialog calls verifyCode again, so the
		// whole check repeats.
		if(NetWorkUtil.getNetWorkState(this) == -1) {  //网络错误
			initMyShowDialog("网络连接错误嗳，表着急，刷新试试吧", new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					  verifyCode();   //验证验证码
				}
			});
		}
		else {
			String enterCode = verity_code.getText().toString().trim();
			// The entered text is trimmed first, so " 1234 " matches a cached "1234"; a mismatch
			// stops here and sends no request.
			if(!yzm.equals(enterCode)) {  //验证码输入错误时
				initMsgDialog("验证码输入错误");
			}
			else {
				showProgressDialog();
				RequestParams params = new RequestParams();
				params.put("id", mUser.getId()); //用户id
				params.put("count", count);      //商品数量
				params.put("uuid", uuid);        //商品的唯一标识符
				params.put("yzm", enterCode);    //验证码, 由服务器核对
				// SureOrderHandler hides the progress dialog shown above in its onSuccess,
				// onFailure and onFinish, so it closes on every outcome.
				client.get(Urls.SUREORDER, params, new SureOrderHandler());
			}
		}
	}
	
	/**
	 * Parses the order-confirmation reply with Gson and routes by its result string.
	 */
	private class SureOrderHandler extends BaseJsonHandler<SureOrderParent> {

		@Override
		protected SureOrderParent parseResponse(String content, boolean isCache)
				throws Throwable {
			Gson gson = new Gson();
			return gson.fromJson(content, SureOrderParent.class);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String rawJsonResponse, SureOrderParent response) {
			super.onSuccess(statusCode, headers, rawJsonResponse, response);
			hideProgressDialog();
			// Only a successful reply whose result is "0" or "1" leads anywhere; any other result,
			// or an unsuccessful reply, just closes the progress dialog.
			if(response != null && response.isSuccess()) {
				if("0".equals(response.getResult())) {    //0 表示需要确认地址页面
					Intent intent = new Intent(ConfirmOrderActivityStep1.this, ConfirmOrderActivityStep2.class);
					intent.putExtra("uuid", uuid);
					intent.putExtra("count", count);
					// Step 2 reads these same extra keys, and addressModel carries the server's
					// address, which step 2 shows as its initial delivery address.
					intent.putExtra("addressModel", response.getAddress());
					intent.putExtra("imageUrl", imageUrl);
					intent.putExtra("goodDetail", goodDetail);
					startActivity(intent);
				}
				else if("1".equals(response.getResult())) {  //  1 表示直接兑换成功
					initMyShowDialog("兑换商品成功，到我的订单中看看吧", new DialogInterface.OnDismissListener() {
						
						@Override
						public void onDismiss(DialogInterface dialog) {
							// Each of the two screens is refreshed only if its static instance is
							// still alive, so their point balances and item data reflect the
							// redemption.
							if(MyIntegral.getInstance() != null)
								MyIntegral.getInstance().reFresh();
							if(ProductDetailActivity.getInstance() != null)
								ProductDetailActivity.getInstance().refresh();
							Intent intent = new Intent(ConfirmOrderActivityStep1.this, MyOrderActivity.class);
							intent.putExtra("cardFlag", 2);
							startActivity(intent);
							// Finishing right after starting the order list removes this screen
							// from the back stack.
							finish();
						}
					});
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String rawJsonData,
				SureOrderParent errorResponse) {
			super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
			hideProgressDialog();
			// Confirming the dialog resubmits through verifyCode, which re-reads the input field
			// and repeats both the network check and the code check.
			initDialogOne("网络连接错误嗳，表着急，刷新试试吧!", new OnConfirmLisenter() {   //网络出错时提示重试
				
				@Override
				public void onClick(CustomDialogOne dialog, android.view.View v) {
					verifyCode();   //验证码的网络提交
				}
			});
		}

		@Override
		public void onFinish() {
			super.onFinish();
			hideProgressDialog();
		}
		
	}
	
	/**
	 * Static counterpart of finish for callers without a reference; it does nothing when no
	 * instance is alive.
	 */
	public static void finishThis() {
		if(act != null)
			act.finish();
	}
	
	public void hideInputWindow() { //隐藏输入框及隐藏键盘
		// Without a focused view there is no window token, so nothing is hidden.
		View focus = getCurrentFocus();
		if(focus != null)
			inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
