/*
 * Builds, shows and auto-closes a message dialog per instance. The tap handler and the timer both
 * dismiss only while the dialog is still showing. The dismiss listener therefore runs on whichever
 * path closes it first, or on a back-key cancel.
 */
package com.lorderex.ydl.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.common.Constant;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Message dialog that shows itself on creation and closes after Constant.MSGWAIT or on a tap,
 * whichever comes first. All instances share the executor.
 */
public class MyShowDialog {

	/**
	 * A second createLoadingDialog on the same instance overwrites this, and any pending timer or
	 * tap then acts on the newer dialog.
	 */
	private Dialog dialog;
	private static ScheduledExecutorService executor = Executors
			.newSingleThreadScheduledExecutor();
	 
	public void createLoadingDialog(Context context, int width, int height, String msg, DialogInterface.OnDismissListener onDismissListener) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.msg_dialog, null);// 得到加载view
		RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.msg_view);// 加载布局
		
		TextView tv_msg = (TextView) v.findViewById(R.id.tv_msg);
		tv_msg.setText(msg);
		
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}			
			}
		});
		
		dialog = new Dialog(context, R.style.msg_dialog);// 创建自定义样式dialog

		dialog.setContentView(layout, new LinearLayout.LayoutParams(width, height));// 设置布局
		
		// Set before show so every dismissal path, whether tap, timer or cancel, reaches the
		// listener.
		dialog.setOnDismissListener(onDismissListener);

		dialog.setCancelable(true);
		
		dialog.show();

		
		// The task reads the dialog field when it runs, not when it is scheduled.
		executor.schedule(new Runnable() {
			
			@Override
			public void run() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}				
			}
		}, Constant.MSGWAIT, TimeUnit.MILLISECONDS); 
		
	}

}
