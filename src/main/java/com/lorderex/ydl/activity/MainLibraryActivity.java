/*
 * Shows a paged grid of library entries fetched from Inface.GetTLibraryService, twelve per page,
 * and opens MainTemplateActivity with the tapped entry's id. Each fetch runs on a background
 * thread, stores its page in templist and posts DATA_SUCCESS or DATA_ERROR to handler. On the main
 * thread, handler appends templist to list, creates or refreshes the adapter and empties templist.
 * The first page loads from initializeUI when the network check passes. Pulling the footer fetches
 * the next page, while pulling the header only posts a success message after one second. Sizes
 * scale by rate, the screen width over 375.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.po.TLibrary;
import com.lorderex.ydl.util.BitmapManager;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.view.MyDialog;
import com.lorderex.ydl.view.MyGridView;
import com.lorderex.ydl.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint({ "HandlerLeak", "NewApi", "ResourceAsColor" })
public class MainLibraryActivity extends BaseActivity implements View.OnClickListener,PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener{

	// Message codes that the loader runnables send and handler switches on.
	private static final int DATA_SUCCESS=0;
	private static final int DATA_ERROR=1;
	private RelativeLayout rl_back;
	private ImageView iv_search;
	private MyGridView gv_main;	
	// Holds the page just fetched by a background thread until handler merges it into list and
	// empties it.
	private List<TLibrary> templist;
	// Every entry shown so far, in fetch order; the adapter and the click listener both index into
	// it by grid position.
	private List<TLibrary> list;
	private int width;
	// Number of the last page requested, starting at 1; it only moves forward when a footer fetch
	// succeeds.
	private int page;
	private int pagesize;
	private ImageAdapter  myAdapter;
	private PullToRefreshView mPullToRefreshView;
	// Scale factor from a 375-unit design width to real pixels, e.g. a 750 px wide screen gives
	// 2.0.
	private double rate;
	private String ydt,id;
	private SharedPreferences sp;
	private ViewHolder1 holder1;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_library);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度（像素）
		// The 375.0 literal forces floating-point division, so a 1080 px screen gives 2.88 rather
		// than 2.
		rate = width/375.0;
		initializeUI();
	}
	
	@Override
	protected void onRestart() {
		// Re-reads the stored value so a change made in another activity is seen when the user
		// comes back.
		ydt=sp.getString("ydt", "");
		super.onRestart();
	}
	
	private void initializeUI(){
		sp=getSharedPreferences("config", Context.MODE_PRIVATE);
		id=sp.getString("id","");
		ydt=sp.getString("ydt", "");
		rl_back=(RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		iv_search=(ImageView) findViewById(R.id.iv_search);
		iv_search.setOnClickListener(this);		
		gv_main=(MyGridView) findViewById(R.id.gv_main);
        gv_main.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent=new Intent(MainLibraryActivity.this, MainTemplateActivity.class);
				// Grid positions match indexes in list, because the adapter draws list in order.
				intent.putExtra("movieid", list.get(position).getId());
				startActivity(intent);
			}
        });
        // Twelve entries per request, starting at page 1; footer pulls advance page from here.
        pagesize=12;
        page =1;
        list = new ArrayList<TLibrary>();
        templist = new ArrayList<TLibrary>();
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view); 
	    mPullToRefreshView.setOnHeaderRefreshListener(this);
	    mPullToRefreshView.setOnFooterRefreshListener(this);
	    mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
	    // Only a state of zero or more starts the first fetch; any other value shows the
	    // no-network dialog and nothing is loaded.
	    if (NetWorkUtil.getNetWorkState(MainLibraryActivity.this)>=0) {
	    	new Thread(loadTLibraryRun).start();	    
	    }else {
	    	MyDialog.createLoadingDialog(MainLibraryActivity.this, (int)(Constant.MSGWIDTH*rate),(int)(Constant.MSGHEIGHT*rate), "没有检测到网络,请检查网络连接是否开启");
		    MyDialog.show(Constant.MSGWAIT);		
		}
	  	
	}
    
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			this.finish();
			break;
		case R.id.iv_search:
			Intent intent=new Intent(this,MainSearchActivity.class);
			startActivity(intent);			
			break;		
		default:
			break;
		}
		
	}
 
	// Header refresh runs this on the main thread through postDelayed; it fetches nothing, so
	// handler merges whatever templist holds, which is empty after an earlier success.
	private Runnable runnable = new Runnable() {
		public void run() {
			Message msg = new Message();
			msg.what = DATA_SUCCESS;
			handler.sendMessage(msg);
			mPullToRefreshView.onHeaderRefreshComplete();
		}
	};
	
	// Next-page loader run on a new thread for each footer pull.
	private Runnable runnable1 = new Runnable() {
		public void run() {
			Message msg = new Message();
			 try {  
				  // The page is bumped before the request, so a call from page 1 asks for page 2.
				  page++;
				  templist = Inface.GetTLibraryService(page, pagesize, "0");
	              msg.what = DATA_SUCCESS;  
	          } catch (Exception e) {  
	              // Rolls the page back on failure, so the next footer pull asks for the same page
	              // again, e.g. 2 becomes 1 and the retry asks for 2.
	              page--;  
	              msg.what = DATA_ERROR;  
	          }  
			handler.sendMessage(msg);
		}
	};
	
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Waits one second before ending the header animation through runnable.
		mPullToRefreshView.postDelayed(runnable, 1000);// 下拉刷新
	}

	// Starts a thread per pull; each one increments page, so overlapping pulls request consecutive
	// pages.
	public void onFooterRefresh(PullToRefreshView view) {
			new Thread(runnable1).start();	
	}
	
	//电影库加载完成后通知界面刷新
	private Runnable loadTLibraryRun = new Runnable() {

		@Override
		public void run() {
			Message msg=new Message();
			try {
				templist = Inface.GetTLibraryService(page, pagesize, "0");
				msg.what=DATA_SUCCESS;
			} catch (Exception e) {
				msg.what=DATA_ERROR;
			}
			handler.sendMessage(msg);
		}
	};
	
	
	// Runs on the main thread, so the grid and dialogs are touched only here, never from the
	// loader threads.
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Ends the footer animation on every message, success or error, so a failed footer
			// pull still stops spinning.
			mPullToRefreshView.onFooterRefreshComplete();

			switch (msg.what) {
			case DATA_SUCCESS: // 消息成功
				// An empty list means nothing has been shown yet, so the adapter is created and
				// attached on the first non-empty page only.
				if (list.size()==0) {
					if (templist.size()>0) {
						list.addAll(templist);
						myAdapter=new ImageAdapter(MainLibraryActivity.this);
						gv_main.setAdapter(myAdapter);//gridview加载数据				
					}
				}else {
					if (templist.size()>0) {
						list.addAll(templist);
						// Later pages reuse the existing adapter and only tell the grid its data
						// changed.
						myAdapter.notifyDataSetInvalidated();
					}
				}
				// Emptying templist after the merge keeps a later message that carries no new
				// fetch from adding the same entries twice.
				templist.clear();
				break;
				
			case DATA_ERROR: 
				MyDialog.createLoadingDialog(MainLibraryActivity.this, (int)(Constant.MSGWIDTH*rate),(int)(Constant.MSGHEIGHT*rate), "服务器无响应,请联系系统管理员");
				MyDialog.show(Constant.MSGWAIT);
				break;	
			}
			
		}

	};
	
	
	private class ImageAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public ImageAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}
		
		/**
		 * Reuses the row view and its holder when the grid recycles one; otherwise it inflates a
		 * new row and tags it with a fresh holder.
		 */
		public View getView(final int position, View convertView,ViewGroup parent) {
			if (convertView == null) {
				holder1 = new ViewHolder1();
				convertView = mInflater.inflate(R.layout.item_library_listview,null);
				holder1.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
				holder1.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				convertView.setTag(holder1);
			} else {
				holder1 = (ViewHolder1) convertView.getTag();
			}
			holder1.tv_title.setText(list.get(position).getName());
			Log.e("图片",list.get(position).getSmallpic());
			// Requests a square thumbnail of 111.5 design units scaled by rate, e.g. 223 px at
			// rate 2.0, with d_111_111 as the placeholder image.
			BitmapManager.INSTANCE.loadBitmap(list.get(position).getSmallpic(), holder1.iv_pic,(int)(rate*(111.5)),(int)(rate*111.5),R.drawable.d_111_111,true,MainLibraryActivity.this);// 加载图片
			return convertView;
		}
	}

	
	class ViewHolder1 {
		ImageView iv_pic;
		TextView tv_title;
	}
	
}
