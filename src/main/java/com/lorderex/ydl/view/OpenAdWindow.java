/*
 * Shows a full-screen advertisement popup for one TMainpageBigpic over a given view. The image
 * loads asynchronously from the model's picture address. The close icon only dismisses the popup.
 * Tapping the image dismisses it and, depending on the model's show type, opens a web view page or
 * a product detail page with the model's uuid.
 */
package com.lorderex.ydl.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.BannerWVActivity;
import com.lorderex.ydl.activity.find.ProductDetailActivity;
import com.lorderex.ydl.po.TMainpageBigpic;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OpenAdWindow {
	
	private Context mContext;
	private PopupWindow window;
	private RelativeLayout parent_view;
	private TMainpageBigpic model;
	/**
	 * Only stores its arguments; no view exists until showView runs.
	 */
	public OpenAdWindow(Context mContext, TMainpageBigpic model) {
		this.mContext = mContext;
		this.model = model;
	}
	
	/**
	 * 在指定view上显示广告弹窗
	 * @param v 弹窗依附的view
	 */
	public void showView(View v) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.open_ad_window, null);
		// Each showView builds a new PopupWindow and replaces this field; getWindow returns null
		// before the first call.
		window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);// 设置大小
		// On older Android versions, setOutsideTouchable takes effect only when a background
		// drawable is set.
		window.setBackgroundDrawable(new BitmapDrawable());
		// Because the popup is not focusable, key events such as back go to the underlying window.
		window.setFocusable(false);
		window.setOutsideTouchable(true);// 允许外部触摸
		window.setContentView(view);
		// v only supplies the window token and position, so it must already be attached to a
		// window.
		window.showAtLocation(v, Gravity.FILL, 0, 0); // 设置所在布局
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				
			}
		});
		
		ImageView close = (ImageView) view.findViewById(R.id.close_icon);
		ImageView image = (ImageView) view.findViewById(R.id.ad_image);
		TextView view2 = (TextView) view.findViewById(R.id.ad_text);;
		
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (window != null && window.isShowing()) {
					window.dismiss();
				}
			}
		});
		
		// The placeholder drawable shows until the download finishes.
		ImageLoader.getInstance().displayImage(model.getShowpic(),
				image, ImageLoaderUtil.getSimpleDisplayImageOptions(R.drawable.d_111_111, true));
		
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (window != null && window.isShowing()) {
					window.dismiss();
				}
				
				// For show type "0" the uuid goes to the web view activity as extra "urlPaht", and
				// for "1" to the product page as "uuid". Any other value, including null, only
				// closes the popup.
				if ("0".equals(model.getShowtype())) {
					mContext.startActivity(new Intent(mContext, BannerWVActivity.class).putExtra("urlPaht", model.getUuid()));
				}else if ("1".equals(model.getShowtype())) {
					mContext.startActivity(new Intent(mContext, ProductDetailActivity.class).putExtra("uuid", model.getUuid()));
				}
			}
		});
	}
	
	public PopupWindow getWindow() {
		return window;
	}
}
