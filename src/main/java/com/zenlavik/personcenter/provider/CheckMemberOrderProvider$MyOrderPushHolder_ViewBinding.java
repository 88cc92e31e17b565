/*
 * Binds the sixteen views of a CheckMemberOrderProvider order-row holder from its inflated item
 * view, and releases them again. The constructor resolves each id against the given root view and
 * stores the result in the holder's package-visible fields, including the nested product list.
 * unbind sets the same fields to null so the holder no longer references them, and it refuses a
 * second call.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.provider.CheckMemberOrderProvider.MyOrderPushHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class CheckMemberOrderProvider$MyOrderPushHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; the constructor sets it and unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private MyOrderPushHolder target;

  @UiThread
  public CheckMemberOrderProvider$MyOrderPushHolder_ViewBinding(MyOrderPushHolder target,
      View source) {
    this.target = target;

    // Every lookup throws an exception naming the quoted field if the id is absent from source or
    // the view has another type, so the layout must contain all sixteen ids.
    target.mTvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.tv_order_no_set, "field 'mTvOrderNoSet'", TextView.class);
    target.mTvOrderIsFirstSet = Utils.findRequiredViewAsType(source, R.id.tv_order_is_first_set, "field 'mTvOrderIsFirstSet'", TextView.class);
    target.mTvEquityFlagSet = Utils.findRequiredViewAsType(source, R.id.tv_equity_flag_set, "field 'mTvEquityFlagSet'", TextView.class);
    // The product list is typed as BKRecyclerView, so the view under this id must be that class or
    // a subclass.
    target.mRecycleViewPro = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'mRecycleViewPro'", BKRecyclerView.class);
    target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
    target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
    target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time_set, "field 'mTvOrderCreateTime'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_order_time_set, "field 'mTvOrderTimeSet'", TextView.class);
    target.mTvOrderStateSet = Utils.findRequiredViewAsType(source, R.id.tv_order_state_set, "field 'mTvOrderStateSet'", TextView.class);
    target.mTvMoneyProTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_money_pro_total_set, "field 'mTvMoneyProTotalSet'", TextView.class);
    target.mTvOrderLogisticsClick = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_click, "field 'mTvOrderLogisticsClick'", TextView.class);
    target.mRlPicContainer = Utils.findRequiredViewAsType(source, R.id.rl_pic_container, "field 'mRlPicContainer'", RelativeLayout.class);
    target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", ImageView.class);
    target.mIvProListHide = Utils.findRequiredViewAsType(source, R.id.iv_pro_list_hide, "field 'mIvProListHide'", ImageView.class);
    target.mLlCopyOrderNoClick = Utils.findRequiredViewAsType(source, R.id.ll_copy_order_no_click, "field 'mLlCopyOrderNoClick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderPushHolder target = this.target;
    // Reads and clears target before the fields are nulled, so calling unbind again throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderNoSet = null;
    target.mTvOrderIsFirstSet = null;
    target.mTvEquityFlagSet = null;
    target.mRecycleViewPro = null;
    target.mTvConNameSet = null;
    target.mTvConNoSet = null;
    target.mTvOrderCreateTime = null;
    target.mTvOrderTime = null;
    target.mTvOrderTimeSet = null;
    target.mTvOrderStateSet = null;
    target.mTvMoneyProTotalSet = null;
    target.mTvOrderLogisticsClick = null;
    target.mRlPicContainer = null;
    target.mIvPicSet = null;
    target.mIvProListHide = null;
    target.mLlCopyOrderNoClick = null;
  }
}
