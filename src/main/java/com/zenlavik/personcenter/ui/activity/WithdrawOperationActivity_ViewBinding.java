/*
 * Connects a WithdrawOperationActivity to its layout. Each view is looked up by id and stored in
 * the activity's fields. Three layouts for choosing a withdrawal method get debouncing click
 * listeners that call onClickWxWay, onClickZfbWay and onClickBankWay. Those clickable views are
 * also kept here so that unbind can remove their listeners. unbind nulls every bound field and
 * throws if it runs a second time.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class WithdrawOperationActivity_ViewBinding implements Unbinder {
    private WithdrawOperationActivity target;
    /**
     * These views are held only so unbind can clear their listeners; the bank one is the
     * ll_type_yl_click layout.
     */
    private View viewBankClick;
    private View viewZfbClick;
    private View viewWxClick;

    @UiThread
    public WithdrawOperationActivity_ViewBinding(final WithdrawOperationActivity target, View source) {
        this.target = target;
        // A missing id or wrong view type makes the lookup throw with the quoted field name, so
        // the layout must contain every view bound here.
        target.mEtWithdrawMoneyInput = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money_input, "field 'mEtWithdrawMoneyInput'", EditText.class);
        target.mTvWithdrawMoneyDistributionSet = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money_distribution_set, "field 'mTvWithdrawMoneyDistributionSet'", TextView.class);
        target.mTvMaxWithdrawMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_max_withdraw_money_set, "field 'mTvMaxWithdrawMoneySet'", TextView.class);
        target.mLlMaxWithdrawMoneySet = Utils.findRequiredViewAsType(source, R.id.ll_max_withdraw_money_set, "field 'mLlMaxWithdrawMoneySet'", LinearLayout.class);
        // Fetched once and used for both the field and the listener, so the field and the click
        // target are the same view.
        View view = Utils.findRequiredView(source, R.id.ll_type_wx_click, "field 'mLlTypeWxClick' and method 'onClickWxWay'");
        target.mLlTypeWxClick = Utils.castView(view, R.id.ll_type_wx_click, "field 'mLlTypeWxClick'", LinearLayout.class);
        this.viewWxClick = view;
        // Debouncing drops repeat taps that arrive before the first is handled, so a quick double
        // tap selects the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClickWxWay();
            }
        });
        target.mTvTypeZfbRangeSet = Utils.findRequiredViewAsType(source, R.id.tv_type_zfb_range_set, "field 'mTvTypeZfbRangeSet'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_type_zfb_click, "field 'mLlTypeZfbClick' and method 'onClickZfbWay'");
        target.mLlTypeZfbClick = Utils.castView(view2, R.id.ll_type_zfb_click, "field 'mLlTypeZfbClick'", LinearLayout.class);
        this.viewZfbClick = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClickZfbWay();
            }
        });
        target.mTvTypeYlRangeSet = Utils.findRequiredViewAsType(source, R.id.tv_type_yl_range_set, "field 'mTvTypeYlRangeSet'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.ll_type_yl_click, "field 'mLlTypeYlClick' and method 'onClickBankWay'");
        target.mLlTypeYlClick = Utils.castView(view3, R.id.ll_type_yl_click, "field 'mLlTypeYlClick'", LinearLayout.class);
        // Clicks on the yl layout go to onClickBankWay, and its view is stored as the bank click
        // view.
        this.viewBankClick = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClickBankWay();
            }
        });
        target.mTvProtocolTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_protocol_title_set, "field 'mTvProtocolTitleSet'", TextView.class);
        target.mTvProtocolSet = Utils.findRequiredViewAsType(source, R.id.tv_protocol_set, "field 'mTvProtocolSet'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind finds null and throws.
        WithdrawOperationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEtWithdrawMoneyInput = null;
        target.mTvWithdrawMoneyDistributionSet = null;
        target.mTvMaxWithdrawMoneySet = null;
        target.mLlMaxWithdrawMoneySet = null;
        target.mLlTypeWxClick = null;
        target.mTvTypeZfbRangeSet = null;
        target.mLlTypeZfbClick = null;
        target.mTvTypeYlRangeSet = null;
        target.mLlTypeYlClick = null;
        target.mTvProtocolTitleSet = null;
        target.mTvProtocolSet = null;
        // Clearing each listener drops the view's reference to an anonymous listener that points
        // back to the activity.
        this.viewWxClick.setOnClickListener(null);
        this.viewWxClick = null;
        this.viewZfbClick.setOnClickListener(null);
        this.viewZfbClick = null;
        this.viewBankClick.setOnClickListener(null);
        this.viewBankClick = null;
    }
}
