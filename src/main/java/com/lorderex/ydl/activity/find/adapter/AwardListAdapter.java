/*
 * Binds GoodsModel entries to item_awardshow_list_one rows for a prize list, showing the image,
 * name, point value and a struck-through yuan price. The row views come from MyBaseAdapter's
 * ViewHolder through obtainView. Each text or image is set only when its model field is non-empty,
 * and otherwise the view keeps whatever it already holds.
 */
package com.lorderex.ydl.activity.find.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.adapter.MyBaseAdapter;
import com.lorderex.ydl.model.GoodsModel;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 奖品列表适配器
 * 
 */
public class AwardListAdapter extends MyBaseAdapter<GoodsModel> {

	public AwardListAdapter(Context context, List<GoodsModel> list) {
		super(context, list);
	}

	@Override
	protected View getView(int position, View convertView, ViewGroup parent,
			ViewHolder vh) {
		ImageView product_image = (ImageView) vh.obtainView(convertView,
				R.id.product_image);
		TextView product_name = (TextView) vh.obtainView(convertView,
				R.id.product_name);
		TextView bonus_price = (TextView) vh.obtainView(convertView,
				R.id.bonus_price);
		TextView yuan_price = (TextView) vh.obtainView(convertView,
				R.id.yuan_price);
		// setFlags replaces the paint's whole flag set, so anti-aliasing is listed alongside
		// strike-through to keep it.
		yuan_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
				| Paint.ANTI_ALIAS_FLAG); // 中间横线
		GoodsModel model = mList.get(position);
		// 设置图片
		if (!TextUtils.isEmpty(model.getSmallpic())) {
			ImageLoader.getInstance().displayImage(
					model.getSmallpic(),
					product_image,
					ImageLoaderUtil.getSimpleDisplayImageOptions(
							R.drawable.banner_default, true));
		}
		if (!TextUtils.isEmpty(model.getPoint())) {
			bonus_price.setText(model.getPoint());
		}
		if (!TextUtils.isEmpty(model.getPrice())) {
			// The price gets a fullwidth yen prefix, so "12.5" shows as "￥12.5".
			yuan_price.setText("￥" + model.getPrice());
		}
		if (!TextUtils.isEmpty(model.getName())) {
			product_name.setText(model.getName());
		}
		return convertView;
	}

	@Override
	protected int getResId() {
		// Layout that holds the product_image, product_name, bonus_price and yuan_price ids looked
		// up in getView.
		return R.layout.item_awardshow_list_one;
	}
}
