/*
 * List adapter for orders: each my_order_list row loads the small picture and shows the name, the
 * order number, points times quantity, and the state.
 */
package com.lorderex.ydl.adapter;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.model.MyOrderModel;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的订单: picture, name, order number, count, points and state of each order.
 */
public class MyOrderAdapter extends MyBaseAdapter<MyOrderModel> {

	public MyOrderAdapter(Context context, List<MyOrderModel> list) {
		super(context, list);
	}

	@Override
	protected View getView(int position, View convertView, ViewGroup parent, ViewHolder vh) {
		// The points line reads, e.g., "200积分 × 2" for 200 points and quantity 2; the order number
		// gets the prefix 订单号：.
		MyOrderModel model = mList.get(position);
		// banner_default is shown until the small picture loads.
		ImageLoader.getInstance().displayImage(model.getSmallpic(),
				(ImageView) vh.obtainView(convertView, R.id.iv_icon),
				ImageLoaderUtil.getSimpleDisplayImageOptions(R.drawable.banner_default, true));
		((TextView) vh.obtainView(convertView, R.id.tv_goods_name)).setText(model.getName());
		((TextView) vh.obtainView(convertView, R.id.tv_num)).setText("订单号：" + model.getOrderno());
		((TextView) vh.obtainView(convertView, R.id.tv_point)).setText(model.getPoint() + "积分 × " + model.getNumber());
		((TextView) vh.obtainView(convertView, R.id.tv_state)).setText(model.getState());
		// Returns the row MyBaseAdapter inflated or reused.
		return convertView;
	}

	@Override
	protected int getResId() {
		return R.layout.my_order_list;
	}
}
