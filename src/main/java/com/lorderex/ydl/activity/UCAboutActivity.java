/*
 * Shows the company profile screen. It fetches the data on a background thread through
 * `Inface.GetTAboutService` into `map`. The result code is posted to a main-thread `Handler`,
 * which either fills the text views and image or shows an error dialog. When no network is found,
 * no request is made and a dialog is shown instead. `rate` scales dialog sizes to the screen
 * width.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.util.BitmapManager;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.view.MyDialog;
import com.lorderex.ydl.view.RoundImageView;

import java.util.Map;

/**
 * 我的About
 * 
 */
@SuppressLint({ "HandlerLeak", "NewApi", "ResourceAsColor" })
public class UCAboutActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout rl_back;// 返回按钮
	private TextView tv_gsjj_cont, tv_tf1, tv_web, tv_m1, tv_e1, tv_add1, tv_pc1, tv_name1, tv_name2;// 公司简介描述
	private RoundImageView iv_gsjj_pic;// 公司简介图片
	private static final int DATA_ERROR = 1;// 网络请求数据错误
	private static final int DATA_SUCCESS = 0;// 网络请求数据正确
	private Map<String, String> map;
	private int width;
	private double rate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uc_about);
		// 获得屏幕的尺寸
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度（像素）
		// Screen width over a 375-pixel base, so a 1080-pixel screen gives a rate of 2.88 for
		// sizing dialogs.
		rate = width / 375.0;
		initializeUI();
		initData();
	}

	private void initData() {

		// 判断网络状态
		if (NetWorkUtil.getNetWorkState(this) >= 0) {
			new Thread(loadDataRun).start();
		} else {
			MyDialog.createLoadingDialog(this, (int) (Constant.MSGWIDTH
					* rate), (int) (Constant.MSGHEIGHT * rate),
					"没有检测到网络,请检查网络连接是否开启");
			MyDialog.show(Constant.MSGWAIT);
		}

	}

	private void initializeUI() {
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		tv_gsjj_cont = (TextView) findViewById(R.id.tv_gsjj_cont);// 公司简介描述
		iv_gsjj_pic = (RoundImageView) findViewById(R.id.iv_gsjj_pic);// 公司简介图片
		tv_tf1 = (TextView) findViewById(R.id.tv_tf1);// 公司简介电话
		tv_web = (TextView) findViewById(R.id.tv_web);// 官方网站
		tv_m1 = (TextView) findViewById(R.id.tv_m1);// 公司简介手机号
		tv_e1 = (TextView) findViewById(R.id.tv_e1);// 公司简介邮箱
		tv_add1 = (TextView) findViewById(R.id.tv_add1);// 公司简介地址
		tv_pc1 = (TextView) findViewById(R.id.tv_pc1);// 公司简介邮编
		tv_name1 = (TextView) findViewById(R.id.tv_name1);// 公司简介名称
		tv_name2 = (TextView) findViewById(R.id.tv_name2);// 公司简介名称
	}

	/**
	 * 点击事件处理
	 * 
	 * @param v
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		// 根据点击按钮ID，进行判断处理
		switch (v.getId()) {
		// 点击返回按钮的操作。
		case R.id.rl_back:
			finish();
			break;
		default:
			break;
		}

	}

	// 网络请求线程
	private Runnable loadDataRun = new Runnable() {
		public void run() {
			// The worker only writes `map` and sends the code; all view work waits for the handler
			// on the main thread.
			Message msg = new Message();
			try {
				map = Inface.GetTAboutService();
				msg.what = DATA_SUCCESS;
			} catch (Exception e) {
				// Any exception from the request becomes `DATA_ERROR`, and `map` keeps whatever it
				// held before.
				msg.what = DATA_ERROR;
			}
			// The message is sent after `map` is assigned, so `setData` reads a filled map on
			// success.
			handler.sendMessage(msg);
		}
	};
	// 获取数据的Handler
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// This handler is created with the activity on the main thread, so messages are
			// handled there, where the views may be touched. A screen already left shows nothing.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			case DATA_SUCCESS:// 获取数据成功
				setData();
				break;
			case DATA_ERROR:// 网路请求有误
				// The dialog is sized by `rate` and shown for `Constant.MSGWAIT`.
				MyDialog.createLoadingDialog(UCAboutActivity.this, (int) (Constant.MSGWIDTH * rate),
						(int) (Constant.MSGHEIGHT * rate), "服务器无响应,请联系系统管理员");
				MyDialog.show(Constant.MSGWAIT);
				break;
			default:
				break;
			}
		}
	};

	public void setData() {
		// The views are filled only when the response code is the string "0"; any other code
		// leaves the screen as laid out.
		String pattern = map.get("code");
		if ("0".equals(pattern)) {
			// 公司简介描述
			tv_gsjj_cont.setText(map.get("profile"));
			// 公司简介图片
			BitmapManager.INSTANCE.loadBitmap(map.get("url"), iv_gsjj_pic,
					328, 146,
					R.drawable.d_328_146, true, this);
			// 电话
			tv_tf1.setText(map.get("tel"));
			// 手机
			tv_m1.setText(map.get("telphone"));
			// 邮箱
			tv_e1.setText(map.get("email"));
			// 地址
			tv_add1.setText(map.get("address"));
			// 邮编
			tv_pc1.setText(map.get("pc"));
			// 公司简介名称
			tv_name1.setText(map.get("companyName"));
			// The same company name is shown in two places on the screen.
			tv_name2.setText(map.get("companyName"));
			// 公司官方网站
			tv_web.setText(map.get("website"));

		}
	}

}
