/*
 * Binds ComponentFragment's background container, scroll view, layout, GIF image view and
 * component list to views looked up by id under the root view. Every lookup is required and
 * type-checked, so a missing id or a wrong view type fails construction; unbind nulls the five
 * fields and may be called only once.
 */
package com.zenlavik.common.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.ObservableScrollView;
import com.renbeto.core.recyclerview.BKRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public class ComponentFragment_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, which treats null as already unbound.
     */
    private ComponentFragment target;

    @UiThread
    public ComponentFragment_ViewBinding(ComponentFragment target, View source) {
        this.target = target;
        View view;
        // Lookups run in this order, so a failure stops at the first missing view and leaves the
        // earlier fields already set.
        view = Utils.findRequiredView(source, R.id.homeRebuildLayout, "field 'homeRebuildLayout'");
        target.homeRebuildLayout = Utils.castView(view, R.id.homeRebuildLayout, "field 'homeRebuildLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.backScrollView, "field 'backScrollView'");
        target.backScrollView = Utils.castView(view, R.id.backScrollView, "field 'backScrollView'", ObservableScrollView.class);
        view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout'");
        target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg'");
        target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", GifImageView.class);
        view = Utils.findRequiredView(source, R.id.mRv_component, "field 'mRvComponent'");
        target.mRvComponent = Utils.castView(view, R.id.mRv_component, "field 'mRvComponent'", BKRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ComponentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.homeRebuildLayout = null;
        target.backScrollView = null;
        target.backLayout = null;
        target.backImg = null;
        target.mRvComponent = null;
    }
}
