/*
 * List adapter for points records: each my_integral_notes_item row shows the model's content,
 * point amount and creation time, with the views cached by the holder.
 */
package com.lorderex.ydl.adapter;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.model.MyIntegralModel;

/**
 * 积分记录: what the points were for, how many, and when.
 */
public class MyIntegralAdapter extends MyBaseAdapter<MyIntegralModel> {

	public MyIntegralAdapter(Context context, List<MyIntegralModel> list) {
		super(context, list);
	}

	@Override
	protected View getView(int position, View convertView, ViewGroup parent, ViewHolder vh) {
		MyIntegralModel model = mList.get(position);
		((TextView) vh.obtainView(convertView, R.id.tv_content)).setText(model.getContent());
		((TextView) vh.obtainView(convertView, R.id.tv_integral)).setText(model.getIntegral());
		((TextView) vh.obtainView(convertView, R.id.tv_date)).setText(model.getCreateTime());
		// Returns the row MyBaseAdapter inflated or reused.
		return convertView;
	}

	@Override
	protected int getResId() {
		return R.layout.my_integral_notes_item;
	}
}
