/*
 * Pager adapter for product images: each page inflates item_banner and loads that banner's pic URL
 * into the source image, with banner_default as the placeholder. The page view itself is the key
 * object, so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.lorderex.ydl.activity.find.adapter;

import java.util.List;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.model.GoodDetailBanner;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商品详情的图片
 */
public class ProductDetailBannerAdapter extends PagerAdapter {

	private final Context mContext;
	private final List<GoodDetailBanner> data;

	public ProductDetailBannerAdapter(Context context, List<GoodDetailBanner> data) {
		this.mContext = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list counts as no pages.
		return data == null ? 0 : data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new view for each page; pages are not recycled.
		View view = View.inflate(mContext, R.layout.item_banner, null);
		ImageLoader.getInstance().displayImage(data.get(position).getPic(),
				(ImageView) view.findViewById(R.id.source),
				ImageLoaderUtil.getSimpleDisplayImageOptions(R.drawable.banner_default, true));
		// The view must be in the container before it is returned as the page's key.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
