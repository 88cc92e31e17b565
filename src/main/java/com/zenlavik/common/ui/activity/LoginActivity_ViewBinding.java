/*
 * Connects LoginActivity's fields and click handlers to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each view by id under the source view and stores it
 * in the activity's field. For clickable views it also keeps a private reference and attaches a
 * ButterKnife debouncing listener that passes the tapped view to the activity's action or onClick
 * method. unbind then nulls the activity's fields, removes every listener and drops the private
 * references; it may run only once per binding.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bindings; unbind sets it to null, and that is how a second unbind
     * call is detected.
     */
    private LoginActivity target;

    /**
     * Only clickable views are kept here, so that unbind can reach them again to remove their
     * listeners; views without a click handler are not stored in this binding.
     */
    private View viewBackClick;
    private View viewClearEtClick;
    private View viewLoginByWxClick;
    private View viewGetCodeClick;
    private View viewAgreeProtocolClick;
    private View viewPrivacyPolicyClick;
    private View viewLoginFork;
    private View viewUserAgreementClick;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string only names the field and method in that error. Each clickable view is fetched as
        // a plain View and then cast to its declared widget type.
        view = Utils.findRequiredView(source, R.id.iv_back_click, "field 'mIvBackClick' and method 'action'");
        target.mIvBackClick = Utils.castView(view, R.id.iv_back_click, "field 'mIvBackClick'", ImageView.class);
        viewBackClick = view;
        // Taps on iv_back_click, tv_get_code_click, iv_clear_et_click,
        // myauthsdk_ll_login_by_wx_click and login_fork_iv all go to target.action, so that method
        // must tell them apart by the view passed in. The agreement row and the two document links
        // go to target.onClick instead.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.action(v);
            }
        });
        // Views with no click handler are looked up and cast in one step, so unbind only has to
        // clear the activity field for them.
        target.mEtMobilePhone = Utils.findRequiredViewAsType(source, R.id.common_login_mobilePhone_et, "field 'mEtMobilePhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code_click, "field 'mTvGetCodeClick' and method 'action'");
        target.mTvGetCodeClick = Utils.castView(view, R.id.tv_get_code_click, "field 'mTvGetCodeClick'", TextView.class);
        viewGetCodeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.action(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_et_click, "field 'mIvClearEtClick' and method 'action'");
        target.mIvClearEtClick = Utils.castView(view, R.id.iv_clear_et_click, "field 'mIvClearEtClick'", ImageView.class);
        viewClearEtClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.action(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.myauthsdk_ll_login_by_wx_click, "field 'mLlLoginByWxClick' and method 'action'");
        target.mLlLoginByWxClick = Utils.castView(view, R.id.myauthsdk_ll_login_by_wx_click, "field 'mLlLoginByWxClick'", LinearLayout.class);
        viewLoginByWxClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.action(v);
            }
        });
        target.mLlWxLoginRootSet = Utils.findRequiredViewAsType(source, R.id.myauthsdk_ll_wx_login_root_set, "field 'mLlWxLoginRootSet'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_agree_protocol_click, "field 'mLlAgreeProtocolClick' and method 'onClick'");
        target.mLlAgreeProtocolClick = Utils.castView(view, R.id.ll_agree_protocol_click, "field 'mLlAgreeProtocolClick'", LinearLayout.class);
        viewAgreeProtocolClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvAgreeProtocolClick = Utils.findRequiredViewAsType(source, R.id.iv_agree_protocol_set, "field 'mIvAgreeProtocolClick'", ImageView.class);
        target.mTvProtocolAboutClick = Utils.findRequiredViewAsType(source, R.id.tv_protocol_about_set, "field 'mTvProtocolAboutClick'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_agreement_click, "field 'mTvUserAgreementClick' and method 'onClick'");
        target.mTvUserAgreementClick = Utils.castView(view, R.id.tv_user_agreement_click, "field 'mTvUserAgreementClick'", TextView.class);
        viewUserAgreementClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy_click, "field 'mTvPrivacyPolicyClick' and method 'onClick'");
        target.mTvPrivacyPolicyClick = Utils.castView(view, R.id.tv_privacy_policy_click, "field 'mTvPrivacyPolicyClick'", TextView.class);
        viewPrivacyPolicyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // login_fork_iv gets a listener but no activity field, so the only reference to it is
        // viewLoginFork, kept for unbind.
        view = Utils.findRequiredView(source, R.id.login_fork_iv, "method 'action'");
        viewLoginFork = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.action(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything else, so a
        // repeated call throws IllegalStateException instead of touching the views twice.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the layout's views once unbinding
        // has happened.
        target.mIvBackClick = null;
        target.mEtMobilePhone = null;
        target.mTvGetCodeClick = null;
        target.mIvClearEtClick = null;
        target.mLlLoginByWxClick = null;
        target.mLlWxLoginRootSet = null;
        target.mLlAgreeProtocolClick = null;
        target.mIvAgreeProtocolClick = null;
        target.mTvProtocolAboutClick = null;
        target.mTvUserAgreementClick = null;
        target.mTvPrivacyPolicyClick = null;

        // Each listener is removed before its reference is dropped, because the listeners hold the
        // activity and would keep calling into it while the view lives. The constructor must have
        // completed, since every private view field is used here directly.
        viewBackClick.setOnClickListener(null);
        viewBackClick = null;
        viewGetCodeClick.setOnClickListener(null);
        viewGetCodeClick = null;
        viewClearEtClick.setOnClickListener(null);
        viewClearEtClick = null;
        viewLoginByWxClick.setOnClickListener(null);
        viewLoginByWxClick = null;
        viewAgreeProtocolClick.setOnClickListener(null);
        viewAgreeProtocolClick = null;
        viewUserAgreementClick.setOnClickListener(null);
        viewUserAgreementClick = null;
        viewPrivacyPolicyClick.setOnClickListener(null);
        viewPrivacyPolicyClick = null;
        viewLoginFork.setOnClickListener(null);
        viewLoginFork = null;
    }
}
