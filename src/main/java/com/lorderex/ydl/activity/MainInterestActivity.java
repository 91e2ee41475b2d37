/*
 * Drives a camera screen where a photo, either taken live or picked from the gallery, sits under a
 * movie "interest" template overlay. The composed view is then saved as a PNG, uploaded, and
 * opened on a share screen. Startup loads the movie list on a worker thread and hands it back
 * through handler, which calls loaddata to build the template strip, title, banner pager and movie
 * selector. The camera is opened in surfaceCreated and released in surfaceDestroyed. The shutter,
 * gallery pick and save paths coordinate through the shared ispreview, autoFocus, mBitmap and
 * flagBitmap fields. The banner and the movie selector both move currentItem, oldPosition, movieid
 * and templateid, which must stay in step.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderex.ydl.R;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.common.HttpAssist;
import com.lorderex.ydl.common.HttpAssistBitmap;
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.inface.DownloadInface;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.model.WaitToUpLoadBitmapByteEntity;
import com.lorderex.ydl.model.WaitToUpLoadBitmapEntity;
import com.lorderex.ydl.model.WaitToUpLoadBitmapLocalEntity;
import com.lorderex.ydl.util.Bitmap2Manager;
import com.lorderex.ydl.util.BitmapManager;
import com.lorderex.ydl.util.DensityUtil;
import com.lorderex.ydl.util.DoCacheUtil;
import com.lorderex.ydl.util.FileUtil;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.util.ResolutionUtil;
import com.lorderex.ydl.view.MyDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The activity registers itself as the click listener for most views in initializeUI and as the
 * preview surface callback, so those callbacks all land here.
 */
@SuppressLint({ "HandlerLeak", "NewApi", "ResourceAsColor", "UseSparseArrays" })
public class MainInterestActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {
	// These are the msg.what codes that handler switches on. WAIT_SUCCESS is only sent by waitRun,
	// which handler posts after a DOWN_SUCCESS.
	private final static int DATA_SUCCESS = 0;
	private final static int DATA_ERROR = 1;
	private final static int PUT_SUCCESS = 2;
	private final static int PUT_ERROR = 3;
	private final static int WAIT_SUCCESS = 4;
	private final static int DOWN_SUCCESS = 5;
	private LinearLayout ll_dots, ll_xt2, ll_select_movie;// 轮播广告下标点，兴趣容器,轮播电影
	private ImageView iv_pz, iv_set, iv_xc, my_image, iv_template;// 拍照按钮，设置按钮，相册按钮,
	private Button bt_more, bt_general, bt_interest;// 更多
	private RelativeLayout rl_back, rl_more, rl_cache;// 返回,点击更多容器,可供缓存的容器
	private TextView tv_bc, tv_title,tv_reset_camere;// 保存文字，兴趣标题
	private ViewPager vp_banner;// 轮播控件
	private ArrayList<ImageView> bannerimgs;// 轮播图片容器
	private ArrayList<View> bannerdots;// 轮播小圆点
	private LinearLayout ll_mainx;
	private List<View> select_movie_list;//选择电影列表item集合

	// Both are indexes into bannerdots. oldPosition marks the dot currently drawn as selected, so
	// the next selection can reset it. The pager listener and the movie selector both write these
	// values.
	private int oldPosition = 0;// 记录上一次点的位置
	private int currentItem;// 当前页面
	// Holds one entry of moviemap. This code reads its "id", "name" and "qwmb" keys, and
	// loadSelectMovie reads "smallpic" from entries. "qwmb" is an Integer-keyed map of strings of
	// the form "templateId,imageUrl".
	private Map<String, Object> currentTLibrary;// 当前模板
	private ViewPagerAdapter banneradapter;
	private DisplayImageOptions displayImageOptions;

	// 0-前置摄像头,1-后置
	private int cameraPosition = 1;
	// This is the target size passed to BitmapManager whenever the full template image is loaded
	// into iv_template.
	private static final int BASEWIDTH = 1242;// 基准宽度
	private static final int BASEHEIGHT = 1324;// 基准高度

	// This is the "id" value from the "config" preferences. It is sent as the creator when
	// putTDataRun registers a template.
	private String createuser;
	private String movieid, templateid, picname;// 电影id,模板id,上传的图片名字
	private SharedPreferences sp;// 配置
	// The value "1" enables the shutter sound. It is read again on every shutter press, so a
	// change made elsewhere takes effect without restarting this screen.
	private String pzsyflag;
	private Dialog dialog;
	private Camera camera;// 摄像头
	private SurfaceView surface;
	private SurfaceHolder holder;
	private AudioManager audioMa;// 拍照音频播放

	// The shutter press resets this to false. It becomes true when the focus callback or its
	// fallback takes the picture, and jpeg uses it to tell a shutter shot from the shot made in
	// surfaceCreated.
	private boolean autoFocus;// 是否对焦
	private Bitmap flagBitmap;// 当自动调焦时，需要去前的拍照的照片
	private Bitmap mBitmap;// 拍的照片
	private String fileName = "";
	private boolean isfrontpic;// 是否是前置摄像头模板
	// Set in onCreate as screen width over 375. It scales every message dialog's Constant size.
	private double rate;// 比率
	// 屏幕宽高
	private int width;
	// These are display pixels from onCreate. They size the SurfaceView and my_image, and they are
	// the target passed to getOptimalSize for the preview size.
	private int height;

	// Holds the raw reply of PutTInterestService. handler reads "code" from it, and downTDataRun
	// reads "pic".
	private Map map;

	private ScrollView sv_camera;
	// True while a frozen shutter photo or a gallery pick is on screen. tv_bc refuses to save
	// unless it is true, and iv_pz reshoots instead of shooting while it is true.
	private boolean ispreview;// 是否处于预览状态
	// Keys run 0 to size-1, which is why every loop here reads it with get(i).
	private Map<Integer, Map<String, Object>> moviemap;
	// 加载电影模板数据
	private Runnable loadTDataRun = new Runnable() {
		// Runs on a worker thread and only posts a result code. The view building in loaddata
		// therefore happens on the main thread when handler receives DATA_SUCCESS.
		public void run() {
			Message msg = new Message();
			try {
				moviemap = Inface.GetTLibraryTemplateInterestService(movieid);
				msg.what = DATA_SUCCESS;
			} catch (Exception e) {
				msg.what = DATA_ERROR;
			}
			handler.sendMessage(msg);
		}
	};

	// 上传个性模板
	private Runnable putTDataRun = new Runnable() {
		// Uploads the file named picname from Constant.PICPATH, then registers it against movieid
		// and templateid. The reply is stored in map for the PUT_SUCCESS branch.
		public void run() {
			Message msg = new Message();
			try {
				HttpAssist.uploadFile(new File(Constant.PICPATH + picname), "movie/uploadTemplatePic");
				map = Inface.PutTInterestService(movieid, templateid, picname, createuser);
				msg.what = PUT_SUCCESS;
			} catch (Exception e) {
				msg.what = PUT_ERROR;
			}
			handler.sendMessage(msg);
		}
	};

	// 下载模板
	private Runnable downTDataRun = new Runnable() {
		// Runs after a successful registration. Any exception is also reported as DOWN_SUCCESS, so
		// the screen still goes on to the delayed reset.
		public void run() {
			Message msg = new Message();
			try {
				String pic = (String) map.get("pic");
				DownloadInface.downPic(pic, getContentResolver());
				// The media-mounted broadcast on external storage asks the media scanner to
				// rescan, so the downloaded picture can appear in the gallery.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
						Uri.parse("file://" + Environment.getExternalStorageDirectory())));
				msg.what = DOWN_SUCCESS;
			} catch (Exception e) {
				msg.what = DOWN_SUCCESS;// 还是进入下一步
			}
			handler.sendMessage(msg);
		}
	};

	// Created on the main thread, so each case runs there. The success chain is PUT_SUCCESS, then
	// the download thread, then DOWN_SUCCESS, then waitRun after Constant.MSGWAIT, then
	// WAIT_SUCCESS and resetCarema.
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DATA_SUCCESS:// 加载页面数据
				loaddata();
				break;
			case PUT_ERROR:// 上传
				break;
			case PUT_SUCCESS:
				if (dialog != null) {
					dialog.dismiss();
				}
				// A code of "0" counts as success. A network state of 0 or more is treated as
				// connected, the same test initializeUI uses before loading.
				if ("0".equals(map.get("code"))) {
					int state = NetWorkUtil.getNetWorkState(MainInterestActivity.this);
					if (state >= 0) {
						new Thread(downTDataRun).start();
					}
				} else {
					MyDialog.createLoadingDialog(MainInterestActivity.this,
							(int) (Constant.MSGWIDTH * rate),(int) (Constant.MSGHEIGHT * rate), "上传失败");
					MyDialog.show(Constant.MSGWAIT);
				}
				break;
			case DOWN_SUCCESS:
				// The reset waits the same Constant.MSGWAIT used as the display time of the
				// message dialogs.
				handler.postDelayed(waitRun, Constant.MSGWAIT);
				break;
			case WAIT_SUCCESS:
				resetCarema();
				break;
			}
		};
	};

	/** 轮播控件的监听事件 */
	@SuppressLint("HandlerLeak")
	private Handler bannerhandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// currentItem is advanced by ViewPagerTask. The page change itself happens here, on
			// the thread that owns the pager.
			vp_banner.setCurrentItem(currentItem);
		}
	};
	// Exists only to deliver WAIT_SUCCESS once handler's postDelayed time has passed.
	private Runnable waitRun = new Runnable() {
		public void run() {
			Message msg = new Message();
			msg.what = WAIT_SUCCESS;
			handler.sendMessage(msg);
		}
	};

	// 用来处理拍照后的图片保存
	Camera.PictureCallback jpeg = new Camera.PictureCallback() {

		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			try {
				// 如果没有发生自动调焦，直接拍照预览
				if (!autoFocus) {
					camera.startPreview();
					ispreview = false;
				} else {
					ispreview = true;
					camera.stopPreview();
					iv_pz.setVisibility(View.INVISIBLE);
				}
				// Decodes the full JPEG. Every shot, including the one from surfaceCreated,
				// replaces mBitmap.
				mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

				// 获取屏幕方向以设定图片的方向
				Configuration config = getResources().getConfiguration();
				if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
					// 竖屏,需要将图片旋转90度
					Matrix matrix = new Matrix();
					matrix.reset();

					if (cameraPosition == 1) {
						// 后置摄像头90
						matrix.postRotate(90);
						isfrontpic = false;
					} else {
						// 前置摄像头旋转-90,就是左右翻转了
						// 将图像向左翻转度90度
						matrix.postRotate(-90);
						// 修改这个值为1,左右翻转
						matrix.postScale(-1, 1);
						isfrontpic = true;
					}
					// mBitmap now refers to the rotated (and, for the front camera, mirrored)
					// bitmap. Passing true filters the resampling.
					mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
				}

				if (autoFocus) {
					// 如果发生自动调焦才显示拍照的照片
					my_image.setVisibility(View.VISIBLE);
					flagBitmap = mBitmap;
				} else if (flagBitmap != null) {
					my_image.setImageBitmap(flagBitmap);
					return;
				}
				// FIT_XY stretches the photo to my_image, which surfaceCreated sized to the full
				// screen pixels so it covers the preview.
				my_image.setScaleType(ImageView.ScaleType.FIT_XY);
				my_image.setImageBitmap(mBitmap);

				// 前置摄像头时滚动sv_camera，偏移标题栏高度与状态栏高度
				Rect frame = new Rect();
				getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
				if (cameraPosition == 0) {
					sv_camera.scrollTo(
							0, DensityUtil.dip2px(MainInterestActivity.this, 44) + frame.top);
				}
				// Re-enables the shutter that the iv_pz click disabled, so one press cannot start
				// two captures.
				iv_pz.setEnabled(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_interest);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// surface must be found before initializeUI, which calls surface.getHolder(). width,
		// height and rate must also be set first, because the no-network dialog there uses rate.
		surface = (SurfaceView) findViewById(R.id.my_surfaceView);
		width = metric.widthPixels;
		height = metric.heightPixels;
		// For example, a 1080-pixel-wide screen gives 1080 / 375.0 = 2.88, so every dialog is
		// Constant.MSGWIDTH × 2.88 wide.
		rate = width / 375.0;
		displayImageOptions = ImageLoaderUtil.getSimpleDisplayImageOptions(R.drawable.d_145_174, true);
		initializeUI();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	// Recycles the bitmaps held by both image views and both fields. The isRecycled checks stop a
	// bitmap reached twice, such as flagBitmap equal to mBitmap after a shutter shot, from being
	// recycled again.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 回收图片
		if (my_image != null && my_image.getDrawable() != null && ((BitmapDrawable) my_image.getDrawable()).getBitmap() != null
				&& !((BitmapDrawable) my_image.getDrawable()).getBitmap().isRecycled()) {
			((BitmapDrawable) my_image.getDrawable()).getBitmap().recycle();
		}
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
		}
		if (flagBitmap != null && !flagBitmap.isRecycled()) {
			flagBitmap.recycle();
		}
		if (iv_template != null && iv_template.getDrawable() != null && ((BitmapDrawable) iv_template.getDrawable()).getBitmap() != null
				&& !((BitmapDrawable) iv_template.getDrawable()).getBitmap().isRecycled()) {
			((BitmapDrawable) iv_template.getDrawable()).getBitmap().recycle();
		}
	}

	// 初始化控件
	private void initializeUI() {
		// The "config" preferences supply "id" (creator), "pzsyflag" (shutter sound) and, in
		// tv_bc, "netflag" (upload switch).
		sp = getSharedPreferences("config", 0);
		createuser = sp.getString("id", "");
		pzsyflag = sp.getString("pzsyflag", "1");
		audioMa = (AudioManager) getSystemService(AUDIO_SERVICE);
		ispreview = false;
		Intent intent = getIntent();
		// The starting intent must carry extras with "movieid". loaddata later replaces this value
		// with the id of the first loaded movie.
		movieid = intent.getExtras().getString("movieid");
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		tv_bc = (TextView) findViewById(R.id.tv_bc);
		tv_bc.setOnClickListener(this);
		ll_xt2 = (LinearLayout) findViewById(R.id.ll_xt2);
		tv_title = (TextView) findViewById(R.id.tv_title);
		bt_general = (Button) findViewById(R.id.bt_general);
		bt_interest = (Button) findViewById(R.id.bt_interest);
		bt_general.setOnClickListener(this);
		bt_interest.setOnClickListener(this);
		ll_dots = (LinearLayout) findViewById(R.id.ll_dots);
		vp_banner = (ViewPager) findViewById(R.id.vp_banner);
		my_image = (ImageView) findViewById(R.id.my_image);
		iv_template = (ImageView) findViewById(R.id.iv_template);
		rl_more = (RelativeLayout) findViewById(R.id.rl_more);
		bt_more = (Button) findViewById(R.id.bt_more);
		bt_more.setOnClickListener(this);
		iv_pz = (ImageView) findViewById(R.id.iv_pz);
		iv_pz.setOnClickListener(this);
		iv_set = (ImageView) findViewById(R.id.iv_set);
		iv_set.setOnClickListener(this);
		iv_xc = (ImageView) findViewById(R.id.iv_xc);
		iv_xc.setOnClickListener(this);
		rl_cache = (RelativeLayout) findViewById(R.id.rl_cache);
		ll_mainx = (LinearLayout) findViewById(R.id.ll_mainx);
		// Must be on before tv_bc reads rl_cache.getDrawingCache(). The save path toggles it off
		// and on again afterwards.
		rl_cache.setDrawingCacheEnabled(true);
		ib_select_movie = (ImageButton) findViewById(R.id.ib_select_movie);
		hs_select_movie = (HorizontalScrollView) findViewById(R.id.hs_select_movie);
		ll_select_movie = (LinearLayout) findViewById(R.id.ll_select_movie);
		fl_dismiss_select = (FrameLayout) findViewById(R.id.fl_dismiss_select);
		select_movie_list = new ArrayList<View>();

		ib_select_movie.setOnClickListener(this);
		fl_dismiss_select.setOnClickListener(this);
		tv_reset_camere = (TextView) findViewById(R.id.tv_reset_camere);
		tv_reset_camere.setOnClickListener(this);
		sv_camera = (ScrollView) findViewById(R.id.sv_camera);
		// 禁止滑动
		sv_camera.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		iv_xc.setImageBitmap(FileUtil.getImageThumbnail(MainInterestActivity.this, getContentResolver()));
		// The rotation in jpeg depends on the configuration being portrait, and this lock holds it
		// there.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 不可自动旋转
		holder = surface.getHolder();
		// The camera is not opened here. Registering the callback makes surfaceCreated open it
		// once the surface exists.
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		int state = NetWorkUtil.getNetWorkState(MainInterestActivity.this);
		if (state >= 0) {
			// The movie list is fetched off the main thread. The page stays empty until handler
			// receives DATA_SUCCESS.
			new Thread(loadTDataRun).start();
		} else {
			MyDialog.createLoadingDialog(MainInterestActivity.this, (int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
					"没有检测到网络,请检查网络连接是否开启");
			MyDialog.show(Constant.MSGWAIT);
		}
	}

	@SuppressLint("ResourceAsColor")
	public void onClick(View v) {
		// One dispatcher for every view registered with setOnClickListener(this) in initializeUI.
		// The movie thumbnails in loadSelectMovie have their own listeners.
		switch (v.getId()) {
		case R.id.rl_back:// 返回
			finish();
			break;
		case R.id.iv_set:// 设置前后置照相机
			ispreview = false;
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			int cameraCount = Camera.getNumberOfCameras();
			// 相机切换时关闭图片
			my_image.setVisibility(View.GONE);
			// Looks for the first camera facing the opposite way to cameraPosition. The inner
			// break leaves only this for loop. If no such camera exists, only the hidden my_image
			// changes.
			for (int i = 0; i < cameraCount; i++) {
				Camera.getCameraInfo(i, cameraInfo);
				if (cameraPosition == 1) {
					if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						// The open camera has to be stopped and released before Camera.open can
						// take another id. This path assumes surfaceCreated already opened one.
						camera.stopPreview();// 停掉原来摄像头的预览
						camera.release();// 释放资源
						camera = null;// 取消原来摄像头
						camera = Camera.open(i);// 打开当前选中的摄像头
						try {
							camera.setPreviewDisplay(holder);
						} catch (IOException e) {
							e.printStackTrace();
						}
						camera.setDisplayOrientation(FileUtil.getDegree(this));

						Camera.Parameters params = camera.getParameters();
						params.setPictureFormat(ImageFormat.JPEG);

						List<Camera.Size> mSupportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
						List<Camera.Size> mSupportedPictureSizes = camera.getParameters().getSupportedPictureSizes();
						// The preview size is fitted to the screen pixels. The picture size is
						// then fitted to that preview size, so the shot and the on-screen preview
						// share a shape.
						Camera.Size size1 = FileUtil.getOptimalSize(mSupportedPreviewSizes, width, height);
						Camera.Size size2 = FileUtil.getOptimalSize(mSupportedPictureSizes, size1.width, size1.height);
						// 最优算法
						params.setPreviewSize(size1.width, size1.height);
						params.setPictureSize(size2.width, size2.height);
						camera.setParameters(params);
						camera.startPreview();
						cameraPosition = 0;
						// 对焦按钮才可以用
						iv_pz.setVisibility(View.VISIBLE);
						iv_pz.setEnabled(true);
						break;
					}
				} else {
					if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
						camera.stopPreview();// 停掉原来摄像头的预览
						camera.release();// 释放资源
						camera = null;// 取消原来摄像头
						camera = Camera.open(i);// 打开当前选中的摄像头
						try {
							camera.setPreviewDisplay(holder);
						} catch (IOException e) {
							e.printStackTrace();
						}
						camera.setDisplayOrientation(FileUtil.getDegree(this));
						Camera.Parameters params = camera.getParameters();
						params.setPictureFormat(ImageFormat.JPEG);
						List<Camera.Size> mSupportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
						List<Camera.Size> mSupportedPictureSizes = camera.getParameters().getSupportedPictureSizes();

						Camera.Size size1 = FileUtil.getOptimalSize(mSupportedPreviewSizes, width, height);
						Camera.Size size2 = FileUtil.getOptimalSize(mSupportedPictureSizes, size1.width, size1.height);

						params.setPreviewSize(size1.width, size1.height);
						params.setPictureSize(size2.width, size2.height);
						// 修改至自动对焦
						params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
						params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
						camera.setParameters(params);
						camera.startPreview();
						cameraPosition = 1;
						camera.cancelAutoFocus();
						// 对焦按钮才可用
						iv_pz.setVisibility(View.VISIBLE);
						iv_pz.setEnabled(true);
						break;
					}
				}
			}
			break;
		case R.id.iv_xc:// 跳转手机相册
			Intent intent = new Intent();
			/* 开启Pictures画面Type设定为image */
			intent.setAction(Intent.ACTION_PICK);
			intent.setType("image/*");
			/* 取得相片后返回本画面 */
			startActivityForResult(intent, 1);
			break;
		case R.id.iv_pz:
			// iv_pz has two modes. With no frozen photo it shoots. With a frozen photo it discards
			// it and restarts the preview.
			if (!ispreview) {
				// 拍照
				iv_pz.setEnabled(false);
				autoFocus = false;
				pzsyflag = sp.getString("pzsyflag", "1");
				// 设置是否有音效的变量pzsyflag
				if ("1".equals(pzsyflag)) {
					// pzsyflag为1表示开启拍照音效
					shootSound();
				}
				// 添加对焦功能
				try {
					// autoFocus was just set to false. Only the first focus callback for this
					// press takes the picture, and it flips the flag before shooting so a repeat
					// callback does nothing.
					camera.autoFocus(new Camera.AutoFocusCallback() {
						@Override
						public void onAutoFocus(boolean success, Camera camera) {
							if (!autoFocus) {
								autoFocus = true;
								camera.takePicture(null, null, jpeg);
								Log.e("pid", "拍照1");
							}
						}
					});
				} catch (Exception e1) {
					e1.printStackTrace();
					camera.takePicture(null, null, jpeg);
					autoFocus = true;
					Log.e("pid", "拍照2");
				}
			} else {
				// 如果是预览状态，点击对焦就是重新拍照
				ispreview = false;
				my_image.setVisibility(View.GONE);
				camera.stopPreview();
				camera.startPreview();
			}
			break;
		case R.id.bt_more:// 点击跳到全部的电影页面
			// Opens the full movie list with "position" 1 and closes this screen.
			Intent mintent = new Intent(this, TempleActivity.class).putExtra("position", 1);
			startActivity(mintent);
			finish();
			break;
		case R.id.bt_general:// 跳到普通模板
			Intent gintent = new Intent(this, MainTemplateActivity.class);
			// Passes the movie currently selected, which may differ from the one this screen was
			// started with.
			gintent.putExtra("movieid", movieid);
			startActivity(gintent);
			finish();
			break;
		case R.id.fl_dismiss_select://电影选择消失
			hs_select_movie.setVisibility(View.GONE);
			fl_dismiss_select.setVisibility(View.GONE);
			tv_bc.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_reset_camere:
			resetCarema();
			break;
		case R.id.ib_select_movie://选择电影
			// The selector toggles only after loadSelectMovie has filled select_movie_list. tv_bc
			// is hidden while the selector is open.
			if (select_movie_list!=null&&select_movie_list.size()!=0) {
				if (hs_select_movie.getVisibility() == View.VISIBLE) {
					hs_select_movie.setVisibility(View.GONE);
					fl_dismiss_select.setVisibility(View.GONE);
					tv_bc.setVisibility(View.VISIBLE);
				}else{
					hs_select_movie.setVisibility(View.VISIBLE);
					fl_dismiss_select.setVisibility(View.VISIBLE);
					tv_bc.setVisibility(View.INVISIBLE);
				}
			}
			break;
		case R.id.tv_bc:
			// Saving requires a frozen shutter photo or a gallery pick.
			if (!ispreview) {
				MyDialog.createLoadingDialog(MainInterestActivity.this, (int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "请先拍照");
				MyDialog.show(Constant.MSGWAIT);
				break;
			}

			// mBitmap is set by every jpeg callback, including the one triggered from
			// surfaceCreated. onActivityResult does not set it.
			if (mBitmap != null) {
				tv_bc.setEnabled(false);
				// A UUID with its dashes removed is 32 hex characters, giving a picname such as 32
				// hex digits followed by ".jpg".
				String name = UUID.randomUUID().toString().replaceAll("-", "");
				picname = name + ".jpg";
				showProgressDialog();
				// The saved picture is the drawing cache of rl_cache, meaning the photo and
				// template as laid out on screen, not mBitmap. The drawing cache was enabled in
				// initializeUI; views are drawn on the main thread only.
				final Bitmap finalBitmap = rl_cache.getDrawingCache();
				// Compressing, writing the file and uploading all run on this worker thread. Only
				// the final view work goes back through runOnUiThread.
				new Thread() {
					public void run() {
						WaitToUpLoadBitmapEntity currentUpLoad = new WaitToUpLoadBitmapEntity();

						currentUpLoad.setBitmap(finalBitmap);
						currentUpLoad.setMovieid(movieid);
						// The type "1" travels with the picture into the upload and into any saved
						// queue entry.
						currentUpLoad.setType("1");
						DoCacheUtil.get(MainInterestActivity.this).put(Constant.CurrentFinalPic, finalBitmap);
						String uriPath = Constant.PHOTOPATH;
						// mkdir creates only the last directory of Constant.PHOTOPATH, so its
						// parent must already exist.
						if (!new File(uriPath).isDirectory()) {
							new File(uriPath).mkdir();
						}
						try {
							// The file is named by the current time in milliseconds. For PNG, the
							// quality value 100 is ignored because the format is lossless.
							File file = new File(uriPath, System.currentTimeMillis() + ".png");
							FileOutputStream out = new FileOutputStream(file);
							try {
								finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
								out.flush();
							} finally {
								out.close();
							}
							// A media scan request for the new file lets the gallery list it.
							sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
							fileName = file.getAbsolutePath();
						} catch (Exception e) {
							// Nothing was written: no share screen, a message instead.
							fileName = null;
						}
						// 用户已登录且netflag为1时才上传
						if (mUser != null && LoginUserProvider.currentStatus
								&& sp.getString("netflag", "1").equals("1")) {

							List<WaitToUpLoadBitmapEntity> upLoadList = new ArrayList<WaitToUpLoadBitmapEntity>();
							List<WaitToUpLoadBitmapEntity> list = new ArrayList<WaitToUpLoadBitmapEntity>();

							// Earlier failed uploads are kept in the cache as PNG bytes. They are
							// decoded back into bitmaps so that they can be retried with the new
							// picture.
							WaitToUpLoadBitmapLocalEntity entity = (WaitToUpLoadBitmapLocalEntity) DoCacheUtil.get(MainInterestActivity.this)
									.getAsObject(Constant.CurrentWaitToUpLoad);
							if (entity != null && entity.getWaitToUpLoadBitmap() != null) {
								List<WaitToUpLoadBitmapByteEntity> waitList = entity.getWaitToUpLoadBitmap();
								for (int i = 0; i < waitList.size(); i++) {
									WaitToUpLoadBitmapEntity upload = new WaitToUpLoadBitmapEntity();
									upload.setBitmap(BitmapFactory.decodeByteArray(waitList.get(i).getBytes(), 0, waitList.get(i).getBytes().length));
									upload.setMovieid(waitList.get(i).getMovieid());
									upload.setType(waitList.get(i).getType());
									upLoadList.add(upload);
								}
							} else {
								entity = new WaitToUpLoadBitmapLocalEntity();
							}

							// 把最新的加入上传队列
							upLoadList.add(0, currentUpLoad);

							boolean alluploadflag = true;
							// Uploads in order and stops at the first result that is not "1". For
							// example, with the queue [new, a, b], if a fails then list holds
							// [new], and a and b are written back to the cache.
							for (int i = 0; i < upLoadList.size(); ++i) {
								String result = HttpAssistBitmap.uploadFile(null, upLoadList.get(i).getBitmap(), "movie/uploadTemplatePic",
										upLoadList.get(i).getMovieid(), upLoadList.get(i).getType(),
										mUser == null ? null : mUser.getId());
								if (!"1".equals(result)) {
									alluploadflag = false;
									break;
								} else {
									list.add(upLoadList.get(i));
								}
							}

							if (alluploadflag == false) {
								upLoadList.removeAll(list);
								List<WaitToUpLoadBitmapByteEntity> toLocalList = new ArrayList<WaitToUpLoadBitmapByteEntity>();
								for (int i = 0; i < upLoadList.size(); ++i) {
									WaitToUpLoadBitmapByteEntity localEntity = new WaitToUpLoadBitmapByteEntity();
									ByteArrayOutputStream baos = new ByteArrayOutputStream();
									// Failed entries are stored as PNG bytes, the same form they
									// are decoded from at the next save.
									upLoadList.get(i).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
									localEntity.setBytes(baos.toByteArray());
									localEntity.setMovieid(upLoadList.get(i).getMovieid());
									localEntity.setType(upLoadList.get(i).getType());
									toLocalList.add(localEntity);
								}
								entity.setWaitToUpLoadBitmap(toLocalList);
								DoCacheUtil.get(MainInterestActivity.this).put(Constant.CurrentWaitToUpLoad, entity);
							} else {
								// Once every upload returns "1", the stored queue is dropped.
								DoCacheUtil.get(MainInterestActivity.this).remove(Constant.CurrentWaitToUpLoad);
							}
							// 回收剩余队列中的图片
							for (int i = 0; i < upLoadList.size(); ++i) {
								Bitmap bitmap = upLoadList.get(i).getBitmap();
								if (bitmap != null && !bitmap.isRecycled()) {
									bitmap.recycle();
								}
							}
						}
						hideProgressDialog();
						// The share screen opens only when the PNG file was written, and it
						// receives the file's absolute path.
						if (fileName != null) {
							startActivity(new Intent(MainInterestActivity.this, SharePicActivity.class).putExtra("path", fileName));
						}

						// The drawing cache, the camera and tv_bc are view and camera work, so
						// they are moved back to the main thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (fileName == null) {
									MyDialog.createLoadingDialog(MainInterestActivity.this, (int) (Constant.MSGWIDTH * rate),
											(int) (Constant.MSGHEIGHT * rate), "保存失败，请重试");
									MyDialog.show(Constant.MSGWAIT);
								}
								// 此处很关键，必须得再调用一次方法将缓存的图片删除
								rl_cache.setDrawingCacheEnabled(false);
								rl_cache.setDrawingCacheEnabled(true);
								resetCarema();
								tv_bc.setEnabled(true);
							}
						});
					}
				}.start();
			} else {
				MyDialog.createLoadingDialog(MainInterestActivity.this, (int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "请先拍照或者选择图片");
				MyDialog.show(Constant.MSGWAIT);
			}
			break;
		}
	}

	/** 加载页面数据 */
	private void loaddata() {
		// An empty list builds nothing. Otherwise the first movie becomes current, and its server
		// id replaces the movieid taken from the intent.
		if (moviemap.size() > 0) {
			currentTLibrary = moviemap.get(0);
			movieid = (String) currentTLibrary.get("id");
			loadInterest();
			loadLibrary();
			loadFlip();
			loadSelectMovie();
		}
	}

	/** 加载兴趣数据信息 */
	private void loadInterest() {
		// Called again on every movie switch, so the old thumbnails are removed first.
		ll_xt2.removeAllViews();
		if (currentTLibrary.get("qwmb") != null) {
			Map<Integer, String> map = (Map<Integer, String>) currentTLibrary.get("qwmb");
			for (int i = 0; i < map.size(); i++) {
				// Each value has the form "templateId,imageUrl". For "12,x.png", split gives "12"
				// for templateid and "x.png" for the image.
				final String curtemplate = map.get(i);
				RelativeLayout rl = new RelativeLayout(MainInterestActivity.this);
				// Each thumbnail is a 79×94 dp frame with a 10 dp right gap, holding a 72×87 dp
				// image centered 2 dp below its top.
				RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ResolutionUtil.dip2px(MainInterestActivity.this, 79),
						ResolutionUtil.dip2px(MainInterestActivity.this, 94));
				lp1.setMargins(0, 0, ResolutionUtil.dip2px(MainInterestActivity.this, 10), 0);
				rl.setLayoutParams(lp1);
				rl.setBackgroundResource(R.drawable.main_general_xt_2x);
				ll_xt2.addView(rl);
				ImageView imageView = new ImageView(MainInterestActivity.this);
				RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ResolutionUtil.dip2px(MainInterestActivity.this, 72),
						ResolutionUtil.dip2px(MainInterestActivity.this, 87));
				lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
				lp2.setMargins(0, ResolutionUtil.dip2px(MainInterestActivity.this, 2), 0, 0);
				imageView.setLayoutParams(lp2);
				if (i == 0) {
					// 初加载第一个模板
					templateid = curtemplate.split(",")[0];
				}
				BitmapManager.INSTANCE.loadBitmap(map.get(i).split(",")[1], imageView, 100, 100, R.drawable.d_145_174, true,
						MainInterestActivity.this);
				rl.addView(imageView);
				// Choosing a template first clears any shown photo, then makes this template
				// current and loads its full-size image into the overlay.
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 切换模板清除图片
						if (my_image.getVisibility() == View.VISIBLE) {
							resetCarema();
						}
						templateid = curtemplate.split(",")[0];
						BitmapManager.INSTANCE.loadBitmap(curtemplate.split(",")[1], iv_template, BASEWIDTH, BASEHEIGHT,
								R.drawable.d_1242_1490, true, MainInterestActivity.this);
						iv_template.setScaleType(ImageView.ScaleType.FIT_XY);
					}
				});
			}
		}
	}

	/** 加载电影库信息 */
	private void loadLibrary() {
		tv_title.setText((String)currentTLibrary.get("name"));
		// The selector button is revealed once a movie has loaded.
		if (ib_select_movie.getVisibility() != View.VISIBLE) {
			ib_select_movie.setVisibility(View.VISIBLE);// 显示选择电影图标
		}
	}

	/** 加载轮播电影图片 */
	private void loadFlip() {
		bannerimgs = new ArrayList<ImageView>();
		bannerdots = new ArrayList<View>();
		// 最后一个是用来显示“更多”的图片
		for (int i = 0; i <= moviemap.size(); i++) {
			ImageView imageView = new ImageView(MainInterestActivity.this);
			bannerimgs.add(imageView);
			View view = new View(MainInterestActivity.this);
			if (i == 0) {
				view.setBackgroundResource(R.drawable.main_general_dot2_2x);
			} else {
				view.setBackgroundResource(R.drawable.main_general_dot1_2x);
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResolutionUtil.dip2px(MainInterestActivity.this, 7),
					ResolutionUtil.dip2px(MainInterestActivity.this, 7));
			// The 5 is in raw pixels, while the dot size is in dp.
			lp.setMargins(5, 0, 0, 0);
			view.setLayoutParams(lp);
			ll_dots.addView(view);
			bannerdots.add(view);
		}

		vp_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				bannerdots.get(oldPosition).setBackgroundResource(R.drawable.main_general_dot1_2x);
				bannerdots.get(position).setBackgroundResource(R.drawable.main_general_dot2_2x);
				// 当前位置position赋值给oldPosition
				oldPosition = position;
				currentItem = position;

				// Positions below moviemap.size() are movies, and these switch the template strip,
				// the title and the overlay. The last page only shows rl_more.
				if (moviemap.size() > position) {
					rl_more.setVisibility(View.GONE);
					currentTLibrary = moviemap.get(position);
					movieid = (String) currentTLibrary.get("id");
					loadInterest();
					loadLibrary();

					Map tmap = (Map) currentTLibrary.get("qwmb");
					if (tmap != null && tmap.size() > 0) {
						String picurl = (String) tmap.get(0);
						BitmapManager.INSTANCE.loadBitmap(picurl.split(",")[1], iv_template, BASEWIDTH, BASEHEIGHT, R.drawable.d_1242_1490, true,
								MainInterestActivity.this);
						iv_template.setScaleType(ImageView.ScaleType.FIT_XY);
					}
				} else {
					rl_more.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		banneradapter = new ViewPagerAdapter();
		vp_banner.setAdapter(banneradapter);
		banneradapter.notifyDataSetChanged();

		// Sets the first template of the first movie as current, matching the first thumbnail that
		// loadInterest also picked.
		Map tmap = (Map) currentTLibrary.get("qwmb");
		if (tmap != null && tmap.size() > 0) {
			String picurl = (String) tmap.get(0);
			templateid = picurl.split(",")[0];
			BitmapManager.INSTANCE.loadBitmap(picurl.split(",")[1], iv_template, BASEWIDTH, BASEHEIGHT, R.drawable.d_1242_1490, true,
					MainInterestActivity.this);
			iv_template.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	// 开启手机照相机
	public void surfaceCreated(SurfaceHolder holder) {
		// The same LayoutParams object is given to both the surface and my_image, so the photo
		// overlay matches the preview at the full screen pixel size.
		ViewGroup.LayoutParams lp = surface.getLayoutParams();
		lp.width = width;
		lp.height = height;

		surface.setLayoutParams(lp);
		my_image.setLayoutParams(lp);
		surface.invalidate();
		my_image.invalidate();
		// Opens a camera only when none is held. After surfaceDestroyed has released it, a new
		// surface opens it again.
		if (camera == null) {
			// 加了catch,防止没有相机权限的时候出现报错
			try {
				Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
				// Prefers a front-facing camera, which sets cameraPosition to 0. Failing to open
				// it shows a toast and closes the screen.
				for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
					Camera.getCameraInfo(i, cameraInfo);
					if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						try {
							camera = Camera.open(i);
							cameraPosition = 0;
						} catch (Exception e) {
							Toast.makeText(MainInterestActivity.this, "请您检查是否开启了摄像头权限", Toast.LENGTH_SHORT).show();
							finish();
							return;
						}
					}
				}
				// With no front camera, Camera.open() with no id opens the first back-facing
				// camera, and cameraPosition keeps its current value.
				if (camera == null) {
					try {
						camera = Camera.open();
					} catch (Exception e) {
						Toast.makeText(MainInterestActivity.this, "请您检查是否开启了摄像头权限", Toast.LENGTH_SHORT).show();
						finish();
						return;
					}
				}

				camera.setDisplayOrientation(FileUtil.getDegree(MainInterestActivity.this));
				Camera.Parameters params = camera.getParameters();
				params.setPictureFormat(ImageFormat.JPEG);
				List<Camera.Size> mSupportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
				List<Camera.Size> mSupportedPictureSizes = camera.getParameters().getSupportedPictureSizes();

				Camera.Size size1 = FileUtil.getOptimalSize(mSupportedPreviewSizes, width, height);
				Camera.Size size2 = FileUtil.getOptimalSize(mSupportedPictureSizes, size1.width, size1.height);

				// 最优算法
				params.setPreviewSize(size1.width, size1.height);
				params.setPictureSize(size2.width, size2.height);
				System.out.println("size1.width:" + size1.width + " size1.height:" + size1.height);
				System.out.println("size2.width:" + size2.width + " size2.height:" + size2.height);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) my_image.getLayoutParams();

				camera.setParameters(params);
				// The preview display is attached after the parameters are set and before the
				// preview starts. An IOException here is caught by the outer catch.
				camera.setPreviewDisplay(holder);
				camera.startPreview();
				iv_pz.setEnabled(true);
				iv_pz.setVisibility(View.VISIBLE);
				try {
					// autoFocus is false at this point, so jpeg resumes the preview and stores
					// this frame in mBitmap without freezing the screen.
					camera.takePicture(null, null, jpeg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// Releasing the camera lets surfaceCreated open it again. Resetting autoFocus makes the next
	// surfaceCreated shot count as a non-shutter shot.
	public void surfaceDestroyed(SurfaceHolder holder) {
		// 如果camera不为null,释放摄像头
		try {
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				camera = null;
				autoFocus = false;
			}
		} catch (Exception e) {
		}
	}

	// 处理相册返回界面的代码，将选中的图片填充到相应的地方
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results for request code 1, from iv_xc, are handled. A cancelled pick
		// leaves the screen as it was.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			// 进入预览状态
			ispreview = true;
			isfrontpic = false;
			// The picked URI is resolved to a file path through the media DATA column.
			Uri originalUri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };
			// 查询多媒体数据库
			Cursor cursor = managedQuery(originalUri, proj, null, null, null);
			// 获得用户选择的图片的索引值
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			// 将光标移至开头
			cursor.moveToFirst();
			// 最后根据索引值获取图片路径
			String path = cursor.getString(column_index);
			Bitmap bitmap = Bitmap2Manager.getGreatBitMap(path);
			String name = UUID.randomUUID().toString().replaceAll("-", "");
			// A copy is stored under Constant.PICPATH. The generated name stays local to this
			// method.
			FileUtil.savePicture(Constant.PICPATH, name + ".jpg", bitmap, 100);

			Bitmap finalBitmap = bitmap;
			my_image.setVisibility(View.VISIBLE);
			// Gallery picks are cropped to fill my_image, while camera shots are stretched with
			// FIT_XY.
			my_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			my_image.setImageBitmap(finalBitmap);
		}
	}

	/** 轮播页面适配器 */
	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// There is one page per banner image, which is moviemap.size() + 1 after loadFlip.
			return bannerimgs.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {
			// Each page is the ImageView itself. instantiateItem returns it as the key, so
			// isViewFromObject compares by identity.
			view.removeView(bannerimgs.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			view.addView(bannerimgs.get(position));
			return bannerimgs.get(position);
		}
	}

	/** 轮播任务 */
	private class ViewPagerTask implements Runnable {
		@Override
		public void run() {
			// Wraps to 0 after the last dot. With 4 dots, index 3 goes to 0.
			currentItem = (currentItem + 1) % bannerdots.size();
			bannerhandler.obtainMessage().sendToTarget();
		}
	}

	/** 重置相机预览 */
	public void resetCarema() {
		// Leaves frozen-photo mode by hiding the photo and restarting the preview that a shutter
		// shot stopped. It is called after a save, on a template or movie switch, from
		// tv_reset_camere, and on WAIT_SUCCESS.
		ispreview = false;
		my_image.setVisibility(View.GONE);
		if (camera != null) {
			camera.stopPreview();
			camera.startPreview();
			iv_pz.setEnabled(true);
			iv_pz.setVisibility(View.VISIBLE);
		}
	}

	/** 拍照音效 */
	public void shootSound() {
		// Stays silent when the notification volume is 0. Otherwise it plays the system camera
		// click sound.
		int volume = ((AudioManager) getSystemService(AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		if (volume != 0) {
			MediaPlayer shootMP = null;
			shootMP = MediaPlayer.create(this, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
			// MediaPlayer.create returns null when the file cannot be opened. In that case nothing
			// plays, and the completion listener frees the player after it does play.
			if (shootMP != null) {
				shootMP.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.stop();
						mp.release();
					}
				});
				shootMP.start();
			}
		}

	}
	
	// 加载选择的电影图标
	private ImageButton ib_select_movie;
	// hs_select_movie and fl_dismiss_select are shown and hidden together, and tv_bc is hidden
	// while they are visible.
	private HorizontalScrollView hs_select_movie;
	private FrameLayout fl_dismiss_select;

	private void loadSelectMovie() {
		if (moviemap!=null) {
			for (int i = 0; i < moviemap.size(); i++) {
				Map<String,Object>item=moviemap.get(i);
				ImageView iv = new ImageView(MainInterestActivity.this);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The tag holds the movie's index in moviemap. Taps on the movie that is already
				// current are ignored.
				iv.setTag(i);
				iv.setLayoutParams(new ViewGroup.LayoutParams(
						DensityUtil.dip2px(MainInterestActivity.this, 142), DensityUtil.dip2px(MainInterestActivity.this, 168)));
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (currentItem!=(Integer)v.getTag()) {
							showProgressDialog();
							// Repeats onPageSelected's dot and template update for the chosen
							// index. vp_banner's own page is left as it is.
							bannerdots.get(oldPosition).setBackgroundResource(R.drawable.main_general_dot1_2x);
							currentItem=(Integer)v.getTag();
							bannerdots.get(currentItem).setBackgroundResource(R.drawable.main_general_dot2_2x);
							// 当前位置position赋值给oldPosition
							oldPosition = currentItem;
							if (moviemap.size() > currentItem) {
								//如果有图片就清除
								if (my_image.getVisibility() == View.VISIBLE) {
									resetCarema();
								}
								rl_more.setVisibility(View.GONE);
								currentTLibrary = moviemap.get(currentItem);
								movieid = (String) currentTLibrary.get("id");
								loadInterest();
								loadLibrary();
								Map tmap = (Map) currentTLibrary.get("qwmb");
								if (tmap != null && tmap.size() > 0) {
									String picurl = (String) tmap.get(0);
									BitmapManager.INSTANCE.loadBitmap(picurl.split(",")[1], iv_template, BASEWIDTH, BASEHEIGHT, R.drawable.d_1242_1490, true,
											MainInterestActivity.this);
									iv_template.setScaleType(ImageView.ScaleType.FIT_XY);
								}
							} else {
								rl_more.setVisibility(View.VISIBLE);// 显示更多
								currentItem=currentItem+1;
								bannerdots.get(currentItem).setBackgroundResource(R.drawable.main_general_dot2_2x);
								// 当前位置position赋值给oldPosition
								oldPosition = currentItem;
							}
							hs_select_movie.setVisibility(View.GONE);
							fl_dismiss_select.setVisibility(View.GONE);
							tv_bc.setVisibility(View.VISIBLE);
							hideProgressDialog();
						}
					}
				});
				// The small cover is loaded using the display options built in onCreate.
				String url = (String) item.get("smallpic");
				select_movie_list.add(iv);
				ll_select_movie.addView(iv);
				imageLoader.displayImage(url, iv,displayImageOptions);//加载图片
			}
			// The last tile, on a translucent gray background with alpha 0x99, opens the full
			// movie list and closes this screen, like bt_more.
			TextView tv =new TextView(MainInterestActivity.this);
			tv.setTextSize(16);
			tv.setTextColor(Color.WHITE);
			tv.setBackgroundColor(0x99999999);
			tv.setText("更多电影");
			tv.setGravity(Gravity.CENTER);
			tv.setLayoutParams(new ViewGroup.LayoutParams(
					DensityUtil.dip2px(MainInterestActivity.this, 142), DensityUtil.dip2px(MainInterestActivity.this, 168)));
			tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent mintent=new Intent(MainInterestActivity.this, TempleActivity.class).putExtra("position", 1);
			        startActivity(mintent);
			        finish();
				}
			});
			select_movie_list.add(tv);
			ll_select_movie.addView(tv);
		}
	}
}
