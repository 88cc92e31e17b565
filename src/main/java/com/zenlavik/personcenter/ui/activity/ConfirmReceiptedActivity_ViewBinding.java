/*
 * Binds the five view fields of ConfirmReceiptedActivity by id and releases them again. The
 * constructor looks up each view in source and casts it to the field's type. unbind clears the
 * fields exactly once and refuses a second call.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class ConfirmReceiptedActivity_ViewBinding implements Unbinder {
    private ConfirmReceiptedActivity target;

    @UiThread
    public ConfirmReceiptedActivity_ViewBinding(ConfirmReceiptedActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view has another type; the quoted text names the field in that message.
        target.mTvTitleAgreementSet = Utils.findRequiredViewAsType(source, R.id.tv_title_agreement_set, "field 'mTvTitleAgreementSet'", TextView.class);
        target.mTvContentAgreementSet = Utils.findRequiredViewAsType(source, R.id.tv_content_agreement_set, "field 'mTvContentAgreementSet'", TextView.class);
        target.mBtnConfirmClick = Utils.findRequiredViewAsType(source, R.id.btn_confirm_click, "field 'mBtnConfirmClick'", Button.class);
        target.mBtnCancelClick = Utils.findRequiredViewAsType(source, R.id.btn_cancel_click, "field 'mBtnCancelClick'", Button.class);
        target.mIvAgreeAgreementClick = Utils.findRequiredViewAsType(source, R.id.iv_agree_agreement_click, "field 'mIvAgreeAgreementClick'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ConfirmReceiptedActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a repeated unbind hit the null check above and
        // throw, instead of running twice.
        this.target = null;

        target.mTvTitleAgreementSet = null;
        target.mTvContentAgreementSet = null;
        target.mBtnConfirmClick = null;
        target.mBtnCancelClick = null;
        target.mIvAgreeAgreementClick = null;
    }
}
