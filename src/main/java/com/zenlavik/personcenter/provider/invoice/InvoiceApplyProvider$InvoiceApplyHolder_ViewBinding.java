/*
 * Fills the five view fields of an InvoiceApplyHolder by looking up child views of the given row
 * root by id, and clears them again on unbind. The constructor stores the holder so unbind can
 * null the same fields later. Once unbind has run, a second call throws IllegalStateException.
 */
package com.zenlavik.personcenter.provider.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class InvoiceApplyProvider$InvoiceApplyHolder_ViewBinding implements Unbinder {
  private InvoiceApplyProvider.InvoiceApplyHolder holder;

  @UiThread
  public InvoiceApplyProvider$InvoiceApplyHolder_ViewBinding(
      InvoiceApplyProvider.InvoiceApplyHolder holder, View source) {
    this.holder = holder;

    // Each lookup fails at construction if the id is missing from the row or the view has another
    // type. The quoted field name is only used in that failure's message.
    holder.mIvSelectSet = Utils.findRequiredViewAsType(source, R.id.iv_select_set, "field 'mIvSelectSet'", ImageView.class);
    holder.mTvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.tv_order_no_set, "field 'mTvOrderNoSet'", TextView.class);
    holder.mTvTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_time_set, "field 'mTvTimeSet'", TextView.class);
    holder.mTvMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_money_set, "field 'mTvMoneySet'", TextView.class);
    holder.mLlSelectClick = Utils.findRequiredViewAsType(source, R.id.ll_select_click, "field 'mLlSelectClick'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    InvoiceApplyProvider.InvoiceApplyHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing the fields is what makes a repeated unbind hit the
    // check above instead of silently nulling fields again.
    this.holder = null;

    holder.mIvSelectSet = null;
    holder.mTvOrderNoSet = null;
    holder.mTvTimeSet = null;
    holder.mTvMoneySet = null;
    holder.mLlSelectClick = null;
  }
}
