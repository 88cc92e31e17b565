/*
 * Binds LBindMobileActivity's annotated view fields to views found in the inflated layout. It
 * routes clicks on the back icon, the clear icon and the get-code button to the activity's
 * onClick. The three clickable views are also kept here so unbind can detach their listeners and
 * null every field.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;

public class LBindMobileActivity_ViewBinding implements Unbinder {
    private LBindMobileActivity target;

    /**
     * Held only so unbind can remove the click listeners; the plain text and image views need no
     * such reference.
     */
    private View backClickView;
    private View clearNumberOriginalView;
    private View getCodeView;

    @UiThread
    public LBindMobileActivity_ViewBinding(final LBindMobileActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back_click, "field 'mIvBackClick' and method 'onClick'");
        target.mIvBackClick = Utils.castView(view, R.id.iv_back_click, "field 'mIvBackClick'", ImageView.class);
        backClickView = view;
        // DebouncingOnClickListener passes clicks to onClick but drops rapid repeated taps, so a
        // double tap does not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
        target.mIvPersonalPicSet = Utils.findRequiredViewAsType(source, R.id.iv_personal_pic_set,
                "field 'mIvPersonalPicSet'", SimpleDraweeView.class);
        target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView
                .class);
        target.mEtMobilePhoneOriginalInput = Utils.findRequiredViewAsType(source,
                R.id.et_mobilePhone_original_input, "field 'mEtMobilePhoneOriginalInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_number_original_click,
                "field 'mIvClearNumberOriginalClick' and method 'onClick'");
        target.mIvClearNumberOriginalClick = Utils.castView(view, R.id.iv_clear_number_original_click,
                "field 'mIvClearNumberOriginalClick'", ImageView.class);
        clearNumberOriginalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_code_click, "field 'mTvGetCodeClick' and method 'onClick'");
        target.mTvGetCodeClick = Utils.castView(view, R.id.tv_get_code_click, "field 'mTvGetCodeClick'", TextView
                .class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LBindMobileActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBackClick = null;
        target.mTvConNameSet = null;
        target.mIvPersonalPicSet = null;
        target.mTvConNoSet = null;
        target.mEtMobilePhoneOriginalInput = null;
        target.mIvClearNumberOriginalClick = null;
        target.mTvGetCodeClick = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
        clearNumberOriginalView.setOnClickListener(null);
        clearNumberOriginalView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
    }
}
