/*
 * Binds the views of one after-sale list row to the fields of an AfterSaleHolder and later clears
 * them. The constructor looks up each view in the row by id and stores it on the holder. unbind
 * nulls the same fields. A binding can be cleared only once, because unbind throws after the
 * target has been dropped.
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

public class OrderAfterSaleCombinProvider$AfterSaleHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private OrderAfterSaleCombinProvider.AfterSaleHolder target;

  @UiThread
  public OrderAfterSaleCombinProvider$AfterSaleHolder_ViewBinding(
      OrderAfterSaleCombinProvider.AfterSaleHolder target, View source) {
    this.target = target;

    // findRequiredView fails when the id is not in the row's layout, and the quoted field name
    // appears in that error. The typed variant on the next lines also checks the view's class.
    target.mViewSpaceTopSet = Utils.findRequiredView(source, R.id.view_space_top_set, "field 'mViewSpaceTopSet'");
    target.mTvServiceStateSet = Utils.findRequiredViewAsType(source, R.id.tv_service_state_set, "field 'mTvServiceStateSet'", TextView.class);
    target.mTvApplyMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_apply_money_set, "field 'mTvApplyMoneySet'", TextView.class);
    target.mTvApplyTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_apply_time_set, "field 'mTvApplyTimeSet'", TextView.class);
    target.mLlReturnMoneySet = Utils.findRequiredViewAsType(source, R.id.ll_return_money_set, "field 'mLlReturnMoneySet'", LinearLayout.class);
    target.mTvReturnMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_return_money_set, "field 'mTvReturnMoneySet'", TextView.class);
    target.mLlReturnTimeSet = Utils.findRequiredViewAsType(source, R.id.ll_return_time_set, "field 'mLlReturnTimeSet'", LinearLayout.class);
    target.mTvReturnTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_return_time_set, "field 'mTvReturnTimeSet'", TextView.class);
    target.mTvAfterDetailClick = Utils.findRequiredViewAsType(source, R.id.tv_after_detail_click, "field 'mTvAfterDetailClick'", TextView.class);
    target.mViewSpaceBottomSet = Utils.findRequiredView(source, R.id.view_space_bottom_set, "field 'mViewSpaceBottomSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAfterSaleCombinProvider.AfterSaleHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewSpaceTopSet = null;
    target.mTvServiceStateSet = null;
    target.mTvApplyMoneySet = null;
    target.mTvApplyTimeSet = null;
    target.mLlReturnMoneySet = null;
    target.mTvReturnMoneySet = null;
    target.mLlReturnTimeSet = null;
    target.mTvReturnTimeSet = null;
    target.mTvAfterDetailClick = null;
    target.mViewSpaceBottomSet = null;
  }
}
