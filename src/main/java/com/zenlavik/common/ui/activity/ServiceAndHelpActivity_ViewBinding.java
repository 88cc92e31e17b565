/*
 * Binds the views of the service and help screen to the fields of ServiceAndHelpActivity and
 * routes clicks on three of those views to its handler methods. The constructor looks up each view
 * by id in the inflated layout and assigns it to the activity. It also keeps the clickable views
 * so it can detach their listeners later. unbind undoes this in reverse and may run only once per
 * binding, because the first call clears the target.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

/**
 * @describe 由 ButterKnife 生成
 */
public class ServiceAndHelpActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, and its null value is the sign that the binding has already been
     * released.
     */
    private ServiceAndHelpActivity target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners. The about-us
     * view is bound only for its click and has no field on the activity, so this is its only
     * reference.
     */
    private View viewCallPhoneClick;
    private View viewServiceClick;
    private View viewAboutUsClick;

    /**
     * Must run on the UI thread with a source view that contains every listed id. findRequiredView
     * throws as soon as one id is missing, and the description string names the field or method in
     * that error.
     */
    @UiThread
    public ServiceAndHelpActivity_ViewBinding(final ServiceAndHelpActivity holder, View source) {
        this.target = holder;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_call_phone_click, "field 'mIvCallPhoneClick' and method 'onClickCallPhone'");
        // castView checks that the found view really is an ImageView before it is stored on the
        // activity.
        holder.mIvCallPhoneClick = Utils.castView(view, R.id.iv_call_phone_click, "field 'mIvCallPhoneClick'", ImageView.class);
        this.viewCallPhoneClick = view;
        // The debouncing listener makes quick repeated taps run the handler once instead of
        // several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClickCallPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_service_click, "field 'mIvServiceClick' and method 'onClickService'");
        holder.mIvServiceClick = Utils.castView(view, R.id.iv_service_click, "field 'mIvServiceClick'", ImageView.class);
        this.viewServiceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClickService();
            }
        });
        holder.mTvTelServiceTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_tel_service_time_set, "field 'mTvTelServiceTimeSet'", TextView.class);
        holder.mTvOnlineServiceTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_online_service_time_set, "field 'mTvOnlineServiceTimeSet'", TextView.class);
        holder.mTvAfterSaleTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_title_set, "field 'mTvAfterSaleTitleSet'", TextView.class);
        holder.mTvAfterSaleContentSet = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_text_set, "field 'mTvAfterSaleContentSet'", TextView.class);
        // The about-us view gets only a click binding, so it is never cast or stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_about_us_click, "method 'onClickAboutUs'");
        this.viewAboutUsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClickAboutUs();
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because the target was set to null on the first
     * call.
     */
    @CallSuper
    @Override
    public void unbind() {
        ServiceAndHelpActivity holder = this.target;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        holder.mIvCallPhoneClick = null;
        holder.mIvServiceClick = null;
        holder.mTvTelServiceTimeSet = null;
        holder.mTvOnlineServiceTimeSet = null;
        holder.mTvAfterSaleTitleSet = null;
        holder.mTvAfterSaleContentSet = null;

        // Removing each listener drops the anonymous class, which captured the activity, so the
        // views no longer keep the activity alive.
        this.viewCallPhoneClick.setOnClickListener(null);
        this.viewCallPhoneClick = null;
        this.viewServiceClick.setOnClickListener(null);
        this.viewServiceClick = null;
        this.viewAboutUsClick.setOnClickListener(null);
        this.viewAboutUsClick = null;
    }
}
