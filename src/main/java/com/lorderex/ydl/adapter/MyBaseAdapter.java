package com.lorderex.ydl.adapter;

import java.util.List;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 列表适配器的父类: inflates getResId() for each row and hands the subclass the row with its
 * ViewHolder. The list is the caller's own, so what the caller adds to it shows after
 * refreshData().
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mList;

	public MyBaseAdapter(Context context, List<T> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(getResId(), parent, false);
			vh = new ViewHolder();
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		return getView(position, convertView, parent, vh);
	}

	protected abstract View getView(int position, View convertView, ViewGroup parent, ViewHolder vh);

	/** the row layout */
	protected abstract int getResId();

	public void refreshData() {
		notifyDataSetChanged();
	}

	public class ViewHolder {

		private final SparseArray<View> views = new SparseArray<View>();

		public View obtainView(View convertView, int id) {
			View view = views.get(id);
			if (view == null) {
				view = convertView.findViewById(id);
				views.put(id, view);
			}
			return view;
		}
	}
}
