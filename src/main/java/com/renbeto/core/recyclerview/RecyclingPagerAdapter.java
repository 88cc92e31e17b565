/*
 * PagerAdapter base owning a ViewRecycler whose view type count comes from getRecycleCapacity;
 * that call runs in the constructor, before subclass fields are set, and defaults to one.
 */
package com.renbeto.core.recyclerview;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 带View回收器的PagerAdapter基类。
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
	/** The recycle bin. */
	private final ViewRecycler recycleBin;

	public RecyclingPagerAdapter() {
		this(new ViewRecycler());
	}

	RecyclingPagerAdapter(ViewRecycler recycler) {
		recycleBin = recycler;
		recycleBin.setViewTypeCount(getRecycleCapacity());
	}

	public int getRecycleCapacity(){
		return 1;
	}
}
