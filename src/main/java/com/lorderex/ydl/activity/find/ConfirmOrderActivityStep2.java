/*
 * Second step of redeeming an item: it shows the item and a delivery address, lets the user pick
 * another address, and submits the order with the chosen address id to Urls.PAYORDER. The first
 * address comes from the addressModel extra. onResume reloads the user's default address from
 * Urls.MyAddress on each resume after the first, except the one right after onActivityResult
 * applies an address picked in MyAddressActivity. The field entity holds the current address and
 * is shared by setAddressView, setNewAddress, MyAddressHandler and payOrder. A successful payment
 * closes both confirmation steps, refreshes the product and points screens, and opens the order
 * list.
 */
package com.lorderex.ydl.activity.find;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.BaseActivity;
import com.lorderex.ydl.activity.MyIntegral;
import com.lorderex.ydl.activity.MyOrderActivity;
import com.lorderex.ydl.activity.personcenter.MyAddressActivity;
import com.lorderex.ydl.model.BaseJson;
import com.lorderex.ydl.model.GoodDetailModel;
import com.lorderex.ydl.model.MyAddressEntity;
import com.lorderex.ydl.model.MyAddressParent;
import com.lorderex.ydl.model.MyNewAddressEntity;
import com.lorderex.ydl.net.BaseJsonHandler;
import com.lorderex.ydl.net.NetManger;
import com.lorderex.ydl.net.Urls;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.view.CustomDialogOne;
import com.lorderex.ydl.view.CustomDialogOne.OnConfirmLisenter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;

/**
 *  确认订单
 * */
public class ConfirmOrderActivityStep2 extends BaseActivity implements OnClickListener{
	private TextView product_name;   //商品名称
	private TextView product_describe;   //商品描述
	private TextView bonus_price;        //积分
	private TextView yuan_price;      //原价
	private ImageView product_image;
	private TextView address_text;     //收货和地址
	private TextView recevier_name;  //收货人
	private TextView recevier_phone_number;  //收货人手机号
	private AsyncHttpClient client;
	private EditText verity_code;       //验证码
	private String uuid;                //接口中商品的唯一标识符
	private String count;              //商品数量
	private String imageUrl;            //图片链接地址
	private double rate;
	private RelativeLayout address_parent;  //收货地址布局
	/**
	 * Set in onCreate and cleared in onDestroy; PayOrderHandler and finishThis use it to close
	 * this screen.
	 */
	public static ConfirmOrderActivityStep2 instance;
	private GoodDetailModel goodDetail;    //实体商品模型
	private TextView no_address_alert;    //如果没有地址的话
	/**
	 * Current delivery address; payOrder submits only when it is non-null with a non-empty id, and
	 * setAddressView shows it only when its address text is non-empty.
	 */
	private MyNewAddressEntity entity;   //最新地址实体
	/**
	 * True until the first onResume; onActivityResult also sets it back to true after an address
	 * is picked, so the following onResume skips one default-address reload.
	 */
	private boolean loadFirst = true;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					break;
				case 2:
					
					break;
			}
		};
	};
	/**
	 * Request code passed to startActivityForResult for MyAddressActivity and matched again in
	 * onActivityResult.
	 */
	public static final int CHANGE_ADDRESS = 101;  //地址切换
	@Override
	protected void onResume() {
		super.onResume();
		// onCreate already showed the address from the intent, so only later resumes, such as
		// returning from another screen, query the server for the default address.
		if(loadFirst)
			loadFirst = false;
		else
			loadDafaultAddress();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_confirm_order);
		instance = this;
		initView();
		initData();
	}
	
	public static ConfirmOrderActivityStep2 getInstance() {
		return instance;
	}
	
	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	public void initView() {
		setBack(null);
		setTitle("确认订单");
		verity_code = (EditText) findViewById(R.id.verity_code);  //验证码输入框
		address_parent = (RelativeLayout) findViewById(R.id.address_parent);  //收货地址
		yuan_price = (TextView) findViewById(R.id.yuan_price);
		// The layout is shared with step 1, which shows the code input and hides the address
		// block; this step does the reverse.
		verity_code.setVisibility(View.GONE);
		address_parent.setVisibility(View.VISIBLE);
		yuan_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //显示删除线
		product_image = (ImageView) findViewById(R.id.product_image);
		product_name = (TextView) findViewById(R.id.product_name);
		product_describe = (TextView) findViewById(R.id.product_describe);
		bonus_price = (TextView) findViewById(R.id.bonus_price);
		address_text = (TextView) findViewById(R.id.address_text);
		recevier_name = (TextView) findViewById(R.id.recevier_name);
		recevier_phone_number = (TextView) findViewById(R.id.recevier_phone_number);
		no_address_alert = (TextView) findViewById(R.id.no_address_alert);
		goodDetail = (GoodDetailModel) getIntent().getSerializableExtra("goodDetail");
		if(goodDetail != null) {
			setText(product_name,goodDetail.getName());
			setText(product_describe, goodDetail.getBrief());
			setText(bonus_price, goodDetail.getPoint());
			setText(yuan_price, "￥"+goodDetail.getPrice());  //实体产品的价格
		}
		// Address returned by the server in step 1; it may be null, which setAddressView treats as
		// having no address.
		entity = (MyNewAddressEntity) getIntent().getSerializableExtra("addressModel");
		setAddressView();
		address_parent.setOnClickListener(this);
		no_address_alert.setOnClickListener(this);
		imageUrl = getIntent().getStringExtra("imageUrl");  //传入图片链接地址
		if(!TextUtils.isEmpty(imageUrl))
			ImageLoader.getInstance().displayImage(imageUrl, product_image, ImageLoaderUtil.getSimpleDisplayImageOptions(R.drawable.banner_default, true));
	}
	
	/**
	 * Shows the address block only for a non-null entity with non-empty address text; a null
	 * entity and an empty address both fall back to the tappable no-address alert.
	 */
	public void setAddressView() {    //设置地址
		if(entity != null) {
			if(!TextUtils.isEmpty(entity.getAddress())) {
				setText(recevier_name, entity.getName());
				setText(recevier_phone_number, entity.getMobile());
				setText(address_text, entity.getAddress());
				address_parent.setVisibility(View.VISIBLE);
				no_address_alert.setVisibility(View.GONE);
			}
			else { //显示地址为空的时候
				address_parent.setVisibility(View.GONE);
				no_address_alert.setVisibility(View.VISIBLE);
			}
		}
		else {  //没有地址的时候
			address_parent.setVisibility(View.GONE);
			no_address_alert.setVisibility(View.VISIBLE);
		}
	}

	public void initData() {
		yuan_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //显示删除线
		uuid = getIntent().getStringExtra("uuid");
		count = getIntent().getStringExtra("count");
		client = NetManger.getAsyncHttpClient();
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		rate = metric.widthPixels /375.0;  //屏幕宽度与375的比例
		setRightText("确认", new OnClickListener() {  //标题栏的确认选择
			
			@Override
			public void onClick(View v) {
				payOrder();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Both the filled address block and the no-address alert open the same picker, whose
			// result arrives in onActivityResult under CHANGE_ADDRESS.
			case R.id.address_parent://修改收货地址：
			case R.id.no_address_alert:
				Intent intent1 = new Intent(this, MyAddressActivity.class);
				intent1.putExtra("isUserAddress", "1");// 进入地址页面时传入，表示选择用户的地址
				startActivityForResult(intent1, CHANGE_ADDRESS);
				break;
			default:
				break;
		}
	}
	
	@SuppressWarnings("deprecation")
	public void payOrder() {   //支付
		// A state of -1 means no connection; dismissing the dialog calls payOrder again, repeating
		// the network and address checks.
		if(NetWorkUtil.getNetWorkState(this) == -1) {  //网络错误
			initMyShowDialog("网络连接错误嗳，表着急，刷新试试吧", new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					payOrder();   //重新支付
				}
			});
		}
		else if(entity != null && !TextUtils.isEmpty(entity.getId())){  //存在地址
			showProgressDialog();
			RequestParams params = new RequestParams();
			params.put("id", mUser.getId()); //用户id
			params.put("uuid", uuid);        //商品的唯一标识符
			params.put("count", count);      //商品数量
			params.put("addressid", entity.getId());  // 地址
			// PayOrderHandler hides the progress dialog shown above in its onSuccess, onFailure
			// and onFinish.
			client.get(Urls.PAYORDER, params, new PayOrderHandler());
		}
		else {      //不存在地址
			initMsgDialog("请设置默认的收货地址");
		}
	}
	
	@SuppressWarnings("deprecation")
	public void loadDafaultAddress() {  //加载默认的地址
		if(NetWorkUtil.getNetWorkState(this) == -1) {  //网络错误
			initMyShowDialog("网络连接错误嗳，表着急，刷新试试吧", new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					loadDafaultAddress();
				}
			});
		}
		else {
			String userId = mUser.getId();
			String url = Urls.MyAddress;
			RequestParams params = new RequestParams();
			params.put("uid", userId);
			client.get(url, params, new MyAddressHandler());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
				case CHANGE_ADDRESS:
					if(data != null) {
						// The picked address is read from the "address" extra and replaces entity
						// directly, without a server query.
						entity = (MyNewAddressEntity) data.getExtras().getSerializable("address");
						setAddressView();
						// On return, onActivityResult runs before onResume, so that onResume
						// consumes this flag by resetting it to false instead of reloading the
						// address.
						loadFirst = true;  //返回时不再用默认地址覆盖所选地址
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Copies id, mobile, address and name from a server address and sets type to "1". When the
	 * passed entity is null, a new object is created and stored in the field; otherwise the given
	 * object is updated in place, which in MyAddressHandler is the field itself.
	 */
	public void setNewAddress(MyAddressEntity source, MyNewAddressEntity entity) {
		if(entity == null) {
			entity = new MyNewAddressEntity();
			this.entity = entity;
		}
		entity.setId(source.getId());
		
		entity.setMobile(source.getMobile());
		entity.setAddress(source.getAddress());
		entity.setName(source.getName());
		entity.setType("1");
	}
	
	private class MyAddressHandler extends BaseJsonHandler<MyAddressParent> {
		@Override
		protected MyAddressParent parseResponse(String response,
				boolean isCache) throws Throwable {
			Gson gson = new Gson();
			MyAddressParent parent = gson.fromJson(response, MyAddressParent.class);
			return parent;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String rawJsonResponse, MyAddressParent response) {
			super.onSuccess(statusCode, headers, rawJsonResponse, response);
			// A non-empty list shows the address block, and each entry marked default is copied
			// into entity, so with several defaults the last one wins. An empty or missing list
			// clears entity, which makes payOrder refuse to submit.
			if (response != null && response.getAllRecord() != null && response.getAllRecord().size() > 0) {
				for(MyAddressEntity addressEntity : response.getAllRecord()) {
					if(!addressEntity.isDefault()) continue;
					setNewAddress(addressEntity, entity);
					setAddressView();
				}
				address_parent.setVisibility(View.VISIBLE);
				no_address_alert.setVisibility(View.GONE);
			}
			else { //如果获取的是null
				address_parent.setVisibility(View.GONE);
				no_address_alert.setVisibility(View.VISIBLE);
				entity = null;
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable,
				String rawJsonData, MyAddressParent errorResponse) {
			super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
		}

		@Override
		public void onFinish() {
			super.onFinish();
		}
	}
	
	private class PayOrderHandler extends BaseJsonHandler<BaseJson> {

		@Override
		protected BaseJson parseResponse(String content, boolean isCache)
				throws Throwable {
			Gson gson = new Gson();
			return gson.fromJson(content, BaseJson.class);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,	String rawJsonResponse, 
				BaseJson response) {
			super.onSuccess(statusCode, headers, rawJsonResponse, response);
			hideProgressDialog();
			// A reply whose success is false shows the server's comment; a null reply shows
			// nothing.
			if(response != null && !response.isSuccess()) {
				initMsgDialog(response.getComment());
			} else if(response != null) {
				initMyShowDialog("兑换商品成功，到我的订单中看看吧！", new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						// Step 1 is finished through its static instance, and this screen finishes
						// itself the same way before the order list opens.
						if(ConfirmOrderActivityStep1.getInstance() != null)
							ConfirmOrderActivityStep1.getInstance().finish();
						if(ConfirmOrderActivityStep2.getInstance() != null)
							ConfirmOrderActivityStep2.getInstance().finish();
						if(ProductDetailActivity.getInstance() != null)
							ProductDetailActivity.getInstance().loadData();  //刷新当前的商品页面
						if(MyIntegral.getInstance() != null)  //刷新积分
							MyIntegral.getInstance().reFresh();
						if(ProductDetailActivity.getInstance() != null)
							ProductDetailActivity.getInstance().refresh();
						Intent intent = new Intent(ConfirmOrderActivityStep2.this, MyOrderActivity.class);
						// Step 1's direct redemption passes 2 for this extra instead of 1.
						intent.putExtra("cardFlag", 1);
						startActivity(intent);
					}
				});
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, 
				BaseJson errorResponse) {
			super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
			hideProgressDialog();
			// Confirming the dialog resubmits through payOrder, which repeats the network and
			// address checks.
			initDialogOne("网络连接错误嗳，表着急，刷新试试吧!", new OnConfirmLisenter() {   //网络出错时提示重试
				
				@Override
				public void onClick(CustomDialogOne dialog, android.view.View v) {
					payOrder();   //购买该商品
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
		if(instance != null)
			instance.finish();
	}
}
