/*
 * Runs the login screen, offering phone-and-password login and OAuth login through four
 * SHARE_MEDIA platforms. Password login checks the inputs, calls Inface.GetLoginService on a
 * worker thread and passes the outcome as a Message to handler on the main thread, which builds a
 * UserModel and saves it through LoginUserProvider and the "config" preferences. Third-party login
 * authorizes through UMShareAPI, fetches the profile and sends it to Urls.THIRDLOGIN in
 * thirdLogin, which parses the reply into a UserModel. Both success paths finish
 * UCActivity.instance and this activity, setting RESULT_OK first when the "isBackShop" extra was
 * true.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorderex.ydl.R;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.model.UserModel;
import com.lorderex.ydl.net.NetManger;
import com.lorderex.ydl.net.Urls;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.util.StringUtil;
import com.lorderex.ydl.view.MyDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.InputStream;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"HandlerLeak","NewApi","ResourceAsColor"})
public class LoginActivity extends Activity implements View.OnClickListener {
	private TextView tv_zc, tv_wjmm;
	private Button btn_dl;
	private ImageView iv_wchat, iv_qq, iv_weibo, iv_douban;// 微信登录、QQ登录、微博登录、豆瓣登录

	private InputMethodManager inputMethodManager;// 用来关闭输入法
	private EditText et_sjh, et_mm;// 手机号码、密码

	// Copied from et_sjh and et_mm by doLogin and then read by loginRun on the worker thread;
	// handler later saves mobile under the "mobile" key.
	private String mobile, password;
	private ProgressDialog dialog;// 加载框
	private RelativeLayout rl_back;
	// Written by loginRun off the main thread and read by handler only after its message arrives,
	// so the write always comes before the read; the third-party path never touches this field.
	private Map<String, String> map;
	private boolean isBackShop;// 登录成功后是否需要setResult返回

	private RelativeLayout parent_wrapper;// 父布局
	private int width;// 屏幕宽度
	private double rate;// 比率

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		if (Build.VERSION.SDK_INT >= 19) {// 如果4.4以上版本开启透明状态栏
			setTranslucentStatus(true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);// 设置状态栏的颜色
		tintManager.setStatusBarTintEnabled(true);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels;

		// Every MyDialog size below multiplies Constant.MSGWIDTH or MSGHEIGHT by this and
		// truncates to int; a 1080-pixel-wide screen gives 1080 / 375 = 2.88.
		rate = (double) width / 375;

		isBackShop = getIntent().getBooleanExtra("isBackShop", false);

		// Runs last so that dialog, sp and the view fields exist before any click or network
		// callback can use them.
		initializeUI();
	}

	/**
	 * 添加透明状态栏
	 * 
	 * @param on
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// OR sets the translucent-status bit and AND with its complement clears it, leaving every
		// other window flag unchanged; onCreate only calls this with true and only on SDK 19 or
		// later, where the flag exists.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * 初始化界面
	 */
	private void initializeUI() {
		// Made non-cancelable so the user cannot dismiss it while the password request is running;
		// only doLogin's last branch shows it.
		dialog = new ProgressDialog(this);
		dialog.setTitle("登录");
		dialog.setMessage("请稍后...");
		dialog.setCancelable(false);
		// Private preferences shared by both login paths, which each store the user id under "id".
		sp = getSharedPreferences("config", MODE_PRIVATE);
		inputMethodManager = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		tv_zc = (TextView) findViewById(R.id.tv_zc);
		tv_zc.setOnClickListener(this);
		tv_wjmm = (TextView) findViewById(R.id.tv_wjmm);
		tv_wjmm.setOnClickListener(this);
		btn_dl = (Button) findViewById(R.id.btn_dl);
		btn_dl.setOnClickListener(this);
		iv_wchat = (ImageView) findViewById(R.id.iv_wchat);
		iv_wchat.setOnClickListener(this);
		iv_qq = (ImageView) findViewById(R.id.iv_qq);
		iv_qq.setOnClickListener(this);
		iv_weibo = (ImageView) findViewById(R.id.iv_weibo);
		iv_weibo.setOnClickListener(this);
		iv_douban = (ImageView) findViewById(R.id.iv_douban);
		iv_douban.setOnClickListener(this);
		et_sjh = (EditText) findViewById(R.id.et_sjh);
		et_mm = (EditText) findViewById(R.id.et_mm);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_back:
			// Hides the keyboard for both inputs, then closes UCActivity as well, so back leaves
			// both screens, the same as onBackPressed.
			inputMethodManager.hideSoftInputFromWindow(
					et_sjh.getWindowToken(), 0); // 强制隐藏键盘
			inputMethodManager.hideSoftInputFromWindow(et_mm.getWindowToken(),
					0); // 强制隐藏键盘
			if (UCActivity.instance != null) {
				UCActivity.instance.finish();
			}
			finish();
			break;
		case R.id.tv_zc:
			intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			// Finishing here makes the register screen replace this one, while the forgot-password
			// case below keeps this screen underneath.
			finish();
			break;
		case R.id.btn_dl:// 进行登录
			doLogin();
			break;
		case R.id.tv_wjmm:// 忘记密码
			intent = new Intent(this, UCResetpwdActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_wchat:// 微信登陆
			MyDialog.createLoadingDialog(this,
					(int) (Constant.MSGWIDTH * rate),
					(int) (Constant.MSGHEIGHT * rate), "微信登录");
			MyDialog.show(Constant.MSGWAIT);
			// The number picks the SHARE_MEDIA in loginByThird and is later sent to the server as
			// the "type" parameter: 1 here, 2 for QQ, 3 for Weibo, 4 for Douban.
			loginByThird(1);
			break;
		case R.id.iv_qq:// QQ登陆
			MyDialog.createLoadingDialog(this,
					(int) (Constant.MSGWIDTH * rate),
					(int) (Constant.MSGHEIGHT * rate), "QQ登录");
			MyDialog.show(Constant.MSGWAIT);
			loginByThird(2);
			break;
		case R.id.iv_weibo:// 微博登陆
			MyDialog.createLoadingDialog(this,
					(int) (Constant.MSGWIDTH * rate),
					(int) (Constant.MSGHEIGHT * rate), "新浪微博登录");
			MyDialog.show(Constant.MSGWAIT);
			loginByThird(3);
			break;
		case R.id.iv_douban:// 豆瓣登陆
			MyDialog.createLoadingDialog(this,
					(int) (Constant.MSGWIDTH * rate),
					(int) (Constant.MSGHEIGHT * rate), "豆瓣登录");
			MyDialog.show(Constant.MSGWAIT);
			loginByThird(4);
			break;
		}
	}

	/**
	 * 登录方法
	 */
	public void doLogin() {
		try {
			// Trimming means surrounding spaces never count, so "  abc12  " becomes five
			// characters and fails the length check below.
			mobile = et_sjh.getText().toString().trim();
			password = et_mm.getText().toString().trim();
			// The checks run in order and only the first failure shows its message; only input
			// that passes all five starts the worker thread.
			if (StringUtils.isEmpty(mobile)) {
				MyDialog.createLoadingDialog(this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "请输入手机号码");
				MyDialog.show(Constant.MSGWAIT);
			} else if (!StringUtil.isMobile2(mobile)) {
				MyDialog.createLoadingDialog(this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "请输入有效的手机号码");
				MyDialog.show(Constant.MSGWAIT);
			} else if (StringUtils.isEmpty(password)) {
				MyDialog.createLoadingDialog(this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "请输入密码");
				MyDialog.show(Constant.MSGWAIT);
			} else if (password.length() < 6) {
				MyDialog.createLoadingDialog(this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "密码长度应不少于6位");
				MyDialog.show(Constant.MSGWAIT);
			} else if (NetWorkUtil.getNetWorkState(this) < 0) {
				MyDialog.createLoadingDialog(this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
				MyDialog.show(Constant.MSGWAIT);
			} else {
				dialog.show();
				// The request must run off the main thread; the result comes back through handler,
				// not through a return value.
				new Thread(loginRun).start();
			}
		} catch (Exception e) {
		}
	}

	private void loginByThird(int platform) {
		if (NetWorkUtil.getNetWorkState(this) < 0) {
			MyDialog.createLoadingDialog(this,
					(int) (Constant.MSGWIDTH * rate),
					(int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
			MyDialog.show(Constant.MSGWAIT);
		} else {
			// Stored in the field so that onActivityResult can forward the platform's
			// authorization result to the same API object.
			mShareAPI = UMShareAPI.get(this);
			switch (platform) {
			case 1:
				share_MEDIA = SHARE_MEDIA.WEIXIN;
				break;
			case 2:
				share_MEDIA = SHARE_MEDIA.QQ;
				break;
			case 3:
				share_MEDIA = SHARE_MEDIA.SINA;
				break;
			case 4:
				share_MEDIA = SHARE_MEDIA.DOUBAN;
				break;
			}

			// Two steps: authorization supplies data with the access token, then getPlatformInfo
			// supplies the profile map, and the int platform picks which profile keys thirdLogin
			// receives.
			mShareAPI.doOauthVerify(this, share_MEDIA, new UMAuthListener() {
				@Override
				public void onError(SHARE_MEDIA platform, int action,
						Throwable t) {
					dialog.dismiss();
					Toast.makeText(LoginActivity.this, "授权错误",
							Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onComplete(final SHARE_MEDIA media, int action,
						Map<String, String> data) {
					Toast.makeText(LoginActivity.this, "授权成功",
							Toast.LENGTH_SHORT).show();
					// 获取信息
					mShareAPI.getPlatformInfo(LoginActivity.this, media,
							new UMAuthListener() {

								@Override
								public void onComplete(SHARE_MEDIA media,
										int action, Map<String, String> map) {
									// 拿到信息map集合
									Toast.makeText(LoginActivity.this, "获取数据成功",
											Toast.LENGTH_SHORT).show();
									// This platform is loginByThird's int parameter, not the
									// SHARE_MEDIA callback arguments, and map here is the
									// callback's profile map, not the field.
									switch (platform) {
									// Platform 1 supplies openid, nickname and headimgurl,
									// platform 2 supplies openid, screen_name and
									// profile_image_url, and platforms 3 and 4 use uid with the
									// same keys as platform 2.
									case 1:
										thirdLogin(
												map.get("openid"),
												data.get("access_token"),
												map.get("nickname"),
												map.get("headimgurl"),
												String.valueOf(platform));
										break;
									case 2:
										thirdLogin(
												map.get("openid"),
												data.get("access_token"),
												map.get("screen_name"),
												map.get("profile_image_url"),
												String.valueOf(platform));
										break;
									case 3:
									case 4:
										thirdLogin(
												map.get("uid"),
												data.get("access_token"),
												map.get("screen_name"),
												map.get("profile_image_url"),
												String.valueOf(platform));
										break;
									default:
										dialog.dismiss();
										break;
									}
								}

								@Override
								public void onError(SHARE_MEDIA media,
										int action, Throwable t) {
									dialog.dismiss();
									Toast.makeText(LoginActivity.this,
											"获取数据错误", Toast.LENGTH_SHORT).show();
								}

								@Override
								public void onCancel(SHARE_MEDIA media,
										int action) {
									dialog.dismiss();
									Toast.makeText(LoginActivity.this,
											"获取数据取消", Toast.LENGTH_SHORT).show();
								}
							});

				}

				@Override
				public void onCancel(SHARE_MEDIA platform, int action) {
					dialog.dismiss();
					Toast.makeText(LoginActivity.this, "授权取消",
							Toast.LENGTH_SHORT).show();
				}
			});

		}
	}

	private void thirdLogin(String open_id, String access_token,
			String oauth_name, String oauth_iconurl, String type) {
		String url = Urls.THIRDLOGIN;
		AsyncHttpClient client = NetManger.getAsyncHttpClient();
		// Null values from the profile map are passed straight through to RequestParams.
		RequestParams params = new RequestParams();
		params.put("open_id", open_id);
		params.put("access_token", access_token);
		params.put("oauth_name", oauth_name);
		params.put("oauth_iconurl", oauth_iconurl);
		params.put("type", type);
		Toast.makeText(this, "开始登陆", Toast.LENGTH_SHORT).show();
		// 参数交给RequestParams编码，避免昵称等含特殊字符时破坏URL
		client.get(url, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(new String(
									responseBody));
							// getString throws JSONException when "code" is missing, which lands
							// in the catch below, so the user sees no message in that case.
							if (jsonObject.getString("code").equals("0")) {
								// The whole reply is mapped onto UserModel by Gson, so its field
								// names must match the server's JSON keys.
								UserModel user = new Gson().fromJson(
										jsonObject.toString(), UserModel.class);
								LoginUserProvider.setUser(user);
								LoginUserProvider.saveUserInfo(LoginActivity.this);
								SharedPreferences.Editor editor = sp.edit();
								editor.putString("id", user.getId());
								editor.commit();
								if (UCActivity.instance != null) {
									UCActivity.instance.finish();
								}

								// Callers that start this screen with isBackShop true expect
								// RESULT_OK in their onActivityResult before it closes.
								if (isBackShop) {
									setResult(RESULT_OK);
									finish();
								} else {
									finish();
								}

							} else {
								Toast.makeText(LoginActivity.this,
										jsonObject.getString("comment"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(LoginActivity.this, "请检查网络",
								Toast.LENGTH_SHORT).show();
					}
				});

	}

	// 网络请求结果回调，当网络请求返回数据时，会把这些数据发给handler进行分析处理
	private static final int DATA_SUCCESS = 0;
	private static final int DATA_ERROR = 1;
	// The default constructor binds the Handler to the looper of the thread that creates the
	// activity, so handleMessage runs on the main thread even though loginRun sends from a worker
	// thread.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DATA_SUCCESS:
				// Comparing with "0".equals means a missing "code" falls into the failure branch
				// instead of throwing.
				if ("0".equals(map.get("code"))) {// 如果code返回0，表示登录成功
					// 储存登录信息
					SharedPreferences.Editor editor = sp.edit();
					// Saves the trimmed number the user typed, while UserModel below takes mobile
					// from the server reply.
					editor.putString("mobile", mobile);
					editor.putString("id", map.get("id"));
					editor.commit();

					// Unlike thirdLogin, the user is built one key at a time from the service map,
					// so a new server field has to be copied here by hand.
					UserModel user = new UserModel();
					user.setId(map.get("id"));
					user.setAvatar(map.get("avatar"));
					user.setSex(map.get("sex"));
					user.setNickName(map.get("nick"));
					user.setPoint(map.get("point"));
					user.setMobile(map.get("mobile"));
					user.setBirthday(map.get("birthday"));
					user.setIsBindWeiXin(map.get("isBindWeiXin"));
					user.setIsBindQQ(map.get("isBindQQ"));
					user.setIsBindXinLang(map.get("isBindXinLang"));
					user.setIsBindDouBan(map.get("isBindDouBan"));
					user.setCreatetime(map.get("createtime"));

					LoginUserProvider.setUser(user);
					LoginUserProvider.saveUserInfo(LoginActivity.this);

					Toast.makeText(LoginActivity.this, "登录成功",
							Toast.LENGTH_SHORT).show();
					if (UCActivity.instance != null) {
						UCActivity.instance.finish();
					}

					if (isBackShop) {
						setResult(RESULT_OK);
						finish();
					} else {
						finish();
					}
				} else {
					dialog.dismiss();
					MyDialog.createLoadingDialog(LoginActivity.this,
							(int) (Constant.MSGWIDTH * rate),
							(int) (Constant.MSGHEIGHT * rate),
							map.get("comment"));
					MyDialog.show(Constant.MSGWAIT);
				}
				break;
			// Any exception from the service call ends here, with no detail beyond the fixed
			// message.
			case DATA_ERROR:
				dialog.dismiss();
				MyDialog.createLoadingDialog(LoginActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "服务器无响应,请联系系统管理员");
				MyDialog.show(Constant.MSGWAIT);
				break;
			default:
				break;
			}
		}

	};
	private SharedPreferences sp;

	// 开启子线程进行网络请求，及登陆
	private Runnable loginRun = new Runnable() {
		@Override
		public void run() {
			// what stays DATA_ERROR whenever GetLoginService throws, and then map keeps whatever
			// value it held before.
			Message msg = new Message();
			try {
				map = Inface.GetLoginService(mobile, password);
				msg.what = DATA_SUCCESS;
			} catch (Exception e) {
				msg.what = DATA_ERROR;
			}
			handler.sendMessage(msg);// 把返回结果发送给handler
		}
	};

	// 第三方登录
	private UMShareAPI mShareAPI;
	private SHARE_MEDIA share_MEDIA;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Null until a third-party button has passed the network check, because only loginByThird
		// assigns it.
		if (mShareAPI != null) {
			mShareAPI.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 按下返回健，结束UCActivity并且结束本页面
	 */
	@Override
	public void onBackPressed() {
		if (UCActivity.instance != null) {
			UCActivity.instance.finish();
		}
		finish();
	}

	/**
	 * 按下时隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every ACTION_DOWN anywhere on the screen hides the keyboard; rl_back's token works
		// because it is in the same window as the inputs, and the event is still passed on so
		// clicks keep working.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (rl_back != null) {
				InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
				manager.hideSoftInputFromWindow(rl_back.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 以缩小采样、RGB_565的方式从资源加载bitmap
	 * 
	 * @param resId
	 * @return
	 */
	public Bitmap getGreatBitmapInRes(int resId) {
		Bitmap bm = null;
		try {
			InputStream is = getResources().openRawResource(resId);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Gives the decoder a reusable 100 KB scratch buffer instead of letting it allocate
			// its own.
			opts.inTempStorage = new byte[100 * 1024];
			// RGB_565 uses 2 bytes per pixel, with no alpha, where ARGB_8888 uses 4.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inPurgeable = true;
			// A sample size of 2 halves both dimensions, so a 1080x1920 resource decodes to
			// 540x960, which is 540 * 960 * 2 = 1,036,800 bytes with RGB_565.
			opts.inSampleSize = 2;
			opts.inInputShareable = true;
			bm = BitmapFactory.decodeStream(is, null, opts);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when the resource cannot be opened or decoded, because exceptions are caught and
		// decodeStream returns null on failure.
		return bm;
	}
}
