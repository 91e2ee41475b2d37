/*
 * Shows a paged list of trailer movies fetched from Urls.TrailerMoview, five entries per request.
 * onCreate binds views and listeners, then asks for page 1 if NetWorkUtil reports a state of zero
 * or more, and otherwise shows a no-network dialog. Each request gets a TrailerMovieHandler tagged
 * INIT or LOADMORE. Its onSuccess either builds a new adapter over mList or appends to the
 * existing adapter, and it advances the static gloablePage that loadMoreData sends as the next
 * page number. Tapping a row opens BannerWVActivity with that entry's name, image and url.
 */
package com.lorderex.ydl.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.Gson;
import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.BannerWVActivity;
import com.lorderex.ydl.activity.BaseActivity;
import com.lorderex.ydl.activity.find.adapter.TrailerMovieAdapter;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.model.TrailerMovieEntity;
import com.lorderex.ydl.model.TrailerMovieParent;
import com.lorderex.ydl.net.BaseJsonHandler;
import com.lorderex.ydl.net.Urls;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.view.MyDialog;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

/**
 * 电影预告——Activity
 */
public class TrailerMovieActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * initView sets the mode to PULL_FROM_END, and onSuccess switches it to DISABLED once a short
	 * page arrives, which ends further loads.
	 */
	private PullToRefreshListView lv_trailder_movie;
	private TrailerMovieAdapter adapter;
	/**
	 * This is the list handed to the adapter on an INIT response; item clicks read entries from it
	 * by row index.
	 */
	private List<TrailerMovieEntity> mList;
	private List<TrailerMovieEntity> mMoreList;

	/**
	 * Request codes given to TrailerMovieHandler; onSuccess compares them with == to choose
	 * between replacing the list and appending to it.
	 */
	private static int LOADMORE = 99;
	private static int INIT = 100;
	private RelativeLayout rl_back;
	/**
	 * Static, so it is shared by every instance of this activity. An INIT response sets it to 2,
	 * and each LOADMORE response adds one, so the first pull asks for page 2 and then for page 3.
	 */
	private static int gloablePage = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trailer_movie);
		initView();
		initData();
		// Any state of zero or more counts as connected; a negative state shows the dialog and
		// sends no request.
		if (NetWorkUtil.getNetWorkState(this) >= 0)
			initLoadData(INIT);
		else {
			// The dialog's width and height are Constant sizes scaled by rate and truncated to
			// int.
			MyDialog.createLoadingDialog(this, (int) (Constant.MSGWIDTH * rate),
					(int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
			MyDialog.show(Constant.MSGWAIT);
		}
	}

	private void initData() {
		rl_back.setOnClickListener(this);

		lv_trailder_movie.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The list only pulls from the end (see initView), so a refresh means fetching the
				// next page, or the first while none has come.
				if (adapter == null) {
					initLoadData(INIT);
					return;
				}
				loadMoreData(LOADMORE);
				adapter.notifyDataSetChanged();
			}
		});

		lv_trailder_movie.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position also counts the header views of the wrapped ListView, so they are
				// subtracted to get the mList index; with one header, position 1 maps to index 0.
				int i = position
						- lv_trailder_movie.getRefreshableView()
								.getHeaderViewsCount();
				Intent intent = new Intent(TrailerMovieActivity.this,
						BannerWVActivity.class);
				// These extra keys are the same ones CommonViewPagerAdapter sends to
				// BannerWVActivity; the name serves as both share text and share title.
				intent.putExtra("shareInfo", mList.get(i).getName());
				intent.putExtra("shareTitle", mList.get(i).getName());
				intent.putExtra("sharePic", mList.get(i).getImageurl());
				intent.putExtra("urlPaht", mList.get(i).getUrl());
				startActivity(intent);
			}
		});
	}

	private void initView() {
		lv_trailder_movie = (PullToRefreshListView) findViewById(R.id.lv_trailder_movie);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		lv_trailder_movie.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}

	/**
	 * Always asks for page 1 with a page size of 5 and tags the handler INIT. The progress dialog
	 * shown here is hidden by the handler on both success and failure.
	 */
	private void initLoadData(int resquestCode) {
		showProgressDialog();
		String url = Urls.TrailerMoview;
		RequestParams params = new RequestParams();
		params.put("page", "1");
		params.put("pagesize", "5");
		client.get(url, params, new TrailerMovieHandler(INIT));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Shows no progress dialog. gloablePage is sent as is and only advances on success, so after a
	 * failed request the next pull asks for the same page again.
	 */
	private void loadMoreData(int requestCode) {
		RequestParams params = new RequestParams();
		params.put("page", gloablePage + "");
		params.put("pagesize", "5");
		client.get(Urls.TrailerMoview, params, new TrailerMovieHandler(
				LOADMORE));
	}

	/**
	 * requestCode decides whether a response replaces mList and the adapter (INIT) or appends a
	 * page to the adapter (LOADMORE).
	 */
	class TrailerMovieHandler extends BaseJsonHandler<TrailerMovieParent> {

		private int requestCode;

		public TrailerMovieHandler(int requestCode) {
			this.requestCode = requestCode;
		}

		@Override
		protected TrailerMovieParent parseResponse(String json,
				boolean fromCache) throws Throwable {
			// Gson maps the whole response body onto TrailerMovieParent, and anything thrown here
			// goes back to BaseJsonHandler.
			Gson gson = new Gson();
			TrailerMovieParent parent = gson.fromJson(json,
					TrailerMovieParent.class);
			return parent;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String rawJsonResponse, TrailerMovieParent response) {
			super.onSuccess(statusCode, headers, rawJsonResponse, response);
			// The dialog and the refresh indicator are cleared before the null check, so they stop
			// even when nothing could be parsed.
			hideProgressDialog();
			lv_trailder_movie.onRefreshComplete();

			if (response != null) {
				if (requestCode == INIT) {
					// the first page was requested, so the next one is page 2
					gloablePage = 2;
					mList = response.getAllRecord();
					adapter = new TrailerMovieAdapter(TrailerMovieActivity.this,
							mList);
					lv_trailder_movie.setAdapter(adapter);
				} else if (requestCode == LOADMORE) {
					gloablePage++;
					mMoreList = response.getAllRecord();
					adapter.addMoreList(mMoreList);
					// A page shorter than the page size of 5 is taken as the last one; for
					// example, 3 returned items turn pulling off.
					if (mMoreList.size() < 5) {
						lv_trailder_movie.setMode(PullToRefreshBase.Mode.DISABLED);
					}
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String rawJsonData,
				TrailerMovieParent errorResponse) {
			super.onFailure(statusCode, headers, throwable, rawJsonData,
					errorResponse);
			// A failure leaves gloablePage, the list and the adapter unchanged and only clears the
			// dialog and the refresh indicator.
			hideProgressDialog();
			lv_trailder_movie.onRefreshComplete();

		}

	}
}
