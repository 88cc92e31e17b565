/*
 * Connects a MyJlAllowanceProvider.MyJlAllowanceHolder to the views of its item layout, and later
 * disconnects it. The constructor looks up each view id inside the source view and stores the
 * result in the matching holder field. The holder reaches this class through ButterKnife.bind.
 * unbind undoes the work: it drops the holder reference and sets every bound field to null, and it
 * may run only once per binding.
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

public class MyJlAllowanceProvider$MyJlAllowanceHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private MyJlAllowanceProvider.MyJlAllowanceHolder target;

  /**
   * Must be called on the UI thread. Each lookup needs the view to exist with the given type, or
   * findRequiredViewAsType fails. The quoted field name then tells which field could not be bound.
   */
  @UiThread
  public MyJlAllowanceProvider$MyJlAllowanceHolder_ViewBinding(
      MyJlAllowanceProvider.MyJlAllowanceHolder target, View source) {
    this.target = target;

    target.mTvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.tv_order_no_set, "field 'mTvOrderNoSet'", TextView.class);
    target.mTvOrderIsFirstSet = Utils.findRequiredViewAsType(source, R.id.tv_order_is_first_set, "field 'mTvOrderIsFirstSet'", TextView.class);
    target.mRecycleViewPro = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'mRecycleViewPro'", BKRecyclerView.class);
    target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
    target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
    target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time_set, "field 'mTvOrderCreateTime'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_order_time_set, "field 'mTvOrderTimeSet'", TextView.class);
    target.mTvOrderStateSet = Utils.findRequiredViewAsType(source, R.id.tv_order_state_set, "field 'mTvOrderStateSet'", TextView.class);
    target.mTvMoneyProTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_money_pro_total_set, "field 'mTvMoneyProTotalSet'", TextView.class);
    target.mTvOrderLogisticsClick = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_click, "field 'mTvOrderLogisticsClick'", TextView.class);
    target.mTvThreeMonthSet = Utils.findRequiredViewAsType(source, R.id.tv_three_month_set, "field 'mTvThreeMonthSet'", TextView.class);
    // The container is bound as a RelativeLayout and the copy row as a LinearLayout, so the item
    // layout must declare exactly those view types for these ids.
    target.mRlPicContainer = Utils.findRequiredViewAsType(source, R.id.rl_pic_container, "field 'mRlPicContainer'", RelativeLayout.class);
    target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", ImageView.class);
    target.mIvProListHide = Utils.findRequiredViewAsType(source, R.id.iv_pro_list_hide, "field 'mIvProListHide'", ImageView.class);
    target.mLlCopyOrderNoClick = Utils.findRequiredViewAsType(source, R.id.ll_copy_order_no_click, "field 'mLlCopyOrderNoClick'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The reference is read into a local and the field is cleared before the views are released. A
    // second call therefore finds null and throws instead of repeating the work.
    MyJlAllowanceProvider.MyJlAllowanceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field makes the holder release its references to the item views. After this the
    // holder's view fields cannot be used to update the row.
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
    target.mTvOrderLogisticsClick = null;
    target.mTvThreeMonthSet = null;
    target.mRlPicContainer = null;
    target.mIvPicSet = null;
    target.mIvProListHide = null;
    target.mLlCopyOrderNoClick = null;
  }
}
