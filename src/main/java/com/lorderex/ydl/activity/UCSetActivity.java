/*
 * Runs the settings screen: three on/off switches stored as "1"/"0" strings in the "config"
 * preferences, a version row that offers an update, links to feedback and about screens, and
 * logout. On creation a worker thread fetches upgrade info into map1 and posts to handler, which
 * copies its "version" entry into newversion on the main thread. The version row compares
 * newversion with the installed version name and, if the installed one is older, offers a download
 * that runs on another thread with a progress dialog and then opens the package installer.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.util.AndroidUtil;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.util.UpdataInfoParser;
import com.lorderex.ydl.view.MyDialog;

import java.io.File;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/** 设置
 * 
 *
 */
@SuppressLint({ "HandlerLeak", "NewApi", "ResourceAsColor" })
public class UCSetActivity extends BaseActivity implements OnClickListener{

	// The only what-code; the fetch worker sends it on success and on failure alike.
	private static final int DATA_SUCCESS = 0;
	private double rate;
	private int width;
	private RelativeLayout rl_back;
	private ImageView iv_pzsy;
	private ImageView iv_wifi;
	private ImageView iv_net;
	private RelativeLayout rl_main4;
	private RelativeLayout rl_main5;
	private RelativeLayout rl_main6;
	private RelativeLayout rl_main7;
	// Holds the three switch flags; each flag is read once here and written back on every toggle.
	private SharedPreferences sp;
	private String pzsyflag;
	private String wififlag;
	private String netflag;
	private TextView tv_rjbb1;
	private Map<String, String> map1;
	private String newversion;
	private String oldversion;
	private Button btn_tc;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uc_set);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度比例
		rate = width / 375.0;
		initializeUI();
		
	}
	
	private void initializeUI(){
		sp = getSharedPreferences("config",0);
		// Missing keys default to "1", so on first use every switch shows as on.
		pzsyflag = sp.getString("pzsyflag", "1");
		wififlag = sp.getString("wififlag", "1");
		netflag  = sp.getString("netflag", "1");
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_main7 = (RelativeLayout) findViewById(R.id.rl_main7);
		rl_back.setOnClickListener(this);
		iv_pzsy = (ImageView) findViewById(R.id.iv_pzsy);
		iv_pzsy.setOnClickListener(this);
		iv_wifi = (ImageView) findViewById(R.id.iv_wifi);
		iv_wifi.setOnClickListener(this);
		iv_net = (ImageView) findViewById(R.id.iv_net);
		iv_net.setOnClickListener(this);
		tv_rjbb1 = (TextView) findViewById(R.id.tv_rjbb1);
		rl_main4 = (RelativeLayout) findViewById(R.id.rl_main4);
		rl_main4.setOnClickListener(this);
		rl_main5 = (RelativeLayout) findViewById(R.id.rl_main5);
		rl_main5.setOnClickListener(this);
		rl_main6 = (RelativeLayout) findViewById(R.id.rl_main6);
		rl_main6.setOnClickListener(this);
		btn_tc = (Button) findViewById(R.id.btn_tc);
		btn_tc.setOnClickListener(this);
		if("1".equals(pzsyflag)){
			iv_pzsy.setImageResource(R.drawable.uc_set_on_2x);
		}else{
			iv_pzsy.setImageResource(R.drawable.uc_set_close_2x);
		}
		if("1".equals(wififlag)){
			iv_wifi.setImageResource(R.drawable.uc_set_on_2x);
		}else{
			iv_wifi.setImageResource(R.drawable.uc_set_close_2x);
		}
		if("1".equals(netflag)){
			iv_net.setImageResource(R.drawable.uc_set_on_2x);
		}else{
			iv_net.setImageResource(R.drawable.uc_set_close_2x);
		}
		oldversion = AndroidUtil.getAppVersionName(UCSetActivity.this);
		tv_rjbb1.setText("当前版本："+oldversion);
		int networkState = NetWorkUtil.getNetWorkState(UCSetActivity.this);
		if(networkState >= 0){
			// newversion stays null until this worker's message is handled, so the version row
			// does nothing until then.
			new Thread(getDataRUN).start();
		}else{
			MyDialog.createLoadingDialog(UCSetActivity.this,(int)(Constant.MSGWIDTH*rate),(int)(Constant.MSGHEIGHT*rate),"没有检测到网络,请检查网络连接是否开启");
			MyDialog.show(Constant.MSGWAIT);
		}
		// rl_main7 is shown only while LoginUserProvider.currentStatus is true.
		if(LoginUserProvider.currentStatus){
			rl_main7.setVisibility(View.VISIBLE);
		}else{
			rl_main7.setVisibility(View.GONE);
		}
	}

	@SuppressLint("ResourceAsColor")
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_main4://软件版本更新
			// If the fetch has not finished or returned no version, the tap is ignored without any
			// message.
			if(StringUtils.isNotEmpty(oldversion) && StringUtils.isNotEmpty(newversion)){
				int result = compareVersion(oldversion, newversion);
				// A negative result means the installed version is older; e.g. "2.0" against
				// "2.0.1" compares the missing third part as 0 against 1 and gives -1.
				if(result < 0){
					String downloadURL = map1.get("url");
					if(StringUtils.isNotEmpty(newversion)&&StringUtils.isNotEmpty(downloadURL)){
				    	showUpdataDialog(newversion,downloadURL);

					}
				}else {
					// 对话框
					MyDialog.createLoadingDialog(UCSetActivity.this,(int)(Constant.MSGWIDTH*rate),(int)(Constant.MSGHEIGHT*rate), "当前已经是最新版本");
					MyDialog.show(Constant.MSGWAIT);
				}
			}
			
			break;
		case R.id.rl_main5://意见反馈
			Intent i2 = new Intent(UCSetActivity.this,UCFeedbackActivity.class);
			startActivity(i2);
			break;
		case R.id.rl_main6://关于
			Intent i3 = new Intent(UCSetActivity.this,UCAboutActivity.class);
			startActivity(i3);
			break;
		case R.id.iv_pzsy://拍照声音
			// Any stored value other than "0" counts as on, so a click turns it off; switching on
			// plays the shutter sound as a preview.
			if("0".equals(pzsyflag)){
				pzsyflag = "1";
				iv_pzsy.setImageResource(R.drawable.uc_set_on_2x);
				shootSound();
			}else{
				pzsyflag = "0";
				iv_pzsy.setImageResource(R.drawable.uc_set_close_2x);
			}
			// commit writes synchronously, so the new flag is stored before the click returns.
			Editor edit = sp.edit();
			edit.putString("pzsyflag", pzsyflag);
			edit.commit();
			break;
		case R.id.iv_wifi://WiFi网络加载图片
			if("0".equals(wififlag)){
				wififlag = "1";
				iv_wifi.setImageResource(R.drawable.uc_set_on_2x);
			}else{
				wififlag = "0";
				iv_wifi.setImageResource(R.drawable.uc_set_close_2x);
			}
			Editor edit1 = sp.edit();
			edit1.putString("wififlag", wififlag);
			edit1.commit();
			break;
		case R.id.iv_net://手机网络加载图片
			if("0".equals(netflag)){
				netflag = "1";
				iv_net.setImageResource(R.drawable.uc_set_on_2x);
			}else{
				netflag = "0";
				iv_net.setImageResource(R.drawable.uc_set_close_2x);
			}
			Editor edit2 = sp.edit();
			edit2.putString("netflag", netflag);
			edit2.commit();
			break;
		case R.id.btn_tc://退出登录
			// Clears the stored login data, then opens the login screen and closes this one.
			LoginUserProvider.cleanData(getApplicationContext());
			Intent intent = new Intent(UCSetActivity.this,LoginActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}

	}
	
// 检查更新弹框
	private void showUpdataDialog(String v,final String downloadURL) {
		// The dialog can only be closed with its buttons, not by touching outside it.
		AlertDialog.Builder builer = new AlertDialog.Builder(UCSetActivity.this);
		builer.setTitle("版本升级");
		builer.setMessage("您是否要升级到最新版本："+v+"?");
		// 当点确定按钮时从服务器上下载 新的apk 然后安装
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				downLoadApk(downloadURL);
			}
		});
		// 当点取消按钮时关闭对话框
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builer.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

	}

	protected void downLoadApk(final String downloadURL) {

		// The progress dialog is handed to UpdataInfoParser and dismissed by the thread below on
		// success or failure.
		final ProgressDialog pd; // 进度条对话框

		pd = new ProgressDialog(UCSetActivity.this);

		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

		pd.setMessage("正在下载更新...");

		pd.setCanceledOnTouchOutside(false);

		pd.show();

		new Thread() {

			@Override
			public void run() {

				try {

					// 从服务器获取apk

					File file = UpdataInfoParser.getFileFromServer(downloadURL,

					pd);

					// The worker waits three seconds after the download before starting the
					// install.
					sleep(3000);

					// 安装文件

					installApk(file);

					pd.dismiss(); // 结束掉进度条对话框

				} catch (Exception e) {

					// A failed download or install only closes the dialog and logs the error.
					pd.dismiss();

					e.printStackTrace();

				}

			}

		}.start();

	}

	/** Compares dotted versions part by part, numbers as numbers, so 1.10 is newer than 1.9. */
	private static int compareVersion(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
			int result = p.matches("\\d+") && q.matches("\\d+") ? Long.valueOf(p).compareTo(Long.valueOf(q)) : p.compareTo(q);
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	// 安装apk

	protected void installApk(File file) {

		// ACTION_VIEW with the package MIME type hands the downloaded file to the system
		// installer.
		Intent intent = new Intent();

		// 执行动作

		intent.setAction(Intent.ACTION_VIEW);

		// 执行的数据类型

		intent.setDataAndType(Uri.parse("file:///" + file.getPath()),

		"application/vnd.android.package-archive");

		startActivity(intent);

	}
	
	// On an exception map1 keeps its earlier value, null on the first run, and handler then leaves
	// newversion unset.
	private Runnable getDataRUN = new Runnable() { // 获取最新版本信息
		public void run() {
			Message msg = new Message();
			try {
				map1 = Inface.GetTUpgradeService();
						msg.what = DATA_SUCCESS;
			} catch (Exception e) {
				msg.what = DATA_SUCCESS;
			}
			handler.sendMessage(msg);
		}
	};

	// 记录服务器上的最新版本号
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			switch (msg.what) {

			case DATA_SUCCESS:
				// The null check covers a failed fetch; a reply without "version" leaves
				// newversion null.
				if (map1 != null) {
					
							newversion = map1.get("version");
							
				}
				break;
			default:
				break;
			}
		}
	};
	
	/** 
	 * Play Camera Sound 
	 * 
	 */  
	public void shootSound()  
	{  
	    // Nothing is played when the notification stream volume is zero.
	    AudioManager meng = (AudioManager) getSystemService(Context.AUDIO_SERVICE);  
	    int volume = meng.getStreamVolume( AudioManager.STREAM_NOTIFICATION);  
	  
	    if (volume != 0)  
	    {  
	        MediaPlayer shootMP = MediaPlayer.create(this, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));  
	          
	        // MediaPlayer.create returns null when the sound cannot be opened, so the start call
	        // is skipped.
	        if (shootMP!= null)   
	        {  
	            shootMP.start();  
	        }  
	    }  
	}  
}
