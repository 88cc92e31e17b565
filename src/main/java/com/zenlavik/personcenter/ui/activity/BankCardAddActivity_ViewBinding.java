/*
 * Wires the views of a bank card entry screen into fields of BankCardAddActivity, routes their
 * clicks to its handlers, and undoes all of it in unbind. The constructor looks up each view by id
 * under the source view and assigns it to an activity field. For clickable views it also keeps a
 * private reference, so unbind can later detach the listener. Five clickable views share
 * target.onClick(View), so the activity must tell them apart by the view it receives, while the
 * submit row calls onClickSubmit with no argument. unbind works once; a second call throws.
 */
package com.zenlavik.personcenter.ui.activity;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class BankCardAddActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, so null here means the bindings are
     * already gone.
     */
    private BankCardAddActivity activity;
    /**
     * These views are kept here because two of them, the agree-user-protocol view and the submit
     * row, have no activity field, so unbind needs its own handle to remove every listener.
     */
    private View agreeProtocolClickView;
    private View userAgreementClickView;
    private View positivePhotoView;
    private View navigationPhotoView;
    private View agreeUserProtocolClickView;
    private View submitClickView;

    /**
     * Must run on the UI thread. Each findRequired call throws if the id is absent under source,
     * putting the quoted text in the message, so a layout missing any one of these ids fails the
     * whole binding.
     */
    @UiThread
    public BankCardAddActivity_ViewBinding(final BankCardAddActivity target, View source) {
        this.activity = target;
        target.mEtRealNameInput = Utils.findRequiredViewAsType(source, R.id.et_real_name_input, "field 'mEtRealNameInput'", EditText.class);
        target.mEtIdCardNoInput = Utils.findRequiredViewAsType(source, R.id.et_id_card_no_input, "field 'mEtIdCardNoInput'", EditText.class);
        target.mEtBankAccountInput = Utils.findRequiredViewAsType(source, R.id.et_bank_account_input, "field 'mEtBankAccountInput'", EditText.class);
        target.mLlBankNameSet = Utils.findRequiredViewAsType(source, R.id.ll_bank_name_set, "field 'mLlBankNameSet'", LinearLayout.class);
        target.mEtBankNameInput = Utils.findRequiredViewAsType(source, R.id.et_bank_name_input, "field 'mEtBankNameInput'", EditText.class);
        // The view is first found as a plain View so the same object can be cast into the typed
        // field and also given a listener; castView throws if it is not an ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_agree_protocol_click, "field 'mIvAgreeProtocolClick' and method 'onClick'");
        target.mIvAgreeProtocolClick = Utils.castView(view, R.id.iv_agree_protocol_click, "field 'mIvAgreeProtocolClick'", ImageView.class);
        agreeProtocolClickView = view;
        // The debouncing listener ignores further clicks on debounced views until the main thread
        // has re-enabled them, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.protocolLayout = Utils.findRequiredViewAsType(source, R.id.protocolLayout, "field 'protocolLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_user_agreement_click, "field 'mTvUserAgreementClick' and method 'onClick'");
        target.mTvUserAgreementClick = Utils.castView(view, R.id.tv_user_agreement_click, "field 'mTvUserAgreementClick'", TextView.class);
        userAgreementClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvXiaoFeiTipsContentSet = Utils.findRequiredViewAsType(source, R.id.tv_xiaofei_tips_content_set, "field 'mTvXiaoFeiTipsContentSet'", TextView.class);
        target.mTvXiaoFeiTipsTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_xiaofei_tips_title_set, "field 'mTvXiaoFeiTipsTitleSet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.positivePhoto, "field 'positivePhoto' and method 'onClick'");
        target.positivePhoto = Utils.castView(view, R.id.positivePhoto, "field 'positivePhoto'", SimpleDraweeView.class);
        positivePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.navigationPhoto, "field 'navigationPhoto' and method 'onClick'");
        target.navigationPhoto = Utils.castView(view, R.id.navigationPhoto, "field 'navigationPhoto'", SimpleDraweeView.class);
        navigationPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'photoLayout'", LinearLayout.class);
        target.idCardNameSet = Utils.findRequiredViewAsType(source, R.id.idCardNameSet, "field 'idCardNameSet'", TextView.class);
        // This view is bound only for its click, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.tv_agree_user_protocol_click, "method 'onClick'");
        agreeUserProtocolClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Unlike the other five handlers, submit calls onClickSubmit without passing the view.
        view = Utils.findRequiredView(source, R.id.ll_submit_click, "method 'onClickSubmit'");
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity is read and then nulled before any other work, so a repeated unbind throws
        // before touching any view.
        BankCardAddActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Nulling the typed fields drops the activity's references into the view tree after
        // unbinding.
        target.mEtRealNameInput = null;
        target.mEtIdCardNoInput = null;
        target.mEtBankAccountInput = null;
        target.mLlBankNameSet = null;
        target.mEtBankNameInput = null;
        target.mIvAgreeProtocolClick = null;
        target.protocolLayout = null;
        target.mTvUserAgreementClick = null;
        target.mTvXiaoFeiTipsContentSet = null;
        target.mTvXiaoFeiTipsTitleSet = null;
        target.positivePhoto = null;
        target.navigationPhoto = null;
        target.photoLayout = null;
        target.idCardNameSet = null;

        // Listeners are removed because each anonymous listener captures target; if they stayed,
        // the views would keep the activity reachable after unbind.
        agreeProtocolClickView.setOnClickListener(null);
        agreeProtocolClickView = null;
        userAgreementClickView.setOnClickListener(null);
        userAgreementClickView = null;
        positivePhotoView.setOnClickListener(null);
        positivePhotoView = null;
        navigationPhotoView.setOnClickListener(null);
        navigationPhotoView = null;
        agreeUserProtocolClickView.setOnClickListener(null);
        agreeUserProtocolClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
