/*
 * Builds the welcome screen from a list of layout ids: a full-size ViewPager whose pages are
 * PageFragments, with a centred row of small dot icons drawn over its bottom edge. setUpViews does
 * all the building and must run before any page change, since onPageSelected reads the icons array
 * that it fills. This layout listens to its own pager, so each page selection repaints every dot
 * from the two stored icon resources. An empty layouts array gives a pager with no pages and no
 * dots.
 */
package com.renbeto.core.splash;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renbeto.core.util.DensityUtils;

/**
 * The welcome pages: one PageFragment per layout in a swiping pager, with a row of icons at the
 * bottom marking the current page. Its context must be the hosting FragmentActivity.
 */
public class PageFrameLayout extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * One dot per layout, each at the index of its page position; null until setUpViews runs.
     */
    private ImageView[] icons;
    private int selectedIcon;
    private int normalIcon;

    public PageFrameLayout(Context context) {
        super(context);
    }

    public PageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * firstIcon marks the current page, secondIcon the others.
     */
    public void setUpViews(final int[] layouts, int firstIcon, int secondIcon) {
        this.selectedIcon = firstIcon;
        this.normalIcon = secondIcon;
        // Clears the earlier pager and dot row, so calling setUpViews again replaces them instead
        // of stacking a second set.
        removeAllViews();

        ViewPager viewPager = new ViewPager(getContext());
        // The fragment adapter finds its pages through the pager's id.
        viewPager.setId(generateViewId());
        FragmentActivity activity = (FragmentActivity) getContext();
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                PageFragment fragment = new PageFragment();
                // Each page learns its position, its layout and the page count; for example, with
                // three layouts, page 1 gets index 1, layoutId layouts[1] and count 3.
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putInt("layoutId", layouts[position]);
                bundle.putInt("count", layouts.length);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return layouts.length;
            }
        });
        viewPager.addOnPageChangeListener(this);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout iconLayout = new LinearLayout(getContext());
        iconLayout.setOrientation(LinearLayout.HORIZONTAL);
        int margin = DensityUtils.dp2px(getContext(), 4.0F);
        icons = new ImageView[layouts.length];
        for (int i = 0; i < layouts.length; i++) {
            icons[i] = new ImageView(getContext());
            // Each dot is an 8dp square with 4dp on each side, so neighbouring dots sit 8dp apart.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(getContext(), 8.0F), DensityUtils.dp2px(getContext(), 8.0F));
            iconParams.leftMargin = margin;
            iconParams.rightMargin = margin;
            iconLayout.addView(icons[i], iconParams);
        }
        // Added after the pager, so the row draws above it, 30dp up from the bottom.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 30.0F);
        addView(iconLayout, layoutParams);
        // Paints the dots for the pager's starting page, 0.
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A position outside the array leaves every dot at the normal icon.
        for (int i = 0; i < icons.length; i++) {
            icons[i].setImageResource(i == position ? selectedIcon : normalIcon);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
