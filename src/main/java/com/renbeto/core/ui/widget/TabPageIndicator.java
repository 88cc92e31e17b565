/*
 * Drives a row of tab labels from a LinePageIndicator that is bound to a ViewPager. setViewIds
 * must run first: its first id finds the LinePageIndicator among this layout's children, and each
 * later id finds one TextView per tab. setViewPager then hands the pager to that indicator and
 * registers this view as its page listener. From then on each page change reaches onPageSelected
 * and restyles the labels, and tapping a label asks the indicator to move to that page.
 */
package com.renbeto.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.renbeto.core.R;

import java.util.ArrayList;
import java.util.List;

public class TabPageIndicator extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private final String tag = "TabPageIndicator";
    /**
     * Layout ids in tab order; index 0 is the line indicator, so an array of n ids yields n - 1
     * tabs.
     */
    private int[] viewIds;

    private LinePageIndicator pageIndicator;
    private List<TextView> tabViews;
    private Activity parentActivity;

    public TabPageIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Arrays with fewer than two ids are ignored, because they leave no room for any tab after the
     * indicator id.
     */
    public void setViewIds(int[] ids) {
        if (!(ids != null && ids.length > 1)) {
            return;
        }

        viewIds = ids;
        initViews2();
    }

    /**
     * Uses pageIndicator, which only setViewIds assigns, so that call has to come first.
     */
    public void setViewPager(ViewPager viewPager) {
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setOnPageChangeListener(this);
    }

    public void setParentActivty(Activity activity) {
        this.parentActivity = activity;
    }

    // The first id is the line indicator, the remaining ids are the tab text views
    private void initViews2() {
        if (!(viewIds != null && viewIds.length > 1)) {
            Log.e(tag, "error in initViews(): mViewIds is invalid!!!");
        } else {
            // For ids {line, a, b} the list holds two labels, a for page 0 and b for page 1; label
            // 0 starts highlighted to match the pager's first page.
            tabViews = new ArrayList<>(viewIds.length - 1);
            pageIndicator = (LinePageIndicator) findViewById(viewIds[0]);
            for (int i = 1; i < viewIds.length; ++i) {
                tabViews.add((TextView) findViewById(viewIds[i]));
            }
            tabViews.get(0).setTextColor(getResources().getColor(R.color.core_title_back_color));
            tabViews.get(0).getPaint().setFakeBoldText(true);
        }
        setupClickListeners();
    }

    private void setupClickListeners() {
        if (tabViews != null && tabViews.size() > 0) {
            for (int i = 0; i < tabViews.size(); ++i) {
                // Copied on each pass so every listener keeps its own tab position rather than the
                // loop variable.
                int tabIndex = i;
                tabViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A tap on the tab already shown goes to onTabReselected before the
                        // indicator is asked to show that page again.
                        if (pageIndicator.getCurrentPage() == tabIndex) {
                            onTabReselected(tabIndex);
                        }
                        pageIndicator.setCurrentItem(tabIndex);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    private void onTabReselected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTabStyles(position);
    }

    public void updateTabStyles(int selectedPosition) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (selectedPosition == i) {
                tabViews.get(i).setTextColor(getResources().getColor(R.color.core_title_back_color));
                tabViews.get(i).getPaint().setFakeBoldText(true);
            } else {
                tabViews.get(i).setTextColor(getResources().getColor(R.color.core_text_normal_color));
                tabViews.get(i).getPaint().setFakeBoldText(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
