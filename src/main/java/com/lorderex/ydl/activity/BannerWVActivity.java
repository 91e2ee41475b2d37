/*
 * Shows a web page named in the starting intent inside a WebView, with a back bar and a share
 * button. onCreate reads the URL and share texts from the intent. initView then binds the views,
 * normalizes the URL and starts loading it. init configures the WebView settings, and initData
 * installs the clients and the back handler; initView must run first because both of the others
 * use the views it binds. Links clicked in the page open in the same WebView, and the system back
 * key walks its history before closing the activity.
 */
package com.lorderex.ydl.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorderex.ydl.R;
import com.lorderex.ydl.util.SharePop;

/**
 * Banner跳转Webview活动页
 */
public class BannerWVActivity extends BaseActivity{
	private WebView wv_banner;
	/**
	 * After initView this is never empty; it is either a fixed default page or an address that
	 * starts with "http".
	 */
	private String url;
	private ProgressDialog pd;
	/**
	 * Number of page starts seen by the WebViewClient; only the first one shows the progress
	 * dialog.
	 */
	private int count = 0;
	private double rate;
	private int width;
	private int height;
	private RelativeLayout rl_back;
	private ImageView right_bt;
	private String shareInfo;
	private String shareTitle;
	private String sharePic;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_wv);
		// Any of these extras may be absent, leaving the field null; initView replaces a null or
		// empty url, but the share fields stay as read.
		url = this.getIntent().getStringExtra("urlPaht");
		shareInfo=getIntent().getStringExtra("shareInfo");
		if(TextUtils.isEmpty(shareInfo)){

		}

		shareTitle=getIntent().getStringExtra("shareTitle");
		if(TextUtils.isEmpty(shareTitle)){

		}

		sharePic=getIntent().getStringExtra("sharePic");
		initView();
		init();
		initData();
	}

	private void init() {
		WebSettings webset = wv_banner.getSettings();
		// 将图片调整到适合手机或webview的大小
		webset.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// 支持缩放
		webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webset.setBuiltInZoomControls(true);
		// 支持Javascript和DOM 拖动
		webset.setJavaScriptEnabled(true);
		webset.setDomStorageEnabled(true);
		webset.setBlockNetworkImage(false);
		webset.setLoadsImagesAutomatically(true);
		webset.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置默认缓存
		wv_banner.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return false;
			}
		});
		// Removes any JavaScript interface registered under the name searchBoxJavaBredge_, so page
		// scripts cannot call it.
		wv_banner.removeJavascriptInterface("searchBoxJavaBredge_");
	}

	private void initView() {
		if(TextUtils.isEmpty(url)){
			url="https://www.baidu.com/index.php?tn=56060048_4_pg&ch=9";
		}else if(!url.startsWith("http")){
			url="http://"+url;
		}
		wv_banner = (WebView) this.findViewById(R.id.wv_banner);
		rl_back = (RelativeLayout) this.findViewById(R.id.rl_back);
		right_bt= (ImageView) this.findViewById(R.id.right_bt);
		wv_banner.loadUrl(url);
		right_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharePop sharePop=new SharePop(BannerWVActivity.this);
				// Shares the normalized url, not the raw extra, together with whatever share texts
				// the intent carried.
				sharePop.showShareWindow(shareInfo,shareTitle,url,sharePic);
			}
		});

	}

	private void initData() {
		wv_banner.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});
		
		wv_banner.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				count++;
				// The first start (count 1) shows the dialog; later starts, such as a clicked link
				// at count 2, load without it.
				if(count>1){
					
				}else{
					if (pd == null) {
						pd = new ProgressDialog(BannerWVActivity.this);
						pd.setTitle("正在加载");
						pd.setMessage("正在玩命加载中，.....");
					}
					pd.show();
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (pd != null) {
					if (pd.isShowing()) {
						pd.dismiss();
					}
					// Dropped after dismissal so that a finished page leaves no dialog behind.
					pd = null;
				}
			}
		});
		
		rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the activity's pause and resume to the WebView so that it pauses and resumes
		// its own processing with the screen.
		wv_banner.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		wv_banner.onResume();
	}
	
	@Override
	public void onBackPressed() {
		// Back first steps through pages visited in the WebView and closes the activity only when
		// there is no earlier page.
		if (wv_banner.canGoBack()) {
			wv_banner.goBack();
		}else{
			finish();
		}
	}
}
