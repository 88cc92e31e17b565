/*
 * Serves a list of fragments to a ViewPager by position, leaving fragment attachment, detachment
 * and reuse to FragmentPagerAdapter. The list is stored as passed, so its current size at each
 * getCount call sets the page count.
 */
package com.zenlavik.common.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.List;

 /**
 * @describe viewPager适配器(给viewpager加载子fragment)
 */

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseMVPFragment> fragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<BaseMVPFragment> list) {
        super(fm);
        fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be within the list, or List.get throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container,position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // A page matches when it is the fragment's root view; before the fragment creates its view
        // getView returns null, so nothing matches yet.
        return arg0 == ((Fragment) arg1).getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container,position,object);
    }
}
