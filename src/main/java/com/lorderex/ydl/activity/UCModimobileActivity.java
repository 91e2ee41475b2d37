/*
 * Changes the signed-in user's phone number using an SMS verification code. Each button click
 * reads and checks the text fields on the main thread, then starts a worker thread that calls an
 * Inface service and stores the reply in the shared map. The worker posts a message code to
 * handler, which shows the reply's comment, starts the resend countdown, or saves the new number.
 * After a successful change, waitRun runs after Constant.MSGWAIT, so the dialog stays on screen
 * before the activity finishes with RESULT_OK. The label on btn_yzm also records whether a
 * countdown is running, and it decides whether a new code request may be sent.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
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

/**
 * 个人中心修改手机号码界面
 */
@SuppressLint({ "HandlerLeak", "NewApi", "ResourceAsColor" })
public class UCModimobileActivity extends BaseActivity implements
		View.OnClickListener {
	// Message codes posted to handler. DATA_* carry the outcome of the number change, ISREGISTER_*
	// the outcome of the code request, and WAIT_SUCCESS the delayed close.
	private static final int DATA_SUCCESS = 0;
	private static final int DATA_ERROR = 1;

	private static final int ISREGISTER_SUCCESS = 2;
	private static final int ISREGISTER_ERROR = 3;

	private static final int WAIT_SUCCESS = 4;

	private RelativeLayout rl_back;
	private EditText et_sjh, et_yzm;
	private Button btn_yzm, btn_wc;
	// Last server reply. Both worker threads write it just before sending their message, and
	// handler reads it on the main thread, so it holds whichever reply was written last.
	private Map<String, String> map;
	// mobile and yzm are copied from the fields on the main thread before a worker starts; the
	// runnables read these copies.
	private String id, mobile, yzm;

	private InputMethodManager inputMethodManager;// 输入法
	private SharedPreferences sp;

	private TimeCount time;

	private HashMap<String, String> hm;

	private int width;// 屏幕宽
	private double rate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uc_modimobile);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度（像素）

		// Scale factor against a 375-pixel design width. A 750-pixel screen gives 2.0, which
		// doubles MSGWIDTH and MSGHEIGHT for every dialog.
		rate = width / 375.0;

		initializeUI();
	}

	/**
	 * 初始化数据
	 */
	private void initializeUI() {
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		sp = this.getSharedPreferences("config", MODE_PRIVATE);
		// Falls back to an empty string when no "id" is stored, and that value is sent to the
		// service unchanged.
		id = sp.getString("id", "");

		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);

		et_sjh = (EditText) findViewById(R.id.et_sjh);
		et_yzm = (EditText) findViewById(R.id.et_yzm);

		btn_wc = (Button) findViewById(R.id.btn_wc);
		btn_wc.setOnClickListener(this);

		btn_yzm = (Button) findViewById(R.id.btn_yzm);
		btn_yzm.setOnClickListener(this);

		// 60 s total, ticking once per second. Its ticks rewrite btn_yzm's label, and onClick
		// reads that label.
		time = new TimeCount(60000, 1000);

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:// 返回
			// Hides the keyboard for both fields before the window closes.
			inputMethodManager.hideSoftInputFromWindow(et_sjh.getWindowToken(),
					0);
			inputMethodManager.hideSoftInputFromWindow(et_yzm.getWindowToken(),
					0);
			finish();
			break;
		case R.id.btn_yzm:// 获取验证码
			mobile = et_sjh.getText().toString();

			String t1 = btn_yzm.getText().toString();
			// While the label shows a countdown, the click does nothing. A new request is possible
			// only after onFinish puts this exact prompt text back.
			if ("获取验证码".equals(t1)) {
				if (StringUtils.isNotEmpty(mobile)) {
					if (!StringUtil.isMobile2(mobile)) {
						MyDialog.createLoadingDialog(UCModimobileActivity.this,
								(int) (Constant.MSGWIDTH * rate),
								(int) (Constant.MSGHEIGHT * rate), "请输入有效的手机号码");
						MyDialog.show(Constant.MSGWAIT);
						return;
					}

					int i = NetWorkUtil.getNetWorkState(UCModimobileActivity.this);
					// A negative state means no network. Otherwise the request runs off the main
					// thread, and its result comes back as ISREGISTER_SUCCESS or ISREGISTER_ERROR.
					if (i >= 0) {
						new Thread(postIsRegisterRUN).start();
					} else {
						MyDialog.createLoadingDialog(UCModimobileActivity.this,
								(int) (Constant.MSGWIDTH * rate),
								(int) (Constant.MSGHEIGHT * rate),
								"没有检测到网络,请检查网络连接是否开启");
						MyDialog.show(Constant.MSGWAIT);
					}
				} else {
					MyDialog.createLoadingDialog(UCModimobileActivity.this,
							(int) (Constant.MSGWIDTH * rate),
							(int) (Constant.MSGHEIGHT * rate), "请输入手机号码.");
					MyDialog.show(Constant.MSGWAIT);
				}
			}
			break;
		case R.id.btn_wc:// 完成
			modimobile();
			break;
		default:
			break;
		}
	}

	/**
	 * 修改手机号码
	 */
	public void modimobile() {
		// Checks run in order: empty number, number format, empty code, network. The first failure
		// shows a dialog and returns, so no request is sent. Unlike the code request, both inputs
		// are trimmed here.
		try {
			mobile = et_sjh.getText().toString().trim();
			yzm = et_yzm.getText().toString().trim();
			if (StringUtils.isEmpty(mobile)) {
				MyDialog.createLoadingDialog(UCModimobileActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "请输入手机号码");
				MyDialog.show(Constant.MSGWAIT);
				return;
			}

			if (!StringUtil.isMobile2(mobile)) {
				MyDialog.createLoadingDialog(UCModimobileActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "请输入有效的手机号码");
				MyDialog.show(Constant.MSGWAIT);
				return;
			}

			if (StringUtils.isEmpty(yzm)) {
				MyDialog.createLoadingDialog(UCModimobileActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "请输入验证码");
				MyDialog.show(Constant.MSGWAIT);
				return;
			}

			int i = NetWorkUtil.getNetWorkState(UCModimobileActivity.this);
			if (i >= 0) {
				new Thread(domobileRun).start();
			} else {
				MyDialog.createLoadingDialog(UCModimobileActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
				MyDialog.show(Constant.MSGWAIT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 修改手机号码线程
	 */
	private Runnable domobileRun = new Runnable() {
		@Override
		public void run() {
			Message msg = new Message();
			try {
				// map is assigned before the message is built and sent, so handler sees this
				// reply. Any exception from the service becomes DATA_ERROR.
				map = Inface.PutTMuserMobileService(id, mobile, yzm);
				msg.what = DATA_SUCCESS;
			} catch (Exception e) {
				msg.what = DATA_ERROR;
			}
			handler.sendMessage(msg);

		}
	};

	/**
	 * 获取验证码线程
	 */
	private Runnable postIsRegisterRUN = new Runnable() {
		@Override
		public void run() {
			Message msg = new Message();
			try {
				map = Inface.GetIsRegisterService(mobile);
				msg.what = ISREGISTER_SUCCESS;
			} catch (Exception e) {
				msg.what = ISREGISTER_ERROR;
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
				// On code "0", the new number from the reply is put on mUser and saved. waitRun is
				// then scheduled after MSGWAIT, so the comment dialog shown below stays visible
				// before the activity closes.
				if ("0".equals(map.get("code"))) {
					mUser.setMobile(map.get("mobile"));
					LoginUserProvider.saveUserInfo(UCModimobileActivity.this);
					handler.postDelayed(waitRun, Constant.MSGWAIT);
				}

				MyDialog.createLoadingDialog(UCModimobileActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate),
						map.get("comment"));
				MyDialog.show(Constant.MSGWAIT);
				break;
			case DATA_ERROR:
				MyDialog.createLoadingDialog(UCModimobileActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate),
						"服务器无响应,请联系系统管理员");
				MyDialog.show(Constant.MSGWAIT);
				break;
			case ISREGISTER_SUCCESS:
				// On code "0", the countdown starts. If the label no longer shows the prompt, a
				// timer is already running, so it is cancelled and replaced with a fresh 60 s one
				// that starts from the beginning.
				if ("0".equals(map.get("code"))) {

					String t1 = btn_yzm.getText().toString();

					if ("获取验证码".equals(t1)) {
						time.start();
					} else {
						time.cancel();
						time = new TimeCount(60000, 1000);
						time.start();
					}
				} else if ("1".equals(map.get("code"))) {

					MyDialog.createLoadingDialog(UCModimobileActivity.this,
							(int) (Constant.MSGWIDTH * rate),
							(int) (Constant.MSGHEIGHT * rate),
							map.get("comment"));
					MyDialog.show(Constant.MSGWAIT);
				}

				MyDialog.createLoadingDialog(UCModimobileActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate),
						map.get("comment"));
				MyDialog.show(Constant.MSGWAIT);
				break;
			case ISREGISTER_ERROR:
				break;

			case WAIT_SUCCESS:
				// RESULT_OK tells the calling screen that the number was changed.
				setResult(RESULT_OK);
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
		// Any touch-down anywhere hides the keyboard. rl_back's token is used because it belongs
		// to the same window as the fields. The event is still passed on, so views receive the
		// tap.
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

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Restoring this exact text lets onClick send a code request again.
			btn_yzm.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division truncates, so 59999 ms left shows "59秒后重发".
			btn_yzm.setText(millisUntilFinished / 1000 + "秒后重发");
		}
	}

}
