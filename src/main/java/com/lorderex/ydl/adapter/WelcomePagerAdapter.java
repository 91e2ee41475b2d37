/*
 * Pager over a fixed list of prebuilt views: instantiateItem adds the view at that position and
 * returns it as its own key, and destroyItem removes it, so no view may already have another
 * parent.
 */
package com.lorderex.ydl.adapter;

import java.util.List;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 引导页: one page for each given view.
 */
public class WelcomePagerAdapter extends PagerAdapter {

	private final List<View> pages;

	public WelcomePagerAdapter(List<View> pages, Context context) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		// The list must not be null.
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		// The view is its own key, matched by identity in isViewFromObject.
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
