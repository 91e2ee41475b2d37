/*
 * Dialog with a fixed tip layout whose image is drawn partly transparent and exposed through
 * getIv.
 */
package com.lorderex.ydl.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderex.ydl.R;

public class One_Tips_Dialog extends Dialog{
	private Context context;
	private TextView tvMsg;
	private ImageView iv;
	/**
	 * Callers receive the image view to change it after construction.
	 */
	public ImageView getIv() {
		return iv;
	}

	public One_Tips_Dialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		setContentView(R.layout.only_one_tip_dialog);
		iv = (ImageView) findViewById(R.id.imageView1);
		
		// setAlpha(int) takes 0..255, so 96 gives roughly 38% opacity.
		iv.setAlpha(96);
		
	}

	
}
