/*
 * Builds a discovery screen inside a pull-to-refresh scroll view with three parts: a paged image
 * banner with indicator dots, a middle block of shortcut buttons whose layout depends on how many
 * arrive, and a paged list of activities. loadData sends three GET requests at once (banner, list
 * page, middle modules), and each handler updates its own part when the response reports success.
 * The banner and list handlers also store the raw JSON in DoCacheUtil, and loadLoCalCache reads it
 * back when there is no network. Pulling down reloads everything at page 1, while pulling up asks
 * for globePage + 1 and appends it; globePage only advances once that page arrives.
 */
package com.lorderex.ydl.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.google.gson.Gson;
import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.BannerWVActivity;
import com.lorderex.ydl.activity.BaseActivity;
import com.lorderex.ydl.activity.find.adapter.CommonViewPagerAdapter;
import com.lorderex.ydl.activity.find.adapter.FindListAdapter;
import com.lorderex.ydl.model.CommonBannerModel;
import com.lorderex.ydl.model.FindBannerParent;
import com.lorderex.ydl.model.FindListModel;
import com.lorderex.ydl.model.FindListParent;
import com.lorderex.ydl.model.ShowModularModel;
import com.lorderex.ydl.model.ShowModularParent;
import com.lorderex.ydl.net.BaseJsonHandler;
import com.lorderex.ydl.net.NetManger;
import com.lorderex.ydl.net.Urls;
import com.lorderex.ydl.util.DensityUtil;
import com.lorderex.ydl.util.DoCacheUtil;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.view.CustomDialogOne;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;

public class FindActivity extends BaseActivity implements OnClickListener,
		OnPageChangeListener, OnRefreshListener2, OnItemClickListener {

	/**
	 * Cache key for the raw banner JSON. The list key is FIND_LIST followed by a page number, for
	 * example "FIND_LIST1".
	 */
	public static final String FIND_BANNER = "FIND_BANNER"; // 轮播图
	public static final String FIND_LIST = "FIND_LIST"; // 活动

	/**
	 * Request codes carried by FindListHandler: INIT replaces the list and resets the page
	 * counter, and LOAD_MORE appends to it and advances the counter.
	 */
	private static final int INIT = 100; // 第一次进来刷新头部
	private static final int LOAD_MORE = 101; // 刷新尾部，也就是分页

	private PullToRefreshScrollView mRefreshView; // 刷新view
	private ViewPager mBanner; // 轮播图
	private LinearLayout mdot_parent; // 轮播图的指示点
	private int currentIndex = 0; // 当前点的index
	/**
	 * Only meaningful after initDot, which overwrites it with the real banner count; setCurDot
	 * uses it as the upper bound.
	 */
	private int size = 3; // 点的个数默认为3
	private ImageView[] dots; // 所有点的集合
	private LinearLayout globe_parent; // 中部的全局view
	private RelativeLayout more_1_parent; // 中部的一块view，单独成一行（较为复杂）
	private RelativeLayout more_2_parent; // 中部的一块view，成一行的两部分，左右排列（较为复杂）
	private LinearLayout more_parent; // 中部的最后一块view，可以随机塞进按钮（最为便利）

	private LinearLayout mfuc_btn1; // 试片观影按钮
	private LinearLayout mfuc_btn2; // 奖品领取按钮
	private ListView mfind_list; // 下方活动的listview
	private List<FindListModel> data; // 活动的集合
	private FindListAdapter listAdapter; // 活动的适配器
	private CommonViewPagerAdapter bannerAdapter; // 轮播图的适配器
	private AsyncHttpClient client; // 网络请求client

	private DoCacheUtil doCache;
	private Gson gson;
	/**
	 * 活动的分页
	 */
	private int globePage = 1;

	/**
	 * 是否已经取过缓存
	 */
	private boolean hasLoadedCache = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_find);
		// Views must be looked up before initData configures them. initData must create data, the
		// adapter, the cache and Gson before loadData, because the offline path and the handlers
		// use all of them.
		initView();
		initData();
		loadData(INIT, 1);
	}

	/**
	 * Offline (network state -1), only cached content is shown and the refresh spinner stops at
	 * once. Online, all three parts are requested whatever requestCode is, so a pull in either
	 * direction also reloads the banner and the middle block; only the list request carries the
	 * page and requestCode.
	 */
	public void loadData(int requestCode, int page) {
		if (NetWorkUtil.getNetWorkState(this) == -1) {
			// 先加载一下缓存
			loadLoCalCache();
			initMyShowDialog("当前无网络", null);
			mRefreshView.onRefreshComplete();
		} else {
			// Only FindListHandler hides this dialog, so it stays up until the list response is
			// handled, even if the banner and middle answer first.
			showProgressDialog();
			client = NetManger.getAsyncHttpClient();
			client.get(Urls.FINDBANNER, new FindBannerHandler());
			client.get(Urls.FINDLIST + "?page=" + page, new FindListHandler(
					requestCode));
			client.get(Urls.SHOW_MIDDLE, new FindMiddleHandler());
		}
	}

	/**
	 * Restores the banner and the first list page from the cache. The middle block is never
	 * cached, so that area keeps whatever it showed before.
	 */
	public void loadLoCalCache() {
		String str = doCache.getAsString(FIND_BANNER);
		if (!TextUtils.isEmpty(str)) {
			// 说明有缓存
			FindBannerParent model = gson.fromJson(str, FindBannerParent.class);
			if (model != null) {
				// 取到缓存数据
				setBanner(model.getAllRecord());
			}
		}
		// Only page 1 is read back, so pages fetched by pulling up are not restored offline, even
		// though FindListHandler caches them under FIND_LIST2, FIND_LIST3 and so on.
		String str1 = doCache.getAsString(FIND_LIST + 1);
		mfind_list.setFocusable(false);
		if (!TextUtils.isEmpty(str1)) {
			FindListParent model1 = gson.fromJson(str1, FindListParent.class);
			if (model1.isSuccess()) {
				data.clear();
				data.addAll(model1.getAllRecord());
				listAdapter.notifyDataSetChanged();
				// The item click listener is attached here and in FindListHandler, only once list
				// data is present.
				mfind_list.setOnItemClickListener(FindActivity.this);
			}
		}
	}

	/**
	 * 初始化布局
	 */
	public void initView() {
		setBack(null);
		setTitle("发现");
		mRefreshView = (PullToRefreshScrollView) findViewById(R.id.mrefrshview);
		mBanner = (ViewPager) findViewById(R.id.mBanner);
		mdot_parent = (LinearLayout) findViewById(R.id.mdot_parent);
		mfuc_btn1 = (LinearLayout) findViewById(R.id.mfuc_btn1);
		mfuc_btn2 = (LinearLayout) findViewById(R.id.mfuc_btn2);
		mfind_list = (ListView) findViewById(R.id.mfind_list);
		// BOTH turns on pull-down, routed to onPullDownToRefresh, and pull-up, routed to
		// onPullUpToRefresh, through the listener set next.
		mRefreshView.setMode(Mode.BOTH); // 刷新模式为上下拉
		mRefreshView.setOnRefreshListener(this);
		mfuc_btn1.setOnClickListener(this);
		mfuc_btn2.setOnClickListener(this);
		globe_parent = (LinearLayout) findViewById(R.id.globe_parent);
		more_parent = (LinearLayout) findViewById(R.id.more_parent);
		more_1_parent = (RelativeLayout) findViewById(R.id.more_1_parent);
		more_2_parent = (RelativeLayout) findViewById(R.id.more_2_parent);
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		data = new ArrayList<FindListModel>();
		// Kept unfocusable so the list inside the scroll view does not take focus and scroll the
		// page down to itself; the banner gets the same treatment.
		mfind_list.setFocusable(false);
		listAdapter = new FindListAdapter(this, data);
		mfind_list.setAdapter(listAdapter);
		mBanner.setFocusable(false);
		doCache = DoCacheUtil.get(this);
		gson = new Gson();

		// 设置下拉刷新的样式和文字
		ILoadingLayout startLabels = mRefreshView.getLoadingLayoutProxy(true,
				false);
		startLabels.setPullLabel("下拉刷新");
		startLabels.setRefreshingLabel("加载中..");
		startLabels.setReleaseLabel("放开刷新..");
		// 设置上拉刷新的样式和文字
		ILoadingLayout endLabels = mRefreshView.getLoadingLayoutProxy(false,
				true);
		endLabels.setPullLabel("上拉刷新");
		endLabels.setRefreshingLabel("加载中..");
		endLabels.setReleaseLabel("放开刷新..");
	}

	@Override
	public void onClick(View v) {
		// These two fixed buttons open the same screens that setView opens for nativetype 2 and 3.
		switch (v.getId()) {
		case R.id.mfuc_btn1:
			// 试片观影
			startActivity(new Intent(FindActivity.this,
					TrailerMovieActivity.class));
			break;
		case R.id.mfuc_btn2:
			// 预约领奖
			Intent intent = new Intent(FindActivity.this,
					AwardShopActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 初始化点
	 * 
	 * @param size
	 *            个数
	 */
	public void initDot(int size) {
		// Rebuilds the indicator from scratch, so repeated banner loads never stack dots. size
		// must be at least 1 because dots[0] is selected at the end; setBanner only calls this
		// with a non-empty list.
		mdot_parent.removeAllViews();
		dots = new ImageView[size];
		for (int i = 0; i < size; i++) {
			ImageView iv = new ImageView(this);
			iv.setImageDrawable(getResources().getDrawable(R.drawable.dot));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Every dot after the first gets an 8dp left gap, so three dots have gaps only before
			// the second and the third.
			if (i != 0) {
				params.leftMargin = DensityUtil.dip2px(this, 8);
			}
			mdot_parent.addView(iv, params);
			dots[i] = iv;
			dots[i].setSelected(false);
			dots[i].setTag(i);
		}
		// Selection restarts at the first dot because a freshly set pager adapter also starts at
		// page 0.
		currentIndex = 0;
		dots[currentIndex].setSelected(true);
		this.size = size;
	}

	/**
	 * 设置当前点
	 * 
	 * @param position
	 */
	public void setCurDot(int position) {
		// Out-of-range positions and the index already selected are ignored, so the frequent calls
		// from onPageScrolled cost little. Example with size 3 and currentIndex 0: position 2
		// selects dots[2], deselects dots[0] and stores 2, while position 3 returns at once.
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
	public void onPageScrolled(int position, float arg1, int arg2) {
		// While dragging, ViewPager reports the leftmost visible page. The dot therefore moves
		// only when a forward swipe finishes, but as soon as a backward swipe begins.
		setCurDot(position);
	}

	@Override
	public void onPageSelected(int arg0) {

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull-down always restarts at page 1, and FindListHandler resets globePage when that page
		// arrives.
		loadData(INIT, 1);
	}

	/**
	 * 上拉分页
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// globePage counts the pages already shown, and only FindListHandler advances it after a
		// success. Example: with globePage 2 this requests page 3; if that fails, globePage stays
		// 2 and the next pull asks for page 3 again.
		int currentPage = globePage + 1;
		loadData(LOAD_MORE, currentPage);
	}

	/**
	 * 轮播图的轮播效果
	 *
	 * @param allRecord
	 */
	public void setBanner(List<CommonBannerModel> allRecord) {
		// A new adapter is set on every call, whether the data comes from the network or from the
		// cache. Dots are rebuilt only for a non-empty list, so a null or empty list leaves the
		// previous dots in place.
		mBanner.setAdapter(new CommonViewPagerAdapter(this, allRecord));
		mBanner.setOnPageChangeListener(this);
		if (allRecord != null && allRecord.size() > 0) {
			initDot(allRecord.size());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes data directly, which holds because the list adapter was built on this
		// same list. The extras use the keys exactly as spelled, including "urlPaht", which
		// setView's type 0 handler also uses.
		String url = data.get(position).getUrl();
		Intent intent = new Intent(FindActivity.this,
				BannerWVActivity.class);
		intent.putExtra("sharePic", data.get(position).getImageurl());
		intent.putExtra("shareTitle", data.get(position).getTitle());
		intent.putExtra("shareInfo", data.get(position).getInfo());
		intent.putExtra("urlPaht", url);
		startActivity(intent);
	}

	/**
	 * 数据加载错误的时候使用
	 *
	 * @param requestCode
	 * @param page
	 */
	public void loadError(final int requestCode, final int page) {
		// Turns the refresh view into a retry trigger: every touch event, not only a tap, calls
		// loadData with the same requestCode and page until FindListHandler.onSuccess clears the
		// listener. Returning false lets the scroll view still handle the touch.
		mRefreshView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				loadData(requestCode, page);
				return false;
			}
		});
	}

	/**
	 * 初始化中间内容的view
	 */
	public void initMiddleView(List<ShowModularModel> data) {
		// more_1_parent and more_2_parent are fixed views in the layout that are filled and shown
		// only for one or two items. Counts 3 to 8 hide both of them and inflate a new block into
		// more_parent instead.
		View view = null;
		LinearLayout wrapper1, wrapper2;
		LinearLayout.LayoutParams params;
		// Emptying more_parent first means a reload replaces the rows built last time rather than
		// adding to them; for one or two items it simply stays empty.
		more_parent.removeAllViews();
		// Item counts from 1 to 8 each have their own layout; any other count leaves the middle
		// area empty. Rows are split as 3, 4, 5 in one row, 3+3, 4+4, and for 7, four small
		// buttons over three large ones.
		switch (data.size()) {
		case 1:
			more_1_parent.setVisibility(View.VISIBLE);
			more_2_parent.setVisibility(View.GONE);
			setView(more_1_parent, data.get(0));
			break;
		case 2:
			more_1_parent.setVisibility(View.GONE);
			more_2_parent.setVisibility(View.VISIBLE);
			// The first two children of more_2_parent are the left and right halves, and setView
			// fills each one in place.
			setView(more_2_parent.getChildAt(0), data.get(0));
			setView(more_2_parent.getChildAt(1), data.get(1));
			break;
		case 3:
			more_1_parent.setVisibility(View.GONE);
			more_2_parent.setVisibility(View.GONE);
			// item_button_layout_8 holds two row containers. With three or four items the second
			// row is hidden and only the first is filled.
			view = View.inflate(this, R.layout.item_button_layout_8, null);
			wrapper1 = (LinearLayout) ((ViewGroup) view).getChildAt(0);
			wrapper2 = (LinearLayout) ((ViewGroup) view).getChildAt(1);
			wrapper2.setVisibility(View.GONE);
			for (int i = 0; i < 3; i++) {
				View v = View.inflate(this, R.layout.item_small_button, null);
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Weight 1 on every button shares the row's spare width equally, so the buttons
				// spread evenly whatever their count.
				params.weight = 1;
				params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
				setView(v, data.get(i));
				wrapper1.addView(v, params);
			}
			// Horizontal padding narrows the row as the number of buttons per row drops: 60dp on
			// each side for three, 35dp for four and 30dp for five.
			view.setPadding(DensityUtil.dip2px(this, 60), 0,
					DensityUtil.dip2px(this, 60), 0);
			// The new row block is appended to more_parent, which was emptied above.
			more_parent.addView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			break;
		case 4:
			more_1_parent.setVisibility(View.GONE);
			more_2_parent.setVisibility(View.GONE);
			view = View.inflate(this, R.layout.item_button_layout_8, null);
			wrapper1 = (LinearLayout) ((ViewGroup) view).getChildAt(0);
			wrapper2 = (LinearLayout) ((ViewGroup) view).getChildAt(1);
			wrapper2.setVisibility(View.GONE);
			for (int i = 0; i < 4; i++) {
				View v = View.inflate(this, R.layout.item_small_button, null);
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.weight = 1;
				params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
				setView(v, data.get(i));
				wrapper1.addView(v, params);
			}
			view.setPadding(DensityUtil.dip2px(this, 35), 0,
					DensityUtil.dip2px(this, 35), 0);
			more_parent.addView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			break;
		case 5:
			more_1_parent.setVisibility(View.GONE);
			more_2_parent.setVisibility(View.GONE);
			// item_layout_single has one row container, used here for all five items.
			view = View.inflate(this, R.layout.item_layout_single, null);
			wrapper1 = (LinearLayout) ((ViewGroup) view).getChildAt(0);
			for (int i = 0; i < 5; i++) {
				View v = View.inflate(this, R.layout.item_small_button, null);
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.weight = 1;
				params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
				setView(v, data.get(i));
				wrapper1.addView(v, params);
			}
			view.setPadding(DensityUtil.dip2px(this, 30), 0,
					DensityUtil.dip2px(this, 30), 0);
			more_parent.addView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			break;
		case 6:
			more_1_parent.setVisibility(View.GONE);
			more_2_parent.setVisibility(View.GONE);
			view = View.inflate(this, R.layout.item_button_layout_8, null);
			wrapper1 = (LinearLayout) ((ViewGroup) view).getChildAt(0);
			wrapper2 = (LinearLayout) ((ViewGroup) view).getChildAt(1);
			for (int i = 0; i < 3; i++) {
				View v = View.inflate(this, R.layout.item_small_button, null);
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.weight = 1;
				params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
				setView(v, data.get(i));
				wrapper1.addView(v, params);
			}
			for (int i = 0; i < 3; i++) {
				View v = View.inflate(this, R.layout.item_small_button, null);
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.weight = 1;
				params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
				// The second row continues where the first one stopped, so with six items it takes
				// indices 3 to 5.
				setView(v, data.get(i + 3));
				wrapper2.addView(v, params);
			}
			view.setPadding(DensityUtil.dip2px(this, 60), 0,
					DensityUtil.dip2px(this, 60), 0);
			more_parent.addView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			break;
		case 7:
			more_1_parent.setVisibility(View.GONE);
			more_2_parent.setVisibility(View.GONE);
			view = View.inflate(this, R.layout.item_button_layout_8, null);
			wrapper1 = (LinearLayout) ((ViewGroup) view).getChildAt(0);
			wrapper2 = (LinearLayout) ((ViewGroup) view).getChildAt(1);
			for (int i = 0; i < 4; i++) {
				View v = View.inflate(this, R.layout.item_small_button, null);
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.weight = 1;
				params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
				setView(v, data.get(i));
				wrapper1.addView(v, params);
			}
			for (int i = 0; i < 3; i++) {
				// Only the seven-item case uses item_large_button, for its second row of three,
				// which takes indices 4 to 6 after 0 to 3 in the first row.
				View v = View.inflate(this, R.layout.item_large_button, null);
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.weight = 1;
				params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
				setView(v, data.get(i + 4));
				wrapper2.addView(v, params);
			}
			view.setPadding(DensityUtil.dip2px(this, 35), 0,
					DensityUtil.dip2px(this, 35), 0);
			more_parent.addView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			break;
		case 8:
			more_1_parent.setVisibility(View.GONE);
			more_2_parent.setVisibility(View.GONE);
			view = View.inflate(this, R.layout.item_button_layout_8, null);
			wrapper1 = (LinearLayout) ((ViewGroup) view).getChildAt(0);
			wrapper2 = (LinearLayout) ((ViewGroup) view).getChildAt(1);
			for (int i = 0; i < 4; i++) {
				View v = View.inflate(this, R.layout.item_small_button, null);
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.weight = 1;
				params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
				setView(v, data.get(i));
				wrapper1.addView(v, params);
			}
			for (int i = 0; i < 4; i++) {
				View v = View.inflate(this, R.layout.item_small_button, null);
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.weight = 1;
				params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
				// With eight items the second row takes indices 4 to 7.
				setView(v, data.get(i + 4));
				wrapper2.addView(v, params);
			}
			view.setPadding(DensityUtil.dip2px(this, 35), 0,
					DensityUtil.dip2px(this, 35), 0);
			more_parent.addView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			break;
		}
	}

	/**
	 * 初始化view中的textview imageview
	 *
	 * @param view
	 * @param model
	 */
	public void setView(View view, final ShowModularModel model) {
		// Every button layout is searched by the same two ids; a layout without an image view just
		// shows the name.
		TextView name = (TextView) view.findViewById(R.id.name);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		setText(name, model.getName());
		if (image != null) {
			ImageLoader.getInstance().displayImage(model.getShowpic(), image);
		}
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only an all-digit type is acted on, so any other type makes the button do
				// nothing. Type 0 opens the web view with the module's url, type 1 opens an in-app
				// screen chosen by nativetype (2 trailer, 3 award shop), and other numbers are
				// ignored.
				if (model.getType().matches("[0-9]+")) {
					switch (Integer.valueOf(model.getType())) {
					case 0:
						// webview,填入url
						Intent intent = new Intent(FindActivity.this, BannerWVActivity.class);
						intent.putExtra("urlPaht", model.getUrl());
						startActivity(intent);
						break;
					case 1:
						// 内部跳转
						if (!TextUtils.isEmpty(model.getNativetype())) {
							int nativeType = Integer.valueOf(model
									.getNativetype());
							switch (nativeType) {
							case 2:
								// 试片观影（探索页面）
								startActivity(new Intent(FindActivity.this,
										TrailerMovieActivity.class));
								break;
							case 3:
								// 奖品商城页面（探索页面）
								startActivity(new Intent(FindActivity.this,
										AwardShopActivity.class));
								break;
							}
						}
						break;
					}
				}
			}
		});
	}

	/**
	 * Parses the banner response with its own Gson instance rather than the activity's field.
	 */
	private class FindBannerHandler extends BaseJsonHandler<FindBannerParent> {
		@Override
		protected FindBannerParent parseResponse(String responseString,
				boolean isCache) throws Throwable {
			Gson gson = new Gson();
			return gson.fromJson(responseString, FindBannerParent.class);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String rawJsonResponse, FindBannerParent response) {
			super.onSuccess(statusCode, headers, rawJsonResponse, response);
			if (response != null && response.isSuccess()) {
				setBanner(response.getAllRecord());
				// The raw JSON is cached rather than the parsed object, so loadLoCalCache can
				// parse it again with Gson; the lifetime argument 24 * 60 * 60 comes to 86400. An
				// unsuccessful response leaves the earlier cache entry as it was.
				doCache.put(FIND_BANNER, rawJsonResponse, 24 * 60 * 60);
			}
		}

		@Override
		public void onFinish() {
			super.onFinish();
		}
	}

	/**
	 * Each instance keeps the requestCode of the loadData call that created it, so its response is
	 * applied as a replace or as an append, as that call asked.
	 */
	private class FindListHandler extends BaseJsonHandler<FindListParent> {
		private int requestCode;

		public FindListHandler(int requestCode) {
			this.requestCode = requestCode;
		}

		@Override
		protected FindListParent parseResponse(String responseString,
				boolean isCache) throws Throwable {
			Gson gson = new Gson();
			return gson.fromJson(responseString, FindListParent.class);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String rawJsonResponse, FindListParent response) {
			super.onSuccess(statusCode, headers, rawJsonResponse, response);
			if (response != null && response.isSuccess()) {
				if (requestCode == INIT) {
					mfind_list.setFocusable(false);
					data.clear();
					data.addAll(response.getAllRecord());
					listAdapter.notifyDataSetChanged();
					mfind_list.setOnItemClickListener(FindActivity.this);
					globePage = 1;
				} else if (requestCode == LOAD_MORE) {
					// For LOAD_MORE the list is made focusable and its last row is selected, after
					// the new items have been appended.
					mfind_list.setFocusable(true);
					data.addAll(response.getAllRecord());
					listAdapter.notifyDataSetChanged();
					mfind_list.setOnItemClickListener(FindActivity.this);
					globePage++;
					mfind_list.setSelection(data.size() - 1);
				}
				// globePage has already been updated at this point, so the key names the page just
				// received. An INIT result goes under "FIND_LIST1", and the second load-more after
				// it goes under "FIND_LIST3".
				doCache.put(FIND_LIST + globePage, rawJsonResponse,
						24 * 60 * 60);
			}
			hideProgressDialog();
			mRefreshView.onRefreshComplete();
			// Removes the retry listener installed by loadError once a list response has been
			// handled.
			mRefreshView.setOnTouchListener(null);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBytes, Throwable throwable) {
			// Stops the pull animation before showing the error dialog. The dialog's confirm
			// action is empty, so the user retries by pulling again.
			mRefreshView.onRefreshComplete();
			super.onFailure(statusCode, headers, responseBytes, throwable);
			initDialogOne("网络连接错误喽，表着急，刷新试试吧!",
					new CustomDialogOne.OnConfirmLisenter() {
						@Override
						public void onClick(
								CustomDialogOne mDialogOne, View v) {
						}
					});
		}

		@Override
		public void onFinish() {
			// Clears the progress dialog and the refresh state once the request is over, covering
			// the failure paths as well as success.
			super.onFinish();
			hideProgressDialog();
			mRefreshView.onRefreshComplete();
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String rawJsonData,
				FindListParent errorResponse) {
			super.onFailure(statusCode, headers, throwable, rawJsonData,
					errorResponse);
			// A response that fails to parse as JSON still dismisses the progress dialog opened by
			// loadData.
			hideProgressDialog();
		}
	}

	private class FindMiddleHandler extends BaseJsonHandler<ShowModularParent> {
		@Override
		protected ShowModularParent parseResponse(String responseString,
				boolean isCache) throws Throwable {
			Gson gson = new Gson();
			return gson.fromJson(responseString, ShowModularParent.class);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String rawJsonResponse, ShowModularParent response) {
			super.onSuccess(statusCode, headers, rawJsonResponse, response);
			// Records are sorted by the model's own ordering before layout, so the items that sort
			// first fill the first row. A null or empty list leaves the current middle block as it
			// is.
			if (response != null && response.isSuccess()) {
				if (response.getAllRecord() != null
						&& response.getAllRecord().size() > 0) {
					Collections.sort(response.getAllRecord());
					initMiddleView(response.getAllRecord());
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String rawJsonData,
				ShowModularParent errorResponse) {
			// A failed middle request changes nothing on screen.
			super.onFailure(statusCode, headers, throwable, rawJsonData,
					errorResponse);
		}
	}
}
