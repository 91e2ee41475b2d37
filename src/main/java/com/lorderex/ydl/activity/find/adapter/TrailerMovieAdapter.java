/*
 * List adapter for trailer movies: each item_trailer_movie row shows the movie's name and loads
 * its image URL, and addMoreList appends a further page to the same list and redraws.
 */
package com.lorderex.ydl.activity.find.adapter;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.adapter.MyBaseAdapter;
import com.lorderex.ydl.model.TrailerMovieEntity;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 预告电影列表
 */
public class TrailerMovieAdapter extends MyBaseAdapter<TrailerMovieEntity> {

	public TrailerMovieAdapter(Context context, List<TrailerMovieEntity> list) {
		super(context, list);
	}

	/** 加载更多: adds the next page below the rows shown. */
	public void addMoreList(List<TrailerMovieEntity> more) {
		if (more != null) {
			// Adds to the list passed to the constructor, which must not be null here; a null page
			// is ignored.
			mList.addAll(more);
			refreshData();
		}
	}

	@Override
	protected View getView(int position, View convertView, ViewGroup parent, ViewHolder vh) {
		TrailerMovieEntity model = mList.get(position);
		((TextView) vh.obtainView(convertView, R.id.name)).setText(model.getName());
		// The row already comes inflated from MyBaseAdapter, and the holder caches the name and
		// image views.
		ImageLoader.getInstance().displayImage(model.getImageurl(),
				(ImageView) vh.obtainView(convertView, R.id.image),
				ImageLoaderUtil.getSimpleDisplayImageOptions(R.drawable.banner_default, true));
		return convertView;
	}

	@Override
	protected int getResId() {
		return R.layout.item_trailer_movie;
	}
}
