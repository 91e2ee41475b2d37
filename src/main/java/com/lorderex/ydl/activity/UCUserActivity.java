/*
 * Shows and edits the signed-in user's profile: nickname, sex, birthday (displayed as an age) and
 * avatar. On creation it reads the "config" preferences and loads the profile on a background
 * thread. Background runnables store the server reply in the shared map field and post a message
 * code, and the main-thread handler then fills or reacts to the views. Saving follows the same
 * thread-then-handler path and ends by opening MainActivity and finishing after a delay. The
 * avatar goes from a camera or album pick through a crop activity to a multipart upload.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderex.ydl.R;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.common.HttpAssist;
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.util.BitmapManager;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.util.StringUtil;
import com.lorderex.ydl.view.MyDialog;
import com.lorderex.ydl.view.MyRoundImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
* 功能：个人信息
*/
@SuppressLint({ "HandlerLeak", "NewApi", "ResourceAsColor" })
public class UCUserActivity extends BaseActivity implements OnClickListener {

	// Screen width in pixels, which sets both the scale factor and the width of the bottom
	// dialogs.
	private int width;
	private String nick;
	private String id;
	private EditText et_nc, et_nl;
	private Map<String, String> map;
	// Scale factor against a 375-unit-wide layout; a 750-pixel screen gives 2.0, doubling
	// Constant.MSGWIDTH and MSGHEIGHT for message dialogs.
	private double rate;
	private Button btn_wc;
	private ImageView iv_xb0, iv_xb1;
	// sex holds "0" or "1", set by the two icons or by loaded data; pzsyflag "0" means the ringer
	// is silenced while the camera is open.
	private String sex = "0",pzsyflag;
	// Birthday string sent on save, taken from the server reply or from the date dialog in
	// year-month-day form.
	private String birthday;
	private MyRoundImageView iv_user;
	// Message codes that background runnables post to the handler, which switches on them.
	private static final int DATA_SUCCESS = 0;
	private static final int DATA_ERROR = 1;
	private static final int PUT_SUCCESS = 2;
	private static final int PUT_ERROR = 3;
	private static final int WAIT_SUCCESS = 4;
	private RelativeLayout rl_back;
	private TextView tv_tg;
	// Request codes that onActivityResult uses to tell camera, album and crop results apart.
	private final static int TAKE_PHOTO_BY_CAMERA = 123;
	private final static int TAKE_PHOTO_BY_ALBUM = 456;
	private final static int TAKE_PHOTO_BY_CUT = 789;
	// Camera output file in the external storage root; onDestroy deletes it.
	private File file;
	private String path;
	private String headphoto;
	private DisplayImageOptions displayImageOptions;
	private SharedPreferences sp;
	private AudioManager audioMa;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uc_user);
		displayImageOptions = ImageLoaderUtil
				.getSimpleDisplayImageOptions(R.drawable.uc_user_2x, true);
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度（像素）
		// Computed before initializeUI, because the no-network dialog there is already sized with
		// rate.
		rate = ((double) width) / 375;
		initializeUI();
	}

	/**
	 * 初始化UI
	 */
	private void initializeUI() {
		//获取个人中心变量
		sp=getSharedPreferences("config", MODE_PRIVATE);
		pzsyflag=sp.getString("pzsyflag", "1");
		audioMa=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// This id is used by both the load and the save service calls.
		id = sp.getString("id", "9");
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		tv_tg = (TextView) findViewById(R.id.tv_tg);
		tv_tg.setOnClickListener(this);
		iv_user = (MyRoundImageView) findViewById(R.id.iv_user);
		iv_user.setOnClickListener(this);
		et_nc = (EditText) findViewById(R.id.et_nc);
		iv_xb0 = (ImageView) findViewById(R.id.iv_xb0);
		iv_xb0.setOnClickListener(this);
		iv_xb1 = (ImageView) findViewById(R.id.iv_xb1);
		iv_xb1.setOnClickListener(this);
		et_nl = (EditText) findViewById(R.id.et_nl);
		et_nl.setOnClickListener(this);
		// Not focusable, so a tap opens the date dialog through onClick instead of the keyboard.
		et_nl.setFocusable(false);
		btn_wc = (Button) findViewById(R.id.btn_wc);
		btn_wc.setOnClickListener(this);
		// A network state of zero or above counts as connected; otherwise the profile is not
		// loaded and only a message is shown.
		if (NetWorkUtil.getNetWorkState(UCUserActivity.this) >= 0) {
			new Thread(loadTMuserRun).start();
		} else {
			MyDialog.createLoadingDialog(this, (int) (Constant.MSGWIDTH * rate),
					(int) (Constant.MSGHEIGHT * rate),
					"没有检测到网络,请检查网络连接是否开启");
			MyDialog.show(Constant.MSGWAIT);
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.iv_user:
			// Only a logged-in user may change the avatar; others are sent to log in.
			if(LoginUserProvider.currentStatus){
				takephoto();
			}else{
				gotoLogin();
			}
			break;
		case R.id.btn_wc://保存修改
			// Stored in the field before the thread starts, because domodiRun reads nick, sex and
			// birthday from fields.
			nick = et_nc.getText().toString();
			if (StringUtil.isEmpty(nick)) {
				MyDialog.createLoadingDialog(this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate),
						"请输入昵称");
				MyDialog.show(Constant.MSGWAIT);
			}else{
				if (NetWorkUtil.getNetWorkState(UCUserActivity.this) >= 0) {
					new Thread(domodiRun).start();
				} else {
					MyDialog.createLoadingDialog(this,
							(int) (Constant.MSGWIDTH * rate),
							(int) (Constant.MSGHEIGHT * rate),
							"没有检测到网络,请检查网络连接是否开启");
					MyDialog.show(Constant.MSGWAIT);
				}
			}
			break;
		case R.id.tv_tg://跳过
			// Skips editing and opens MainActivity without saving.
			Intent intent=new Intent(this,MainActivity.class);
			this.startActivity(intent);
			finish();
			break;
		case R.id.iv_xb0:
			// Selecting one sex swaps both icons, so exactly one appears highlighted.
			sex = "0";
			iv_xb0.setImageResource(R.drawable.uc_user_sex0a_2x);
			iv_xb1.setImageResource(R.drawable.uc_user_sex1_2x);
			break;
		case R.id.iv_xb1:
			sex = "1";
			iv_xb0.setImageResource(R.drawable.uc_user_sex0_2x);
			iv_xb1.setImageResource(R.drawable.uc_user_sex1a_2x);
			break;
		case R.id.et_nl:
			modinl();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 修改个人信息
	 */
	private Runnable domodiRun = new Runnable() {
		// Runs off the main thread; if the service call returns without throwing, the edited
		// values are copied into mUser and saved locally, and any exception reports PUT_ERROR
		// instead.
		@Override
		public void run() {
			Message msg = new Message();
			try {
				map = Inface.PutTMUserService(id, nick, sex, birthday);
				if(StringUtils.isNotEmpty(headphoto)){
					HttpAssist.uploadFile(new File(Constant.PICPATH+headphoto), "UploadUserPic");
				}
				// 通知UI成功
				msg.what = PUT_SUCCESS;
				mUser.setNickName(nick);
				mUser.setSex(sex);
				mUser.setBirthday(birthday);;
				LoginUserProvider.saveUserInfo(UCUserActivity.this);
			} catch (Exception e) {
				// 通知UI错误
				msg.what = PUT_ERROR;
			}
			handler.sendMessage(msg);
		}
	};

	/**
	 * 获取个人信息
	 */
	private Runnable loadTMuserRun = new Runnable() {
		// Runs off the main thread and leaves the reply in map, which the handler reads once it
		// receives DATA_SUCCESS.
		@Override
		public void run() {
			Message msg = new Message();
			try {
				map = Inface.GetTMuserService(id);
				// 通知UI成功
				msg.what = DATA_SUCCESS;
			} catch (Exception e) {
				// 通知UI错误
				msg.what = DATA_ERROR;
			}
			handler.sendMessage(msg);
		}
	};

	
	/**
	 * 拍照控件
	 */
	public void takephoto() {
		// 创建对话框创建器，*加载自定义对话框样式，显示对话框
		final AlertDialog dialog = new AlertDialog.Builder(this,
				R.style.myDialogTheme).create();
		// The dialog is shown before its window is configured, then anchored to the bottom at full
		// screen width.
		dialog.show();
		// 获取对话框窗口，设置窗口参数，设置对话框布局文件
		Window window = dialog.getWindow();
		// 设置对话框在屏幕底部显示
		window.setGravity(Gravity.BOTTOM); // 设置对话框在窗口底部显示
		window.setContentView(R.layout.dialog_pz);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = width;
		window.setAttributes(params);
		final Button btn_pzp = (Button) (window.findViewById(R.id.btn_pz));
		btn_pzp.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Disabling the button stops a second tap from launching the camera twice.
				btn_pzp.setEnabled(false);
				btn_pzp.setFocusable(false);
				dialog.cancel();
				// 当系统设置为拍照时有声音把声音关了
				pzsyflag=sp.getString("pzsyflag", "1");
				// The ringer is silenced only when pzsyflag is "0"; onActivityResult sets it back
				// to normal.
				if("0".equals(pzsyflag)){
					audioMa.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				}
				// 拍照时候创建一个名字
				path = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				file = new File(path, "image.jpg");
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				Uri imageUri = Uri.fromFile(file);
				// EXTRA_OUTPUT makes the camera write the full image to file, so the result intent
				// carries no picture.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(intent, TAKE_PHOTO_BY_CAMERA);
			}
		});
		final Button btn_csjxcxz = (Button) (window.findViewById(R.id.btn_xc));
		btn_csjxcxz.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				btn_csjxcxz.setEnabled(false);
				btn_csjxcxz.setFocusable(false);
				dialog.cancel();
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setType("image/*");
				// The album result returns the chosen image's Uri in the intent data, which goes
				// to cropping.
				startActivityForResult(intent, TAKE_PHOTO_BY_ALBUM);
			}
		});
		Button btn_qx = (Button) (window.findViewById(R.id.btn_qx));
		btn_qx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 当系统设置为拍照时有声音把声音开开
		pzsyflag=sp.getString("pzsyflag", "1");
		// The preference is read again and the ringer restored on every result, including
		// cancelled ones, undoing the mute set before the camera opened.
		if("0".equals(pzsyflag)){
			audioMa.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		}
		// 拍照
		if (requestCode == TAKE_PHOTO_BY_CAMERA) {
			// Only a photo taken now is cropped, not one left from before.
			if (resultCode == RESULT_OK && file != null && file.exists()) {
				startPhotoZoom(Uri.fromFile(file));
			}
		}
		// -1 is RESULT_OK; album and crop results are handled only on success.
		if (resultCode == -1) {
			// 相册
			if (requestCode == TAKE_PHOTO_BY_ALBUM) {
				Uri originalUri = data.getData();
				startPhotoZoom(originalUri);
			}
			if (requestCode == TAKE_PHOTO_BY_CUT) {
				// The crop result carries the bitmap itself because startPhotoZoom asks for
				// return-data.
				setPicToView(data);
			}
		}
	}

	/**
	 * 修改龄
	 * 
	 */
	//时间变量
	private String t_date;
	private Calendar m_Calendar;
	// Opens a bottom date dialog. t_date is set to today's date when the dialog opens and to each
	// date the user picks. Month indexes start at zero, so January 5 of year Y becomes "Y-1-5",
	// with no zero padding. Only the confirm button copies t_date into birthday; tapping the
	// background closes the dialog and leaves birthday unchanged.
	public void modinl() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// 获取对话框窗口，设置窗口参数，设置对话框布局文件
		Window window = dialog.getWindow();
		// 设置对话框在屏幕底部显示
		window.setGravity(Gravity.BOTTOM); // 设置对话框在窗口底部显示
		window.setContentView(R.layout.dialog_nl);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = width;
		window.setAttributes(params);
		RelativeLayout rl_main=(RelativeLayout) window.findViewById(R.id.rl_main);
		rl_main.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		m_Calendar = Calendar.getInstance();
		int mYear = m_Calendar.get(Calendar.YEAR);
		int mMonth = m_Calendar.get(Calendar.MONTH);
		int mDay = m_Calendar.get(Calendar.DATE);
		@SuppressWarnings("deprecation")
		DatePicker datePicker1 = (DatePicker) window
				.findViewById(R.id.datePicker1);
		datePicker1.setCalendarViewShown(false);
		t_date = mYear + "-" + (mMonth + 1) + "-" + mDay;
		datePicker1.init(mYear, mMonth, mDay,
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						t_date = String.valueOf(year) + "-"
								+ String.valueOf(monthOfYear + 1) + "-"
								+ String.valueOf(dayOfMonth);
					}
				});
		Button btn_qd = (Button) window.findViewById(R.id.btn_qd);
		btn_qd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				// t_date starts as the date the picker shows and follows its changes.
				et_nl.setText(StringUtil.getCurrentAgeByBirthdate(t_date)+"岁");
				birthday = t_date;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each touch-down the soft keyboard is hidden; rl_back's token is used only to identify
		// this window.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (rl_back != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rl_back.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		// The event still goes through normal dispatch, so taps keep working after the keyboard is
		// hidden.
		return super.dispatchTouchEvent(ev);
	}

	// Requests a square crop scaled to 150 by 150 pixels and returned inline as the "data" extra,
	// with request code TAKE_PHOTO_BY_CUT.
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// 是否返回图片数据
		intent.putExtra("return-data", true);
		startActivityForResult(intent, TAKE_PHOTO_BY_CUT);
	}

	/**
	 * 上传头像
	 * 
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		//提示带数据显示框
		showProgressDialog();
		// mUser's id, not the id from preferences, identifies whose avatar is replaced.
		String urlPath = Constant.SERVERIP + "/user/updateAvatar";
		String userId = mUser.getId();
		Bitmap bitmap = (Bitmap) picdata.getExtras().getParcelable("data");
		// With no bitmap there is nothing to upload, so the progress dialog is simply closed.
		if(bitmap==null){
			hideProgressDialog();
		}else {
			try{
				if(NetWorkUtil.getNetWorkState(this)>=0){
						RequestParams params = new RequestParams();
						params.put("id", userId);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// The crop is encoded in memory as JPEG at quality 100 and sent as the
						// "avatar" part of a multipart form under the file name "1.jpg".
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						byte[] imagebytes = baos.toByteArray();
						ByteArrayInputStream bais=new ByteArrayInputStream(imagebytes);
						params.put("avatar", bais, "1.jpg","multipart/form-data");
						uploadHttpClient.post(urlPath, params,
								new AsyncHttpResponseHandler() {
									private String result;
									private JSONObject json;

									@Override
									public void onFailure(int statusCode,
											Header[] headers,
											byte[] responseBody,
											Throwable error) {
										hideProgressDialog();
										Toast.makeText(UCUserActivity.this, "修改头像未成功，错误码：" + statusCode,
												Toast.LENGTH_SHORT).show();
									}

									@Override
									public void onSuccess(int statusCode,Header[] headers, byte[] responseBody) {
										result = new String(responseBody);
										try {
											json = new JSONObject(result);
											// A reply code of "0" means success, and the new
											// avatar address is read from allRecord.url, saved to
											// the user and shown at once.
											if (json.getString("code").equals("0")) {
												String url =json.getJSONObject("allRecord").getString("url");
												mUser.setAvatar(url);
												LoginUserProvider.saveUserInfo(UCUserActivity.this);
												imageLoader.displayImage(mUser.getAvatar(),iv_user,displayImageOptions);
												Toast.makeText(UCUserActivity.this,"修改头像成功", Toast.LENGTH_SHORT).show();
												hideProgressDialog();
											} else {
												hideProgressDialog();
												// On any other code the server's comment text is
												// shown to the user.
												Toast.makeText(UCUserActivity.this, json.getString("comment"), Toast.LENGTH_SHORT).show();
											}
										} catch (JSONException e) {
											// A reply that is not valid JSON, or lacks a needed
											// key, ends in the generic failure toast.
											e.printStackTrace();
											hideProgressDialog();
											Toast.makeText(UCUserActivity.this, "修改头像未成功", Toast.LENGTH_SHORT).show();
										}
									}
								});
				}else{
					MyDialog.createLoadingDialog(this,
							(int) (Constant.MSGWIDTH * rate),
							(int) (Constant.MSGHEIGHT * rate),
							"没有检测到网络,请检查网络连接是否开启");
					MyDialog.show(Constant.MSGWAIT);
					// Every branch, including exceptions, closes the progress dialog opened at the
					// start.
					hideProgressDialog();
				}
			}catch(Exception e){
				e.printStackTrace();
				hideProgressDialog();
			}	
		}
	}

	@Override
	protected void onDestroy() {
		//删除图片
		if(file!=null&&file.exists()){
			// Removes the camera output so a later camera result cannot reuse a photo from this
			// session.
			file.delete();
		}
		super.onDestroy();
	}
	
	/**
	 * Handler
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String nc, nl;
			switch (msg.what) {
			case DATA_SUCCESS:
				// Views are filled only when the reply code is "0"; any other code leaves the form
				// as it is.
				if ("0".equals(map.get("code"))) {
					nc = map.get("nick");
					et_nc.setText(nc);
					nick = map.get("nick");
					sex = map.get("sex");
					// Any sex value other than "0", including a missing one, highlights the second
					// icon.
					if ("0".equals(map.get("sex"))) {
						iv_xb0.setImageResource(R.drawable.uc_user_sex0a_2x);
						iv_xb1.setImageResource(R.drawable.uc_user_sex1_2x);
					} else {
						iv_xb0.setImageResource(R.drawable.uc_user_sex0_2x);
						iv_xb1.setImageResource(R.drawable.uc_user_sex1a_2x);
					}
					birthday=map.get("birthday");
					// The stored birthday is shown as an age, the same way the date dialog does
					// it.
					nl=StringUtil.getCurrentAgeByBirthdate(map.get("birthday"))+"岁";
					et_nl.setText(nl);
					// The head photo loads at 100 by 100 with the logo as placeholder.
					BitmapManager.INSTANCE.loadBitmap(map.get("headphoto"),
							iv_user, 100, 100, R.drawable.logo, true, UCUserActivity.this);
				}
				break;
			case DATA_ERROR:
				MyDialog.createLoadingDialog(UCUserActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate),
						"服务器无响应,请联系系统管理员");
				MyDialog.show(Constant.MSGWAIT);
				break;
			case PUT_SUCCESS:
				MyDialog.createLoadingDialog(
						UCUserActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate),
						map.get("comment").toString());
				MyDialog.show(Constant.MSGWAIT);
				if (map.get("code").equals("0")) {
					// On success MainActivity starts at once and waitRun finishes this activity
					// after the message display time.
					handler.postDelayed(waitRun, Constant.MSGWAIT);
					Intent intent=new Intent(UCUserActivity.this,MainActivity.class);
					UCUserActivity.this.startActivity(intent);
				}
				break;
			case PUT_ERROR:
				MyDialog.createLoadingDialog(
						UCUserActivity.this,
						(int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate),
						"服务器无响应,请联系系统管理员");
				MyDialog.show(Constant.MSGWAIT);
				break;
			case WAIT_SUCCESS:
				// Reached only through waitRun after a successful save.
				finish();
				break;
			default:
				break;
			}
		}

	};
	
	// Posts WAIT_SUCCESS so that finishing happens in the handler after the MSGWAIT delay.
	private Runnable waitRun = new Runnable() {
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = WAIT_SUCCESS;
			handler.sendMessage(msg);
		}
	};
	
}
