/*
 * Looks up the seven views of a member order row in the inflated row view, stores them in the
 * holder's fields, and sets them back to null on unbind. The holder constructor's ButterKnife.bind
 * call finds this class by its name and runs this constructor. unbind can run only once: it clears
 * target before the fields, and a second call finds target null and throws IllegalStateException.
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

public class CheckMemberOrderProviderSimpleV$MyOrderPushHolderSimpleV_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets it to null to mark the bindings as cleared.
   */
  private CheckMemberOrderProviderSimpleV.MyOrderPushHolderSimpleV target;

  @UiThread
  public CheckMemberOrderProviderSimpleV$MyOrderPushHolderSimpleV_ViewBinding(CheckMemberOrderProviderSimpleV.MyOrderPushHolderSimpleV target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing from source or the view
    // found is not of the requested type; the quoted text only names the field in that message.
    target.mTvOrderStateSet = Utils.findRequiredViewAsType(source, R.id.tv_order_state_set, "field 'mTvOrderStateSet'", TextView.class);
    target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
    target.mTvOrderCreateTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time_set, "field 'mTvOrderCreateTimeSet'", TextView.class);
    target.mTvMoneyProTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_money_pro_total_set, "field 'mTvMoneyProTotalSet'", TextView.class);
    target.mTvOrderIsFirstSet = Utils.findRequiredViewAsType(source, R.id.tv_order_is_first_set, "field 'mTvOrderIsFirstSet'", TextView.class);
    target.mTvEquityFlagSet = Utils.findRequiredViewAsType(source, R.id.tv_equity_flag_set, "field 'mTvEquityFlagSet'", TextView.class);
    target.mRecyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'mRecyclerViewProduct'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckMemberOrderProviderSimpleV.MyOrderPushHolderSimpleV target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderStateSet = null;
    target.mTvConNameSet = null;
    target.mTvOrderCreateTimeSet = null;
    target.mTvMoneyProTotalSet = null;
    target.mTvOrderIsFirstSet = null;
    target.mTvEquityFlagSet = null;
    target.mRecyclerViewProduct = null;
  }
}
