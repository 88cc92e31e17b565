/*
 * Connects a WithdrawRecordHolder to its row layout by looking up five TextViews by id and
 * checking their type. It stores them in the holder's fields, which bindWithdrawRecordHolder then
 * fills. A missing id or a view of the wrong type fails when the holder is created. unbind clears
 * the same five fields and rejects a second call.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class WithdrawRecordProvider$WithdrawRecordHolder_ViewBinding implements Unbinder {
    private WithdrawRecordProvider.WithdrawRecordHolder holder;

    public WithdrawRecordProvider$WithdrawRecordHolder_ViewBinding(WithdrawRecordProvider.WithdrawRecordHolder holder, View source) {
        this.holder = holder;
        holder.mTvWithdrawMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money_set, "field 'mTvWithdrawMoneySet'", TextView.class);
        holder.mTvWithdrawTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_type_set, "field 'mTvWithdrawTypeSet'", TextView.class);
        holder.mTvWithdrawNumberSet = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_number_set, "field 'mTvWithdrawNumberSet'", TextView.class);
        holder.mTvWithdrawTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_time_set, "field 'mTvWithdrawTimeSet'", TextView.class);
        holder.mTvWithdrawStateSet = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_state_set, "field 'mTvWithdrawStateSet'", TextView.class);
    }

    @Override
    public void unbind() {
        // The holder is read into a local variable and the field is cleared first, so the fields
        // below can still be nulled and a repeated call throws at the guard.
        WithdrawRecordProvider.WithdrawRecordHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;

        holder.mTvWithdrawMoneySet = null;
        holder.mTvWithdrawTypeSet = null;
        holder.mTvWithdrawNumberSet = null;
        holder.mTvWithdrawTimeSet = null;
        holder.mTvWithdrawStateSet = null;
    }
}
