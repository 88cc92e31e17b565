package com.zenlavik.common.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Interface for guide.
 *
 */
public interface GuideComponent {

    /**
     * Generate a view for guide.
     * @param layoutInflater layout inflater
     * @return view for the guide
     */
    View createView(LayoutInflater layoutInflater);

    /**
     * Gravity of guide view.
     * @return gravity
     */
    int getGravity();

    /**
     * Margin top for guide view.
     * @return margin top
     */
    int getMarginTop();

    /**
     * Margin left for guide view.
     * @return margin left
     */
    int getMarginLeft();

    /**
     * Margin right for guide view.
     * @return margin right
     */
    int getMarginRight();
}
