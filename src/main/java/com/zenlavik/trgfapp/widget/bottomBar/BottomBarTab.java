package com.zenlavik.trgfapp.widget.bottomBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * A tab of the main screen's BottomBar: the homepage bar's tab (icon over title, unread badge,
 * title per state) that can also take its two icons from image files, as the navigation config
 * downloads them.
 */
public class BottomBarTab extends com.zenlavik.homepage.ui.widget.bottombar.BottomBarTab {

    public BottomBarTab(Context context, int drawableResId, CharSequence title) {
        super(context, drawableResId, title);
    }

    /**
     * paths[0] is the icon file shown when selected, paths[1] when not; fewer than two paths or a
     * file that does not decode leaves the icon as it is.
     */
    public void setIconContentByStates(String[] paths) {
        if (paths == null || paths.length < 2) {
            return;
        }
        Drawable selected = Drawable.createFromPath(paths[0]);
        Drawable unselected = Drawable.createFromPath(paths[1]);
        if (selected == null || unselected == null) {
            return;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, selected);
        states.addState(new int[]{}, unselected);
        getIcon().setImageDrawable(states);
    }
}
