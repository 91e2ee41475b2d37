/*
 * Shows the user's point balance and its history. A background thread fetches the data through
 * Inface.getMyIntegral and stores the result in the shared map field, then posts DATA_SUCCESS or
 * DATA_ERROR to a main-thread handler, which fills a header text and the record list. Both the
 * first load and reFresh start that thread only when the network check passes; otherwise a scaled
 * dialog is shown. The current instance is kept in a static field so other code can call reFresh,
 * and back returns the shown balance to the caller.
 */
package com.lorderex.ydl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.find.AwardShopActivity;
import com.lorderex.ydl.adapter.MyIntegralAdapter;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.model.MyIntegralModel;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.view.MyDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyIntegral extends BaseActivity implements View.OnClickListener{
	private RelativeLayout rl_back;
	private List<MyIntegralModel> mMyIntegralList;
	private ListView lv_my_integral;
	private MyIntegralAdapter mMyIntegralAdapter;
	private MyIntegralModel mMyIntegralModel;

	/**
	 * Written by the worker thread before it sends its message and read by the handler afterwards;
	 * each request replaces it.
	 */
	private Map<String, Object> map;
	private static final int DATA_SUCCESS = 0;
	private static final int DATA_ERROR = 1;

	private TextView tv_integral;

	//屏幕宽
	private int width;
	//dialog缩放比例
	private double rate;

	/**
	 * Set in every onCreate and never cleared, so getInstance returns the most recently created
	 * screen.
	 */
	private static MyIntegral mContext;

	private Button but_finish;

	private LinearLayout ll_integral_say;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_my_integral_list);
		DisplayMetrics metric = new DisplayMetrics();  //获取屏幕宽度的方法
	    getWindowManager().getDefaultDisplay().getMetrics(metric);
	    width = metric.widthPixels;  // 屏幕宽度（像素）
	    // Dialog sizes are scaled against a 375-unit wide design; on a 750-pixel screen rate is
	    // 2.0, doubling Constant.MSGWIDTH and MSGHEIGHT.
	    rate = (double)width/(double)375;
		initializeUI();
	}
	/** 单例 */
	public static MyIntegral getInstance() {
		return mContext;
	}

	public void reFresh() {
		// A network state of 0 or more is treated as connected.
		if (NetWorkUtil.getNetWorkState(this) >= 0) {
			new Thread(getMyIntegralRequest).start();
		} else {
			MyDialog.createLoadingDialog(this, (int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
			MyDialog.show(Constant.MSGWAIT);
		}
	}

	private void initializeUI() {

		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		View headerView=View.inflate(this, R.layout.activity_my_integral, null);
		lv_my_integral = (ListView) findViewById(R.id.lv_my_integral);
		// The header is added before setAdapter, which older Android versions require.
		lv_my_integral.addHeaderView(headerView);
		mMyIntegralList = new ArrayList();

		tv_integral=(TextView) headerView.findViewById(R.id.tv_integral);

		ll_integral_say=(LinearLayout) headerView.findViewById(R.id.ll_integral_say);
		ll_integral_say.setOnClickListener(this);

		but_finish=(Button) headerView.findViewById(R.id.but_finish);
		but_finish.setOnClickListener(this);

		if (NetWorkUtil.getNetWorkState(this) >= 0) {
			new Thread(getMyIntegralRequest).start();
		} else {
			MyDialog.createLoadingDialog(this, (int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
			MyDialog.show(Constant.MSGWAIT);
		}

		// The adapter is set after the thread starts; the handler can only run once initializeUI
		// has returned on the main thread, so the adapter exists by then.
		mMyIntegralAdapter=new MyIntegralAdapter(this, mMyIntegralList);

		lv_my_integral.setAdapter(mMyIntegralAdapter);
	}

	/**
	 * Created while the activity is built, so it runs on the main thread and may touch views.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case DATA_SUCCESS:

				// Only code "0" changes the screen. Other codes leave the previous contents as they
				// are; DATA_ERROR says the server did not answer.
				if("0".equals(map.get("code"))){
					List<Map<String,String>> allRecList=(List)map.get("allRecord");
					// The list is cleared even when allRecord is null or empty; then the adapter
					// is not replaced but told of the change.
					mMyIntegralList.clear();
					tv_integral.setText(map.get("integral").toString());
					if(null!=allRecList&&0!=allRecList.size()){
						for(Map<String,String> map:allRecList){
							// A new model is made on each pass, so entries do not share one object
							// even though the field is reused; each record needs content, integral
							// and createTime.
							mMyIntegralModel=new MyIntegralModel();
							mMyIntegralModel.setContent(map.get("content").toString());
							mMyIntegralModel.setIntegral(map.get("integral").toString());
							mMyIntegralModel.setCreateTime(map.get("createTime").toString());
							mMyIntegralList.add(mMyIntegralModel);
						}
						mMyIntegralAdapter=new MyIntegralAdapter(MyIntegral.this, mMyIntegralList);
						lv_my_integral.setAdapter(mMyIntegralAdapter);
					} else {
						mMyIntegralAdapter.notifyDataSetChanged();
					}

				}
				break;
			case DATA_ERROR:
				initMsgDialog("服务器无响应,请联系系统管理员");
				break;
			}
		}

	};

	private Runnable getMyIntegralRequest=new Runnable(){

		@Override
		public void run() {
			// Any exception in the request, including from mUser, is reported as DATA_ERROR and
			// not thrown.
			Message msg = new Message();
			try{
				String id=mUser.getId();
				map=Inface.getMyIntegral(id);
				msg.what = DATA_SUCCESS;
			}catch(Exception e){
				msg.what = DATA_ERROR;
			}
			handler.sendMessage(msg);
		}

	};

	@Override
	public void onClick(View v) {
		Intent intentIntegral=null;
		switch (v.getId()) {
		case R.id.rl_back:
			intentIntegral = new Intent();
			// Returns the balance as currently shown, so it may still be the layout's initial text
			// if no load has finished.
			MyIntegral.this.setResult(RESULT_OK,
					intentIntegral.putExtra("myintegral", tv_integral.getText().toString()));
			finish();
			break;
		case R.id.ll_integral_say:
			Intent sayIntent=new Intent(this,IntegralSayActivity.class);
			this.startActivity(sayIntent);
			break;
		case R.id.but_finish:
			Intent intent = new Intent(this, AwardShopActivity.class);
			startActivity(intent);
			break;
		}
	}

}
