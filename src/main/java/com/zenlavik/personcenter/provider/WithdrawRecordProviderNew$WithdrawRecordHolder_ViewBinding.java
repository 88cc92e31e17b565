/*
 * Looks up the eight views of a withdrawal-record row inside the given source view and stores them
 * in the holder's fields, and unbind() later sets those fields back to null. Note that the view
 * tv_withdraw_fail_hint is stored in mTvWithdrawNetProblemHint. unbind() works only once: the
 * first call clears target, so a repeated call throws.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class WithdrawRecordProviderNew$WithdrawRecordHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null after unbind() marks the bindings as cleared.
   */
  private WithdrawRecordProviderNew.WithdrawRecordHolder target;

  @UiThread
  public WithdrawRecordProviderNew$WithdrawRecordHolder_ViewBinding(
      WithdrawRecordProviderNew.WithdrawRecordHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView or
    // LinearLayout as requested; the quoted field name appears in that error.
    target.mTvWithdrawMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money_set, "field 'mTvWithdrawMoneySet'", TextView.class);
    target.mTvWithdrawType = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_type, "field 'mTvWithdrawType'", TextView.class);
    target.mTvWithdrawStatus = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_status, "field 'mTvWithdrawStatus'", TextView.class);
    target.mTvWithdrawResultTime = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_result_time, "field 'mTvWithdrawResultTime'", TextView.class);
    target.mTvWithdrawApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_apply_time, "field 'mTvWithdrawApplyTime'", TextView.class);
    target.mTvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'mTvWithdrawMoney'", TextView.class);
    // The failure-hint view's id and the field name differ, so renaming one side means keeping
    // this pair in step.
    target.mTvWithdrawNetProblemHint = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_fail_hint, "field 'mTvWithdrawNetProblemHint'", TextView.class);
    target.mStatusContainer = Utils.findRequiredViewAsType(source, R.id.ly_withdraw_status_container, "field 'mStatusContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordProviderNew.WithdrawRecordHolder target = this.target;
    // Because target is nulled right after this check, a second unbind() call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the holder with no view references once unbinding is done.
    target.mTvWithdrawMoneySet = null;
    target.mTvWithdrawType = null;
    target.mTvWithdrawStatus = null;
    target.mTvWithdrawResultTime = null;
    target.mTvWithdrawApplyTime = null;
    target.mTvWithdrawMoney = null;
    target.mTvWithdrawNetProblemHint = null;
    target.mStatusContainer = null;
  }
}
