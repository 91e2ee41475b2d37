/*
 * Shows a startup screen, fetches a startup picture from the server when a network is available,
 * and then opens the next screen after a delay. onCreate calls loadWelcomePage, which either calls
 * toHome at once or sends a GET whose StartPageHandler parses the JSON with Gson. The handler
 * shows the returned picture over a bundled welcome image and calls toHome once the image loads or
 * fails; a bad or failed response calls toHome too. toHome reads the "is_First" flag in the
 * "config" preferences to choose the guide screen or the main screen. JPush is told of each pause
 * and resume.
 */
package com.lorderex.ydl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lorderex.ydl.R;
import com.lorderex.ydl.model.StartModelParent;
import com.lorderex.ydl.net.BaseJsonHandler;
import com.lorderex.ydl.net.NetManger;
import com.lorderex.ydl.net.Urls;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.lorderex.ydl.util.NetWorkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.apache.http.Header;

public class WelcomeActivity extends BaseActivity {

	private ImageView iv_welcome;
	private boolean isLaunched = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		iv_welcome = (ImageView) findViewById(R.id.iv_welcome);
		loadWelcomePage();
	}

	// 加载启动页图片
	public void loadWelcomePage() {
		// A state of -1 is treated as no connection, so the request is skipped and the delayed
		// jump to the next screen starts at once.
		if (NetWorkUtil.getNetWorkState(this) == -1) {
			toHome();
		} else {
			// client is not declared in this class, so this assigns an inherited field; the
			// request's callbacks arrive on StartPageHandler.
			client = NetManger.getAsyncHttpClient();
			client.get(Urls.START_PAGE, new StartPageHandler());

		}
	}

	// 延时跳转到引导页或主页
	public void toHome() {

		// Every path ends here: no network, a bad response, the image loading or failing, or the
		// request failing. The next screen opens 2000 ms after this call, and this activity then
		// finishes, unless the user has closed it by then.
		new Handler() {
			public void handleMessage(Message msg) {
				if (isFinishing()) {
					return;
				}
				// is_First defaults to true when it has never been written, so a fresh install
				// takes the guide-screen branch.
				SharedPreferences sp = getSharedPreferences("config",
						Context.MODE_PRIVATE);
				boolean isfirst = sp.getBoolean("is_First", true);
				if (isfirst) {
					// 首次启动，跳转引导页
					startActivity(new Intent(WelcomeActivity.this,
							SplashActivity.class));
					// The flag is cleared only on this branch, so the guide screen appears once
					// and later launches go to MainActivity; commit writes before finish runs.
					SharedPreferences.Editor edit = sp.edit();
					edit.putBoolean("is_First", false);
					edit.commit();
					// 退出当前Activity
					finish();
				} else {
					// 非首次启动，跳转到主页
					startActivity(new Intent(WelcomeActivity.this,
							MainActivity.class));
					finish();
				}
			};
		}.sendEmptyMessageDelayed(0, 2000);
	}

	// 请求图片网络回调
	private class StartPageHandler extends BaseJsonHandler<StartModelParent> {

		@Override
		protected StartModelParent parseResponse(String rawJsonData,
				boolean isFromCache) throws Throwable {
			return new Gson().fromJson(rawJsonData, StartModelParent.class);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String rawJsonResponse, StartModelParent response) {
			super.onSuccess(statusCode, headers, rawJsonResponse, response);
			// A null response or one not marked successful still ends in toHome, so the screen
			// never waits for a picture that will not come.
			if (response!=null&&response.isSuccess()) {
				String url = response.getAllRecord().getShowpic();
				// The welcome drawable is the placeholder while the URL loads; toHome is called
				// only from the listener, so the 2000 ms delay starts after the picture appears or
				// fails.
				ImageLoader.getInstance().displayImage(
						url,
						iv_welcome,
						ImageLoaderUtil
								.getSimpleDisplayImageOptions(R.drawable.welcome,
										true), new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								super.onLoadingComplete(imageUri, view,
										loadedImage);
								toHome();
							}

							// It has no annotation, but its signature matches
							// SimpleImageLoadingListener's, so it still overrides it and a failed
							// load also moves on.
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								super.onLoadingFailed(imageUri, view,
										failReason);
								toHome();
							}
						});
			} else {
				toHome();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String rawJsonData,
				StartModelParent errorResponse) {
			super.onFailure(statusCode, headers, throwable, rawJsonData,
					errorResponse);
			toHome();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// JPush gets each pause and resume of this screen, matched by onResume below.
		JPushInterface.onPause(WelcomeActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(WelcomeActivity.this);
	}
}
