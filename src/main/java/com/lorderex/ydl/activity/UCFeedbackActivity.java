/*
 * Collects feedback text and a contact string, submits them with the stored account id on a worker
 * thread, and closes after showing the server's reply. A TextWatcher caps the feedback at 250
 * characters and shows how many remain in tv_tip. The worker stores the reply in map and posts a
 * code to handler. On success, handler shows map's comment and schedules waitRun, which sends
 * WAIT_SUCCESS to finish the screen.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.view.MyDialog;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

@SuppressLint({"HandlerLeak", "NewApi", "ResourceAsColor"})
/**
 * 意见反馈界面
 * 
 */
public class UCFeedbackActivity extends BaseActivity implements View.OnClickListener{
	private InputMethodManager inputMethodManager;
	private RelativeLayout rl_back;
	private Button btn_tj;
	private EditText et_content,et_lxfs;
	private TextView tv_tip;
	// Message codes used by feedbackRun, waitRun and handler; each must stay distinct.
	private static final int DATA_SUCCESS = 0;
	private static final int DATA_ERROR = 1;
	private static final int WAIT_SUCCESS = 2;
	private String id;
	private String feedback;
	private String contack;
	private Map<String, String> map;
	private SharedPreferences  sp;
	// 屏幕的宽度
	private int width;
	// Dialog scale factor from width over 375, e.g. 720 pixels gives 1.92.
	private double rate;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_uc_feedback);
		DisplayMetrics metric = new DisplayMetrics();    
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);  
		width = metric.widthPixels; // 屏幕宽度（像素）  
		rate = width / 375.0;
		initializeUI();
	}

	private void initializeUI() {
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		// Account id from "config" preferences, an empty string when absent; it is sent with every
		// submission.
		id = sp.getString("id", "");
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		
		et_content = (EditText) findViewById(R.id.et_content);
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		et_lxfs = (EditText) findViewById(R.id.et_lxfs);
		btn_tj = (Button) findViewById(R.id.btn_tj);
		btn_tj.setOnClickListener(this);
		
		et_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String t = s.toString();
				// Characters remaining out of 250; e.g. 240 typed shows "10字".
				int a = 250 - t.length();
				if (a >= 0) {
					tv_tip.setText(new StringBuilder(String.valueOf(
							250 - t.length())).append("字").toString());
				} else {
					// Over the cap, only the last character is removed per pass. Changing the
					// Editable here re-runs afterTextChanged, so a 252-character paste is trimmed
					// one character at a time until 250 remain and "0字" is shown. setSelection
					// keeps the cursor at the end after setText.
					s.delete(t.length() - 1, t.length());
					et_content.setText(s);
					et_content.setSelection(s.length());
				}

			}
		});
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(et_lxfs.getWindowToken(), 0);
			finish();
			break;
		case R.id.btn_tj:

			feedback = et_content.getText().toString();
			contack = et_lxfs.getText().toString();
			boolean bl = false;
			// Checks use the raw text, so only zero-length fields are rejected; feedback is
			// checked before contact, and the first failure shows its dialog.
			if(StringUtils.isEmpty(feedback)){
				MyDialog.createLoadingDialog(UCFeedbackActivity.this,(int)(Constant.MSGWIDTH*rate), (int)(Constant.MSGHEIGHT*rate), "请输入反馈意见");
				MyDialog.show(Constant.MSGWAIT);
			}else if(StringUtils.isEmpty(contack)){
				MyDialog.createLoadingDialog(UCFeedbackActivity.this,(int)(Constant.MSGWIDTH*rate), (int)(Constant.MSGHEIGHT*rate), "请输入联系方式");
				MyDialog.show(Constant.MSGWAIT);
			}else{
				bl = true;
			}
			if(bl){
				int a = NetWorkUtil.getNetWorkState(this);
				// A non-negative network state is treated as connected.
				if (a >= 0) {
					new Thread(feedbackRun).start();
				} else {
					MyDialog.createLoadingDialog(UCFeedbackActivity.this,(int)(Constant.MSGWIDTH*rate), (int)(Constant.MSGHEIGHT*rate), "没有检测到网络,请检查网络连接是否开启");
					MyDialog.show(Constant.MSGWAIT);
				}
			}
			break;
		default:
			break;
		}
	}

	
	private Runnable feedbackRun = new Runnable() {
		@Override
		public void run() {
			Message  msg =new Message();
			try {
                // Any exception from the call becomes DATA_ERROR, so a failed request shows the
                // server-unreachable dialog.
                map = Inface.PutTFeedbackService(id, feedback, contack);
                msg.what = DATA_SUCCESS;
			} catch (Exception e) {
				msg.what = DATA_ERROR;
			}
			handler.sendMessage(msg);
			return;
		}
	};

	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DATA_SUCCESS:
				// The reply's comment is shown, and the screen closes after MSGWAIT whatever code
				// the server returned.
				MyDialog.createLoadingDialog(UCFeedbackActivity.this,(int)(Constant.MSGWIDTH*rate), (int)(Constant.MSGHEIGHT*rate),map.get("comment"));
				MyDialog.show(Constant.MSGWAIT);
				handler.postDelayed(waitRun, Constant.MSGWAIT);
				break;
			case DATA_ERROR:
				MyDialog.createLoadingDialog(UCFeedbackActivity.this,(int)(Constant.MSGWIDTH*rate), (int)(Constant.MSGHEIGHT*rate), "服务器无响应,请联系系统管理员");
				MyDialog.show(Constant.MSGWAIT);
				break;
			case WAIT_SUCCESS:
				UCFeedbackActivity.this.finish();// 结束当前activity
				break;
			default:
				break;
			}
		}

	};
	private Runnable waitRun = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			msg.what = WAIT_SUCCESS;
			handler.sendMessage(msg);
		}
	};

	// Each touch-down hides the soft keyboard via rl_back's window token before normal dispatch
	// continues.
	public boolean dispatchTouchEvent(MotionEvent ev) {  
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {  
            if (rl_back != null) {  
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
                manager.hideSoftInputFromWindow(rl_back.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
            }  
        }  
        return super.dispatchTouchEvent(ev);  
    }  
}
