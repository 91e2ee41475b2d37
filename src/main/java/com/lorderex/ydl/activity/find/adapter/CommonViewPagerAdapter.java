/*
 * Pager adapter for banners. The constructor inflates one item_banner view per CommonBannerModel,
 * and instantiateItem and destroyItem reuse those views by position. instantiateItem loads the
 * entry's showpic into the image and attaches a click listener that routes by showtype. Type 0
 * opens BannerWVActivity with the share fields and url, type 1 opens ProductDetailActivity with
 * the goodsid, and other values do nothing.
 */
package com.lorderex.ydl.activity.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.BannerWVActivity;
import com.lorderex.ydl.activity.find.ProductDetailActivity;
import com.lorderex.ydl.model.CommonBannerModel;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommonViewPagerAdapter extends PagerAdapter {

	private List<CommonBannerModel> data;
	/**
	 * Built once with one view per entry of data, in the same order, so a position indexes both
	 * lists.
	 */
	private List<View> views;
	private Context mContext;

	public CommonViewPagerAdapter(Context context,
			List<CommonBannerModel> data) {
		this.data = data;
		this.mContext = context;
		views = new ArrayList<View>();

		for (int i = 0; i < data.size(); i++) {
			views.add(View.inflate(context, R.layout.item_banner, null));
		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity check is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {		
		View view = views.get(position);
		ImageView source = (ImageView) view.findViewById(R.id.source);
		String imageUrl = data.get(position).getShowpic();
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().displayImage(
					imageUrl,
					source,
					ImageLoaderUtil.getSimpleDisplayImageOptions(
							R.drawable.banner_default, true));
		}
		// The listener is set again on every instantiation, which replaces the one left on the
		// reused view.
		view.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// showtype holds an integer as a string; "1" leads to the product detail page.
				switch (Integer.valueOf(data.get(position).getShowtype())) {
				case 0: {
					
					Intent intent = new Intent(mContext,
								BannerWVActivity.class);
						intent.putExtra("shareInfo", data.get(position).getShareinfo());
						intent.putExtra("shareTitle", data.get(position).getSharetitle());						
						intent.putExtra("sharePic", data.get(position).getSharepic());
						intent.putExtra("urlPaht", data.get(position).getUrl());
						mContext.startActivity(intent);
					
					break;
				}

				case 1: {
					Intent intent = new Intent(mContext, ProductDetailActivity.class);
					// The goodsid travels under the "uuid" key.
					intent.putExtra("uuid", data.get(position).getGoodsid());
					mContext.startActivity(intent);
					break;
				}
				default:
					break;
				}
			}
		});
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// This removes the cached view for the position, which is the same object that
		// instantiateItem returned.
		container.removeView(views.get(position));
	}
}
