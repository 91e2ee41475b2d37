/*
 * Base screen for the activities shown: onCreate loads the logged-in user through
 * LoginUserProvider, takes the app's http client from NetManger, builds a separate upload client,
 * and computes rate so sizes drawn for a 375-wide design fit the real screen. The header helpers
 * look up tv_title, rl_back and right_text in whatever layout the subclass set, so they work only
 * after setContentView. The progress dialog is made once and reused, and both its show and hide go
 * through runOnUiThread, so network callbacks may call them directly.
 */
package com.lorderex.ydl.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.AsyncHttpClient;
import com.lorderex.ydl.R;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.model.UserModel;
import com.lorderex.ydl.net.NetManger;
import com.lorderex.ydl.view.CustomDialog;
import com.lorderex.ydl.view.CustomDialogOne;
import com.lorderex.ydl.view.MyDialog;
import com.lorderex.ydl.view.MyShowDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 所有页面的父类: the logged-in user, the http clients, the image loader, the screen rate (width /
 * 375), the common header (common_header) and the message dialogs.
 */
public class BaseActivity extends Activity {

	/**
	 * Read once in onCreate; null when nobody is logged in, otherwise the object LoginUserProvider
	 * held at that moment.
	 */
	protected UserModel mUser;
	protected AsyncHttpClient client;
	protected AsyncHttpClient uploadHttpClient;
	protected ImageLoader imageLoader;
	/**
	 * Screen width over 375, e.g. 1.92 on a 720-pixel-wide screen; a design size times this gives
	 * pixels, as initMsgDialog turns MSGWIDTH 250 into 480.
	 */
	protected double rate;
	/**
	 * Created on the first showProgressDialog and kept for the life of the screen.
	 */
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoader.getInstance();
		// the first screen sets up the image loader and the push client for the whole app
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
			JPushInterface.init(getApplicationContext());
		}
		// After a fresh launch this reads the saved user back from preferences and sets
		// currentStatus; it stays null if nothing was saved.
		mUser = LoginUserProvider.getUser(this);
		client = NetManger.getAsyncHttpClient();
		uploadHttpClient = new AsyncHttpClient();
		// A client of its own, so the 60 second timeout applies only to uploads.
		uploadHttpClient.setTimeout(60 * 1000);
		// The 375.0 keeps the division in floating point; with integer division a 720-pixel screen
		// would give 1 instead of 1.92.
		rate = getResources().getDisplayMetrics().widthPixels / 375.0;
	}

	public boolean isLogined() {
		// Both must hold; cleanData clears the object and the flag together, while getUser and
		// saveUserInfo set the flag.
		return mUser != null && LoginUserProvider.currentStatus;
	}

	public void gotoLogin() {
		startActivity(new Intent(this, LoginActivity.class));
	}

	public void setText(TextView textView, String text) {
		// A null text shows as empty instead of reaching the TextView.
		textView.setText(text == null ? "" : text);
	}

	public void setTitle(String title) {
		// Null when the layout has no tv_title, and then the title is left as it is.
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		if (tv_title != null) {
			tv_title.setText(title);
		}
	}

	/** With no listener, the back button closes the screen. */
	public void setBack(View.OnClickListener listener) {
		View rl_back = findViewById(R.id.rl_back);
		if (listener == null) {
			listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			};
		}
		// The layout must contain rl_back, as this has no null check, unlike setTitle.
		rl_back.setOnClickListener(listener);
	}

	public void setRightText(String text, View.OnClickListener listener) {
		// The layout must contain right_text, which starts hidden until this makes it visible.
		TextView right_text = (TextView) findViewById(R.id.right_text);
		right_text.setText(text);
		right_text.setVisibility(View.VISIBLE);
		right_text.setOnClickListener(listener);
	}

	public void showProgressDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Nothing is shown once the screen is closing.
				if (isFinishing()) {
					return;
				}
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(BaseActivity.this);
					progressDialog.setMessage("请稍后...");
					// Back cannot dismiss it; only hideProgressDialog closes it.
					progressDialog.setCancelable(false);
				}
				// Repeated calls do not stack dialogs, and calls are not counted, so a single hide
				// closes it after any number of shows.
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
			}
		});
	}

	public void hideProgressDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Does nothing if it was never shown or is already closed.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		});
	}

	/** 提示消息, closes by itself */
	public void initMsgDialog(String msg) {
		// Size scaled by rate: 250 by 80 becomes 480 by 153 on a 720-pixel screen, the cast
		// dropping the .6 of 153.6.
		MyDialog.createLoadingDialog(this, (int) (Constant.MSGWIDTH * rate),
				(int) (Constant.MSGHEIGHT * rate), msg);
		// MSGWAIT is 2000, the time in milliseconds the message stays up.
		MyDialog.show(Constant.MSGWAIT);
	}

	public void initMyShowDialog(String msg, DialogInterface.OnDismissListener onDismissListener) {
		new MyShowDialog().createLoadingDialog(this, (int) (Constant.MSGWIDTH * rate),
				(int) (Constant.MSGHEIGHT * rate), msg, onDismissListener);
	}

	/** 单按钮对话框; it closes when confirmed, then the listener runs. */
	public void initDialogOne(String content, final CustomDialogOne.OnConfirmLisenter onConfirmLisenter) {
		CustomDialogOne.Builder builder = new CustomDialogOne.Builder(this);
		builder.setCancelable(true).setContent(content)
				.setOnConfirmLisenter("确定", new CustomDialogOne.OnConfirmLisenter() {
					@Override
					public void onClick(CustomDialogOne dialog, View v) {
						// Closed before the caller's listener runs, so that listener need not
						// dismiss it.
						if (dialog != null) {
							dialog.dismiss();
						}
						// The caller may pass null for a plain notice.
						if (onConfirmLisenter != null) {
							onConfirmLisenter.onClick(dialog, v);
						}
					}
				});
		builder.create().show();
	}

	/** 确认对话框: cancel closes it; the confirm listener closes it itself. */
	public void initDialog(String content, CustomDialog.OnConfirmLisenter onConfirmLisenter) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setCancelable(true).setContent(content)
				.setOnCancelLisenter("取消", new CustomDialog.OnCancelLisenter() {
					@Override
					public void onClick(CustomDialog dialog, View v) {
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				}).setOnConfirmLisenter("确定", onConfirmLisenter);
		builder.create().show();
	}
}
