/*
 * Supplies the guide content for showForImage: an inflated layout placed with gravity 4, top
 * margin 48, left margin -18 and right margin 5. GuideViewBuilder applies these values to the
 * view's layout params.
 */
package com.zenlavik.common.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.guideview.component.GuideComponent;

public class OrderGuideProvider implements GuideComponent {

    public OrderGuideProvider() {
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        // Inflated without a parent; the layout's root must be a RelativeLayout or the cast throws
        // ClassCastException.
        RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.guide_view_order_layout, null);
        return layout;
    }

    @Override
    public int getGravity() {
        return 4;
    }

    @Override
    public int getMarginTop() {
        return 48;
    }

    @Override
    public int getMarginLeft() {
        // The negative left margin moves the guide view 18 to the left of where gravity alone
        // would place it.
        return -18;
    }

    @Override
    public int getMarginRight() {
        return 5;
    }
}
