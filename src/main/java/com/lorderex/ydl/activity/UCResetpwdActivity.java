/*
 * Drives a password-reset screen: the user asks for a verification code for a mobile number, then
 * submits that code with a new password typed twice. Clicks check the input on the UI thread and
 * show a timed MyDialog message at the first problem; otherwise they start a worker thread that
 * calls Inface and stores the reply in the shared field map. Workers post a what-code to handler,
 * which runs on the main thread, shows the reply's "comment" and, when "code" is "0", either
 * starts the one-minute resend countdown or closes the screen after the message delay. The fields
 * mobile, password and yzm are set before a worker starts and read by it.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lorderex.ydl.R;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.util.StringUtil;
import com.lorderex.ydl.view.MyDialog;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**忘记密码
 * 
 *
 */
@SuppressLint({ "HandlerLeak", "NewApi", "ResourceAsColor" })
public class UCResetpwdActivity extends BaseActivity implements OnClickListener {

	// What-codes that worker threads and waitRun send to handler; handleMessage switches on them.
	private static final int DATA_SUCCESS = 0;
	private static final int DATA_ERROR = 1;
	private static final int ISREGISTER_SUCCESS = 2;
	private static final int ISREGISTER_ERROR = 3;
	private static final int WAIT_SUCCESS = 4;
	// Screen width divided by 375, used to scale every dialog size; e.g. a 1080 px wide screen
	// gives 2.88, so the width passed is (int)(Constant.MSGWIDTH * 2.88).
	private double rate;
	private int width;
	private RelativeLayout rl_back;
	private EditText et_sjh;
	private EditText et_yzm;
	private EditText et_mm;
	private EditText et_qrmm;
	private Button btn_yzm;
	private Button btn_wc;
	private String mobile;
	private String yzm;
	private String password;
	private String cpassword;
	// Countdown that relabels btn_yzm; handler replaces it with a fresh instance when a code is
	// granted while one is already running.
	private TimeCount time;
	private InputMethodManager inputMethodManager;
	private HashMap<String, String> hm;
	// Reply of the most recent Inface call, written on a worker thread and read by handler only
	// after that worker's message arrives.
	private Map<String, String> map;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uc_resetpwd);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度比例
		// Dividing by 375.0 rather than 375 keeps the fraction; integer division would turn 1080
		// into 2.
		rate = width / 375.0;
		initializeUI();
	}

	private void initializeUI() {
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		et_sjh = (EditText) findViewById(R.id.et_sjh);
		et_yzm = (EditText) findViewById(R.id.et_yzm);
		et_mm = (EditText) findViewById(R.id.et_mm);
		et_qrmm = (EditText) findViewById(R.id.et_qrmm);
		btn_yzm = (Button) findViewById(R.id.btn_yzm);
		btn_yzm.setOnClickListener(this);
		btn_wc = (Button) findViewById(R.id.btn_wc);
		btn_wc.setOnClickListener(this);
		// Sixty seconds in one-second ticks; created here on the main thread, so its callbacks can
		// touch btn_yzm.
		time = new TimeCount((long) (60000), 1000);
	}

	@SuppressLint("ResourceAsColor")
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rl_back:
			// The keyboard is hidden for each of the four fields before the screen closes.
			inputMethodManager.hideSoftInputFromWindow(
					et_sjh.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					et_yzm.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					et_mm.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					et_qrmm.getWindowToken(), 0);
			finish();
			break;
		case R.id.btn_yzm:
			mobile = et_sjh.getText().toString();
			String t1 = btn_yzm.getText().toString();
			// A request is only sent while the button shows its idle label; during the countdown
			// the label holds the remaining seconds, so clicks fall through and no second request
			// goes out.
			if ("获取验证码".equals(t1)) {
				// 手机号信息判断
				if (StringUtils.isNotEmpty(mobile)) {
					if (!StringUtil.isMobile2(mobile)) {
						// 对话框
						MyDialog.createLoadingDialog(UCResetpwdActivity.this,
								(int) (Constant.MSGWIDTH * rate),
								(int) (Constant.MSGHEIGHT * rate), "请输入有效的手机号码");
						MyDialog.show(Constant.MSGWAIT);
						break;
					} else {
						int networkState = NetWorkUtil
								.getNetWorkState(UCResetpwdActivity.this);
						// A negative state means no network; only then is the no-network message
						// shown instead of starting the request.
						if (networkState >= 0) {
							// The worker reads mobile as set above, untrimmed, whereas dopwd trims
							// it.
							new Thread(postIsRegisterRUN).start();
						} else {
							// 对话框
							MyDialog.createLoadingDialog(
									UCResetpwdActivity.this,
									(int) (Constant.MSGWIDTH * rate),
									(int) (Constant.MSGHEIGHT * rate),
									"没有检测到网络,请检查网络连接是否开启");
							MyDialog.show(Constant.MSGWAIT);
							break;
						}
					}
				} else {
					// 提示对话框
					MyDialog.createLoadingDialog(UCResetpwdActivity.this,
							(int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
							"请输入手机号码");
					MyDialog.show(Constant.MSGWAIT);
					break;
				}
			}
			break;
		case R.id.btn_wc:
			dopwd();
			break;
		default:
			break;
		}
	}

	// The checks run in order and stop at the first failure; e.g. a five-character password passes
	// the empty check but stops at the length check, so the mismatch check is never reached.
	public void dopwd() {

		try {
			// Every value is trimmed, so input made only of spaces counts as empty.
			mobile = et_sjh.getText().toString().trim();
			yzm = et_yzm.getText().toString().trim();
			password = et_mm.getText().toString().trim();
			cpassword = et_qrmm.getText().toString().trim();
			if (StringUtils.isEmpty(mobile)) {
				MyDialog.createLoadingDialog(UCResetpwdActivity.this,
						(int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
						"请输入手机号码");
				MyDialog.show(Constant.MSGWAIT);
			} else if (!StringUtil.isMobile2(mobile)) {
				// 对话框
				MyDialog.createLoadingDialog(UCResetpwdActivity.this,
						(int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
						"请输入有效的手机号码");
				MyDialog.show(Constant.MSGWAIT);
			} else if (StringUtils.isEmpty(yzm)) {
				MyDialog.createLoadingDialog(UCResetpwdActivity.this,
						(int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
						"请输入验证码");
				MyDialog.show(Constant.MSGWAIT);
			} else if (StringUtils.isEmpty(password)) {
				MyDialog.createLoadingDialog(UCResetpwdActivity.this,
						(int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
						"请输入密码");
				MyDialog.show(Constant.MSGWAIT);
			} else if (password.length() < 6) {
				MyDialog.createLoadingDialog(UCResetpwdActivity.this,
						(int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
						"密码长度应不少于6位");
				MyDialog.show(Constant.MSGWAIT);
			} else if (!password.equals(cpassword)) {
				MyDialog.createLoadingDialog(UCResetpwdActivity.this,
						(int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
						"两次密码输入不一致");
				MyDialog.show(Constant.MSGWAIT);
			} else {
				int networkState = NetWorkUtil
						.getNetWorkState(UCResetpwdActivity.this);
				if (networkState >= 0) {
					new Thread(dopwdRun).start();
				} else {
					// 对话框
					MyDialog.createLoadingDialog(UCResetpwdActivity.this,
							(int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
							"没有检测到网络,请检查网络连接是否开启");
					MyDialog.show(Constant.MSGWAIT);
				}
			}
		} catch (Exception e) {
			// Any exception here is only logged; no message reaches the user.
			e.printStackTrace();
		}
	}

	// Runs off the main thread and always sends one message; when the call throws, map keeps its
	// earlier value and DATA_ERROR is sent.
	private Runnable dopwdRun = new Runnable() {
		public void run() {
			Message msg = new Message();
			try {
				map = Inface.PutForgetpwdService(mobile, password, yzm);
				msg.what = DATA_SUCCESS;

			} catch (Exception e) {
				msg.what = DATA_ERROR;
			}
			handler.sendMessage(msg);

		}
	};

	// onTick shows whole seconds left; e.g. 42500 ms remaining becomes 42 followed by the resend
	// text. onFinish restores the idle label, which lets btn_yzm request a code again.
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {
			btn_yzm.setText("获取验证码");
		}

		public void onTick(long millisUntilFinished) {
			btn_yzm.setText(millisUntilFinished / 1000 + "秒后重发");

		}
	}

	// 获取验证码
	private Runnable postIsRegisterRUN = new Runnable() {

		public void run() {
			Message msg = new Message();
			try {
				map = Inface.forgetPwdGetYzm(mobile);
				msg.what = ISREGISTER_SUCCESS;
			} catch (Exception e) {
				msg.what = ISREGISTER_ERROR;
			}

			handler.sendMessage(msg);
		}
	};

	// Created with no looper argument while the activity is built on the main thread, so
	// handleMessage runs on the main thread.
	private Handler handler = new Handler() {
		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DATA_SUCCESS:
				MyDialog.createLoadingDialog(UCResetpwdActivity.this,
						(int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
						map.get("comment"));
				MyDialog.show(Constant.MSGWAIT);
				// Only a "0" code closes the screen; any other code leaves the user on the form to
				// correct it.
				if ("0".equals(map.get("code"))) {
					// The delay equals the time the message dialog stays up, so the reply is shown
					// before waitRun closes the screen.
					handler.postDelayed(waitRun, Constant.MSGWAIT);
				}
				break;
			case DATA_ERROR:
				MyDialog.createLoadingDialog(UCResetpwdActivity.this,
						(int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
						"服务器无响应,请联系系统管理员");
				MyDialog.show(Constant.MSGWAIT);
				break;
			case ISREGISTER_SUCCESS:
				// The countdown starts only when the server accepts the request; the reply comment
				// is shown in either case.
				if ("0".equals(map.get("code"))) {
					String t1 = btn_yzm.getText().toString();
					if ("获取验证码".equals(t1)) {
						time.start();
					} else {
						// A timer already running is cancelled and replaced, so the user gets a
						// full minute from this latest code.
						time.cancel();
						time = new TimeCount((long) (60000), 1000);
						time.start();
					}
				}
				MyDialog.createLoadingDialog(UCResetpwdActivity.this,
						(int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
						map.get("comment"));
				MyDialog.show(Constant.MSGWAIT);
				break;
			case ISREGISTER_ERROR:
				break;
			case WAIT_SUCCESS:
				finish();
				break;
			default:
				break;
			}
		}

	};

	// 提示对话框显示后关闭页面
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
		// 触摸屏幕隐藏键盘
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// rl_back is only a source of the window token; it is null until initializeUI runs.
			if (rl_back != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rl_back.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		// The event is still passed on, so a tap both hides the keyboard and reaches the view
		// under it.
		return super.dispatchTouchEvent(ev);
	}

}
