/*
 * Connects LChangeBindNumberActivity's annotated fields to the views in its layout. It sends
 * clicks from six views to the activity's single onClick, which branches on the view id. The three
 * input fields are only assigned. The six clickable views are also stored here so unbind can
 * remove their listeners and null every target field once, in a fixed order.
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

import com.zenlavik.common.R;
import com.renbeto.core.ui.widget.CodeButton;

public class LChangeBindNumberActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its being null is what marks the bindings as
     * already cleared.
     */
    private LChangeBindNumberActivity target;

    /**
     * One field per clickable view. The three EditText inputs need no entry, because they get no
     * listener to remove.
     */
    private View backClickView;
    private View clearMobileNewView;
    private View sendCodeView;
    private View switchTypeView;
    private View clearNumberOriginalView;
    private View submitView;

    @UiThread
    public LChangeBindNumberActivity_ViewBinding(final LChangeBindNumberActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back_click, "field 'mIvBackClick' and method 'onClick'");
        target.mIvBackClick = Utils.castView(view, R.id.iv_back_click, "field 'mIvBackClick'", ImageView.class);
        backClickView = view;
        // Each listener is a DebouncingOnClickListener that forwards to target.onClick, so quick
        // repeated taps on one button are reduced to a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Input fields use a combined find-and-cast call, since they need no stored view or
        // listener.
        target.mEtMobilePhoneNewInput = Utils.findRequiredViewAsType(source, R.id.et_mobilePhone_new_input,
                "field 'mEtMobilePhoneNewInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_mobile_new_click, "field " +
                "'mIvClearMobileNewClick' and method 'onClick'");
        target.mIvClearMobileNewClick = Utils.castView(view, R.id.iv_clear_mobile_new_click, "field 'mIvClearMobileNewClick'", ImageView.class);
        clearMobileNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtVerifyCodeInput = Utils.findRequiredViewAsType(source, R.id.et_verify_code_input, "field 'mEtVerifyCodeInput'", EditText.class);
        // The send-code view is cast to CodeButton, which onClick relies on for getCodetype and
        // toggleCodeType.
        view = Utils.findRequiredView(source, R.id.send_code_btn_click, "field 'mSendCodeBtnClick' and method 'onClick'");
        target.mSendCodeBtnClick = Utils.castView(view, R.id.send_code_btn_click, "field 'mSendCodeBtnClick'", CodeButton.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The switch control shares onClick with the others; the activity tells it apart by its
        // id.
        view = Utils.findRequiredView(source, R.id.tv_switch_type_click, "field 'mTvSwitchTypeClick' and method 'onClick'");
        target.mTvSwitchTypeClick = Utils.castView(view, R.id.tv_switch_type_click, "field 'mTvSwitchTypeClick'", TextView.class);
        switchTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtMobilePhoneOriginalInput = Utils.findRequiredViewAsType(source, R.id.et_mobilePhone_original_input,
                "field 'mEtMobilePhoneOriginalInput'", EditText.class);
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
        // The submit view gets a listener like the rest, so its clicks reach onClick and are
        // recorded there.
        view = Utils.findRequiredView(source, R.id.tv_submit_click, "field 'mTvSubmitClick' and method 'onClick'");
        target.mTvSubmitClick = Utils.castView(view, R.id.tv_submit_click, "field 'mTvSubmitClick'", TextView.class);
        submitView = view;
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
        LChangeBindNumberActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBackClick = null;
        target.mEtMobilePhoneNewInput = null;
        target.mIvClearMobileNewClick = null;
        target.mEtVerifyCodeInput = null;
        target.mSendCodeBtnClick = null;
        target.mTvSwitchTypeClick = null;
        target.mEtMobilePhoneOriginalInput = null;
        target.mIvClearNumberOriginalClick = null;
        target.mTvSubmitClick = null;

        // Removing the listeners stops late clicks from reaching an activity whose view fields are
        // already null.
        backClickView.setOnClickListener(null);
        backClickView = null;
        clearMobileNewView.setOnClickListener(null);
        clearMobileNewView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        switchTypeView.setOnClickListener(null);
        switchTypeView = null;
        clearNumberOriginalView.setOnClickListener(null);
        clearNumberOriginalView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
