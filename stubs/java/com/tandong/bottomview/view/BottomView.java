/*
 * Replacement for the com.tandong BottomView library: a dialog at the bottom of the screen, as
 * wide as the screen, showing the given layout.
 */
package com.tandong.bottomview.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BottomView {

	private final Dialog dialog;
	private final View view;
	private int animation;

	public BottomView(Activity activity, int theme, int layout) {
		dialog = new Dialog(activity, theme);
		view = activity.getLayoutInflater().inflate(layout, null);
		dialog.setContentView(view);
	}

	public void setAnimation(int animation) {
		this.animation = animation;
	}

	public void showBottomView(boolean canceledOnTouchOutside) {
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		if (animation != 0) {
			window.setWindowAnimations(animation);
		}
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		dialog.show();
	}

	public View getView() {
		return view;
	}

	public void dismissBottomView() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
