/*
 * Binds FindListModel entries to item_find_list rows on the discovery page, filling in a title, an
 * info text and an image that ImageLoader loads with the banner_default placeholder. The row views
 * come from MyBaseAdapter's ViewHolder. Each field is applied only when it is non-empty.
 * refreshData adds nothing of its own.
 */
package com.lorderex.ydl.activity.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.adapter.MyBaseAdapter;
import com.lorderex.ydl.model.FindListModel;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 发现页的列表
 * 
 * 
 */
public class FindListAdapter extends MyBaseAdapter<FindListModel> {

	public FindListAdapter(Context context, List<FindListModel> data) {
		super(context, data);
	}

	@Override
	protected View getView(int position, View convertView, ViewGroup parent,
			com.lorderex.ydl.adapter.MyBaseAdapter<FindListModel>.ViewHolder vh) {
		ImageView mItemImage = (ImageView) vh.obtainView(convertView,
				R.id.find_item_image);
		TextView mTitle = (TextView) vh
				.obtainView(convertView, R.id.find_item_title);
		TextView mContent = (TextView) vh.obtainView(convertView,
				R.id.find_item_content);
		FindListModel model = mList.get(position);
		// 设置相关属性值
		if (!TextUtils.isEmpty(model.getTitle())) {
			mTitle.setText(model.getTitle());
		}
		if (!TextUtils.isEmpty(model.getInfo())) {
			mContent.setText(model.getInfo());
		}
		// These are the same display options as the other adapters use: banner_default as the
		// placeholder, passed with true.
		if (!TextUtils.isEmpty(model.getImageurl())) {
			ImageLoader.getInstance().displayImage(
					model.getImageurl(),
					mItemImage,
					ImageLoaderUtil.getSimpleDisplayImageOptions(
							R.drawable.banner_default, true));
		}
		return convertView;
	}

	@Override
	protected int getResId() {
		return R.layout.item_find_list;
	}

	@Override
	public void refreshData() {
		super.refreshData();
	}
}
