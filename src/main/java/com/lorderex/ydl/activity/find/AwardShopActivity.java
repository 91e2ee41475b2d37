/*
 * Points mall home page: a pull-to-refresh scroll view holding a banner with page dots, the user's
 * points, up to three featured goods and a paged goods grid. A pull down calls loadData(INIT, 1)
 * and a pull up calls loadData(LOAD_MORE, currentPag + 1); each request gets its own
 * AwawdShopHandler holding that code. On an INIT reply the handler binds every section it finds
 * and replaces the grid list; on a LOAD_MORE reply it only appends goods. currentPag moves only in
 * setList, so it counts pages actually received. Returning from login, or a call to refresh
 * through the static instance, re-reads the user and reloads page 1.
 */
package com.lorderex.ydl.activity.find;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.google.gson.Gson;
import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.BaseActivity;
import com.lorderex.ydl.activity.LoginActivity;
import com.lorderex.ydl.activity.find.adapter.AwardListAdapter;
import com.lorderex.ydl.activity.find.adapter.CommonViewPagerAdapter;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.model.AwardShopModelParent;
import com.lorderex.ydl.model.CommonBannerModel;
import com.lorderex.ydl.model.GoodsModel;
import com.lorderex.ydl.model.SpeciaLGoods;
import com.lorderex.ydl.net.BaseJsonHandler;
import com.lorderex.ydl.net.NetManger;
import com.lorderex.ydl.net.Urls;
import com.lorderex.ydl.util.DensityUtil;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.view.CustomDialogOne;
import com.lorderex.ydl.view.MyShowDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 积分商城首页
 */
public class AwardShopActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2,
		ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {

	// 下拉刷新
	private static final int INIT = 100;
	// 上拉刷新
	private static final int LOAD_MORE = 101;
	/**
	 * Request code for the login screen; onActivityResult reloads only for this code with
	 * RESULT_OK.
	 */
	private static final int LOGIN_BACK = 200;
	// 可以获取积分商城的instance
	private static AwardShopActivity instance;

	private PullToRefreshScrollView mrefreshview;
	private ViewPager mBanner;
	private LinearLayout mdot_parent;
	private TextView bonus_total;
	private TextView login_alert;
	private GridView award_grid;
	private TextView login_btn;
	private View special_goods_wrapper;

	private AsyncHttpClient client;
	private ImageView[] dots;
	/**
	 * Dot count that bounds setCurDot; it is 3 until initDot sets the banner's real count.
	 */
	private int size = 3;
	/**
	 * Index of the dot now selected.
	 */
	private int currentIndex = 0;

	private int currentPag = 1; // 当前页码
	private List<GoodsModel> data; // 展示的数据源
	private AwardListAdapter gridAdapter; // girdview的adappter

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_award_shop);
		initView();
		initData();
		loadData(INIT, 1);
		instance = this;
	}

	/**
	 * instance is set in onCreate and cleared in onDestroy, so this returns null when no mall page
	 * is alive and callers must check.
	 */
	public static AwardShopActivity getInstance() {
		return instance;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	public void initView() {
		setTitle("积分商城");
		setBack(null);

		mrefreshview = (PullToRefreshScrollView) findViewById(R.id.mrefreshview);
		mBanner = (ViewPager) findViewById(R.id.mBanner);
		mdot_parent = (LinearLayout) findViewById(R.id.mdot_parent);
		bonus_total = (TextView) findViewById(R.id.bonus_total);
		login_alert = (TextView) findViewById(R.id.login_alert);
		login_btn = (TextView) findViewById(R.id.login_btn);
		award_grid = (GridView) findViewById(R.id.award_grid);
		special_goods_wrapper = findViewById(R.id.special_goods_wrapper);

		login_btn.setOnClickListener(this);
		mrefreshview.setOnRefreshListener(this);
		// BOTH enables the pull-down and the pull-up callbacks below.
		mrefreshview.setMode(PullToRefreshBase.Mode.BOTH);

		// (true, false) gives the header labels for pulling down; (false, true) below gives the
		// footer labels for pulling up.
		ILoadingLayout startLabels = mrefreshview.getLoadingLayoutProxy(true,
				false);
		startLabels.setPullLabel("下拉刷新");
		startLabels.setRefreshingLabel("加载中..");
		startLabels.setReleaseLabel("放开刷新..");

		ILoadingLayout endLabels = mrefreshview.getLoadingLayoutProxy(false,
				true);
		endLabels.setPullLabel("上拉刷新");
		endLabels.setRefreshingLabel("加载中..");
		endLabels.setReleaseLabel("放开刷新..");
	}

	public void initData() {
		// 异步请求对象
		client = NetManger.getAsyncHttpClient();

		// 判断用户登录情况
		mUser = LoginUserProvider.getUser(this);
		// mUser is inherited; with no logged-in user nothing here changes, so the views keep their
		// earlier visibility.
		if (mUser != null) {
			login_alert.setVisibility(View.GONE);
			bonus_total.setVisibility(View.VISIBLE);
			login_btn.setVisibility(View.GONE);
		}

		award_grid.setFocusable(false);

		// 产品列表
		data = new ArrayList<GoodsModel>();
		// The adapter holds this same list object, so setList edits it in place and notifies
		// rather than replacing it.
		gridAdapter = new AwardListAdapter(this, data);
		award_grid.setAdapter(gridAdapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			// 登录业务添加
			startActivityForResult(
					new Intent(this, LoginActivity.class).putExtra("isBackShop",
							true), LOGIN_BACK);
			break;

		default:
			break;
		}
	}

	/** 初始化点点点 */
	public void initDot(int size) {
		// Old dots are removed first so each INIT reload does not add a second row.
		mdot_parent.removeAllViews();
		dots = new ImageView[size];
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageDrawable(getResources().getDrawable(
					R.drawable.dot));// 设置图片（shape形状）
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (i != 0) {
				// Every dot but the first gets an 8 dp left gap, converted to pixels.
				layoutParams.leftMargin = DensityUtil.dip2px(this, 8.0F);
			}
			mdot_parent.addView(imageView, layoutParams);
			dots[i] = imageView;
			dots[i].setSelected(false);
			dots[i].setTag(i);
		}
		// dots[0] is read here, so size must be at least 1; setBanner only calls this for a
		// non-empty banner list.
		currentIndex = 0;
		dots[0].setSelected(true);
		this.size = size;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 下拉刷新
		loadData(INIT, 1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 上拉刷新
		int page = currentPag + 1;
		loadData(LOAD_MORE, page);
	}

	public void setCurDot(int position) {
		// Out-of-range and unchanged positions are ignored; with 3 dots, positions -1 and 3 do
		// nothing and 1 moves the selection from 0 to 1.
		if (position < 0 || position > size - 1 || currentIndex == position) {
			return;
		}
		dots[position].setSelected(true);
		dots[currentIndex].setSelected(false);
		currentIndex = position;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// The dot follows the page position reported while scrolling, not only when a page
		// settles.
		setCurDot(position);
	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 产品详情
		Intent intent = new Intent(this, ProductDetailActivity.class);
		// position indexes the shared list behind the grid; this listener is set only once setList
		// has bound data.
		intent.putExtra("uuid", data.get(position).getUuid());
		startActivity(intent);
	}

	/** 请求数据 */
	public void loadData(final int requestCode, int page) {
		// Without a network the request is not sent; the refresh indicator is stopped here or the
		// header would keep spinning.
		if (NetWorkUtil.getNetWorkState(this) == -1) {
			initMyShowDialog("网络连接错误喽，表着急，刷新试试吧",
					new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {

						}
					});
			mrefreshview.onRefreshComplete();
			return;
		}
		showProgressDialog();
		String url = Urls.AWARDSHOP;
		RequestParams params = new RequestParams();
		// A logged-in user also sends their id; both branches send the page number.
		if (isLogined()) {
			params.put("id", mUser.getId());
			params.put("page", page);
			client.get(url, params, new AwawdShopHandler(requestCode));
		} else {
			params.put("page", page);
			client.get(url, params, new AwawdShopHandler(requestCode));
		}
	}

	/** 绑定Banner */
	public void setBanner(List<CommonBannerModel> models) {
		mBanner.setFocusable(false);
		CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(this,
				models);
		mBanner.setAdapter(adapter);
		mBanner.setOnPageChangeListener(this);
		// A null or empty banner list leaves the earlier dots as they were.
		if (models != null && models.size() > 0) {
			initDot(models.size());
		}
	}

	/** 绑定数据 */
	public void setList(List<GoodsModel> data, int requestCode) {
		// INIT replaces the list and resets the page to 1; LOAD_MORE appends and adds one; any
		// other code is ignored. Example: two pages shown, a pull down gives currentPag 1 with one
		// page of goods.
		if (requestCode == INIT) {
			award_grid.setFocusable(false);
			this.data.clear();
			this.data.addAll(data);
			gridAdapter.notifyDataSetChanged();
			award_grid.setOnItemClickListener(this);
			currentPag = 1;
		} else if (requestCode == LOAD_MORE) {
			award_grid.setFocusable(true);
			this.data.addAll(data);
			gridAdapter.notifyDataSetChanged();
			award_grid.setOnItemClickListener(this);
			currentPag++;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed login leaves the page unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case LOGIN_BACK:
				// 登录完成，刷新列表
				initData();
				loadData(INIT, 1);
				break;

			default:
				break;
			}
		}
	}

	/** 弹出展示对话框 */
	@Override
	public void initMyShowDialog(String msg,
			DialogInterface.OnDismissListener onDismissListener) {
		// Dialog size is Constant's base width and height scaled by the inherited rate.
		MyShowDialog myShowDlg = new MyShowDialog();
		myShowDlg.createLoadingDialog(AwardShopActivity.this,
				(int) (Constant.MSGWIDTH * rate),
				(int) (Constant.MSGHEIGHT * rate), msg, onDismissListener);
	}

	/** 绑定特殊产品view */
	public void initSpecialGoods(List<SpeciaLGoods> data) {
		special_goods_wrapper.setVisibility(View.VISIBLE);
		LinearLayout small_wrapper = (LinearLayout) special_goods_wrapper
				.findViewById(R.id.small_wrapper);
		View v1 = special_goods_wrapper.findViewById(R.id.big_wrapper);
		View v2 = small_wrapper.getChildAt(0);
		View v3 = small_wrapper.getChildAt(1);
		// 按展示位置分配数据
		for (SpeciaLGoods good : data) {
			if ("1".equals(good.getShowstate())) {
				setSmallView(v1, good);
			} else if ("2".equals(good.getShowstate())) {
				setSmallView(v2, good);
			} else if ("3".equals(good.getShowstate())) {
				setSmallView(v3, good);
			}
		}
	}

	/** 设置特殊产品的小图 */
	public void setSmallView(View v, SpeciaLGoods model) {
		ImageView product_image = (ImageView) v
				.findViewById(R.id.product_image);
		TextView yuan_price = (TextView) v.findViewById(R.id.yuan_price);
		TextView bonus_price = (TextView) v.findViewById(R.id.bonus_price);
		TextView product_name = (TextView) v.findViewById(R.id.product_name);

		// setFlags replaces all paint flags, so anti-aliasing is set again with the strike-through
		// on the original price.
		yuan_price.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// 填充数据
		ImageLoader.getInstance().displayImage(
				model.getSmallpic(),
				product_image,
				ImageLoaderUtil.getSimpleDisplayImageOptions(
						R.drawable.banner_default, true));
		setText(bonus_price, model.getPoint());
		setText(yuan_price, "￥" + model.getPrice());
		setText(product_name, model.getName());
		// 设置跳转
		final String uuid = model.getUuid();
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AwardShopActivity.this,
						ProductDetailActivity.class).putExtra("uuid", uuid));
			}
		});
	}

	private class AwawdShopHandler extends
			BaseJsonHandler<AwardShopModelParent> {

		/**
		 * Kept per request so the reply and any retry know whether to replace or to append.
		 */
		private int requestCode;

		public AwawdShopHandler(int requestCode) {
			this.requestCode = requestCode;
		}

		@Override
		protected AwardShopModelParent parseResponse(String rawJsonData,
				boolean isCache) throws Throwable {
			return new Gson().fromJson(rawJsonData, AwardShopModelParent.class);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String rawJsonResponse, AwardShopModelParent response) {
			super.onSuccess(statusCode, headers, rawJsonResponse, response);
			hideProgressDialog();
			// A null reply binds nothing; the refresh indicator is still stopped below.
			if (response != null) {
				if (requestCode == INIT) {
					if (response.getMallBanner() != null) {
						setBanner(response.getMallBanner());
					}
					if (!TextUtils.isEmpty(response.getIntegral())) {
						// 设置积分
						bonus_total.setText(response.getIntegral());
					}
					if (response.getGoods() != null) {
						// 产品列表绑定
						setList(response.getGoods(), requestCode);
					}
					if (response.getSpecialGoods() != null
							&& response.getSpecialGoods().size() > 0) {
						initSpecialGoods(response.getSpecialGoods());
					}
				} else if (requestCode == LOAD_MORE) {
					if (response.getGoods() != null) {
						setList(response.getGoods(), requestCode);
					}
				}
			}

			mrefreshview.onRefreshComplete();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String rawJsonData,
				AwardShopModelParent errorResponse) {
			hideProgressDialog();
			super.onFailure(statusCode, headers, throwable, rawJsonData,
					errorResponse);
			mrefreshview.onRefreshComplete();
			// The retry repeats the failed request; example: a LOAD_MORE failure with currentPag 2
			// asks for page 3 again, since failure leaves currentPag unchanged.
			initDialogOne("网络连接错误喽，表着急，刷新试试吧!",
					new CustomDialogOne.OnConfirmLisenter() {
						@Override
						public void onClick(CustomDialogOne dlg, View v) {
							// 重试时加载失败的那一页
							loadData(requestCode,
									requestCode == LOAD_MORE ? currentPag + 1 : 1);
						}
					});
		}

		@Override
		public void onFinish() {
			// onFinish runs after success or failure, so the progress dialog and refresh indicator
			// close on both paths.
			hideProgressDialog();
			super.onFinish();
			mrefreshview.onRefreshComplete();
		}
	}

	/**
	 * Does what a return from login does: re-read the user, then reload page 1.
	 */
	public void refresh() {
		initData();
		loadData(INIT, 1);
	}
}
