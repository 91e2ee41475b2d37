/*
 * Binds a mobile number and sets a new password. The code button checks the number with a server
 * on a worker thread, then starts a resend countdown. The finish button validates all four fields
 * and submits them on a second worker. Both workers store the reply in the shared map field and
 * post a message code to handler, which reads map on the main thread. A successful binding updates
 * the cached user, sets RESULT_OK and closes the screen after the dialog delay.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.util.StringUtil;
import com.lorderex.ydl.view.MyDialog;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@SuppressLint({ "HandlerLeak", "NewApi", "ResourceAsColor" })
/**
 * 绑定手机号时
 * 
 */
public class UCBingmobileActivity extends BaseActivity implements
		View.OnClickListener {
	private InputMethodManager inputMethodManager;
	private RelativeLayout rl_back;
	private Button btn_yzm, btn_wc;
	private EditText et_yzm, et_sjh, et_mm, et_qrmm;

	// Message codes shared by the worker runnables, waitRun and handler; each value must stay
	// distinct because handleMessage switches on them.
	private static final int DATA_SUCCESS = 0;
	private static final int DATA_ERROR = 1;
	private static final int ISREGISTER_SUCCESS = 2;
	private static final int ISREGISTER_ERROR = 3;
	private static final int WAIT_SUCCESS = 4;
	private TimeCount time;
	private String password, cpassword, id, yzm, mobile;
	private HashMap<String, String> hm;
	// Holds the last server reply; it is written on a worker thread and read in handleMessage only
	// after the matching message arrives.
	private Map<String, String> map;
	private SharedPreferences sp;
	// 屏幕的宽度
	private int width;
	// Scale factor against a 375-wide reference, e.g. a 1080-pixel screen gives 2.88, which
	// multiplies the dialog size constants before truncating to int.
	private double rate;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_uc_bingmobile);
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度（像素）
		rate = width / 375.0;
		initializeUI();
	}

	private void initializeUI() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		// Account id from the "config" preferences, an empty string when missing; it is sent with
		// the binding request.
		id = sp.getString("id", "");

		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);

		et_sjh = (EditText) findViewById(R.id.et_sjh);
		et_yzm = (EditText) findViewById(R.id.et_yzm);
		et_mm = (EditText) findViewById(R.id.et_mm);
		et_qrmm = (EditText) findViewById(R.id.et_qrmm);
		btn_wc = (Button) findViewById(R.id.btn_wc);
		btn_wc.setOnClickListener(this);
		btn_yzm = (Button) findViewById(R.id.btn_yzm);
		btn_yzm.setOnClickListener(this);

		// A 60-second countdown ticking each second, driving the code button's label.
		time = new TimeCount(60000, 1000);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			inputMethodManager.hideSoftInputFromWindow(et_sjh.getWindowToken(),
					0);
			inputMethodManager.hideSoftInputFromWindow(et_yzm.getWindowToken(),
					0);
			finish();
			break;
		case R.id.btn_yzm:

			mobile = et_sjh.getText().toString();

			String fscode = btn_yzm.getText().toString();
			// The code button acts only while it shows its idle label; during the countdown its
			// text is "N秒后重发", so taps do nothing until onFinish restores it.
			if ("获取验证码".equals(fscode)) {
				if (StringUtils.isNotEmpty(mobile)) {
					if (StringUtil.isMobile2(mobile)) {
						int a = NetWorkUtil.getNetWorkState(this);
						// A non-negative network state is treated as connected; a negative one
						// shows the no-network dialog instead.
						if (a >= 0) {
							new Thread(postIsRegisterRUN).start();
						} else {
							MyDialog.createLoadingDialog(
									UCBingmobileActivity.this,
									(int) (Constant.MSGWIDTH * rate),
									(int) (Constant.MSGHEIGHT * rate),
									"没有检测到网络,请检查网络连接是否开启");
							MyDialog.show(Constant.MSGWAIT);
						}
					} else {
						MyDialog.createLoadingDialog(UCBingmobileActivity.this,
								(int) (Constant.MSGWIDTH * rate),
								(int) (Constant.MSGHEIGHT * rate), "请输入有效的手机号码");
						MyDialog.show(Constant.MSGWAIT);
					}
				} else {
					MyDialog.createLoadingDialog(UCBingmobileActivity.this,
							(int) (Constant.MSGWIDTH * rate),
							(int) (Constant.MSGHEIGHT * rate), "请输入手机号码");
					MyDialog.show(Constant.MSGWAIT);
				}
			}

			break;
		case R.id.btn_wc:
			modimobile();
			break;
		default:
			break;
		}
	}

	// Checks run in order and stop at the first failure, each with its own dialog: empty or
	// invalid number, empty code, empty password, password under 6 characters, mismatched
	// confirmation. Only when all pass (bl true) and the network check succeeds is the submit
	// thread started.
	public void modimobile() {
		try {
			mobile = et_sjh.getText().toString().trim();
			yzm = et_yzm.getText().toString().trim();
			password = et_mm.getText().toString().trim();
			cpassword = et_qrmm.getText().toString().trim();
			boolean bl = false;
			if (StringUtils.isEmpty(mobile)) {
				MyDialog.createLoadingDialog(UCBingmobileActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "请输入手机号码");
				MyDialog.show(Constant.MSGWAIT);
			} else if (!StringUtil.isMobile2(mobile)) {
				MyDialog.createLoadingDialog(UCBingmobileActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "请输入有效的手机号码");
				MyDialog.show(Constant.MSGWAIT);
			} else if (StringUtils.isEmpty(yzm)) {
				MyDialog.createLoadingDialog(UCBingmobileActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "请输入验证码");
				MyDialog.show(Constant.MSGWAIT);
			} else if (StringUtils.isEmpty(password)) {
				MyDialog.createLoadingDialog(UCBingmobileActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "请输入新密码");
				MyDialog.show(Constant.MSGWAIT);
			} else if (password.length() < 6) {
				MyDialog.createLoadingDialog(UCBingmobileActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "新密码长度应不少于6位");
				MyDialog.show(Constant.MSGWAIT);
			} else if (!password.equals(cpassword)) {
				MyDialog.createLoadingDialog(UCBingmobileActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "再次输入密码同上次输入不一致，请重新输入");
				MyDialog.show(Constant.MSGWAIT);
			} else {
				bl = true;
			}
			if (bl) {
				int a = NetWorkUtil.getNetWorkState(this);
				if (a >= 0) {
					new Thread(dobingmobileRun).start();
				} else {
					MyDialog.createLoadingDialog(UCBingmobileActivity.this,
							(int) (Constant.MSGWIDTH * rate),
							(int) (Constant.MSGHEIGHT * rate),
							"没有检测到网络,请检查网络连接是否开启");
					MyDialog.show(Constant.MSGWAIT);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private Runnable postIsRegisterRUN = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			try {
				// Any exception from the call becomes ISREGISTER_ERROR instead of ending the
				// thread unreported.
				map = Inface.GetIsRegisterService(mobile);
				msg.what = ISREGISTER_SUCCESS;
			} catch (Exception e) {
				msg.what = ISREGISTER_ERROR;
			}
			handler.sendMessage(msg);
			return;
		}
	};

	private Runnable dobingmobileRun = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			try {
				// Sends id, number, password and code in that order; the reply replaces map before
				// DATA_SUCCESS is posted.
				map = Inface.PutTMuserBingmobileService(id, mobile, password, yzm);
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

				// Code "0" means success; only then is the user record updated and the close
				// scheduled, but the server's comment is shown in every case.
				String code = map.get("code");
				if ("0".equals(code)) {
					if (mUser != null) {
						mUser.setMobile(map.get("mobile"));
						LoginUserProvider.setUser(mUser);
						LoginUserProvider.saveUserInfo(UCBingmobileActivity.this);
					}
					setResult(RESULT_OK);
					// The close is delayed by the same MSGWAIT the dialog is shown for, so the
					// message stays visible before finish.
					handler.postDelayed(waitRun, Constant.MSGWAIT);
				}
				MyDialog.createLoadingDialog(UCBingmobileActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), map.get("comment"));
				MyDialog.show(Constant.MSGWAIT);

				break;
			case DATA_ERROR:

				MyDialog.createLoadingDialog(UCBingmobileActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "服务器无响应,请联系系统管理员");
				MyDialog.show(Constant.MSGWAIT);

				break;
			case ISREGISTER_SUCCESS:
				String code1 = map.get("code");

				// Code "0" starts the countdown; any other code shows the number-already-exists
				// dialog and leaves the button idle.
				if("0".equals(code1)){
				String _btn_fs = btn_yzm.getText().toString();

				// A non-idle label means a countdown is already running, so it is cancelled and
				// replaced to restart from 60 seconds.
				if ("获取验证码".equals(_btn_fs)) {
					time.start();
				} else {
					time.cancel();
					time = new TimeCount(60000, 1000);
					time.start();
				}
				}else{
					MyDialog.createLoadingDialog(UCBingmobileActivity.this,
							(int) (Constant.MSGWIDTH * rate),
							(int) (Constant.MSGHEIGHT * rate), "验证失败：手机号已存在");
					MyDialog.show(Constant.MSGWAIT);
				}
				break;
			// A failed registration check is dropped with no dialog, and the countdown does not
			// start.
			case ISREGISTER_ERROR:
				break;
			case WAIT_SUCCESS:
				UCBingmobileActivity.this.finish();// 结束当前activity
				break;
			default:
				break;
			}
		}
	};
	// Posted with a delay from handleMessage; it routes the close back through handler as
	// WAIT_SUCCESS.
	private Runnable waitRun = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			msg.what = WAIT_SUCCESS;
			handler.sendMessage(msg);
		}
	};

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_yzm.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division truncates, e.g. 59400 ms left shows "59秒后重发".
			btn_yzm.setText(millisUntilFinished / 1000 + "秒后重发");
		}
	};

	// Every touch-down hides the soft keyboard using rl_back's window token, then passes the event
	// on so taps still reach their views.
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (rl_back != null) {
				InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(rl_back.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
