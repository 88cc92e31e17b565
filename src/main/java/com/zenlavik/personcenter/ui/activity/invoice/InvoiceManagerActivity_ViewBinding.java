/*
 * Connects InvoiceManagerActivity to its layout views and click handlers. The constructor looks up
 * each id in source with the ButterKnife Utils helpers and stores the five text views and the
 * notice and process rows in the activity's fields. It also attaches a DebouncingOnClickListener
 * to four rows, each forwarding to the matching onClick method. The apply and history rows are
 * held only in this object, because the activity has no field for them. unbind detaches the
 * listeners and clears the activity's fields, and it may run only once.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class InvoiceManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the check there uses this to reject a second call.
   */
  private InvoiceManagerActivity target;

  private View noticeClickView;

  private View processClickView;

  private View applyClickView;

  private View historyClickView;

  @UiThread
  public InvoiceManagerActivity_ViewBinding(final InvoiceManagerActivity target, View source) {
    this.target = target;

    // Reused for each of the four clickable rows. Each row is also saved in one of the four view
    // fields so that unbind can detach its listener.
    View view;
    target.mTvInvoiceTotalMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_total_money_set, "field 'mTvInvoiceTotalMoneySet'", TextView.class);
    target.mTvNoInvoiceMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_no_invoice_money_set, "field 'mTvNoInvoiceMoneySet'", TextView.class);
    target.mTvInvoiceApplySet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_apply_set, "field 'mTvInvoiceApplySet'", TextView.class);
    target.mTvNoInvoiceHistorySet = Utils.findRequiredViewAsType(source, R.id.tv_no_invoice_history_set, "field 'mTvNoInvoiceHistorySet'", TextView.class);
    target.mTvInvoiceHistorySet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_history_set, "field 'mTvInvoiceHistorySet'", TextView.class);
    // The row is looked up as a plain View so it can take the listener. castView then checks that
    // it is a LinearLayout before storing it in the activity field. The description string names
    // both the field and the method and is used in the lookup's error message.
    view = Utils.findRequiredView(source, R.id.ll_invoice_notice_click, "field 'mLlInvoiceNoticeClick' and method 'onClickInvoiceNotice'");
    target.mLlInvoiceNoticeClick = Utils.castView(view, R.id.ll_invoice_notice_click, "field 'mLlInvoiceNoticeClick'", LinearLayout.class);
    noticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInvoiceNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice_process_click, "field 'mLlInvoiceProcessClick' and method 'onClickInvoiceProcess'");
    target.mLlInvoiceProcessClick = Utils.castView(view, R.id.ll_invoice_process_click, "field 'mLlInvoiceProcessClick'", LinearLayout.class);
    processClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInvoiceProcess();
      }
    });
    // This row has no activity field, only the onClickInvoiceApply handler, so it is kept just in
    // applyClickView.
    view = Utils.findRequiredView(source, R.id.ll_invoice_apply_click, "method 'onClickInvoiceApply'");
    applyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInvoiceApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice_history_click, "method 'onClickInvoiceHistory'");
    historyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInvoiceHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceManagerActivity target = this.target;
    // A repeated unbind throws an IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInvoiceTotalMoneySet = null;
    target.mTvNoInvoiceMoneySet = null;
    target.mTvInvoiceApplySet = null;
    target.mTvNoInvoiceHistorySet = null;
    target.mTvInvoiceHistorySet = null;
    target.mLlInvoiceNoticeClick = null;
    target.mLlInvoiceProcessClick = null;

    // Each listener is cleared before its reference is dropped, so the detached rows can no longer
    // call back into the activity.
    noticeClickView.setOnClickListener(null);
    noticeClickView = null;
    processClickView.setOnClickListener(null);
    processClickView = null;
    applyClickView.setOnClickListener(null);
    applyClickView = null;
    historyClickView.setOnClickListener(null);
    historyClickView = null;
  }
}
