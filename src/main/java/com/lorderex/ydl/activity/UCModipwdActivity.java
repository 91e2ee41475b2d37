/*
 * Changes the user's password. The stored phone number, the old password and the new password are
 * sent to a server call on a worker thread after local checks. The worker stores the reply in map
 * and posts a message code to handler. Handler shows the reply's comment and, on code "0", waits
 * Constant.MSGWAIT before closing the screen.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lorderex.ydl.R;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.view.MyDialog;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 个人中心修改密码界面
 */
@SuppressLint({ "HandlerLeak", "NewApi", "ResourceAsColor" })
public class UCModipwdActivity extends BaseActivity implements View.OnClickListener {
	private static final int DATA_SUCCESS = 0;
	private static final int DATA_ERROR = 1;
	private static final int WAIT_SUCCESS = 2;

	private EditText et_ymm, et_xmm, et_qrmm;
	private Button btn_wc;
	private RelativeLayout rl_back;
	private Map<String, String> map;
	// mobile comes from preferences. The three passwords are copied from the fields at click time,
	// and dopwdRun reads them.
	private String ypassword, xpassword, cpassword, mobile;

	private SharedPreferences sp;

	private int width;// 屏幕宽
	private double rate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uc_modipwd);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度（像素）

		// Scales dialog sizes against a 375-pixel design width; for example, 1080 px gives 2.88.
		rate = width / 375.0;

		initializeUI();
	}

	/**
	 * 初始化数据
	 */
	private void initializeUI() {
		sp = this.getSharedPreferences("config", MODE_PRIVATE);
		// Falls back to an empty string when no "mobile" is stored, and that value is sent
		// unchanged.
		mobile = sp.getString("mobile", "");

		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);

		et_ymm = (EditText) findViewById(R.id.et_ymm);
		et_xmm = (EditText) findViewById(R.id.et_xmm);
		et_qrmm = (EditText) findViewById(R.id.et_qrmm);

		btn_wc = (Button) findViewById(R.id.btn_wc);
		btn_wc.setOnClickListener(this);

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.btn_wc:
			modipwd();
			break;
		default:
			break;
		}
	}

	/**
	 * 修改密码
	 */
	public void modipwd() {
		// Checks run in order: empty new password, length, confirmation match. The first failure
		// shows a dialog and returns. The old password is not checked here and is sent as entered.
		try {
			ypassword = et_ymm.getText().toString().trim();
			xpassword = et_xmm.getText().toString().trim();
			cpassword = et_qrmm.getText().toString().trim();
			if (StringUtils.isEmpty(xpassword)) {
				MyDialog.createLoadingDialog(UCModipwdActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "请输入新密码");
				MyDialog.show(Constant.MSGWAIT);
				return;
			}

			// Length is measured after trimming, so "12345 " becomes 5 characters and is rejected.
			if (xpassword.length() < 6) {
				MyDialog.createLoadingDialog(UCModipwdActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "新密码长度应不少于6位");
				MyDialog.show(Constant.MSGWAIT);
				return;
			}

			// Both sides are trimmed, so differences only in leading or trailing spaces still
			// pass.
			if (!xpassword.equals(cpassword)) {
				MyDialog.createLoadingDialog(UCModipwdActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "再次输入密码同上次输入不一致，请重新输入");
				MyDialog.show(Constant.MSGWAIT);
				return;
			}

			int i = NetWorkUtil.getNetWorkState(UCModipwdActivity.this);
			// A negative state means no network. Otherwise the request runs off the main thread.
			if (i >= 0) {
				new Thread(dopwdRun).start();
			} else {
				MyDialog.createLoadingDialog(UCModipwdActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
				MyDialog.show(Constant.MSGWAIT);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 修改密码线程
	 */
	private Runnable dopwdRun = new Runnable() {
		@Override
		public void run() {
			Message msg = new Message();
			try {
				// map is set before the message is sent, so handler reads this reply. Any
				// exception becomes DATA_ERROR.
				map = Inface.PutModipwdService(mobile, ypassword, xpassword);
				msg.what = DATA_SUCCESS;
			} catch (Exception e) {
				msg.what = DATA_ERROR;
			}
			handler.sendMessage(msg);

		}
	};

	/**
	 * 消息处理
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DATA_SUCCESS:
				// The server comment is shown for every reply. Only code "0" schedules the delayed
				// close, leaving the dialog visible for MSGWAIT first.
				MyDialog.createLoadingDialog(UCModipwdActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate),
						map.get("comment"));
				MyDialog.show(Constant.MSGWAIT);
				if ("0".equals(map.get("code"))) {
					handler.postDelayed(waitRun, Constant.MSGWAIT);
				}
				break;
			case DATA_ERROR:
				MyDialog.createLoadingDialog(UCModipwdActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate),
						"服务器无响应,请联系系统管理员");
				MyDialog.show(Constant.MSGWAIT);
				break;
			case WAIT_SUCCESS:
				// Closes the screen without setting a result code.
				finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 等待
	 */
	private Runnable waitRun = new Runnable() {
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = WAIT_SUCCESS;
			handler.sendMessage(msg);
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A touch-down anywhere hides the keyboard through rl_back's window token, and the event
		// is still passed on.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (rl_back != null) {
				// 点击其他位置事件
				InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(rl_back.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

}
