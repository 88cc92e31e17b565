/*
 * Connects the seven view fields of the allowance row holder to the views inside an inflated row,
 * and disconnects them later. The constructor finds each id in the source view and stores the cast
 * view in the holder. unbind drops the holder reference and then nulls every field it set, so the
 * row's views are no longer held through the holder.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MyJlAllowanceProviderSimpleV$MyJlAllowanceHolderSimpleV_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it is non-null from construction until the first unbind,
   * and null afterwards.
   */
  private MyJlAllowanceProviderSimpleV.MyJlAllowanceHolderSimpleV target;

  @UiThread
  public MyJlAllowanceProviderSimpleV$MyJlAllowanceHolderSimpleV_ViewBinding(
      MyJlAllowanceProviderSimpleV.MyJlAllowanceHolderSimpleV target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.mTvOrderStateSet = Utils.findRequiredViewAsType(source, R.id.tv_order_state_set, "field 'mTvOrderStateSet'", TextView.class);
    target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
    target.mTvOrderCreateTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time_set, "field 'mTvOrderCreateTimeSet'", TextView.class);
    target.mTvMoneyProTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_money_pro_total_set, "field 'mTvMoneyProTotalSet'", TextView.class);
    target.mTvOrderIsFirstSet = Utils.findRequiredViewAsType(source, R.id.tv_order_is_first_set, "field 'mTvOrderIsFirstSet'", TextView.class);
    target.mRecyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'mRecyclerViewProduct'", BKRecyclerView.class);
    target.mTvThreeMonthSet = Utils.findRequiredViewAsType(source, R.id.tv_three_month_set, "field 'mTvThreeMonthSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJlAllowanceProviderSimpleV.MyJlAllowanceHolderSimpleV target = this.target;
    // unbind works once only: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderStateSet = null;
    target.mTvConNameSet = null;
    target.mTvOrderCreateTimeSet = null;
    target.mTvMoneyProTotalSet = null;
    target.mTvOrderIsFirstSet = null;
    target.mRecyclerViewProduct = null;
    target.mTvThreeMonthSet = null;
  }
}
