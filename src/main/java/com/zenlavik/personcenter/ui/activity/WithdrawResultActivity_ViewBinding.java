/*
 * Connects WithdrawResultActivity to its layout. The constructor looks up ten views by id in the
 * given root and stores them in the activity's package-visible fields. It also points both buttons
 * at the activity's single onClick(View). unbind undoes this once: it nulls those fields and
 * detaches both listeners.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

//提现结果 ViewBinding
public class WithdrawResultActivity_ViewBinding implements Unbinder {
    private WithdrawResultActivity target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners even after the
     * activity fields are nulled.
     */
    private View viewBtnLeftClick;
    private View viewBtnRightClick;

    @UiThread
    public WithdrawResultActivity_ViewBinding(final WithdrawResultActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another class, makes these lookups fail at once with an
        // exception naming the field. A layout change therefore shows up when the screen opens,
        // not later as a null field.
        target.mPayResultIconIv = Utils.findRequiredViewAsType(source, R.id.pay_result_icon_iv, "field 'mPayResultIconIv'", ImageView.class);
        target.mTvResultTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_result_title_set, "field 'mTvResultTitleSet'", TextView.class);
        target.mTvResultReminderSet = Utils.findRequiredViewAsType(source, R.id.tv_result_reminder_set, "field 'mTvResultReminderSet'", TextView.class);
        target.mTvWithdrawTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_type_set, "field 'mTvWithdrawTypeSet'", TextView.class);
        target.mTvApplyMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_apply_money_set, "field 'mTvApplyMoneySet'", TextView.class);
        target.mTvTaxMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_tax_money_set, "field 'mTvTaxMoneySet'", TextView.class);
        target.mTvActualMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_actual_money_set, "field 'mTvActualMoneySet'", TextView.class);
        target.mTvWithdrawStateSet = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_state_set, "field 'mTvWithdrawStateSet'", TextView.class);
        // The buttons are looked up and cast in two steps, because the same View is needed both
        // for the field and for the listener.
        view = Utils.findRequiredView(source, R.id.tv_btn_left_click, "field 'mTvBtnLeftClick' and method 'onClick'");
        target.mTvBtnLeftClick = Utils.castView(view, R.id.tv_btn_left_click, "field 'mTvBtnLeftClick'", TextView.class);
        viewBtnLeftClick = view;
        // The debouncing listener drops rapid repeat clicks before forwarding the view to onClick,
        // which tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_right_click, "field 'mTvBtnRightClick' and method 'onClick'");
        target.mTvBtnRightClick = Utils.castView(view, R.id.tv_btn_right_click, "field 'mTvBtnRightClick'", TextView.class);
        viewBtnRightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must be called at most once. A second call finds target already null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        WithdrawResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPayResultIconIv = null;
        target.mTvResultTitleSet = null;
        target.mTvResultReminderSet = null;
        target.mTvWithdrawTypeSet = null;
        target.mTvApplyMoneySet = null;
        target.mTvTaxMoneySet = null;
        target.mTvActualMoneySet = null;
        target.mTvWithdrawStateSet = null;
        target.mTvBtnLeftClick = null;
        target.mTvBtnRightClick = null;

        // The anonymous listeners capture target, so clearing them stops the buttons from keeping
        // the activity reachable.
        viewBtnLeftClick.setOnClickListener(null);
        viewBtnLeftClick = null;
        viewBtnRightClick.setOnClickListener(null);
        viewBtnRightClick = null;
    }
}
