/*
 * Connects LiveListActivity's two view fields to the tab layout and ViewPager found by id in the
 * given root view. Lookups are typed and required. unbind nulls both fields and the target, and a
 * second call throws IllegalStateException.
 */
package com.raltetor.live.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.raltetor.live.R;

public class LiveListActivity_ViewBinding implements Unbinder {
    private LiveListActivity target;

    @UiThread
    public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
        this.target = target;

        target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.live_tab_layout, "field 'mSlidingTab'", SlidingTabLayout.class);
        target.mVP = Utils.findRequiredViewAsType(source, R.id.live_vp, "field 'mVP'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveListActivity target = this.target;
        // The target is cleared on the first unbind, so a repeated call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTab = null;
        target.mVP = null;
    }
}
