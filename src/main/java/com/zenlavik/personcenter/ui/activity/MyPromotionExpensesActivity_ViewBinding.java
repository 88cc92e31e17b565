/*
 * Connects MyPromotionExpensesActivity's annotated fields to the views of its layout and three of
 * its methods to clicks on those views. The constructor looks each view up in source by id, checks
 * its class and stores it in the matching activity field. For tv_withdraw_record_click,
 * tv_withdraw_operation_click and recordLayout it also keeps the view and sets a
 * DebouncingOnClickListener that calls onClickWithdrawRecord, onClickWithdrawOperation or
 * recordLayout. unbind reverses all of this and may run only once per binding.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

/**
 * 我的推广费用页面的视图绑定
 */
public class MyPromotionExpensesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private MyPromotionExpensesActivity target;

  /**
   * This view and the two below are kept so unbind can remove their listeners after the activity
   * fields have been nulled.
   */
  private View viewWithdrawRecordClick;

  private View viewWithdrawOperationClick;

  private View viewRecordLayout;

  @UiThread
  public MyPromotionExpensesActivity_ViewBinding(final MyPromotionExpensesActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when source has no view with the id or
    // the view is not the given class; the description string names the field in that message.
    target.mTvMoneyHasWithdrawSet = Utils.findRequiredViewAsType(source,
        R.id.tv_money_has_withdraw_set, "field 'mTvMoneyHasWithdrawSet'", TextView.class);
    // For clickable views the lookup is split into findRequiredView and castView, because the raw
    // view must also be kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_record_click, "field 'mTvWithdrawRecordClick' and method 'onClickWithdrawRecord'");
    target.mTvWithdrawRecordClick = Utils.castView(view, R.id.tv_withdraw_record_click, "field 'mTvWithdrawRecordClick'", TextView.class);
    viewWithdrawRecordClick = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs,
    // across all such listeners, so a quick double tap reaches the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWithdrawRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_operation_click, "field 'mTvWithdrawOperationClick' and method 'onClickWithdrawOperation'");
    target.mTvWithdrawOperationClick = Utils.castView(view, R.id.tv_withdraw_operation_click, "field 'mTvWithdrawOperationClick'", TextView.class);
    viewWithdrawOperationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWithdrawOperation();
      }
    });
    target.mTvWithdrawCountSet = Utils.findRequiredViewAsType(source,
        R.id.tv_withdraw_count_set, "field 'mTvWithdrawCountSet'", TextView.class);
    target.mTvTotalMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_total_money_set,
        "field 'mTvTotalMoneySet'", TextView.class);
    target.mTvTotalMoneyCanWithdrawSet = Utils.findRequiredViewAsType(source,
        R.id.tv_total_money_can_withdraw_set, "field 'mTvTotalMoneyCanWithdrawSet'", TextView.class);
    target.mTvOrderPushMoneySet = Utils.findRequiredViewAsType(source,
        R.id.tv_order_push_money_set, "field 'mTvOrderPushMoneySet'", TextView.class);
    target.mTvOrderPushMoneyUnSet = Utils.findRequiredViewAsType(source,
        R.id.tv_order_push_money_un_set, "field 'mTvOrderPushMoneyUnSet'", TextView.class);
    target.mTvOrderPushMoneyYetSet = Utils.findRequiredViewAsType(source,
        R.id.tv_order_push_money_yet_set, "field 'mTvOrderPushMoneyYetSet'", TextView.class);
    target.mTvOrderPushYetSet1 = Utils.findRequiredViewAsType(source,
        R.id.tv_order_push_yet_set_1, "field 'mTvOrderPushYetSet1'", TextView.class);
    target.mTvOrderPushYetSet2 = Utils.findRequiredViewAsType(source,
        R.id.tv_order_push_yet_set_2, "field 'mTvOrderPushYetSet2'", TextView.class);
    target.mTvOrderPushYetSet3 = Utils.findRequiredViewAsType(source,
        R.id.tv_order_push_yet_set_3, "field 'mTvOrderPushYetSet3'", TextView.class);
    target.mTvJlAllowanceMoneySet = Utils.findRequiredViewAsType(source,
        R.id.tv_jl_allowance_money_set, "field 'mTvJlAllowanceMoneySet'", TextView.class);
    target.mTvJlAllowanceMoneyUnSet = Utils.findRequiredViewAsType(source,
        R.id.tv_jl_allowance_money_un_set, "field 'mTvJlAllowanceMoneyUnSet'", TextView.class);
    target.mTvJlAllowanceMoneyYetSet = Utils.findRequiredViewAsType(source,
        R.id.tv_jl_allowance_money_yet_set, "field 'mTvJlAllowanceMoneyYetSet'", TextView.class);
    target.mTvJlAllowanceYetSet1 = Utils.findRequiredViewAsType(source,
        R.id.tv_jl_allowance_yet_set_1, "field 'mTvJlAllowanceYetSet1'", TextView.class);
    target.mTvJlAllowanceYetSet2 = Utils.findRequiredViewAsType(source,
        R.id.tv_jl_allowance_yet_set_2, "field 'mTvJlAllowanceYetSet2'", TextView.class);
    target.mTvJlAllowanceYetSet3 = Utils.findRequiredViewAsType(source,
        R.id.tv_jl_allowance_yet_set_3, "field 'mTvJlAllowanceYetSet3'", TextView.class);
    target.mTvZfAllowanceMoneySet = Utils.findRequiredViewAsType(source,
        R.id.tv_zf_allowance_money_set, "field 'mTvZfAllowanceMoneySet'", TextView.class);
    target.mTvZfAllowanceSet1 = Utils.findRequiredViewAsType(source,
        R.id.tv_zf_allowance_set_1, "field 'mTvZfAllowanceSet1'", TextView.class);
    target.mTvZfAllowanceSet2 = Utils.findRequiredViewAsType(source,
        R.id.tv_zf_allowance_set_2, "field 'mTvZfAllowanceSet2'", TextView.class);
    target.mTvZfAllowanceSet3 = Utils.findRequiredViewAsType(source,
        R.id.tv_zf_allowance_set_3, "field 'mTvZfAllowanceSet3'", TextView.class);
    target.mTvAwardMoneySet = Utils.findRequiredViewAsType(source,
        R.id.tv_award_money_set, "field 'mTvAwardMoneySet'", TextView.class);
    target.mTvAwardMoneySet1 = Utils.findRequiredViewAsType(source,
        R.id.tv_award_money_set_1, "field 'mTvAwardMoneySet1'", TextView.class);
    target.mTvAwardMoneySet2 = Utils.findRequiredViewAsType(source,
        R.id.tv_award_money_set_2, "field 'mTvAwardMoneySet2'", TextView.class);
    target.mTvAwardMoneySet3 = Utils.findRequiredViewAsType(source,
        R.id.tv_award_money_set_3, "field 'mTvAwardMoneySet3'", TextView.class);
    // recordLayout is both a field and a click method name, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.recordLayout, "field 'recordLayout' and method 'recordLayout'");
    target.recordLayout = Utils.castView(view, R.id.recordLayout, "field 'recordLayout'", LinearLayout.class);
    viewRecordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recordLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPromotionExpensesActivity target = this.target;
    // A second unbind throws here, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that still touches these fields gets null instead of the views.
    target.mTvMoneyHasWithdrawSet = null;
    target.mTvWithdrawRecordClick = null;
    target.mTvWithdrawOperationClick = null;
    target.mTvWithdrawCountSet = null;
    target.mTvTotalMoneySet = null;
    target.mTvTotalMoneyCanWithdrawSet = null;
    target.mTvOrderPushMoneySet = null;
    target.mTvOrderPushMoneyUnSet = null;
    target.mTvOrderPushMoneyYetSet = null;
    target.mTvOrderPushYetSet1 = null;
    target.mTvOrderPushYetSet2 = null;
    target.mTvOrderPushYetSet3 = null;
    target.mTvJlAllowanceMoneySet = null;
    target.mTvJlAllowanceMoneyUnSet = null;
    target.mTvJlAllowanceMoneyYetSet = null;
    target.mTvJlAllowanceYetSet1 = null;
    target.mTvJlAllowanceYetSet2 = null;
    target.mTvJlAllowanceYetSet3 = null;
    target.mTvZfAllowanceMoneySet = null;
    target.mTvZfAllowanceSet1 = null;
    target.mTvZfAllowanceSet2 = null;
    target.mTvZfAllowanceSet3 = null;
    target.mTvAwardMoneySet = null;
    target.mTvAwardMoneySet1 = null;
    target.mTvAwardMoneySet2 = null;
    target.mTvAwardMoneySet3 = null;
    target.recordLayout = null;

    // Listeners are removed through the views kept by the constructor, since the activity fields
    // were already nulled above.
    viewWithdrawRecordClick.setOnClickListener(null);
    viewWithdrawRecordClick = null;
    viewWithdrawOperationClick.setOnClickListener(null);
    viewWithdrawOperationClick = null;
    viewRecordLayout.setOnClickListener(null);
    viewRecordLayout = null;
  }
}
