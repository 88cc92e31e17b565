/*
 * Connects WithdrawVerifyActivity to its layout. The constructor finds 27 views by id and assigns
 * them to the activity's fields. Eight of those views get click listeners that call seven activity
 * methods. unbind reverses all of it and may run only once. Only the two protocol views pass the
 * clicked View along, so the activity's onClick(View) has to separate them by id. Every other
 * handler takes no argument.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.ui.widget.CodeButton;

//提现 ViewBinding
public class WithdrawVerifyActivity_ViewBinding implements Unbinder {
    private WithdrawVerifyActivity target;

    /**
     * One field per clickable view, each kept so unbind can detach its listener.
     */
    private View viewCodeBtn;
    private View viewChangeBankCard;
    private View viewSwitchCodeType;
    private View viewWithdraw;
    private View viewAgreeProtocol;
    private View viewAgreeUserProtocol;
    private View viewMaxWithdrawMoney;
    private View viewNoCard;

    @UiThread
    public WithdrawVerifyActivity_ViewBinding(final WithdrawVerifyActivity target, View source) {
        this.target = target;

        View view;
        // The field name differs from the id prefix, and the cast requires ll_type_yl_set to be a
        // RelativeLayout in the layout. If it is any other class, the lookup throws when the
        // screen is bound.
        target.mRlTypeYlSet = Utils.findRequiredViewAsType(source, R.id.ll_type_yl_set, "field 'mRlTypeYlSet'", RelativeLayout.class);
        // The bank image is a Fresco SimpleDraweeView, so the layout must declare that class for
        // this cast to succeed.
        target.mIvBankImgSet = Utils.findRequiredViewAsType(source, R.id.iv_bg_bank_set, "field 'mIvBankImgSet'", SimpleDraweeView.class);
        target.mTvBankNameSet = Utils.findRequiredViewAsType(source, R.id.tv_bank_name_set, "field 'mTvBankNameSet'", TextView.class);
        target.mTvCardNo_4Set = Utils.findRequiredViewAsType(source, R.id.tv_card_no_4_set, "field 'mTvCardNo_4Set'", TextView.class);
        // Tapping the change-card text calls onClickChangeBankCard with no arguments.
        view = Utils.findRequiredView(source, R.id.tv_change_bank_card_click, "field 'mTvChangeBankCardClick' and method 'onClickChangeBankCard'");
        target.mTvChangeBankCardClick = Utils.castView(view, R.id.tv_change_bank_card_click, "field 'mTvChangeBankCardClick'", TextView.class);
        viewChangeBankCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChangeBankCard();
            }
        });
        // Three plain text views for the requested amount, the tax and the actual amount. Nothing
        // here makes them clickable.
        target.mTvMoneyApplySet1 = Utils.findRequiredViewAsType(source, R.id.tv_money_apply_set_1, "field 'mTvMoneyApplySet1'", TextView.class);
        target.mTvMoneyTaxSet = Utils.findRequiredViewAsType(source, R.id.tv_money_tax_set, "field 'mTvMoneyTaxSet'", TextView.class);
        target.mTvMoneyActualSet = Utils.findRequiredViewAsType(source, R.id.tv_money_actual_set, "field 'mTvMoneyActualSet'", TextView.class);
        target.mTvProtocolSet = Utils.findRequiredViewAsType(source, R.id.tv_protocol_set, "field 'mTvProtocolSet'", TextView.class);
        target.mEtMobileNoInput = Utils.findRequiredViewAsType(source, R.id.et_mobile_no_input, "field 'mEtMobileNoInput'", EditText.class);
        target.mEtVerifyCodeInput = Utils.findRequiredViewAsType(source, R.id.et_verify_code_input, "field 'mEtVerifyCodeInput'", EditText.class);
        // The verification-code button must be the core CodeButton widget; its clicks go to
        // onClickVerifyCode.
        view = Utils.findRequiredView(source, R.id.code_btn_click, "field 'mCodeBtnClick' and method 'onClickVerifyCode'");
        target.mCodeBtnClick = Utils.castView(view, R.id.code_btn_click, "field 'mCodeBtnClick'", CodeButton.class);
        viewCodeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVerifyCode();
            }
        });
        target.mTvCodeDescSet = Utils.findRequiredViewAsType(source, R.id.tv_code_desc_set, "field 'mTvCodeDescSet'", TextView.class);
        // Clicks go to onClickSwitchVerifyType.
        view = Utils.findRequiredView(source, R.id.tv_switch_code_type_click, "field 'mTvSwitchCodeTypeClick' and method 'onClickSwitchVerifyType'");
        target.mTvSwitchCodeTypeClick = Utils.castView(view, R.id.tv_switch_code_type_click, "field 'mTvSwitchCodeTypeClick'", TextView.class);
        viewSwitchCodeType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSwitchVerifyType();
            }
        });
        // The withdraw button forwards to onClickWithdraw. Like every listener here it is
        // debounced, so a quick double tap produces one call.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_click, "field 'mTvWithdrawClick' and method 'onClickWithdraw'");
        target.mTvWithdrawClick = Utils.castView(view, R.id.tv_withdraw_click, "field 'mTvWithdrawClick'", TextView.class);
        viewWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWithdraw();
            }
        });
        // This view and the next both route to the same onClick(View). Any change to their ids
        // must be matched in that method's id checks.
        view = Utils.findRequiredView(source, R.id.iv_agree_protocol_click, "field 'mIvAgreeProtocolClick' and method 'onClick'");
        target.mIvAgreeProtocolClick = Utils.castView(view, R.id.iv_agree_protocol_click, "field 'mIvAgreeProtocolClick'", ImageView.class);
        viewAgreeProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree_user_protocol_click, "field 'tvAgreeUserProtocol' and method 'onClick'");
        target.tvAgreeUserProtocol = Utils.castView(view, R.id.tv_agree_user_protocol_click, "field 'tvAgreeUserProtocol'", TextView.class);
        viewAgreeUserProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The amount input is bound without a listener; any text watching has to be set up by the
        // activity itself.
        target.mEtWithdrawMoneyInput = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money_input, "field 'mEtWithdrawMoneyInput'", EditText.class);
        target.mTvProtocolTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_protocol_title_set, "field 'mTvProtocolTitleSet'", TextView.class);
        target.mTvProtocolSetNew = Utils.findRequiredViewAsType(source, R.id.tv_protocol_set_new, "field 'mTvProtocolSetNew'", TextView.class);
        // The text showing the maximum amount is clickable and calls onClickAllWithdraw.
        view = Utils.findRequiredView(source, R.id.tv_max_withdraw_money_set, "field 'mTvMaxWithdrawMoneySet' and method 'onClickAllWithdraw'");
        target.mTvMaxWithdrawMoneySet = Utils.castView(view, R.id.tv_max_withdraw_money_set, "field 'mTvMaxWithdrawMoneySet'", TextView.class);
        viewMaxWithdrawMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllWithdraw();
            }
        });
        // The container around the maximum-amount text is bound separately from that text, with no
        // listener of its own.
        target.mLlMaxWithdrawMoneySet = Utils.findRequiredViewAsType(source, R.id.ll_max_withdraw_money_set, "field 'mLlMaxWithdrawMoneySet'", LinearLayout.class);
        target.mTvWithdrawMetSet = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_met_set, "field 'mTvWithdrawMetSet'", TextView.class);
        target.mTvTotalCanWithdrawMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_total_can_withdraw_set, "field 'mTvTotalCanWithdrawMoneySet'", TextView.class);
        target.mTvTopSet = Utils.findRequiredViewAsType(source, R.id.tv_top_set, "field 'mTvTopSet'", TextView.class);
        // The whole no-card row is the click target and calls onClickNoBankCard. The cast
        // therefore requires a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_no_card_set, "field 'mLlNoCardSet' and method 'onClickNoBankCard'");
        target.mLlNoCardSet = Utils.castView(view, R.id.ll_no_card_set, "field 'mLlNoCardSet'", LinearLayout.class);
        viewNoCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNoBankCard();
            }
        });
        // The last lookup. Any exception raised earlier in the constructor stops binding part way,
        // leaving later fields unset.
        target.mLlBottomRootViewSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_root_view_set, "field 'mLlBottomRootViewSet'", LinearLayout.class);
    }

    /**
     * Clears the target first, so a second call is rejected by the null check below instead of
     * nulling fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        WithdrawVerifyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field bound in the constructor is nulled here. A field added there must be added
        // here too, or it keeps its view after unbinding.
        target.mRlTypeYlSet = null;
        target.mIvBankImgSet = null;
        target.mTvBankNameSet = null;
        target.mTvCardNo_4Set = null;
        target.mTvChangeBankCardClick = null;
        target.mTvMoneyApplySet1 = null;
        target.mTvMoneyTaxSet = null;
        target.mTvMoneyActualSet = null;
        target.mTvProtocolSet = null;
        target.mEtMobileNoInput = null;
        target.mEtVerifyCodeInput = null;
        target.mCodeBtnClick = null;
        target.mTvCodeDescSet = null;
        target.mTvSwitchCodeTypeClick = null;
        target.mTvWithdrawClick = null;
        target.mIvAgreeProtocolClick = null;
        target.tvAgreeUserProtocol = null;
        target.mEtWithdrawMoneyInput = null;
        target.mTvProtocolTitleSet = null;
        target.mTvProtocolSetNew = null;
        target.mTvMaxWithdrawMoneySet = null;
        target.mLlMaxWithdrawMoneySet = null;
        target.mTvWithdrawMetSet = null;
        target.mTvTotalCanWithdrawMoneySet = null;
        target.mTvTopSet = null;
        target.mLlNoCardSet = null;
        target.mLlBottomRootViewSet = null;

        // The listeners are detached in a different order from the one used for binding. Each
        // clear stands alone, so the order has no effect.
        viewChangeBankCard.setOnClickListener(null);
        viewChangeBankCard = null;
        viewCodeBtn.setOnClickListener(null);
        viewCodeBtn = null;
        viewSwitchCodeType.setOnClickListener(null);
        viewSwitchCodeType = null;
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
        viewAgreeProtocol.setOnClickListener(null);
        viewAgreeProtocol = null;
        viewAgreeUserProtocol.setOnClickListener(null);
        viewAgreeUserProtocol = null;
        viewMaxWithdrawMoney.setOnClickListener(null);
        viewMaxWithdrawMoney = null;
        viewNoCard.setOnClickListener(null);
        viewNoCard = null;
    }
}
