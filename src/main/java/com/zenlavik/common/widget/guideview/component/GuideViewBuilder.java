/*
 * Helpers that build a guide's content view and work out the rectangle to highlight.
 */
package com.zenlavik.common.widget.guideview.component;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class GuideViewBuilder {

    /**
     * The component's left, right and top margins and its gravity go into a WRAP_CONTENT
     * MaskView.LayoutParams; the bottom margin is never set.
     */
    static View createGuideView(LayoutInflater layoutInflater, GuideComponent guideComponent) {
        View guideView = guideComponent.createView(layoutInflater);
        //init layout params
        MaskView.LayoutParams layoutParams = new MaskView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = guideComponent.getMarginLeft();
        layoutParams.rightMargin = guideComponent.getMarginRight();
        layoutParams.gravity = guideComponent.getGravity();
        layoutParams.topMargin = guideComponent.getMarginTop();
        guideView.setLayoutParams(layoutParams);
        return guideView;
    }

    /**
     * Uses the view's window location and measured size, then shifts by (-x, -y). A view at (100,
     * 300) measuring 200×50, with y=75, gives (100, 225, 300, 275). An unmeasured view gives an
     * empty rectangle.
     */
    static Rect computeHighlightRect(View boundView, int x, int y) {
        int[] location = new int[2];
        boundView.getLocationInWindow(location);
        Rect highlightRect = new Rect();
        highlightRect.set(location[0], location[1], location[0] + boundView.getMeasuredWidth(), location[1] + boundView.getMeasuredHeight());
        highlightRect.offset(-x, -y);
        return highlightRect;
    }
}
