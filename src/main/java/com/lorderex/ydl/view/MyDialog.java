/*
 * Keeps one static message dialog built from the msg_dialog layout and shows it with a timed
 * automatic dismissal. createLoadingDialog builds and stores the dialog, optionally with a dismiss
 * listener. show(delay) then schedules the dismissal on a shared single-thread executor and
 * displays it.
 */
package com.lorderex.ydl.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.ydl.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MyDialog {
	/**
	 * Replaced by each createLoadingDialog call; show() acts on whichever dialog was created last.
	 */
	private static Dialog dialog;
	/**
	 * One background thread serves every show() timer for the whole process.
	 */
	private static ScheduledExecutorService executor = Executors
			.newSingleThreadScheduledExecutor();

	@SuppressLint({ "InflateParams" })
	public static Dialog createLoadingDialog(Context context, int width,
			int height, String msg) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.msg_dialog, null);// 得到加载view
		RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.msg_view);// 加载布局

		TextView tv_msg = (TextView) v.findViewById(R.id.tv_msg);
		tv_msg.setText(msg);

		dialog = new Dialog(context, R.style.msg_dialog);// 创建自定义样式dialog

		dialog.setContentView(layout, new LinearLayout.LayoutParams(width, height));// 设置布局

		dialog.setCancelable(true);

		return dialog;
	}

	public static Dialog createLoadingDialog(Context context, int width,
			int height, String msg, DialogInterface.OnDismissListener onDismissListener) {
		dialog = createLoadingDialog(context, width, height, msg);
		// The listener also fires when the timer in show() dismisses the dialog.
		dialog.setOnDismissListener(onDismissListener);
		return dialog;
	}

	/**
	 * createLoadingDialog must be called first, or dialog is null here. tiems is a delay in
	 * milliseconds, after which the timer dismisses the dialog shown here.
	 */
	public static void show(long tiems) {
		// Capturing the dialog here stops a later createLoadingDialog call from making this timer
		// close the newer dialog.
		final Dialog shown = dialog;
		Runnable runner = new Runnable() {

			@Override
			public void run() {
				// The isShowing check skips a dialog that the user has already closed.
				if (shown != null && shown.isShowing()) {
					shown.dismiss();
				}
			}
		};

		// The delay counts from this call, just before the dialog is shown.
		executor.schedule(runner, tiems, TimeUnit.MILLISECONDS);
		dialog.show();
	}


}
