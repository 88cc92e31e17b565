/*
 * Connects LoginOrChangBindNumberActivity's annotated fields and its onClick method to views found
 * under a source view. The constructor fills the four fields and gives the three clickable views a
 * DebouncingOnClickListener that calls target.onClick. unbind undoes all of this and can run only
 * once.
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

public class LoginOrChangBindNumberActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this field; a null target marks the bindings as released.
     */
    private LoginOrChangBindNumberActivity target;

    /**
     * These references are kept only so that unbind can remove their listeners.
     */
    private View backClickView;
    private View loginClickView;
    private View changeNumberClickView;

    @UiThread
    public LoginOrChangBindNumberActivity_ViewBinding(LoginOrChangBindNumberActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing under source, and the string names the
        // field and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_back_click, "field 'mIvBackClick' and method 'onClick'");
        target.mIvBackClick = Utils.castView(view, R.id.iv_back_click, "field 'mIvBackClick'", ImageView.class);
        backClickView = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after one another, so a
        // rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The phone number view has no listener, so it is looked up directly as a TextView.
        target.mTvMobilePhoneSet = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone_set, "field 'mTvMobilePhoneSet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login_click, "field 'mTvLoginClick' and method 'onClick'");
        target.mTvLoginClick = Utils.castView(view, R.id.tv_login_click, "field 'mTvLoginClick'", TextView.class);
        loginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_number_click, "field 'mTvChangeNumberClick' and method 'onClick'");
        target.mTvChangeNumberClick = Utils.castView(view, R.id.tv_change_number_click, "field 'mTvChangeNumberClick'", TextView.class);
        changeNumberClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginOrChangBindNumberActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBackClick = null;
        target.mTvMobilePhoneSet = null;
        target.mTvLoginClick = null;
        target.mTvChangeNumberClick = null;

        // Removing the listeners stops late clicks from reaching the released activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        changeNumberClickView.setOnClickListener(null);
        changeNumberClickView = null;
    }
}
