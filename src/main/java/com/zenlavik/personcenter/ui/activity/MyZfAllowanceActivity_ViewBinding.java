/*
 * Assigns MyZfAllowanceActivity's five view fields from source and routes clicks on its two tab
 * containers to onClickConfirmUn and onClickConfirmYet through debouncing listeners. The two
 * clickable views are kept here so that unbind, called once after the constructor, can null the
 * activity's fields and detach both listeners.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

/**
 * 提成订单
 *
 */

public class MyZfAllowanceActivity_ViewBinding implements Unbinder {
    private MyZfAllowanceActivity target;
    /**
     * Kept only so unbind can detach the listener installed on this view.
     */
    private View viewLlConfirmUnClick;
    private View viewLlConfirmYetClick;

    @UiThread
    public MyZfAllowanceActivity_ViewBinding(final MyZfAllowanceActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // Each lookup throws if its id is missing from source or the view is not the requested
        // LinearLayout or TextView type.
        view = Utils.findRequiredView(source, R.id.ll_confirm_un_click, "field 'mLlConfirmUnClick' and method 'onClickConfirmUn'");
        target.mLlConfirmUnClick = Utils.castView(view, R.id.ll_confirm_un_click, "field 'mLlConfirmUnClick'", LinearLayout.class);
        viewLlConfirmUnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the activity and calls the handler with no argument, so
                // the clicked view is not passed on.
                target.onClickConfirmUn();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_confirm_yet_click, "field 'mLlConfirmYetClick' and method 'onClickConfirmYet'");
        target.mLlConfirmYetClick = Utils.castView(view, R.id.ll_confirm_yet_click, "field 'mLlConfirmYetClick'", LinearLayout.class);
        viewLlConfirmYetClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirmYet();
            }
        });
        target.mTvOrderCountYetSet = Utils.findRequiredViewAsType(source, R.id.tv_order_count_yet_set, "field 'mTvOrderCountYetSet'", TextView.class);
        target.mTvOrderCountUnSet = Utils.findRequiredViewAsType(source, R.id.tv_order_count_un_set, "field 'mTvOrderCountUnSet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyZfAllowanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a second unbind finds null and throws instead of repeating the work.
        this.target = null;
        target.mViewPager = null;
        target.mLlConfirmUnClick = null;
        target.mLlConfirmYetClick = null;
        target.mTvOrderCountYetSet = null;
        target.mTvOrderCountUnSet = null;

        // Removing the listeners drops the reference to the activity they captured.
        viewLlConfirmUnClick.setOnClickListener(null);
        viewLlConfirmUnClick = null;
        viewLlConfirmYetClick.setOnClickListener(null);
        viewLlConfirmYetClick = null;
    }
}
