/*
 * Shows the personal-center screen, where a logged-in user can change avatar, nickname, sex and
 * birthday, sign in for points, and open related screens. onCreate reads the screen size and calls
 * initializeUI, which fills the views from mUser according to LoginUserProvider.currentStatus and
 * sends clicks to onClick. Nickname, sex, birthday and sign-in changes run as Runnables on new
 * threads. Each stores the service reply in the shared map field and posts a message code to
 * handler, which updates views and saves mUser on the main thread. The avatar is changed by a
 * chain of activity results (camera or album, then crop, then setPicToView), which ends in an
 * asynchronous multipart upload.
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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.personcenter.MyAddressActivity;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.common.HttpAssist;
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.util.DateUtil;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.lorderex.ydl.util.KeyBoardUtils;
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

@SuppressLint({"HandlerLeak", "NewApi","ResourceAsColor"})
public class UCActivity extends BaseActivity implements
		OnClickListener {

	// Static reference to the activity last created, assigned in onCreate.
	public static UCActivity instance = null;

	// Used to silence the ringer before the camera starts and to restore normal mode in
	// onActivityResult, in both cases only when the pzsyflag preference is "0".
	private AudioManager audioMa;

	// Reply of the last Inface call, written by whichever worker Runnable ran last and read by
	// handler for its "comment", "code" and "current_integral" entries.
	private Map<String, String> map;
	// Screen width divided by 375, used to scale Constant.MSGWIDTH and MSGHEIGHT for message
	// dialogs; a 1080-pixel-wide screen gives 2.88.
	private double rate;
	// Full screen width in pixels; the photo, sex and date dialogs are stretched to it.
	private int width;
	private int height;
	// Message codes posted to handler by the worker Runnables; DATA_SUCCESS and DATA_ERROR reach
	// cases that do nothing.
	private final static int DATA_SUCCESS = 0;
	private final static int DATA_ERROR = 1;
	private static final int PUT_SUCCESS = 2;
	private static final int PUT_ERROR = 3;
	private static final int SIGN_SUCCESS = 4;
	private static final int SIGN_ERROR = 5;
	private static final int MODIFY_NICK_SUCCESS = 6;
	private static final int MODIFY_NICK_ERROR = 7;

	// Request codes for startActivityForResult that onActivityResult routes on; the integral
	// screen uses the separate literal 2.
	private static final int TAKE_PHOTO_BY_CAMERA = 123;
	private static final int TAKE_PHOTO_BY_ALBUM = 456;
	private static final int TAKE_PHOTO_BY_CUT = 789;

	// Indicator whose visibility comes from the showPoint extra; it is hidden after a successful
	// sign-in.
	private ImageView iv_arrow5;
	private MyRoundImageView iv_user;
	private ImageView iv_phone;
	private LinearLayout ll_new;
	private TextView tv_title;
	// Editor that replaces tv_nickname while the nickname is edited; its text is what
	// modifyNickNameRun sends and what handler stores.
	private EditText ev_nickname;
	private RelativeLayout rl_back;
	private TextView tv_nickname;
	private ImageView iv_edit_nickname;
	private RelativeLayout rl_nickname;
	private RelativeLayout rl_main3;
	private RelativeLayout rl_main2_sub1;
	private RelativeLayout rl_main2_sub2;
	private RelativeLayout rl_main4;
	private RelativeLayout rl_main5;
	private RelativeLayout rl_main6;
	private RelativeLayout rl_main7;
	private RelativeLayout rl_set;

	// Shows the point balance, left empty when the balance is empty or "0".
	private TextView tv_jfjl1;
	private TextView tv_xb;
	private TextView tv_nl;
	private ImageView iv_xb;

	private Context context;
	private Calendar m_Calendar;

	// Pending values read by putSexRUN and putBirthdayRUN; on PUT_SUCCESS, birthday is also
	// written into mUser.
	private String sex;
	private String birthday;

	private SharedPreferences sp;

	// Camera output file on external storage; onDestroy deletes it.
	private File file;
	private String path;
	// User id from the "config" preferences, passed to every Inface call in this class.
	private String id;
	// Preference defaulting to "1"; it is re-read before each camera start and at each activity
	// result, so a change made on another screen takes effect.
	private String pzsyflag;
	private String headphoto;

	private DisplayImageOptions displayImageOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uc);

		instance = this;
		context = this;

		// Options used every time the avatar is loaded into iv_user.
		displayImageOptions = ImageLoaderUtil.getSimpleDisplayImageOptions(
				R.drawable.uc_user_2x, true);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度（像素）
		height = metric.heightPixels; // 屏幕高度（像素）
		rate = (double) width / 375;

		// initializeUI assigns tv_title and iv_arrow5, so it must run before the two lines below
		// use them.
		initializeUI();
		tv_title.setText("个人中心");
		// A missing showPoint extra counts as false, which leaves the arrow invisible.
		boolean showPoint = getIntent().getBooleanExtra("showPoint", false);
		iv_arrow5.setVisibility(showPoint ? View.VISIBLE : View.INVISIBLE);
	}

	private void initializeUI() {
		// Reads the stored id and pzsyflag, binds views and click targets, then shows either the
		// logged-out layout or the user's profile taken from mUser.
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		id = sp.getString("id", "");
		pzsyflag = sp.getString("pzsyflag", "1");
		iv_arrow5 = (ImageView) findViewById(R.id.iv_arrow5);
		audioMa = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		ev_nickname = (EditText) findViewById(R.id.et_nickname);
		iv_edit_nickname = (ImageView) findViewById(R.id.iv_edit_nickname);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		rl_set = (RelativeLayout) findViewById(R.id.rl_set);
		rl_set.setOnClickListener(this);
		iv_user = (MyRoundImageView) findViewById(R.id.iv_user);
		rl_nickname = (RelativeLayout) findViewById(R.id.rl_nickname);
		iv_user.setOnClickListener(this);
		iv_phone = (ImageView) findViewById(R.id.iv_phone);
		iv_phone.setOnClickListener(this);
		tv_xb = (TextView) findViewById(R.id.tv_xb);
		tv_xb.setOnClickListener(this);
		iv_xb = (ImageView) findViewById(R.id.iv_xb);
		iv_xb.setOnClickListener(this);
		tv_nl = (TextView) findViewById(R.id.tv_nl);
		tv_nl.setOnClickListener(this);
		rl_main3 = (RelativeLayout) findViewById(R.id.rl_main3);
		rl_main3.setOnClickListener(this);
		rl_main4 = (RelativeLayout) findViewById(R.id.rl_main4);
		rl_main4.setOnClickListener(this);
		tv_jfjl1 = (TextView) findViewById(R.id.tv_jfjl1);
		rl_main5 = (RelativeLayout) findViewById(R.id.rl_main5);
		rl_main5.setOnClickListener(this);
		rl_main6 = (RelativeLayout) findViewById(R.id.rl_main6);
		rl_main6.setOnClickListener(this);
		rl_main7 = (RelativeLayout) findViewById(R.id.rl_main7);
		rl_main7.setOnClickListener(this);
		ll_new = (LinearLayout) findViewById(R.id.ll_new);

		rl_main2_sub1 = (RelativeLayout) findViewById(R.id.rl_main2_sub1);
		rl_main2_sub2 = (RelativeLayout) findViewById(R.id.rl_main2_sub2);
		rl_main2_sub2.setOnClickListener(this);

		// Logged out: the profile rows are hidden and the login entry rl_main2_sub2 is shown.
		// Logged in: the profile is filled from mUser.
		if (!LoginUserProvider.currentStatus) {
			rl_main2_sub1.setVisibility(View.GONE);
			rl_main2_sub2.setVisibility(View.VISIBLE);
			rl_nickname.setVisibility(View.GONE);
			tv_jfjl1.setVisibility(View.GONE);
			iv_phone.setVisibility(View.GONE);
			ll_new.setVisibility(View.VISIBLE);
		} else {
			rl_main2_sub1.setVisibility(View.VISIBLE);
			rl_nickname.setVisibility(View.VISIBLE);
			rl_main2_sub2.setVisibility(View.GONE);
			tv_jfjl1.setVisibility(View.VISIBLE);
			// iv_phone is hidden here and shown again just below only when the user has no avatar,
			// so it works as the prompt to set one.
			iv_phone.setVisibility(View.GONE);

			if (TextUtils.isEmpty(mUser.getAvatar())) {
				iv_phone.setVisibility(View.VISIBLE);
			} else {
				iv_phone.setVisibility(View.GONE);
				imageLoader.displayImage(mUser.getAvatar(), iv_user,
						displayImageOptions);
			}
			// Sex "0" shows male and any other non-empty value shows female; an empty value leaves
			// the layout's defaults in place.
			if(!TextUtils.isEmpty(mUser.getSex())){
				if (mUser.getSex().equals("0")) {
					tv_xb.setText("男");
					iv_xb.setImageResource(R.drawable.uc_sex0_2x);
				} else {
					tv_xb.setText("女");
					iv_xb.setImageResource(R.drawable.uc_sex1_2x);
				}
			}
			
			// Seeds the pending birthday, so that a PUT_SUCCESS from a sex change writes the
			// user's existing birthday back into mUser rather than null.
			birthday = mUser.getBirthday();
			tv_nickname
					.setText(StringUtil.isEmpty(mUser.getNickName()) ? "请编辑昵称"
							: mUser.getNickName());
			if (!TextUtils.isEmpty(mUser.getBirthday()))
				tv_nl.setText(StringUtil.getCurrentAgeByBirthdate(mUser
						.getBirthday()) + "岁");
			// A point value of "0" is shown as empty text, the same rule handler and
			// onActivityResult apply.
			if (StringUtils.isEmpty(mUser.getPoint())
					|| "0".equals(mUser.getPoint())) {
				tv_jfjl1.setText("");
			} else {
				tv_jfjl1.setText(mUser.getPoint());
			}
			// INVISIBLE rather than GONE keeps the view's space in the layout.
			ll_new.setVisibility(View.INVISIBLE);
		}
		// On any editor action the keyboard closes and the text length is checked. From 2 to 5
		// chars (String length, not bytes) starts modifyNickNameRun, and only then does the
		// listener return true to consume the action.
		ev_nickname.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				KeyBoardUtils.closeKeybord(ev_nickname, context);
				boolean flag = false;
				String tvNiCheng = ev_nickname.getText().toString();
				if (tvNiCheng.length() < 2) {
					// A duration of 0 is the value of Toast.LENGTH_SHORT.
					Toast.makeText(UCActivity.this, "昵称长度不小于两个汉字", 0).show();
				} else if (tvNiCheng.length() > 5) {
					Toast.makeText(UCActivity.this, "昵称长度不大于五个汉字", 0).show();
				} else {
					flag = true;
					new Thread(modifyNickNameRun).start();
				}
				return flag;
			}

		});

		// Swaps the label for the editor and moves the keyboard focus to it.
		iv_edit_nickname.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_nickname.setVisibility(View.GONE);
				ev_nickname.setVisibility(View.VISIBLE);
				if (ev_nickname.getText().equals("请编辑昵称")) {
					ev_nickname.setText("");
				}

				KeyBoardUtils.getKeybordFocus(ev_nickname);
			}
		});

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		// Routes clicks; most profile entries call gotoLogin instead of opening their target when
		// LoginUserProvider.currentStatus is false.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_main3:
			if (!LoginUserProvider.currentStatus) {
				gotoLogin();
			} else {
				intent = new Intent(this, UCAccountActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_set:
			intent = new Intent(this, UCSetActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_main4:
			if (!LoginUserProvider.currentStatus) {
				gotoLogin();
			} else {
				intent = new Intent(this, MyIntegral.class);
				// Request code 2 makes onActivityResult read the "myintegral" extra and refresh
				// the points label.
				startActivityForResult(intent, 2);
			}
			break;
		case R.id.rl_main5:
			if (!LoginUserProvider.currentStatus) {
				gotoLogin();
			} else {
				intent = new Intent(this, MyOrderActivity.class);
				startActivity(intent);
			}
			break;
		// The avatar image and the iv_phone prompt both open the same photo dialog.
		case R.id.iv_user:
			if (!LoginUserProvider.currentStatus) {
				gotoLogin();
			} else {
				takephoto();
			}
			break;
		case R.id.iv_phone:
			if (!LoginUserProvider.currentStatus) {
				gotoLogin();
			} else {
				takephoto();
			}

			break;
		// Sex and age edits open their dialogs without the login check the other entries use.
		case R.id.iv_xb:
			modisex();
			break;
		case R.id.tv_xb:
			modisex();
			break;
		case R.id.tv_nl:
			modinl();
			break;
		case R.id.rl_main2_sub2:
			intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_main6:
			if (!LoginUserProvider.currentStatus) {
				gotoLogin();
			} else {
				Intent intentAddress = new Intent(this, MyAddressActivity.class);
				intentAddress.putExtra("isUserAddress", "0");
				startActivity(intentAddress);
			}
			break;
		case R.id.rl_main7:
			if (!LoginUserProvider.currentStatus) {
				gotoLogin();
			} else {
				// A getNetWorkState result of 0 or more starts the sign-in worker; a negative
				// result shows the no-network dialog instead.
				if (NetWorkUtil.getNetWorkState(this) >= 0) {
					new Thread(signGetIntegral).start();
				} else {
					MyDialog.createLoadingDialog(this,
							(int) (Constant.MSGWIDTH * rate),
							(int) (Constant.MSGHEIGHT * rate),
							"没有检测到网络,请检查网络连接是否开启");
					MyDialog.show(Constant.MSGWAIT);
				}
			}

			break;
		default:
			break;
		}
	}

	// Runs on a worker thread. It calls the sign-in service and posts SIGN_SUCCESS with map set,
	// or SIGN_ERROR if the call throws.
	private Runnable signGetIntegral = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			try {
				map = Inface.signGetMyIntegral(id);
				msg.what = SIGN_SUCCESS;
			} catch (Exception e) {
				msg.what = SIGN_ERROR;
			}
			handler.sendMessage(msg);
		}
	};

	// Sends the edited nickname. Success here only means the call returned without throwing;
	// handler does not read map for this case.
	private Runnable modifyNickNameRun = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			try {
				map = Inface.PutTMuserNickNameService(id,
						ev_nickname.getText().toString());
				msg.what = MODIFY_NICK_SUCCESS;
			} catch (Exception e) {
				msg.what = MODIFY_NICK_ERROR;
			}
			handler.sendMessage(msg);
		}
	};

	// Created during construction on the main thread, so messages from the worker threads are
	// handled there and may touch views and mUser.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DATA_SUCCESS:
				break;
			case DATA_ERROR:
				break;
			// Shared by the headphoto, sex and birthday updates. It shows map's comment, then
			// copies the displayed sex and the pending birthday into mUser and saves, whichever
			// field was changed.
			case PUT_SUCCESS:
				MyDialog.createLoadingDialog(UCActivity.this, (int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), map.get("comment").toString());
				MyDialog.show(Constant.MSGWAIT);
				// Sex is derived from the label text: "男" maps to "0" and anything else to "1".
				if (tv_xb.getText().toString().equals("男")) {
					mUser.setSex("0");
				} else {
					mUser.setSex("1");
				}
				mUser.setBirthday(birthday);
				LoginUserProvider.saveUserInfo(UCActivity.this);
				break;
			case SIGN_SUCCESS:
				MyDialog.createLoadingDialog(UCActivity.this, (int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), map.get("comment").toString());
				MyDialog.show(Constant.MSGWAIT);
				// Only reply code "0" updates the points; other codes just show the comment
				// dialog.
				if ("0".equals(map.get("code"))) {
					String point = map.get("current_integral");
					mUser.setPoint(point);
					if (StringUtils.isEmpty(point) || "0".equals(point)) {
						tv_jfjl1.setText("");
					} else {
						tv_jfjl1.setText(point);
					}
					LoginUserProvider.saveUserInfo(UCActivity.this);
					// The arrow is hidden only when MainActivity.instance exists.
					if(MainActivity.instance != null){
						MainActivity.instance.makePoint(false);
						iv_arrow5.setVisibility(View.INVISIBLE);
					}
				}
				break;
			// Switches back to the label and stores the editor's text in mUser before saving.
			case MODIFY_NICK_SUCCESS:
				tv_nickname.setVisibility(View.VISIBLE);
				ev_nickname.setVisibility(View.GONE);
				tv_nickname.setText(ev_nickname.getText());
				mUser.setNickName(ev_nickname.getText().toString());
				LoginUserProvider.saveUserInfo(UCActivity.this);
				break;
			// All three failure codes share one generic server-error dialog.
			case PUT_ERROR:
			case SIGN_ERROR:
			case MODIFY_NICK_ERROR:
				MyDialog.createLoadingDialog(UCActivity.this, (int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "服务器无响应,请联系系统管理员");
				MyDialog.show(Constant.MSGWAIT);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 弹出拍照对话框
	 */
	public void takephoto() {
		// Bottom-aligned dialog at full screen width with camera, album and cancel buttons; each
		// choice cancels the dialog before acting.
		final AlertDialog dialog = new AlertDialog.Builder(this,R.style.myDialogTheme).create();
		dialog.show();
		Window window=dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setContentView(R.layout.dialog_pz);
		
		LayoutParams params=dialog.getWindow().getAttributes();
		params.width=width;
		window.setAttributes(params);
		
		final Button btn_pzp=(Button) window.findViewById(R.id.btn_pz);
		btn_pzp.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Disabling the button stops a second tap from launching the camera twice before
				// the dialog closes.
				btn_pzp.setEnabled(false);
				btn_pzp.setFocusable(false);
				dialog.cancel();
				
				pzsyflag = sp.getString("pzsyflag", "1");
				// With pzsyflag "0" the ringer is silenced for the capture, and onActivityResult
				// restores normal mode.
				if ("0".equals(pzsyflag)) {
					audioMa.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				}

				path = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				// The camera writes the full image to this fixed file through EXTRA_OUTPUT, so
				// each capture overwrites the last. onActivityResult checks that the file exists
				// before cropping.
				file = new File(path, "image.jpg");

				// 启动系统的相机程序
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);

				Uri imageUri = Uri.fromFile(file);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

				startActivityForResult(intent, TAKE_PHOTO_BY_CAMERA);
			}
			
		});
		final Button btn_csjxcxz=(Button) window.findViewById(R.id.btn_xc);
		btn_csjxcxz.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				btn_csjxcxz.setEnabled(false);
				btn_csjxcxz.setFocusable(false);
				dialog.cancel();
				
				// 启动系统的相册程序
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, TAKE_PHOTO_BY_ALBUM);
			}
			
		});
		final Button btn_qx=(Button) window.findViewById(R.id.btn_qx);
		btn_qx.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
			
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Restores the ringer on every result, not only camera results, whenever pzsyflag is "0".
		pzsyflag = sp.getString("pzsyflag", "1");
		if ("0".equals(pzsyflag)) {
			audioMa.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		}

		// 裁剪拍到的图片, only when a photo was taken
		if (requestCode == TAKE_PHOTO_BY_CAMERA && resultCode == RESULT_OK && file != null && file.exists()) {
			startPhotoZoom(Uri.fromFile(file));
		}

		// Album, crop and integral results are handled only on RESULT_OK, so a cancelled crop
		// leaves the avatar unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == TAKE_PHOTO_BY_ALBUM) {
				Uri originalUri = data.getData();
				startPhotoZoom(originalUri);
			}
			if (requestCode == TAKE_PHOTO_BY_CUT) {
				// The crop returns the bitmap in its extras because startPhotoZoom sets
				// return-data.
				setPicToView(data);
			}
			if (requestCode == 2) {
				// The integral screen returns the balance as "myintegral"; an empty value or "0"
				// blanks the label.
				String myintegral = data.getStringExtra("myintegral");
				if (StringUtils.isEmpty(myintegral) || "0".equals(myintegral)) {
					tv_jfjl1.setText("");
				} else {
					tv_jfjl1.setText(myintegral);
				}
			}
		}
	}

	// Reports the photo name through Inface, then uploads the local file Constant.PICPATH +
	// headphoto. An exception from either step posts PUT_ERROR.
	private Runnable putHeadphotoRUN = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			try {
				map = Inface.PutTMuserHeadphotoService(id, headphoto);
				HttpAssist.uploadFile(new File(Constant.PICPATH + headphoto),
						"UploadUserPic");
				msg.what = PUT_SUCCESS;
			} catch (Exception e) {
				msg.what = PUT_ERROR;
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}
	};

	// Sends sex, which the modisex buttons set before starting this Runnable.
	private Runnable putSexRUN = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			try {
				map = Inface.PutTMuserSexService(id, sex);
				msg.what = PUT_SUCCESS;
			} catch (Exception e) {
				msg.what = PUT_ERROR;
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}

	};

	// Sends birthday, which the date dialog's done handler sets before starting this Runnable.
	private Runnable putBirthdayRUN = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			try {
				map = Inface.PutTMuserBirthdayService(id, birthday);
				msg.what = PUT_SUCCESS;
			} catch (Exception e) {
				msg.what = PUT_ERROR;
				e.printStackTrace();
			}
			handler.sendMessage(msg);

		}

	};

	/**
	 * 弹出性别对话框
	 */
	public void modisex() {
		// Bottom dialog built like takephoto. A choice updates the icon and label at once and
		// sends the change only when getNetWorkState is 0 or more, so offline the label changes
		// but mUser does not.
		final AlertDialog dialog = new AlertDialog.Builder(this,R.style.myDialogTheme).create();
		dialog.show();
		Window window=dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setContentView(R.layout.dialog_sex);
		
		LayoutParams params=dialog.getWindow().getAttributes();
		params.width=width;
		window.setAttributes(params);
		
		final Button btn_sex0=(Button) window.findViewById(R.id.btn_sex0);
		btn_sex0.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				btn_sex0.setEnabled(false);
				btn_sex0.setFocusable(false);
				dialog.cancel();
				sex = "0";
				iv_xb.setImageResource(R.drawable.uc_sex0_2x);
				tv_xb.setText("男");
				if (NetWorkUtil.getNetWorkState(UCActivity.this) >= 0) {
					new Thread(putSexRUN).start();
				}
			}
			
		});
		final Button btn_sex1=(Button) window.findViewById(R.id.btn_sex1);
		btn_sex1.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				btn_sex1.setEnabled(false);
				btn_sex1.setFocusable(false);
				dialog.cancel();
				sex = "1";
				iv_xb.setImageResource(R.drawable.uc_sex1_2x);
				tv_xb.setText("女");
				if (NetWorkUtil.getNetWorkState(UCActivity.this) >= 0) {
					new Thread(putSexRUN).start();
				}
			}
			
		});
		final Button btn_qx=(Button) window.findViewById(R.id.btn_qx);
		btn_qx.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
			
		});
		
	}

	// Date being picked in modinl, shared by the dialog's done handler and the fling listener.
	// These fields are static, so they keep their values between dialogs until modinl resets them
	// to today.
	private static int year;
	private static int month;
	private static int day;
	// Column hit by the last touch: 0 year, 1 month, 2 day. The touch listeners set it before the
	// detector sees the event.
	private static int flag=0;
	// Detector for the current date dialog, replaced each time modinl runs.
	private static GestureDetector detector;

	/**
	 * 弹出年龄对话框
	 */
	public void modinl() {
		// Shows a three-column date picker. Each column shows the selected value between two
		// earlier and two later ones. Vertical flings move a column's value and the done button
		// commits it.
		final AlertDialog dialog = new AlertDialog.Builder(this,
				R.style.myDialogTheme).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setContentView(R.layout.dialog_date);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = width;
		window.setAttributes(params);

		final TextView tv_qx = (TextView) window.findViewById(R.id.tv_birthday_qx);
		tv_qx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}

		});
		final TextView tv_wc = (TextView) window.findViewById(R.id.tv_birthday_wc);
		tv_wc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unpadded, for example 1990-3-7. The new birthday is kept and sent only when its
				// computed age differs from the age computed from mUser.getBirthday().
				String t_date = year + "-" + month + "-" + day;
				if (StringUtil.getCurrentAgeByBirthdate(mUser.getBirthday()) != StringUtil.getCurrentAgeByBirthdate(t_date)) {
					tv_nl.setText(StringUtil.getCurrentAgeByBirthdate(t_date)+ "岁");
					birthday = t_date;
					if (NetWorkUtil.getNetWorkState(UCActivity.this) >= 0) {
						new Thread(putBirthdayRUN).start();
					}
				}
				// The dialog closes whether or not the birthday changed.
				dialog.cancel();
			}
		});

		final RelativeLayout rl_y = (RelativeLayout) window.findViewById(R.id.rl_main_y);
		final RelativeLayout rl_m = (RelativeLayout) window.findViewById(R.id.rl_main_m);
		final RelativeLayout rl_d = (RelativeLayout) window.findViewById(R.id.rl_main_d);
		final TextView tv_ym = (TextView) window.findViewById(R.id.tv_ym);// 获取年月日布局
		final TextView tv_yt1 = (TextView) window.findViewById(R.id.tv_yt1);// 获取年月日布局
		final TextView tv_yt2 = (TextView) window.findViewById(R.id.tv_yt2);// 获取年月日布局
		final TextView tv_yb1 = (TextView) window.findViewById(R.id.tv_yb1);// 获取年月日布局
		final TextView tv_yb2 = (TextView) window.findViewById(R.id.tv_yb2);// 获取年月日布局
		final TextView tv_mm = (TextView) window.findViewById(R.id.tv_mm);// 获取年月日布局
		final TextView tv_mt1 = (TextView) window.findViewById(R.id.tv_mt1);// 获取年月日布局
		final TextView tv_mt2 = (TextView) window.findViewById(R.id.tv_mt2);// 获取年月日布局
		final TextView tv_mb1 = (TextView) window.findViewById(R.id.tv_mb1);// 获取年月日布局
		final TextView tv_mb2 = (TextView) window.findViewById(R.id.tv_mb2);// 获取年月日布局
		final TextView tv_dm = (TextView) window.findViewById(R.id.tv_dm);// 获取年月日布局
		final TextView tv_dt1 = (TextView) window.findViewById(R.id.tv_dt1);// 获取年月日布局
		final TextView tv_dt2 = (TextView) window.findViewById(R.id.tv_dt2);// 获取年月日布局
		final TextView tv_db1 = (TextView) window.findViewById(R.id.tv_db1);// 获取年月日布局
		final TextView tv_db2 = (TextView) window.findViewById(R.id.tv_db2);// 获取年月日布局
		

		// Starts the picker at today. month holds getMonth plus one, the same offset used in every
		// comparison with the current month below.
		year=DateUtil.getYear(System.currentTimeMillis());
		month=DateUtil.getMonth(System.currentTimeMillis())+1;
		day=DateUtil.getDay(System.currentTimeMillis());
		
		// The year column uses plain arithmetic, while the month and day neighbours go through
		// DateUtil's pre and next helpers.
		tv_ym.setText(Integer.toString(year));
		tv_yt1.setText(Integer.toString(year-1));
		tv_yt2.setText(Integer.toString(year-2));
		tv_yb1.setText(Integer.toString(year+1));
		tv_yb2.setText(Integer.toString(year+2));
		tv_mm.setText(Integer.toString(month)+"月");
		tv_mt1.setText(Integer.toString(DateUtil.preMonth(month))+"月");
		tv_mt2.setText(Integer.toString(DateUtil.preMonth(DateUtil.preMonth(month)))+"月");
		tv_mb1.setText(Integer.toString(DateUtil.nextMonth(month))+"月");
		tv_mb2.setText(Integer.toString(DateUtil.nextMonth(DateUtil.nextMonth(month)))+"月");
		tv_dm.setText(Integer.toString(day)+"日");
		tv_dt1.setText(Integer.toString(DateUtil.preDay(day,month,year))+"日");
		tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil.preDay(day,month,year),month,year))+"日");
		tv_db1.setText(Integer.toString(DateUtil.nextDay(day,month,year))+"日");
		tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil.nextDay(day,month,year),month,year))+"日");
		
		// Touches are routed by column. Each listener sets flag and feeds the shared detector, and
		// returning true keeps the rest of the gesture coming to it.
		rl_y.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				flag=0;
				detector.onTouchEvent(event);
				return true;
			}
		});
		rl_m.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				flag=1;
				detector.onTouchEvent(event);
				return true;
			}
		});
		rl_d.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				flag=2;
				detector.onTouchEvent(event);
				return true;
			}
		});
		
		
		
		
		// Only onFling acts; the other callbacks return false or do nothing.
		GestureDetector.OnGestureListener listener = new OnGestureListener(){
			
			@Override
			public boolean onDown(MotionEvent e) {
				return false;
			}
			
			@Override
			public void onShowPress(MotionEvent e) {
				
			}
			
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return false;
			}
			
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				return false;
			}
			
			@Override
			public void onLongPress(MotionEvent e) {
				
			}
			
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
					float velocityY) {
				float begin_x=e1.getX();
				float end_x=e2.getX();
				float begin_y=e1.getY();
				float end_y=e2.getY();
				float MIN_MOVE=120;
				float MIN_VELOCITY=0;
				// A fling counts only if it travels more than 120 pixels along an axis, and
				// MIN_VELOCITY of 0 accepts any nonzero speed. Horizontal flings are tested first
				// and only logged, so a diagonal fling with more than 120 pixels of horizontal
				// travel moves nothing.
				if(begin_x-end_x>MIN_MOVE&&Math.abs(velocityX)>MIN_VELOCITY){
					System.out.println(velocityX+"左滑");
				}else if(end_x-begin_x>MIN_MOVE&&Math.abs(velocityX)>MIN_VELOCITY){
					System.out.println(velocityX+"右滑");
				}else if(begin_y-end_y>MIN_MOVE&&Math.abs(velocityY)>MIN_VELOCITY){
					System.out.println(velocityX+"上滑");					
					// An upward fling advances the touched column but not past today. The year
					// stops at the current year, the month stops at the current month within the
					// current year, and the day stops at today within the current month.
					if(flag==0&&year<DateUtil.getYear(System.currentTimeMillis())){
						year=year+1;
						tv_ym.setText(Integer.toString(year));
						tv_yt1.setText(Integer.toString(year-1));
						tv_yt2.setText(Integer.toString(year-2));
						tv_yb1.setText(Integer.toString(year+1));
						tv_yb2.setText(Integer.toString(year+2));
					}
					// In a past year the month advances through DateUtil.nextMonth with no limit
					// check.
					if(flag==1){
						if(year<DateUtil.getYear(System.currentTimeMillis())){
							month=DateUtil.nextMonth(month);
							tv_mm.setText(Integer.toString(month)+"月");
							tv_mt1.setText(Integer.toString(DateUtil.preMonth(month))+"月");
							tv_mt2.setText(Integer.toString(DateUtil.preMonth(DateUtil.preMonth(month)))+"月");
							tv_mb1.setText(Integer.toString(DateUtil.nextMonth(month))+"月");
							tv_mb2.setText(Integer.toString(DateUtil.nextMonth(DateUtil.nextMonth(month)))+"月");
						}
						if(year==DateUtil.getYear(System.currentTimeMillis())){
							if(month<(DateUtil.getMonth(System.currentTimeMillis())+1)){
								month=DateUtil.nextMonth(month);
								tv_mm.setText(Integer.toString(month)+"月");
								tv_mt1.setText(Integer.toString(DateUtil.preMonth(month))+"月");
								tv_mt2.setText(Integer.toString(DateUtil.preMonth(DateUtil.preMonth(month)))+"月");
								tv_mb1.setText(Integer.toString(DateUtil.nextMonth(month))+"月");
								tv_mb2.setText(Integer.toString(DateUtil.nextMonth(DateUtil.nextMonth(month)))+"月");
							}
						}
					}
					// In a past year, or in an earlier month of the current year, the day advances
					// through DateUtil.nextDay with no limit check.
					if(flag==2){
						if(year<DateUtil.getYear(System.currentTimeMillis())){
							day=DateUtil.nextDay(day,month,year);
							tv_dm.setText(Integer.toString(day)+"日");
							tv_dt1.setText(Integer.toString(DateUtil.preDay(day,month,year))+"日");
							tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil.preDay(day,month,year),month,year))+"日");
							tv_db1.setText(Integer.toString(DateUtil.nextDay(day,month,year))+"日");
							tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil.nextDay(day,month,year),month,year))+"日");
						}
						if(year==DateUtil.getYear(System.currentTimeMillis())){
							if(month<DateUtil.getMonth(System.currentTimeMillis())+1){
								day=DateUtil.nextDay(day,month,year);
								tv_dm.setText(Integer.toString(day)+"日");
								tv_dt1.setText(Integer.toString(DateUtil.preDay(day,month,year))+"日");
								tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil.preDay(day,month,year),month,year))+"日");
								tv_db1.setText(Integer.toString(DateUtil.nextDay(day,month,year))+"日");
								tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil.nextDay(day,month,year),month,year))+"日");
							}else if(month==DateUtil.getMonth(System.currentTimeMillis())+1){
								if(day<DateUtil.getDay(System.currentTimeMillis())){
									day=DateUtil.nextDay(day,month,year);
									tv_dm.setText(Integer.toString(day)+"日");
									tv_dt1.setText(Integer.toString(DateUtil.preDay(day,month,year))+"日");
									tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil.preDay(day,month,year),month,year))+"日");
									tv_db1.setText(Integer.toString(DateUtil.nextDay(day,month,year))+"日");
									tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil.nextDay(day,month,year),month,year))+"日");	
								}
							}
						}
					}
				}else if(end_y-begin_y>MIN_MOVE&&Math.abs(velocityY)>MIN_VELOCITY){
					System.out.println(velocityX+"下滑");
					// Downward flings have no lower limit for the year. In the current year the
					// month stops at 1, and in the current month of the current year the day stops
					// at 1.
					if(flag==0){
						year=year-1;
						tv_ym.setText(Integer.toString(year));
						tv_yt1.setText(Integer.toString(year-1));
						tv_yt2.setText(Integer.toString(year-2));
						tv_yb1.setText(Integer.toString(year+1));
						tv_yb2.setText(Integer.toString(year+2));
					}
					if(flag==1){
						if(year==DateUtil.getYear(System.currentTimeMillis())){
							if(month>1){
								month=DateUtil.preMonth(month);
								tv_mm.setText(Integer.toString(month)+"月");
								tv_mt1.setText(Integer.toString(DateUtil.preMonth(month))+"月");
								tv_mt2.setText(Integer.toString(DateUtil.preMonth(DateUtil.preMonth(month)))+"月");
								tv_mb1.setText(Integer.toString(DateUtil.nextMonth(month))+"月");
								tv_mb2.setText(Integer.toString(DateUtil.nextMonth(DateUtil.nextMonth(month)))+"月");
							}
						}else{
							month=DateUtil.preMonth(month);
							tv_mm.setText(Integer.toString(month)+"月");
							tv_mt1.setText(Integer.toString(DateUtil.preMonth(month))+"月");
							tv_mt2.setText(Integer.toString(DateUtil.preMonth(DateUtil.preMonth(month)))+"月");
							tv_mb1.setText(Integer.toString(DateUtil.nextMonth(month))+"月");
							tv_mb2.setText(Integer.toString(DateUtil.nextMonth(DateUtil.nextMonth(month)))+"月");
						}
					}
					if(flag==2){
						if(year==DateUtil.getYear(System.currentTimeMillis())){
							if(month==DateUtil.getMonth(System.currentTimeMillis())+1){
								if(day>1){
									day=DateUtil.preDay(day,month,year);
									tv_dm.setText(Integer.toString(day)+"日");
									tv_dt1.setText(Integer.toString(DateUtil.preDay(day,month,year))+"日");
									tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil.preDay(day,month,year),month,year))+"日");
									tv_db1.setText(Integer.toString(DateUtil.nextDay(day,month,year))+"日");
									tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil.nextDay(day,month,year),month,year))+"日");
								}
								
							}else{
								day=DateUtil.preDay(day,month,year);
								tv_dm.setText(Integer.toString(day)+"日");
								tv_dt1.setText(Integer.toString(DateUtil.preDay(day,month,year))+"日");
								tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil.preDay(day,month,year),month,year))+"日");
								tv_db1.setText(Integer.toString(DateUtil.nextDay(day,month,year))+"日");
								tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil.nextDay(day,month,year),month,year))+"日");
							}
						}else{
							day=DateUtil.preDay(day,month,year);
							tv_dm.setText(Integer.toString(day)+"日");
							tv_dt1.setText(Integer.toString(DateUtil.preDay(day,month,year))+"日");
							tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil.preDay(day,month,year),month,year))+"日");
							tv_db1.setText(Integer.toString(DateUtil.nextDay(day,month,year))+"日");
							tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil.nextDay(day,month,year),month,year))+"日");
						}
					}
				}
				// Runs after any fling on the year or month column, even one that changed nothing,
				// and clamps the day to the month now shown. For example, day 31 with the month
				// moved to a 30-day month becomes 30.
				if(flag==0||flag==1){
					// The day and its neighbours follow the length of the month now shown;
					// preDay(1, ...) is that length.
					day=Math.min(day,DateUtil.preDay(1,month,year));
					tv_dm.setText(Integer.toString(day)+"日");
					tv_dt1.setText(Integer.toString(DateUtil.preDay(day,month,year))+"日");
					tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil.preDay(day,month,year),month,year))+"日");
					tv_db1.setText(Integer.toString(DateUtil.nextDay(day,month,year))+"日");
					tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil.nextDay(day,month,year),month,year))+"日");
				}
				
				// Returning false here does not stop delivery, because the column touch listeners
				// themselves return true.
				return false;
			}
		};
		// Binds the fling listener to the dialog's context. The column listeners read this static
		// field at touch time, so they use this detector.
		detector = new GestureDetector(window.getContext(), listener);
		
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every new touch anywhere hides the soft keyboard using rl_back's window token, then
		// dispatches normally. rl_back is null until initializeUI binds it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (rl_back != null) {
				// 隐藏软件盘
				InputMethodManager imm = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rl_back.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}

		}

		return super.dispatchTouchEvent(ev);
	}

	// Asks a crop activity for a square 1:1 crop scaled to 150 by 150 and returned as a bitmap in
	// the result extras. onActivityResult passes that bitmap to setPicToView under
	// TAKE_PHOTO_BY_CUT.
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		// outputX outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);

		startActivityForResult(intent, TAKE_PHOTO_BY_CUT);
	}

	// Uploads the cropped bitmap as JPEG multipart data to Constant.SERVERIP +
	// "/user/updateAvatar". On reply code "0" it stores the returned allRecord.url as mUser's
	// avatar, saves it and reloads iv_user. The progress dialog is hidden when the bitmap is null,
	// when there is no network, and on each response outcome.
	private void setPicToView(Intent picdata) {
		this.showProgressDialog();
		String urlPath = Constant.SERVERIP + "/user/updateAvatar";
		String userId = mUser.getId();
		Bitmap newAvatar = (Bitmap) picdata.getExtras().getParcelable("data");
		// A null bitmap ends here without sending a request.
		if (newAvatar == null) {
			this.hideProgressDialog();
			return;
		}

		try {
			RequestParams param;
			if (NetWorkUtil.getNetWorkState(this) >= 0) {
					param = new RequestParams();
					param.put("id", userId);

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Quality 100 keeps the 150-pixel crop at full JPEG quality. RequestParams
					// sends the byte stream as a file part named 1.jpg.
					newAvatar.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					byte[] bytes = baos.toByteArray();
					ByteArrayInputStream inputStream = new ByteArrayInputStream(
							bytes);
					param.put("avatar", inputStream, "1.jpg",
							"multipart/form-data");
					// The post is asynchronous, so setPicToView returns before the reply arrives;
					// the callbacks run later on the main thread.
					uploadHttpClient.post(urlPath, param,
							new AsyncHttpResponseHandler() {

								private String result;
								private JSONObject json;

								@Override
								public void onSuccess(int statusCode,
										Header[] headers, byte[] responseBody) {
									result = new String(responseBody);
									try {
										json = new JSONObject(result);
										// Any code other than "0" shows the server's comment. A
										// missing key makes getString throw JSONException, which
										// shows the generic failure toast.
										if (json.getString("code").equals("0")) {
											String url = json.getJSONObject(
													"allRecord").getString(
													"url");// 图片的url地址
											mUser.setAvatar(url);
											LoginUserProvider
													.saveUserInfo(UCActivity.this);

											imageLoader.displayImage(
													mUser.getAvatar(), iv_user,
													displayImageOptions);

											Toast.makeText(UCActivity.this,
													"修改头像成功", Toast.LENGTH_SHORT)
													.show();
											hideProgressDialog();
										} else {
											hideProgressDialog();
											Toast.makeText(UCActivity.this, json.getString("comment"),
													Toast.LENGTH_SHORT).show();
										}
									} catch (JSONException e) {
										e.printStackTrace();
										hideProgressDialog();
										Toast.makeText(UCActivity.this, "修改头像未成功",
												Toast.LENGTH_SHORT).show();
									}

								}

								@Override
								public void onFailure(int statusCode,
										Header[] headers, byte[] responseBody,
										Throwable error) {
									// HTTP or connection failures show the status code in the
									// toast.
									hideProgressDialog();
									Toast.makeText(UCActivity.this,
											"修改头像未成功，错误码：" + statusCode,
											Toast.LENGTH_SHORT).show();
								}
							});
			} else {
				// Without network only the message dialog is shown and the progress dialog is
				// hidden, so nothing is sent.
				MyDialog.createLoadingDialog(this, (int) (Constant.MSGWIDTH*rate),(int)(Constant.MSGHEIGHT*rate),
						"没有检测到网络,请检查网络连接是否开启");
				MyDialog.show(Constant.MSGWAIT);
				hideProgressDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Deletes the fixed camera file, so a captured photo does not remain on external storage
		// after the screen closes.
		if (file != null && file.exists())
			file.delete();
		super.onDestroy();
	}

}
