/*
 * Lets the user search the movie library and keeps a history of opened results in a local table,
 * read and written through DBDataProvider. On start, the stored history is drawn as rows in
 * ll_main. Submitting the keyboard's search action fetches matches on a background thread, and
 * handler then replaces the history rows with result rows or shows a dialog. Tapping a result adds
 * it to the history when its id is new, then opens MainTemplateActivity; tapping a history row
 * opens it directly. Clearing the field redraws the history, and the clear button empties both the
 * table and the screen.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.db.DBDataProvider;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.po.TSearchLibrary;
import com.lorderex.ydl.po.abs.Entry;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@SuppressLint({ "HandlerLeak", "NewApi", "ResourceAsColor" })
public class MainSearchActivity extends BaseActivity implements View.OnClickListener {
	private static final int DATA_SUCCESS = 0;
	private static final int DATA_ERROR = 1;
	private TextView tv_ydlss, tv_cancel, tv_ssjl;
	private LinearLayout ll_main;
	private double rate;
	private int width;
	private String searchkey;
	private EditText et_search;
	private RelativeLayout rl_clear;
	// Latest search results, written by loadDataRun on its worker thread and read by handler and
	// initResult on the main thread.
	private List<Entry> resultList;
	private InputMethodManager inputMethodManager;
	// In-memory copy of the stored history; the result click handler reloads it from the database
	// after each insert.
	private ArrayList<TSearchLibrary> list;
	private DBDataProvider provider;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uc_search);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度（像素）
		rate = width / 375.0;
		initializeUI();
		// initializeUI must run first because it creates provider; the history is drawn only when
		// the stored list is non-empty.
		list = provider.getTSearchLibrary();
		if (list != null && list.size() > 0) {
			initview();
		}
	}

	private void initializeUI() {
		provider=new DBDataProvider(getApplicationContext());
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
		tv_ydlss = (TextView) findViewById(R.id.tv_ydlss);
		tv_ydlss.setOnClickListener(this);
		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		rl_clear = (RelativeLayout) findViewById(R.id.rl_clear);
		rl_clear.setOnClickListener(this);
		et_search = (EditText) findViewById(R.id.et_search);
		tv_ssjl=(TextView) findViewById(R.id.tv_ssjl);	
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			System.out.println("actionId::::"+actionId);
			System.out.println("EditorInfo.IME_ACTION_SEARCH::::"+EditorInfo.IME_ACTION_SEARCH);
				// Only the search action triggers a query; other editor actions are ignored.
				if (actionId == EditorInfo.IME_ACTION_SEARCH){
					searchkey = v.getText().toString();
					// An empty keyword shows a dialog and skips the request.
					if (StringUtils.isEmpty(searchkey)) {
						MyDialog.createLoadingDialog(MainSearchActivity.this, (int) (Constant.MSGWIDTH * rate),(int) (Constant.MSGHEIGHT * rate), "搜索关键字不能为空");
						MyDialog.show(Constant.MSGWAIT);
					} else {
						if (NetWorkUtil.getNetWorkState(MainSearchActivity.this) >= 0) {
							new Thread(loadDataRun).start();
						} else {
							MyDialog.createLoadingDialog(MainSearchActivity.this, (int) (Constant.MSGWIDTH * rate),(int) (Constant.MSGHEIGHT * rate),"没有检测到网络,请检查网络连接是否开启");
							MyDialog.show(Constant.MSGWAIT);
						}
					}
				}
				// Returning false leaves the event unconsumed, so the editor's default handling
				// still runs.
				return false;
			}
		});
		
		et_search.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			public void afterTextChanged(Editable s) {}
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Clearing the text switches the panel back to history; initview does nothing when
				// the history is empty, so any result rows stay visible in that case.
				if (s.length()==0) {
					initview();
				}
			}
		});
		
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(),0);
			this.finish();
			break;
		case R.id.rl_clear:
			// Deletes every stored history row, then empties the cached list and the on-screen
			// rows so all three agree.
			provider.update2DB("delete from TSearchLibrary");
			if (list != null) {
				list.clear();
			}
			ll_main.removeAllViews();
			MyDialog.createLoadingDialog(MainSearchActivity.this, (int) (Constant.MSGWIDTH * rate),(int) (Constant.MSGHEIGHT * rate),"清空完毕");
			MyDialog.show(Constant.MSGWAIT);
			break;
		default:
			break;
		}

	}

	//搜索历史展示
	public void initview() {		
		// Rebuilds the panel from scratch as history: the clear button is shown and the heading is
		// set before the rows are drawn.
		if (list != null && list.size() > 0) {
			ll_main.removeAllViews();
			rl_clear.setVisibility(View.VISIBLE);
			tv_ssjl.setText("搜索记录");
			for (int i = 0; i < list.size(); i++) {
			final TSearchLibrary bo = list.get(i);
			// 行
			final RelativeLayout rl = new RelativeLayout(this);
			// Each row fills the screen width and is 40 design units tall, e.g. 80 px at rate 2.0.
			android.widget.RelativeLayout.LayoutParams rlpara = new android.widget.RelativeLayout.LayoutParams(width,(int) (40 * rate));
			rl.setLayoutParams(rlpara);
			ll_main.addView(rl);
			rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(MainSearchActivity.this,MainTemplateActivity.class);
					intent.putExtra("movieid", bo.getId());
					startActivity(intent);
				}
			});

			// 图标
			ImageView iv = new ImageView(this);
			// Ids follow i*20 + 11000 + k, with k 1 for icon, 2 for text and 3 for divider, e.g.
			// row 2 gives 11041, 11042 and 11043. These ids are unique within a row so RIGHT_OF
			// can find the icon.
			iv.setId(i * 20 + 11 * 1000 + 1);
			android.widget.RelativeLayout.LayoutParams ivpara = new android.widget.RelativeLayout.LayoutParams((int) (12 * rate), (int) (12 * rate));
			ivpara.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			ivpara.addRule(RelativeLayout.CENTER_VERTICAL);
			ivpara.setMargins((int) (15 * rate), 0, 0, 0);// 左距
			iv.setLayoutParams(ivpara);
			iv.setBackgroundResource(R.drawable.uc_search_history);
			rl.addView(iv);

			// TextView
			TextView tv = new TextView(this);
			tv.setId(i * 20 + 11 * 1000 + 2);
			android.widget.RelativeLayout.LayoutParams tvpara = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Places the text to the right of this row's icon by using the same id formula with k
			// = 1.
			tvpara.addRule(RelativeLayout.RIGHT_OF, i * 20 + 11 * 1000 + 1);
			tvpara.addRule(RelativeLayout.CENTER_VERTICAL);
			tvpara.setMargins((int) (12 * rate), 0, 0, 0);// 左距
			tv.setLayoutParams(tvpara);
			tv.setText(bo.getName());
			tv.setTextColor(this.getResources().getColorStateList(R.color.font_333));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			rl.addView(tv);

			// 底部分割线
			View v = new View(this);
			v.setId(i * 20 + 11 * 1000 + 3);
			// The divider is 1 px tall and 30 design units narrower than the screen, and it is
			// added to ll_main below the row rather than inside it.
			android.widget.RelativeLayout.LayoutParams vpara = new android.widget.RelativeLayout.LayoutParams((width-(int) (30 * rate)), 1);
			v.setLayoutParams(vpara);
			v.setBackgroundResource(R.drawable.common_fgx_2x);
			ll_main.addView(v);
			}
		}
	}

	//搜索数据加载
	private Runnable loadDataRun = new Runnable() {
		@Override
		public void run() {
			Message msg = new Message();
			try {
				// Passes provider along with the keyword to the service call; any exception
				// becomes DATA_ERROR.
				resultList = Inface.GetTSearchLibraryService(searchkey,provider);
				msg.what = DATA_SUCCESS;
			} catch (Exception e) {
				msg.what = DATA_ERROR;
			}
			handler.sendMessage(msg);
		}
	};
	
	//搜索结果展示
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DATA_SUCCESS:
				// A success message always follows an assignment of resultList in loadDataRun.
				if (resultList.size()>0) {	
					initResult();
				} else {
					MyDialog.createLoadingDialog(MainSearchActivity.this,(int) (Constant.MSGWIDTH * rate),(int) (Constant.MSGHEIGHT * rate),"抱歉，没有搜索到符合条件的电影");
					MyDialog.show(Constant.MSGWAIT);
				}
				break;
			case DATA_ERROR: //错误
				MyDialog.createLoadingDialog(MainSearchActivity.this, (int)(Constant.MSGWIDTH*rate),(int)(Constant.MSGHEIGHT*rate), "服务器无响应,请联系系统管理员");
			    MyDialog.show(Constant.MSGWAIT);
				break;
			}
		}
	};

	// Same row layout and id scheme as initview, but it hides the clear button, labels the panel
	// as results and makes each tap record the entry in history.
	public void initResult() {
		if (resultList != null && resultList.size() > 0) {
			ll_main.removeAllViews();
			rl_clear.setVisibility(View.GONE);
			tv_ssjl.setText("搜索结果");
			for (int i = 0; i < resultList.size(); i++) {
			// Each result entry is cast to TSearchLibrary for its id and name.
			final TSearchLibrary bo = (TSearchLibrary) resultList.get(i);
			// 行
			final RelativeLayout rl = new RelativeLayout(this);
			android.widget.RelativeLayout.LayoutParams rlpara = new android.widget.RelativeLayout.LayoutParams(width,(int) (40 * rate));
			rl.setLayoutParams(rlpara);
			ll_main.addView(rl);
			rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				Intent intent = new Intent(MainSearchActivity.this, MainTemplateActivity.class);
				intent.putExtra("movieid", bo.getId());
				//判断是否有吗,没有就添加到数据库
				ArrayList<Entry> inList=new ArrayList<>();
				boolean flag=false;
				// Linear scan by id, so an entry already in history is not stored twice.
				for (int i = 0; i < list.size(); i++) {
					String mid=list.get(i).getId();
					if (mid.equals(bo.getId())) {
						flag=true;
						break;
					}
				}
				if (!flag) {
					// The new entry is appended, and the list is then copied in reverse order,
					// e.g. [A, B] plus C becomes [A, B, C] and inList becomes [C, B, A].
					list.add(bo);
					for(int i=0;i<list.size();i++){
						inList.add(0,list.get(i));
					}	
					// The whole table is rewritten: all rows are deleted and the reversed list is
					// inserted again.
					provider.update2DB("delete from TSearchLibrary");
					provider.insert2DB(inList);
					// Reloading from the database keeps the cached list in the order the provider
					// returns it.
					list=provider.getTSearchLibrary();
				}
				// The screen opens whether or not the history changed.
				startActivity(intent);
				}  
		    });

		   // 图标
		   ImageView iv = new ImageView(this);
		   iv.setId(i * 20 + 11 * 1000 + 1);
		   android.widget.RelativeLayout.LayoutParams ivpara = new android.widget.RelativeLayout.LayoutParams((int) (12 * rate), (int) (12 * rate));
		   ivpara.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		   ivpara.addRule(RelativeLayout.CENTER_VERTICAL);
		   ivpara.setMargins((int) (15 * rate), 0, 0, 0);// 左距
		   iv.setLayoutParams(ivpara);
		   iv.setBackgroundResource(R.drawable.uc_search_history);
		   rl.addView(iv);

		   // TextView
		   TextView tv = new TextView(this);
		   tv.setId(i * 20 + 11 * 1000 + 2);
		   android.widget.RelativeLayout.LayoutParams tvpara = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		   tvpara.addRule(RelativeLayout.RIGHT_OF, i * 20 + 11 * 1000 + 1);
		   tvpara.addRule(RelativeLayout.CENTER_VERTICAL);
		   tvpara.setMargins((int) (12 * rate), 0, 0, 0);// 左距
		   tv.setLayoutParams(tvpara);
		   tv.setText(bo.getName());
		   tv.setTextColor(this.getResources().getColorStateList(R.color.font_333));
		   tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		   rl.addView(tv);

		   // 底部分割线
		   View v = new View(this);
		   v.setId(i * 20 + 11 * 1000 + 3);
		   android.widget.RelativeLayout.LayoutParams vpara = new android.widget.RelativeLayout.LayoutParams((width-(int) (30 * rate)), 1);
		   v.setLayoutParams(vpara);
		   v.setBackgroundResource(R.drawable.common_fgx_2x);
		   ll_main.addView(v);

			}
		}
	}

}
