/*
 * Looks up the seventeen views of an earnings order row by id in the row view and stores them in a
 * MyEarningFragmentHolder, then sets them all to null on unbind. Every lookup except viewLine also
 * checks the view's class. A layout whose view under one of these ids has another type therefore
 * fails when the binding is built, not later when the provider uses the field. unbind may run only
 * once per binding; a repeat throws IllegalStateException.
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
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * @Description : 我的收益
 */
public class MyEarningFragmentProvider$MyEarningFragmentHolder_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind. Afterwards null marks the binding as cleared.
   */
  private MyEarningFragmentProvider.MyEarningFragmentHolder target;

  @UiThread
  public MyEarningFragmentProvider$MyEarningFragmentHolder_ViewBinding(
      MyEarningFragmentProvider.MyEarningFragmentHolder target, View source) {
    this.target = target;

    target.mTvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.tv_order_no_set, "field 'mTvOrderNoSet'", TextView.class);
    target.mTvOrderIsFirstSet = Utils.findRequiredViewAsType(source, R.id.tv_order_is_first_set, "field 'mTvOrderIsFirstSet'", TextView.class);
    // The product list is bound as a BKRecyclerView so the provider can later call its
    // pull-refresh and load-more switches.
    target.mRecycleViewPro = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'mRecycleViewPro'", BKRecyclerView.class);
    target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
    target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
    // Field names do not always match their ids. mTvOrderCreateTime reads
    // tv_order_create_time_set, and mTvOrderTime reads tv_order_time, which is the label beside
    // tv_order_time_set.
    target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time_set, "field 'mTvOrderCreateTime'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_order_time_set, "field 'mTvOrderTimeSet'", TextView.class);
    target.mTvOrderStateSet = Utils.findRequiredViewAsType(source, R.id.tv_order_state_set, "field 'mTvOrderStateSet'", TextView.class);
    target.mTvMoneyProTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_money_pro_total_set, "field 'mTvMoneyProTotalSet'", TextView.class);
    target.mTvRefundMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_refund_money_set, "field 'mTvRefundMoneySet'", TextView.class);
    target.mRlPicContainer = Utils.findRequiredViewAsType(source, R.id.rl_pic_container, "field 'mRlPicContainer'", RelativeLayout.class);
    target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", ImageView.class);
    target.mIvProListHide = Utils.findRequiredViewAsType(source, R.id.iv_pro_list_hide, "field 'mIvProListHide'", ImageView.class);
    target.mLlCopyOrderNoClick = Utils.findRequiredViewAsType(source, R.id.ll_copy_order_no_click, "field 'mLlCopyOrderNoClick'", LinearLayout.class);
    // viewLine is the only lookup without a class check, so any view type is accepted for it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.mLlOrderSourceSet = Utils.findRequiredViewAsType(source, R.id.ll_order_source_set, "field 'mLlOrderSourceSet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEarningFragmentProvider.MyEarningFragmentHolder target = this.target;
    // The fields are cleared through the local copy saved before this.target is nulled. The null
    // check catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the views of the detached row. The list
    // must match the constructor's list, or a view would stay referenced.
    target.mTvOrderNoSet = null;
    target.mTvOrderIsFirstSet = null;
    target.mRecycleViewPro = null;
    target.mTvConNameSet = null;
    target.mTvConNoSet = null;
    target.mTvOrderCreateTime = null;
    target.mTvOrderTime = null;
    target.mTvOrderTimeSet = null;
    target.mTvOrderStateSet = null;
    target.mTvMoneyProTotalSet = null;
    target.mTvRefundMoneySet = null;
    target.mRlPicContainer = null;
    target.mIvPicSet = null;
    target.mIvProListHide = null;
    target.mLlCopyOrderNoClick = null;
    target.viewLine = null;
    target.mLlOrderSourceSet = null;
  }
}
