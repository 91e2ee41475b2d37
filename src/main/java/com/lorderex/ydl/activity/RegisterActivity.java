/*
 * Registers a new account by phone number, verification code and password, running network calls
 * on background threads and passing their results to the main thread through one Handler. Pressing
 * the code button validates the number and runs postIsRegisterRUN. A "0" code in that reply starts
 * a 60-second TimeCount that relabels the button, and further taps are ignored until onFinish
 * restores the original label. Pressing register checks that both password fields match, then
 * doRegister validates the fields and runs registerRun, and on success the handler stores the user
 * and opens UCUserActivity. The worker threads write the shared map field, and the handler reads
 * it after their message arrives.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.lorderex.ydl.model.UserModel;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.util.StringUtil;
import com.lorderex.ydl.view.MyDialog;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@SuppressLint({ "HandlerLeak", "NewApi", "ResourceAsColor" })
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_sjh;
	private EditText et_yzm;
	private EditText et_mm;
	private EditText et_qrmm;
	private RelativeLayout rl_back;
	private InputMethodManager inputMethodManager;
	private Button btn_yzm;
	private Button btn_zc;
	private TimeCount time;
	// Reply of the latest Inface call, assigned on a worker thread before its message is sent and
	// read only by the handler.
	private Map<String, String> map;
	private HashMap<String, String> hm;
	// mobile, yzm and password are set on the main thread before a worker thread starts, and that
	// thread reads them as request arguments.
	private String mobile;
	private String yzm;
	private String password;
	private SharedPreferences sp;
	// Message codes posted by the two Runnables and switched on in handler.
	private static final int DATA_SUCCESS = 0;
	private static final int DATA_ERROR = 1;
	private static final int ISREGISTER_SUCCESS = 2;
	private static final int ISREGISTER_ERROR = 3;
	private int width;
	// Every dialog size is Constant.MSGWIDTH or MSGHEIGHT times this factor, e.g. a 750-pixel-wide
	// screen gives 2.0 and doubles both.
	private double rate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels;
		rate = width / 375.0;

		initializeUI();
	}

	private void initializeUI() {
		// Mode 0 is private; this "config" file receives the mobile and id after a successful
		// registration.
		sp = getSharedPreferences("config", 0);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);

		et_sjh = (EditText) findViewById(R.id.et_sjh);
		et_yzm = (EditText) findViewById(R.id.et_yzm);
		et_mm = (EditText) findViewById(R.id.et_mm);
		et_qrmm = (EditText) findViewById(R.id.et_qrmm);

		btn_yzm = (Button) findViewById(R.id.btn_yzm);
		btn_yzm.setOnClickListener(this);
		btn_zc = (Button) findViewById(R.id.btn_zc);
		btn_zc.setOnClickListener(this);
		// 60 seconds counted in one-second ticks; only the handler starts it, after the number
		// check returns "0".
		time = new TimeCount(60000, 1000);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			inputMethodManager.hideSoftInputFromWindow(et_sjh.getWindowToken(),
					0);
			inputMethodManager.hideSoftInputFromWindow(et_yzm.getWindowToken(),
					0);
			inputMethodManager.hideSoftInputFromWindow(et_mm.getWindowToken(),
					0);
			inputMethodManager.hideSoftInputFromWindow(et_qrmm.getWindowToken(),
					0);
			Intent intent = new Intent(RegisterActivity.this,
					LoginActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.btn_yzm:
			mobile = et_sjh.getText().toString();
			String t1 = btn_yzm.getText().toString();
			// The label equals this text only while no countdown is running, so taps during the
			// countdown do nothing.
			if ("获取验证码".equals(t1)) {
				if (StringUtils.isNotEmpty(mobile)) {
					if (StringUtil.isMobile2(mobile)) {
						int networkState = NetWorkUtil
								.getNetWorkState(RegisterActivity.this);
						// A non-negative state from NetWorkUtil counts as connected here.
						if (networkState >= 0) {
							// Runs the number check off the main thread, and the outcome returns
							// to handler as a message.
							new Thread(postIsRegisterRUN).start();
						} else {
							MyDialog.createLoadingDialog(RegisterActivity.this,
									(int) (Constant.MSGWIDTH * rate),
									(int) (Constant.MSGHEIGHT * rate),
									"没有检测到网络,请检查网络连接是否开启");
							MyDialog.show(Constant.MSGWAIT);
						}
					} else {
						MyDialog.createLoadingDialog(RegisterActivity.this,
								(int) (Constant.MSGWIDTH * rate),
								(int) (Constant.MSGHEIGHT * rate),
								"请输入有效的手机号码");
						MyDialog.show(Constant.MSGWAIT);
					}
				}else{
					MyDialog.createLoadingDialog(RegisterActivity.this,
							(int) (Constant.MSGWIDTH * rate),
							(int) (Constant.MSGHEIGHT * rate),
							"请输入手机号码");
					MyDialog.show(Constant.MSGWAIT);
				}
			}
			break;
		case R.id.btn_zc:
			String mm = et_mm.getText().toString();
			String mmqr = et_qrmm.getText().toString();
			// Compares the untrimmed texts, while doRegister trims before checking length. For
			// example "12345 " in both fields passes here, then fails the six-character rule as
			// "12345".
			if (mm.equals(mmqr)) {
				doRegister();
			} else {
				MyDialog.createLoadingDialog(RegisterActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate),
						"两次输入密码不一致");
				MyDialog.show(Constant.MSGWAIT);
			}
			break;
		default:
			break;
		}
	}

	// Checks in order that the mobile is present, that StringUtil.isMobile2 accepts it, that the
	// code and the password are present, that the password has at least six characters and that a
	// network is available. The first failure shows its message and stops, and registerRun starts
	// only when all of them pass.
	public void doRegister() {
		try {
			mobile = et_sjh.getText().toString().trim();
			password = et_mm.getText().toString().trim();
			yzm = et_yzm.getText().toString().trim();
			if (StringUtils.isEmpty(mobile)) {
				MyDialog.createLoadingDialog(RegisterActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate),
						"请输入手机号码");
				MyDialog.show(Constant.MSGWAIT);
			} else {
				if (!StringUtil.isMobile2(mobile)) {
					MyDialog.createLoadingDialog(RegisterActivity.this,
							(int) (Constant.MSGWIDTH * rate),
							(int) (Constant.MSGHEIGHT * rate),
							"请输入有效的手机号码");
					MyDialog.show(Constant.MSGWAIT);
				} else {
					if (StringUtils.isEmpty(yzm)) {
						MyDialog.createLoadingDialog(RegisterActivity.this,
								(int) (Constant.MSGWIDTH * rate),
								(int) (Constant.MSGHEIGHT * rate),
								"请输入验证码");
						MyDialog.show(Constant.MSGWAIT);
					} else {
							if (StringUtils.isEmpty(password)) {
								MyDialog.createLoadingDialog(
										RegisterActivity.this,
										(int) (Constant.MSGWIDTH * rate),
										(int) (Constant.MSGHEIGHT * rate),
										"请输入密码");
								MyDialog.show(Constant.MSGWAIT);
							} else {
								if (password.length() < 6) {
									MyDialog.createLoadingDialog(
											RegisterActivity.this,
											(int) (Constant.MSGWIDTH * rate),
											(int) (Constant.MSGHEIGHT * rate),
											"密码长度应不少于6位");
									MyDialog.show(Constant.MSGWAIT);
								} else {
									int networkState = NetWorkUtil
											.getNetWorkState(RegisterActivity.this);
									if (networkState >= 0) {
										new Thread(registerRun).start();
									} else {
										MyDialog.createLoadingDialog(
												RegisterActivity.this,
												(int) (Constant.MSGWIDTH * rate),
												(int) (Constant.MSGHEIGHT * rate),
												"没有检测到网络,请检查网络连接是否开启");
										MyDialog.show(Constant.MSGWAIT);
									}
								}
							}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Runnable registerRun = new Runnable() {
		@Override
		public void run() {
			Message msg = new Message();
			try {
				map = Inface.PutReigsterService(mobile, password, yzm);
				msg.what = DATA_SUCCESS;
			} catch (Exception e) {
				// Any exception from the service call becomes DATA_ERROR and leaves map unchanged.
				msg.what = DATA_ERROR;
			}
			handler.sendMessage(msg);
		}
	};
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
	// Created with the activity on the main thread, so handleMessage runs there and may update
	// views.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ISREGISTER_SUCCESS:
				if ("0".equals(map.get("code"))) {
					String t1 = btn_yzm.getText().toString();
					if ("获取验证码".equals(t1)) {
						time.start();
					} else {
						// If the label has already changed, the running timer is cancelled and
						// replaced, so the countdown restarts from 60 seconds.
						time.cancel();
						time = new TimeCount(60000, 1000);
						time.start();
					}
				} else {
					MyDialog.createLoadingDialog(RegisterActivity.this,
							(int) (Constant.MSGWIDTH * rate),
							(int) (Constant.MSGHEIGHT * rate),
							map.get("comment"));
					MyDialog.show(Constant.MSGWAIT);
				}
				break;
			case DATA_SUCCESS:
				if ("0".equals(map.get("code"))) {
					// commit writes the preferences synchronously, before the user model is saved
					// and the next screen opens.
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("mobile", mobile);
					editor.putString("id", map.get("id"));
					editor.commit();
					
					MyDialog.createLoadingDialog(RegisterActivity.this,
							(int) (Constant.MSGWIDTH * rate),
							(int) (Constant.MSGHEIGHT * rate), "注册成功");
					MyDialog.show(Constant.MSGWAIT);
					
					// Copies the reply fields into a UserModel, registers it with
					// LoginUserProvider and persists it before leaving this screen.
					UserModel user = new UserModel();
					user.setId(map.get("id"));
					user.setAvatar(map.get("avatar"));
					user.setNickName(map.get("nick"));
					user.setPoint(map.get("point"));
					user.setBirthday(map.get("birthday"));
					user.setCreatetime(map.get("createtime"));
					user.setMobile(map.get("mobile"));
					user.setIsBindWeiXin(map.get("isBindWeiXin"));
					user.setIsBindQQ(map.get("isBindQQ"));
					user.setIsBindXinLang(map.get("isBindXinLang"));
					user.setIsBindDouBan(map.get("isBindDouBan"));
					LoginUserProvider.setUser(user);
					LoginUserProvider.saveUserInfo(RegisterActivity.this);

					Intent intent = new Intent(RegisterActivity.this,
							UCUserActivity.class);
					startActivity(intent);
					// finish removes registration from the back stack, so Back does not return
					// here.
					finish();
				} else {
					MyDialog.createLoadingDialog(RegisterActivity.this,
							(int) (Constant.MSGWIDTH * rate),
							(int) (Constant.MSGHEIGHT * rate),
							map.get("comment"));
					MyDialog.show(Constant.MSGWAIT);
				}
				break;
			case DATA_ERROR:
				// Shown when the registration call threw.
				MyDialog.createLoadingDialog(RegisterActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate),
						"服务器无响应,请联系系统管理员");
				MyDialog.show(Constant.MSGWAIT);
				break;
			}
		}
	};

	// Every touch-down hides the soft keyboard through rl_back's window token, which belongs to
	// this activity's window, then dispatches the event as usual. HIDE_NOT_ALWAYS leaves the
	// keyboard open when the user opened it explicitly.
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (rl_back != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rl_back.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	// Countdown shown on the code button; its label is the gate that onClick and the handler
	// check.
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btn_yzm.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division floors the remaining time, e.g. 59,400 ms shows 59.
			btn_yzm.setText((millisUntilFinished / 1000) + "秒后重发");
		}
	}
}
