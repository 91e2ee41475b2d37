/*
 * Shows a screen for sharing one picture to a chosen social platform through the UMeng share SDK.
 * A tap on a platform icon sets the target `SHARE_MEDIA` and, for some targets, a title or text.
 * It then checks for a logged-in user. Without one it shows a timed dialog and opens
 * `LoginActivity`. With one it decodes the picture named by the intent's `path` extra at reduced
 * size and starts the share. `onActivityResult` passes results on to `UMShareAPI`, which the SDK
 * uses to finish its share callbacks.
 */
package com.lorderex.ydl.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderex.ydl.R;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.view.MyDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class SharePicActivity extends BaseActivity implements View.OnClickListener {
	private ImageView iv_qq_zone, iv_qq_friend, iv_wx_circle, iv_wx_friend, iv_weibo,iv_douban;
	private IWXAPI api;
	private Bitmap share_bitmap;
	private RelativeLayout rl_back, rl_top;;
	private TextView tv_path;
	private boolean isWX_CIR;
	private SHARE_MEDIA share_MEDIA;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_share_pic);
		initView();
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(SharePicActivity.this, "YOUR_WX_APP_ID");
		// 将该app注册到微信
		api.registerApp("YOUR_WX_APP_ID");
		// On API 19 and above, the top bar is pushed down by the system's `status_bar_height`
		// dimension, which is looked up by name in the `android` package, so the bar sits below
		// the status bar.
		if (Build.VERSION.SDK_INT >= 19) {
			Rect frame = new Rect();
			RelativeLayout.LayoutParams pa = (RelativeLayout.LayoutParams) this.rl_top.getLayoutParams();
			pa.setMargins(0, getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android")), 0, 0);
			rl_top.setLayoutParams(pa);
		}
		initData();
	}

	private void initView() {
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		iv_wx_circle = (ImageView) findViewById(R.id.iv_wx_circle);
		iv_wx_friend = (ImageView) findViewById(R.id.iv_wx_friend);
		iv_qq_zone = (ImageView) findViewById(R.id.iv_qq_zone);
		iv_qq_friend = (ImageView) findViewById(R.id.iv_qq_friend);

		iv_weibo = (ImageView) findViewById(R.id.iv_weibo);
		iv_douban = (ImageView) findViewById(R.id.iv_douban);
		tv_path = (TextView) findViewById(R.id.tv_path);
	}

	private void initData() {
		rl_back.setOnClickListener(this);
		iv_wx_circle.setOnClickListener(this);
		iv_wx_friend.setOnClickListener(this);
		iv_qq_zone.setOnClickListener(this);
		iv_qq_friend.setOnClickListener(this);
		iv_weibo.setOnClickListener(this);
		iv_douban.setOnClickListener(this);
		tv_path.setText("图片保存在："+Constant.PHOTOPATH);
	}

	@Override
	public void onClick(View v) {
		// These stay null unless the chosen case sets them; a null value makes the matching
		// builder call below be skipped.
		String title = null;
		String content = null;
		final ShareAction share = new ShareAction(this);
		switch (v.getId()) {
		// Back returns before the login check, so leaving the screen never needs a logged-in user.
		case R.id.rl_back:
			finish();
			return;
		case R.id.iv_wx_friend://微信朋友
			share_MEDIA = SHARE_MEDIA.WEIXIN;
			this.isWX_CIR = false;
			break;
		case R.id.iv_wx_circle://微信朋友圈
			share_MEDIA = SHARE_MEDIA.WEIXIN_CIRCLE;
			title="影多拉";
			this.isWX_CIR = true;
			
			break;
		case R.id.iv_qq_zone://QQ空间
			share_MEDIA = SHARE_MEDIA.QZONE;
			title="影多拉";
			content="影多拉";
			this.isWX_CIR = false;
			break;
		case R.id.iv_qq_friend://QQ好友
			share_MEDIA = SHARE_MEDIA.QQ;
			this.isWX_CIR = false;
			break;
		case R.id.iv_weibo://新浪微博
			share_MEDIA = SHARE_MEDIA.SINA;
			content="影多拉";
			this.isWX_CIR = false;
			break;
		case R.id.iv_douban://豆瓣
			share_MEDIA = SHARE_MEDIA.DOUBAN;
			this.isWX_CIR = false;
			break;
		
		default:
			break;
		}
		// The platform is chosen first, but nothing is shared without a user; the dialog is sized
		// by `rate` and shown for `Constant.MSGWAIT`.
		if (LoginUserProvider.getUser(SharePicActivity.this) == null) {
			MyDialog.createLoadingDialog(SharePicActivity.this, (int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate), "请登陆后分享");
			MyDialog.show(Constant.MSGWAIT);
			startActivity(new Intent(SharePicActivity.this, LoginActivity.class));
		} else {
			share.setPlatform(share_MEDIA);
			// Title and target link go together, so only the cases that set a title (the circle
			// and zone targets) send a link to `Constant.WEB_SITE`.
			if(title!=null){
				share.withTitle(title);
				share.withTargetUrl(Constant.WEB_SITE);
			}
			if(content!=null){
				share.withText(content);
			}
			// Each outcome the SDK reports (done, error, cancel) gets a short toast.
			share.setCallback(new UMShareListener() {
				
				@Override
				public void onResult(SHARE_MEDIA arg0) {
					Toast.makeText(SharePicActivity.this, "分享完成", Toast.LENGTH_SHORT).show();
				}
				
				@Override
				public void onError(SHARE_MEDIA arg0, Throwable arg1) {
					Toast.makeText(SharePicActivity.this, "分享错误", Toast.LENGTH_SHORT).show();
				}
				
				@Override
				public void onCancel(SHARE_MEDIA arg0) {
					Toast.makeText(SharePicActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
				}
			});
			
			// The picture is decoded again from the `path` extra on every tap, limited to about
			// 392x480 by `getSmallBitmap`.
			final Bitmap bitmap = getSmallBitmap(this.getIntent().getStringExtra("path"));
			share.withMedia(new UMImage(this, bitmap));
			share.share();

		}
	}

	/**
	 * 在点击分享时才压缩图片
	 * @param share
	 */
	private void compressAndShare(final ShareAction share) {
		final Bitmap bitmap = compressImage(share_bitmap);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				share.withMedia(new UMImage(SharePicActivity.this, bitmap));
				share.share();
			}
		});
	}

	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bitmap is recycled only if one was set and it is not already recycled, so a second
		// call does not touch freed pixels.
		if(share_bitmap != null && !share_bitmap.isRecycled()) {
			share_bitmap.recycle();
		}
	}
	/**
	 * 图片压缩算法  质量压缩
	 * @param image
	 * @return
	 */
	private Bitmap compressImage(Bitmap image) {
		 ByteArrayOutputStream baos = new ByteArrayOutputStream();  
	        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中  
	        // The first loop pass encodes at quality 100 again; each later pass drops by 10 (90,
	        // 80, and so on) until the size check passes.
	        int options = 100;  
	        if(isWX_CIR) { // 微信朋友圈
	        	// The size is counted in whole KB by integer division. It stops once `length /
	        	// 1024` is 50 or less, so up to 52223 bytes passes (51 × 1024 − 1).
	        	while (baos.toByteArray().length / 1024 > 50) { // 循环判断压缩后图片是否大于50kb,大于继续压缩  
	        		baos.reset();// 重置baos即清空baos  
	        		image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中  
	        		options -= 10;// 每次都减少10  
	        	} 
	        } else {
	        	// Same loop as above but with an 80 KB limit; `isWX_CIR`, set by the last tapped
	        	// icon, picks between the two.
	        	while (baos.toByteArray().length / 1024 > 80) { // 循环判断压缩后图片是否大于80kb,大于继续压缩  
	        		baos.reset();// 重置baos即清空baos  
	        		image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中  
	        		options -= 10;// 每次都减少10  
	        	} 
	        }
	        
	        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中  
	        // The JPEG bytes that passed the size limit are decoded back into a new `Bitmap`,
	        // which is what the caller receives.
	        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
	        return bitmap;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The SDK must see activity results to complete a share and call the listener set in
		// `onClick`.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 根据路径获得图片并压缩返回bitmap用于显示
	 * 
	 * @param filePath
	 * @return
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only reads the image size into `outWidth` and `outHeight` and allocates
		// no pixels; the second pass decodes with the computed sample size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, 392, 480);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
			int reqHeight) {
		// The sizes come from the bounds-only decode, so this must run after that pass.
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// An image within both limits keeps a sample size of 1, as does one barely over: height
		// 500 against 480 rounds to 1.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// The smaller ratio is taken so neither side drops much below the request. Example:
			// 1000x960 against 392x480 gives width round(2.55)=3 and height round(2.0)=2, so the
			// result is 2.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}
}
