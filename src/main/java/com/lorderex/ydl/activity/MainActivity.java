/*
 * Builds a home screen from five content lists (banner, big poster, two-tile row, multi-tile grid,
 * popup layer), first from a disk cache and then from a background fetch that also rewrites that
 * cache. The fetch runs on a plain thread, assigns the list fields and posts DATA_SUCCESS or
 * DATA_ERROR to a main-thread handler, which clears the dynamic views and rebuilds them through
 * loaddata. Every pixel size is derived from a 375-unit design width through rate, which onCreate
 * computes before initializeUI, so that order matters. An executor started in onStart and shut
 * down in onStop advances the banner pager every five seconds through a second handler.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.find.FindActivity;
import com.lorderex.ydl.activity.find.ProductDetailActivity;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.model.MainDataEntity;
import com.lorderex.ydl.po.TMainpageBanner;
import com.lorderex.ydl.po.TMainpageBigpic;
import com.lorderex.ydl.po.TMainpageLayer;
import com.lorderex.ydl.po.TMainpageMulpic;
import com.lorderex.ydl.po.TMainpageTwopic;
import com.lorderex.ydl.util.BitmapManager;
import com.lorderex.ydl.util.DateUtil;
import com.lorderex.ydl.util.DoCacheUtil;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.util.ResolutionUtil;
import com.lorderex.ydl.view.MyDialog;
import com.lorderex.ydl.view.PullToRefreshView;
import com.lorderex.ydl.view.PullToRefreshView.OnFooterRefreshListener;
import com.lorderex.ydl.view.PullToRefreshView.OnHeaderRefreshListener;
import com.lorderex.ydl.view.RoundImageView;
import com.lorderex.ydl.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Receives its own clicks and the pull-to-refresh callbacks, so the header pull refetches data and
 * the footer pull opens another screen.
 */
@SuppressLint({ "HandlerLeak", "NewApi", "ResourceAsColor" })
public class MainActivity extends BaseActivity implements OnClickListener, OnHeaderRefreshListener, OnFooterRefreshListener
{
	// Set in onCreate and cleared in onDestroy, so any reader of this static must expect null when
	// no instance is alive.
	public static MainActivity instance;
	// Codes for handler messages: DATA_SUCCESS rebuilds the screen and ends the header refresh,
	// and DATA_ERROR only ends the header refresh.
	private static final int DATA_SUCCESS = 0x000;
	private static final int DATA_ERROR = 0x001;
	private static final int FRESH_SUCCESS = 0x002;
	private ArrayList list;
	private ImageView zxing_icon;
	private int width;

	private int height;
	private PullToRefreshView mPullToRefreshView;
	private SharedPreferences sp;
	private ScheduledExecutorService scheduledExecutorService;

	private ViewPager vp_banner;

	// Banner page index: the timer task increments it and bannerhandler applies it. It can grow
	// past the banner count because the adapter maps positions by modulo.
	private int currentItem;
	// Previously selected page, kept so that its dot can be reset when a new page is selected.
	private int oldPosition = 0;

	private ArrayList<View> bannerdots;
	private ArrayList<ImageView> bannerimgs;
	private LinearLayout ll_dots;

	private ImageView iv_found, iv_set, iv_main;
	private RelativeLayout parent_view,rl_more;

	private ViewPagerAdapter banneradapter;
	private ImageView iv_tishi;

	// Content lists, set either from the cache or by the fetch thread; the loaders called by
	// loaddata read each one without a null check.
	private ArrayList<?> bannerlist, bigpiclist, twopiclist, mulpiclist, layerlist;
	private ImageView iv_poster, rl_search;
	private RelativeLayout rl_poster;

	private LinearLayout ll_movie1, ll_movie2;

	// Pixels per design unit: on a screen 1080 px wide, rate = 1080 / 375.0 = 2.88.
	private double rate;
	private int pagesize, page;

	// Design sizes converted to pixels; at rate 2.88, moviewidth232 = (int)(238 * 2.88) = 685 and
	// moviewidth110 = (int)(113 * 2.88) = 325.
	private int moviewidth110, moviewidth232, movieheight130, movieheight270, leftmargin2, bottommargin2, touyingleft, touyingright, touyingtop, touyingbottom, bottommargin4d5;
	// Leftover width, added to the rightmost tile of each row so that the row reaches the screen
	// edge.
	private int pc;

	private String ydt;
	// Sign-in status, fetched only for a logged-in user; it decides whether iv_tishi is shown.
	private boolean isSigh;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// When a user is logged in, registers the user id as the push alias; the callback only
		// logs its result.
		if(mUser!=null){
			JPushInterface.setAlias(this.getApplicationContext(), mUser.getId(), new TagAliasCallback() {

				@Override
				public void gotResult(int arg0, String arg1, Set<String> arg2) {
					Log.e("pid", "注册别名");
				}
			});
		}
		instance = this;
		Log.e("pid", "123");
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度（像素）
		height = metric.heightPixels; // 屏幕高度（像素）
		// Every scaled size below depends on this value, so it must be set before any of them is
		// computed.
		rate = width / 375.0;
		colwidth = (int) (110.0 * rate);
		touyingleft = (int) (6 * rate);
		touyingright = (int) (2 * rate);
		touyingtop = (int) (4 * rate);
		touyingbottom = (int) (4 * rate);

		movieheight130 = (int) (130 * rate);
		movieheight270 = (int) (270 * rate);
		moviewidth232 = (int) (238 * rate);
		moviewidth110 = (int) (113 * rate);
		leftmargin2 = (int) (2 * rate);
		bottommargin2 = (int) (2 * rate);
		bottommargin4d5 = (int) (4.5 * rate);

		// With width 1080: touyingleft 17, touyingright 5 and leftmargin2 5 give pc = 1080 - (685
		// + 325 + 34 + 10 + 5 + 17) = 4.
		pc = width - (moviewidth232 + moviewidth110 + touyingleft * 2 + touyingright * 2 + leftmargin2 + touyingleft);
		System.out.println(pc);
		// Runs last because initializeUI sizes views and loads data using rate and the derived
		// sizes.
		this.initializeUI();

	}

	@Override
	protected void onRestart() {

		// sp is created in initializeUI, which onCreate has already run before any restart can
		// happen.
		ydt = sp.getString("ydt", "");
		super.onRestart();
	}

	private void initializeUI() {
		// The same preferences also store the per-day flags written by loadLayer.
		sp = getSharedPreferences("config", Activity.MODE_PRIVATE);
		ydt = sp.getString("ydt", "");

		rl_search = (ImageView) findViewById(R.id.rl_search);
		rl_search.setOnClickListener(this);
		ll_dots = (LinearLayout) findViewById(R.id.ll_dots);

		iv_poster = (ImageView) findViewById(R.id.iv_poster);
		rl_poster = (RelativeLayout) findViewById(R.id.rl_poster);
		ll_movie1 = (LinearLayout) findViewById(R.id.ll_movie1);
		ll_movie2 = (LinearLayout) findViewById(R.id.ll_movie2);
		iv_found = (ImageView) findViewById(R.id.iv_found);
		iv_set = (ImageView) findViewById(R.id.iv_set);
		iv_main = (ImageView) findViewById(R.id.iv_main);
		zxing_icon = (ImageView) findViewById(R.id.zxing_icon);
		parent_view = (RelativeLayout) findViewById(R.id.parent_view);
		iv_tishi = (ImageView) findViewById(R.id.iv_tishi);
		iv_main.setOnClickListener(this);
		iv_found.setOnClickListener(this);
		iv_set.setOnClickListener(this);
		rl_more = (RelativeLayout) findViewById(R.id.rl_more);
		rl_more.setOnClickListener(this);
		zxing_icon.setOnClickListener(this);

		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) iv_poster.getLayoutParams();
		// Fixes the poster at 355 x 440 design units, which matches the size requested from the
		// bitmap loader in loadBigpic.
		lp1.width = (int) (355 * rate);
		lp1.height = (int) (440 * rate);
		iv_poster.setLayoutParams(lp1);

		pagesize = 10;
		page = 1;
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());

		// Shows cached content at once. The containers are still empty at this point, so clearData
		// is not needed before this first build.
		loadDataByLocal();
		
		// A state of zero or more counts as online; otherwise a message dialog says no network was
		// found and nothing is fetched.
		if (NetWorkUtil.getNetWorkState(this) >= 0)
			new Thread(loadTDataRun).start();
		else {
			MyDialog.createLoadingDialog(this, (int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
			MyDialog.show(Constant.MSGWAIT);
		}

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		// Routes each click to its screen by view id; ids without a case are ignored.
		switch (v.getId()) {
		case R.id.rl_search:
			Intent intent = new Intent(this,
					MainSearchActivity.class);
			startActivity(intent);
			break;
		case R.id.zxing_icon:
			intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_more:
			intent = new Intent(this, TempleActivity.class);
			startActivity(intent);
			break;
			
		case R.id.iv_found:
			intent = new Intent(this, FindActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_set:
			intent = new Intent(this, UCActivity.class);
			// Tells the user screen whether the hint dot is currently showing.
			intent.putExtra("showPoint", iv_tishi.getVisibility() == View.VISIBLE);
			startActivity(intent);
			break;
		case R.id.iv_main:
			intent = new Intent(this, MainInterestActivity.class);
			// An empty movieid opens the interest picker without a preselected movie.
			intent.putExtra("movieid", "");
			startActivity(intent);
			break;
		}
	}
	
	private void loadDataByLocal(){
		// Returns the entry last stored by loadTDataRun. It is null before the first successful
		// fetch, and in that case nothing is drawn until the fetch finishes.
		MainDataEntity entity = (MainDataEntity) DoCacheUtil.get(this).getAsObject(Constant.CurrentMainData);
		if(entity!=null){
			Map<String, ArrayList<?>> dataMap = entity.getDataMap();
			if(dataMap!=null){
				bannerlist = dataMap.get("bannerlist");
				bigpiclist = dataMap.get("bigpiclist");
				twopiclist = dataMap.get("twopiclist");
				mulpiclist = dataMap.get("mulpiclist");
				layerlist = dataMap.get("layerlist");
				loaddata();
			}
		}
	}

	// Fetches the five lists one after another and then, for a logged-in user, the sign status.
	// Any exception from a call, a cast or the cache write turns into DATA_ERROR. Lists assigned
	// before the failure keep their new values, but the views are only rebuilt on a later success.
	private Runnable loadTDataRun = new Runnable() {

		@Override
		public void run() {

			Message msg = new Message();
			try {
				bannerlist = (ArrayList<?>) Inface.GetTMainpageBannerService();
				bigpiclist = (ArrayList<?>) Inface.GetTMainpageBigpicService();
				twopiclist = (ArrayList<?>) Inface.GetTMainpageTwopicService();
				mulpiclist = (ArrayList<?>) Inface.GetTMainpageMulpicService();
				layerlist = (ArrayList<?>) Inface.GetTMainpageLayerService();
				
				if (mUser != null && LoginUserProvider.currentStatus) {
					isSigh = Inface.isSign(mUser.getId());
				}
				MainDataEntity entity = new MainDataEntity();
				Map<String, ArrayList<?>> dataMap = new HashMap<String, ArrayList<?>>();
				dataMap.put("bannerlist", bannerlist);
				dataMap.put("bigpiclist", bigpiclist);
				dataMap.put("twopiclist", twopiclist);
				dataMap.put("mulpiclist", mulpiclist);
				dataMap.put("layerlist", layerlist);
				entity.setDataMap(dataMap);
				// Overwrites the cached entry so that the next launch starts from this data.
				DoCacheUtil.get(MainActivity.this).put(Constant.CurrentMainData, entity);
				msg.what = DATA_SUCCESS;
			} catch (Exception e) {
				msg.what = DATA_ERROR;
			}
			// The handler was created on the main thread, so the message is handled there, where
			// views may be changed.
			handler.sendMessage(msg);
		}
	};

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DATA_SUCCESS:
				// The loaders only append views, so the old rows and dots must be removed first,
				// or the content would appear twice.
				clearData();
				loaddata();
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			case DATA_ERROR:
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			}
		};
	};
	private int colwidth;

	// Empties the containers that the loaders fill; bannerimgs is not cleared here because
	// loadBanner replaces it with a new list.
	private void clearData() {
		ll_movie1.removeAllViews();
		ll_movie2.removeAllViews();
		ll_dots.removeAllViews();
		if (bannerdots != null)
			bannerdots.clear();
	}

	// Builds each section from its list field. The hint dot is updated only for a logged-in user
	// and is otherwise left as it was.
	private synchronized void loaddata() {
		loadBanner();
		loadBigpic();
		loadMovieS1();
		loadMovieS2();
		loadLayer();

		if (mUser != null && LoginUserProvider.currentStatus) {
			if (isSigh) {
				iv_tishi.setVisibility(View.INVISIBLE);
			} else {
				iv_tishi.setVisibility(View.VISIBLE);
			}
		}
	}

	// Creates one image and one 7 dp dot per banner, with the first dot drawn as selected. It then
	// attaches a new page listener and, when there are banners, a new adapter.
	private void loadBanner() {
		bannerimgs = new ArrayList<ImageView>();
		bannerdots = new ArrayList<View>();
		for (int i = 0; i < bannerlist.size(); i++) {
			final TMainpageBanner bo = (TMainpageBanner) bannerlist.get(i);
			ImageView imageView = new ImageView(this);
			// Requests the image at 375 x 145 design units and shows a placeholder drawable while
			// it loads.
			BitmapManager.INSTANCE.loadBitmap(bo.getShowpic(), imageView, (int) (375 * rate), (int) (145.0 * rate), R.drawable.d_banner_2x, true, MainActivity.this);
			imageView.setScaleType(ScaleType.CENTER_CROP);
			bannerimgs.add(imageView);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Showtype "0" opens a web page with share data and "1" opens a product; any
					// other value does nothing.
					if ("0".equals(bo.getShowtype())) {
						Intent intent = new Intent(MainActivity.this, BannerWVActivity.class);
						intent.putExtra("urlPaht", bo.getUrl());
						intent.putExtra("shareInfo", bo.getShareinfo());
						intent.putExtra("shareTitle", bo.getSharetitle());
						intent.putExtra("sharePic", bo.getSharepic());
						startActivity(intent);
					} else if ("1".equals(bo.getShowtype())) {
						Intent intent = new Intent(MainActivity.this, ProductDetailActivity.class);
						intent.putExtra("uuid", bo.getGoodsid());
						startActivity(intent);

					}
				}
			});
			View view = new View(this);
			if (i == 0)
				view.setBackgroundResource(R.drawable.sy_carousel1_2x);
			else
				view.setBackgroundResource(R.drawable.sy_carousel2_2x);

			LayoutParams lp = new LayoutParams(ResolutionUtil.dip2px(MainActivity.this, 7), ResolutionUtil.dip2px(MainActivity.this, 7));
			// The 5 here is raw pixels and is not scaled by rate.
			lp.setMargins(5, 0, 0, 0);
			view.setLayoutParams(lp);
			ll_dots.addView(view);
			bannerdots.add(view);
		}
		vp_banner = (ViewPager) findViewById(R.id.vp_banner);
		vp_banner.setOnPageChangeListener(new OnPageChangeListener() {
			boolean isScrolled = false;

			@Override
			public void onPageSelected(int position) { // 滑动后调用
				// Maps the unbounded pager position onto a banner: with 3 banners, position 7
				// lights dot 7 % 3 = 1.
				bannerdots.get(oldPosition % bannerimgs.size()).setBackgroundResource(R.drawable.sy_carousel2_2x);
				bannerdots.get(position % bannerimgs.size()).setBackgroundResource(R.drawable.sy_carousel1_2x);
				oldPosition = position;
				currentItem = position;
				System.out.println("position:" + position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		banneradapter = new ViewPagerAdapter();
		// The adapter is only attached when there are banners. With an empty list the modulo in
		// instantiateItem and onPageSelected would divide by zero, so an earlier one is taken off.
		if (bannerlist.size() > 0) {
			vp_banner.setAdapter(banneradapter);
			banneradapter.notifyDataSetChanged();
		} else {
			vp_banner.setAdapter(null);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// A new executor is needed on every start because onStop shuts the previous one down. The
		// timer is scheduled only if the device is online at this moment, and its first tick comes
		// after 5 seconds.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		if (NetWorkUtil.getNetWorkState(this) >= 0)
			scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 5, 5, TimeUnit.SECONDS);
	}

	@Override
	protected void onStop() {
		scheduledExecutorService.shutdown();
		super.onStop();
	}

	// The timer runs on an executor thread, so it moves the pager through this handler, which runs
	// on the main thread.
	private Handler bannerhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			vp_banner.setCurrentItem(currentItem);
		}
	};

	// Reports Integer.MAX_VALUE pages so that neither swiping nor the timer reaches an end, and
	// maps every position to a banner by modulo.
	private class ViewPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1; // 判断是否有效通过，一般都是这么写，不要改
		}

		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Position 5 with 2 banners reuses image 1. The same image can be requested for
			// several positions, so it is detached first.
			ViewParent parent = bannerimgs.get(position % bannerimgs.size()).getParent();
			if (parent != null) {
				view.removeView(bannerimgs.get(position % bannerimgs.size()));
			}
			view.addView(bannerimgs.get(position % bannerimgs.size()));
			return bannerimgs.get(position % bannerimgs.size());
		}

	}

	private class ViewPagerTask implements Runnable {
		@Override
		public void run() {
			// Advances one page; the pager itself moves only when bannerhandler handles the
			// message.
			currentItem = currentItem + 1;
			bannerhandler.obtainMessage().sendToTarget();
		}
	}

	// Time of the last back press that showed the exit hint; 0 means no such press yet.
	long currentMills = 0;

	private void loadBigpic() {
		for (int i = 0; i < bigpiclist.size(); i++) {
			final TMainpageBigpic bo = (TMainpageBigpic) bigpiclist.get(0);
			// Isshow "1" shows the poster and loads its image, "0" hides it, and any other value
			// leaves the visibility unchanged.
			if (bo.getIsshow().equals("1")) { // isshow
				rl_poster.setVisibility(View.VISIBLE);
				BitmapManager.INSTANCE.loadBitmap(bo.getShowpic(), iv_poster, (int) (355 * rate), (int) (440 * rate), R.drawable.d_haibao_2x, true, MainActivity.this);
			} else if(bo.getIsshow().equals("0")){
				rl_poster.setVisibility(View.GONE);
			}
			iv_poster.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Showtype "0" opens a web page, "1" opens the interest picker with goodsid,
					// and "2" opens the template picker with movieid; other values do nothing.
					if (bo.getShowtype().equals("0")) { // showtype h5
						Intent intent = new Intent(MainActivity.this, BannerWVActivity.class);
						intent.putExtra("sharePic", bo.getShowpic());
						intent.putExtra("urlPaht", bo.getUrl());
						startActivity(intent);
					} else if (bo.getShowtype().equals("1")) { // interest
																// picker
						Intent intent = new Intent(MainActivity.this, MainInterestActivity.class);
						intent.putExtra("movieid", bo.getGoodsid());
						startActivity(intent);
					} else if (bo.getShowtype().equals("2")) { // template
																// picker
						Intent intent = new Intent(MainActivity.this, MainTemplateActivity.class);
						intent.putExtra("movieid", bo.getMovieid());
						startActivity(intent);
					}
				}
			});

		}
	}

	// Fills a single row from the first two entries at most: a 238-unit tile with a left margin,
	// then a 113-unit tile widened by pc. Further entries are ignored.
	private void loadMovieS1() {
		System.out.println("=====");
		System.out.println(moviewidth232 + touyingleft + touyingright + leftmargin2 + touyingleft + moviewidth110);
		System.out.println(touyingleft + touyingright);
		LinearLayout ll1 = null;

		for (int i = 0; i < twopiclist.size(); i++) {

			final TMainpageTwopic bo = (TMainpageTwopic) twopiclist.get(i);
			if (i == 0) {
				ll1 = addrow(LinearLayout.HORIZONTAL, ll_movie1);
				addmovie(ll1, moviewidth232, movieheight130 + bottommargin4d5, i, leftmargin2, 0, bo.getShowpic(), bo.getMovieid(), R.drawable.d_232_130);
			}
			if (i == 1) {
				addmovie(ll1, moviewidth110 + pc, movieheight130 + bottommargin4d5, i, 0, 0, bo.getShowpic(), bo.getMovieid(), R.drawable.d_110_130);
			}
		}
	}

	// Lays entries out in repeating groups of 12 across four rows. Row one has two stacked small
	// tiles and a tall wide one, and row two has three small tiles. Row three has a tall wide tile
	// and two stacked small ones, and row four has three small tiles. For example, i = 14 gives 14
	// % 12 = 2, which is the tall tile in the row created at i = 12.
	private void loadMovieS2() {

		int moviewidth110s = moviewidth110;
		int movieheight130s = movieheight130;
		int moviewidth232s = moviewidth232;
		int movieheight270s = movieheight270;
		LinearLayout ll1 = null;
		LinearLayout ll1sub = null;
		LinearLayout ll2 = null;
		LinearLayout ll3 = null;
		LinearLayout ll3sub = null;
		LinearLayout ll4 = null;
		for (int i = 0; i < mulpiclist.size(); i++) {
			final TMainpageMulpic bo = (TMainpageMulpic) mulpiclist.get(i);

			// Remainders 0, 3, 6 and 9 create rows, and the following remainders add to the row or
			// column variable set there. Each step therefore relies on the earlier steps of the
			// same group having run.
			if (i % 12 == 0) {
				ll1 = addrow(LinearLayout.HORIZONTAL, ll_movie2);
				ll1sub = new LinearLayout(this);
				ll1sub.setOrientation(LinearLayout.VERTICAL);
				ll1.addView(ll1sub);
				addmovie(ll1sub, moviewidth110s, movieheight130s + bottommargin2, i, leftmargin2, 0, bo.getShowpic(), bo.getMovieid(), R.drawable.d_110_130);
			}
			if (i % 12 == 1) {
				addmovie(ll1sub, moviewidth110s, movieheight130s + bottommargin4d5, i, leftmargin2, 0, bo.getShowpic(), bo.getMovieid(), R.drawable.d_110_130);
			}
			if (i % 12 == 2) {
				addmovie(ll1, moviewidth232s + pc, movieheight270s + bottommargin4d5, i, 0, 0, bo.getShowpic(), bo.getMovieid(), R.drawable.d_232_270);
			}
			if (i % 12 == 3) {
				ll2 = addrow(LinearLayout.HORIZONTAL, ll_movie2);
				addmovie(ll2, moviewidth110s, movieheight130s + bottommargin4d5, i, leftmargin2, 0, bo.getShowpic(), bo.getMovieid(), R.drawable.d_110_130);
			}
			if (i % 12 == 4) {
				// The middle tile has no margin, so it gets two margins of extra width; the last
				// tile in the row gets pc.
				addmovie(ll2, moviewidth110s + leftmargin2 * 2, movieheight130s + bottommargin4d5, i, 0, 0, bo.getShowpic(), bo.getMovieid(), R.drawable.d_110_130);
			}
			if (i % 12 == 5) {
				addmovie(ll2, moviewidth110s + pc, movieheight130s + bottommargin4d5, i, 0, 0, bo.getShowpic(), bo.getMovieid(), R.drawable.d_110_130);
			}
			if (i % 12 == 6) {
				ll3 = addrow(LinearLayout.HORIZONTAL, ll_movie2);
				addmovie(ll3, moviewidth232s, movieheight270s + bottommargin4d5, i, leftmargin2, 0, bo.getShowpic(), bo.getMovieid(), R.drawable.d_232_270);
			}
			if (i % 12 == 7) {
				// Creates a vertical column to the right of the tall tile so that entries 7 and 8
				// stack inside it.
				ll3sub = new LinearLayout(this);
				ll3sub.setOrientation(LinearLayout.VERTICAL);
				ll3.addView(ll3sub);
				addmovie(ll3sub, moviewidth110s + pc, movieheight130s + bottommargin2, i, 0, 0, bo.getShowpic(), bo.getMovieid(), R.drawable.d_110_130);
			}
			if (i % 12 == 8) {
				addmovie(ll3sub, moviewidth110s + pc, movieheight130s + bottommargin4d5, i, 0, 0, bo.getShowpic(), bo.getMovieid(), R.drawable.d_110_130);
			}
			if (i % 12 == 9) {
				ll4 = addrow(LinearLayout.HORIZONTAL, ll_movie2);
				addmovie(ll4, moviewidth110s, movieheight130s + bottommargin4d5, i, leftmargin2, 0, bo.getShowpic(), bo.getMovieid(), R.drawable.d_110_130);
			}
			if (i % 12 == 10) {
				addmovie(ll4, moviewidth110s + leftmargin2 * 2, movieheight130s + bottommargin4d5, i, 0, 0, bo.getShowpic(), bo.getMovieid(), R.drawable.d_110_130);
			}
			if (i % 12 == 11) {
				addmovie(ll4, moviewidth110s + pc, movieheight130s + bottommargin4d5, i, 0, 0, bo.getShowpic(), bo.getMovieid(), R.drawable.d_110_130);
			}

		}
	}

	// Adds an empty row with the given orientation to pll and returns it, so callers can add tiles
	// to it.
	private LinearLayout addrow(int orientation, LinearLayout pll) {
		LinearLayout ll = null;
		ll = new LinearLayout(this);
		ll.setOrientation(orientation);
		pll.addView(ll);
		return ll;
	}

	// Wraps one poster in a RelativeLayout frame with four shadow images on its edges. The frame
	// is the tile size plus the shadow widths and the margins, and the padding reserves the
	// margins.
	private void addmovie(LinearLayout ll, int width, int height, int i, int leftmargin, int bottommargin, String showpic, final String movieid, int defaultpic) {
		RelativeLayout rlline = new RelativeLayout(this);
		RelativeLayout.LayoutParams rlpara = new RelativeLayout.LayoutParams(touyingleft + width + touyingright + leftmargin, touyingtop + height + touyingbottom + bottommargin);
		rlline.setLayoutParams(rlpara);
		rlline.setPadding(leftmargin, 0, 0, bottommargin);
		ll.addView(rlline);

		ImageView tyleft = new ImageView(this);
		// Ids are 10000 + i * 20 + 1 to 5; for i = 3 they are 10061 to 10065. Relative rules look
		// up siblings, so the ids only need to be unique inside rlline.
		tyleft.setId(10000 + i * 20 + 1);
		RelativeLayout.LayoutParams tyleftpara = new RelativeLayout.LayoutParams(touyingleft, touyingtop + height + touyingbottom);
		tyleftpara.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		tyleftpara.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		tyleft.setLayoutParams(tyleftpara);
		tyleft.setScaleType(ScaleType.FIT_XY);
		tyleft.setBackgroundResource(R.drawable.sy_movie_touying_left_2x);
		rlline.addView(tyleft);

		ImageView tyright = new ImageView(this);
		tyright.setId(10000 + i * 20 + 2);
		RelativeLayout.LayoutParams tyrightpara = new RelativeLayout.LayoutParams(touyingright, touyingtop + height + touyingbottom);
		tyrightpara.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		tyrightpara.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		tyright.setLayoutParams(tyrightpara);
		tyright.setScaleType(ScaleType.FIT_XY);
		tyright.setBackgroundResource(R.drawable.sy_movie_touying_right_2x);
		rlline.addView(tyright);

		ImageView tytop = new ImageView(this);
		tytop.setId(10000 + i * 20 + 3);
		RelativeLayout.LayoutParams tytoppara = new RelativeLayout.LayoutParams(touyingleft + width + touyingright, touyingtop);
		tytoppara.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		tytoppara.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		tytop.setLayoutParams(tytoppara);
		tytop.setScaleType(ScaleType.FIT_XY);
		tytop.setBackgroundResource(R.drawable.sy_movie_touying_top_2x);
		rlline.addView(tytop);

		ImageView tybottom = new ImageView(this);
		tybottom.setId(10000 + i * 20 + 4);
		RelativeLayout.LayoutParams tybottompara = new RelativeLayout.LayoutParams(touyingleft + width + touyingright, touyingbottom);
		tybottompara.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		tybottompara.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		tybottom.setLayoutParams(tybottompara);
		tybottom.setScaleType(ScaleType.FIT_XY);
		tybottom.setBackgroundResource(R.drawable.sy_movie_touying_bottom_2x);
		rlline.addView(tybottom);

		ImageView movie = new ImageView(this);
		movie.setId(10000 + i * 20 + 5);
		movie.setScaleType(ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams moviepara = new RelativeLayout.LayoutParams(width, height);
		// Places the poster between the four shadow images by their ids, which requires those
		// images to be added to rlline as well.
		moviepara.addRule(RelativeLayout.RIGHT_OF, 10000 + i * 20 + 1);
		moviepara.addRule(RelativeLayout.LEFT_OF, 10000 + i * 20 + 2);
		moviepara.addRule(RelativeLayout.BELOW, 10000 + i * 20 + 3);
		moviepara.addRule(RelativeLayout.ABOVE, 10000 + i * 20 + 4);
		movie.setLayoutParams(moviepara);
		rlline.addView(movie);
		// Loads the poster at the tile's pixel size and shows defaultpic until it arrives.
		BitmapManager.INSTANCE.loadBitmap(showpic, movie, width, height, defaultpic, true, MainActivity.this);
		// 为ImageView添加点击事件
		movie.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, MainTemplateActivity.class);
				intent.putExtra("movieid", movieid);
				startActivity(intent);

			}
		});
	}

	// Uses only the first layer entry and only when its isshow is "1". Showtype "0" shows the
	// popup once per calendar day. Any other value shows it on every loaddata, which means after
	// the cache load and after each successful fetch.
	private void loadLayer() {
		if (layerlist.size() > 0) {
			TMainpageLayer bo = (TMainpageLayer) layerlist.get(0);
			if ("1".equals(bo.getIsshow())) {
				String showtype = bo.getShowtype(); // 0 one show 1 always show
				if ("0".equals(showtype)) { // one show
					// The key is today's date string; a missing key reads as "0", which means not
					// shown yet today.
					String dayflag = sp.getString(DateUtil.getYearMonthDay(System.currentTimeMillis()), "0");
					if ("0".equals(dayflag)) {
						SharedPreferences.Editor editor = sp.edit();
						editor.putString(DateUtil.getYearMonthDay(System.currentTimeMillis()), "1");
						// Saves the flag before showing the popup, so a rebuild later the same day
						// will not show it again.
						editor.commit();
						showLayer(bo);
					}
				} else {
					showLayer(bo); // always show
				}

			}
		}
	}

	// Shows a full-screen dialog with the ad layout, fills its image and tip, and wires its close
	// and open actions.
	private void showLayer(final TMainpageLayer bo) {
		if (!"0".equals(bo.getIsshow())) {
			final AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.show();
			Window window = dialog.getWindow();
			window.setGravity(Gravity.CENTER);
			window.setContentView(R.layout.activity_main_ad);
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.MATCH_PARENT;
			window.setAttributes(params);
			final RoundImageView iv_ad = (RoundImageView) window.findViewById(R.id.iv_ad);
			BitmapManager.INSTANCE.loadBitmap(bo.getShowpic(), iv_ad, (int) (288 * rate), (int) (217 * rate), R.drawable.d_guanggao_2x, true, MainActivity.this);
			iv_ad.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
					// A showtype that is not a number makes Integer.valueOf throw; values other
					// than 0 and 1 just close the dialog.
					int state = Integer.valueOf(bo.getShowtype());
					switch (state) {
					case 0: // h5
						Intent intent = new Intent(MainActivity.this, BannerWVActivity.class);
						intent.putExtra("shareInfo", bo.getTip());
						intent.putExtra("sharePic", bo.getShowpic());
						intent.putExtra("urlPaht", bo.getWeburl());
						intent.putExtra("shareTitle", bo.getTip());
						startActivity(intent);
						break;
					case 1:
						intent = new Intent(MainActivity.this, ProductDetailActivity.class);
						intent.putExtra("uuid", bo.getUuid());
						startActivity(intent);
						break;
					}

				}
			});
			TextView tv_ad = (TextView) window.findViewById(R.id.tv_ad);
			tv_ad.setText(bo.getTip());
			ImageView iv_close = (ImageView) window.findViewById(R.id.iv_close);
			iv_close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
		}
	}

	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			msg.what = FRESH_SUCCESS;
			handler.sendMessage(msg);
			mPullToRefreshView.onHeaderRefreshComplete();
		}
	};

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Uses the same fetch as at startup; the handler ends the refresh on both success and
		// error. When offline, the refresh is ended here right away.
		if (NetWorkUtil.getNetWorkState(this) >= 0)
			new Thread(loadTDataRun).start();
		else {
			MyDialog.createLoadingDialog(this, (int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
			MyDialog.show(Constant.MSGWAIT);
			mPullToRefreshView.onHeaderRefreshComplete();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A footer pull opens the template list instead of loading more, and ends the footer state
		// at once.
		startActivity(new Intent(this, TempleActivity.class));
		mPullToRefreshView.onFooterRefreshComplete();
	}

	// Hides the dot with GONE, while loaddata uses INVISIBLE. It does nothing until initializeUI
	// has found the view.
	public synchronized void makePoint(boolean show) {
		if (iv_tishi != null)
			if (show)
				iv_tishi.setVisibility(View.VISIBLE);
			else
				iv_tishi.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference so that it does not keep a destroyed activity.
		instance = null;
	}

	@Override
	public void onBackPressed() {
		long ct = System.currentTimeMillis();
		// A second press within 3000 ms exits; otherwise a short message asks the user to press
		// again, and the time is recorded.
		if (ct - currentMills <= 3000) {
			super.onBackPressed();
		} else {
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			currentMills = System.currentTimeMillis();
		}
	}

}
