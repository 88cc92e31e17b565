/*
 * Supplies the guide content for showForView: an inflated layout plus fixed gravity 4, top margin
 * 16 and no side margins. GuideViewBuilder.createGuideView copies these values into the view's
 * MaskView layout params.
 */
package com.zenlavik.common.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.guideview.component.GuideComponent;

public class HomeOperateGuideProvider implements GuideComponent {

    public HomeOperateGuideProvider() {
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        // Inflated with no parent, so the layout params are set later by GuideViewBuilder; the
        // cast requires the layout's root to be a RelativeLayout.
        RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.guide_view_home_operate_layout, null);
        return layout;
    }

    @Override
    public int getGravity() {
        return 4;
    }

    @Override
    public int getMarginTop() {
        return 16;
    }

    @Override
    public int getMarginLeft() {
        return 0;
    }

    @Override
    public int getMarginRight() {
        return 0;
    }
}
