/*
 * Binds the activity's views after the layout is inflated. The constructor looks up each view in
 * source by its layout id and writes it into the matching package-visible field of
 * LogisticsDetailActivity. unbind later clears those fields, and may run only once per binding.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class LogisticsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private LogisticsDetailActivity target;

  @UiThread
  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or has the wrong type, and the quoted
    // field name is what its error message reports.
    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLlWarmPromptSet = Utils.findRequiredViewAsType(source, R.id.ll_warm_prompt_set, "field 'mLlWarmPromptSet'", LinearLayout.class);
    target.mTvWarmPromtSet = Utils.findRequiredViewAsType(source, R.id.tv_warm_prompt_set, "field 'mTvWarmPromtSet'", TextView.class);
    // ll_top_root becomes mLlTopProInfoSet, the block that initData shows or hides from the
    // SHOW_PRO_INFO extra.
    target.mLlTopProInfoSet = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'mLlTopProInfoSet'", LinearLayout.class);
    target.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", SimpleDraweeView.class);
    target.mTvLogisticsStateNameSet = Utils.findRequiredViewAsType(source, R.id.tv_logistics_state_name_set, "field 'mTvLogisticsStateNameSet'", TextView.class);
    target.mTvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.tv_order_no_set, "field 'mTvOrderNoSet'", TextView.class);
    target.mTvLogicCountSet = Utils.findRequiredViewAsType(source, R.id.tv_logic_count_set, "field 'mTvLogicCountSet'", TextView.class);
    target.mLlAddressInfoSet = Utils.findRequiredViewAsType(source, R.id.ll_address_info_set, "field 'mLlAddressInfoSet'", LinearLayout.class);
    target.mTvAddressNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvAddressNameSet'", TextView.class);
    target.mTvMobileSet = Utils.findRequiredViewAsType(source, R.id.tv_mobile_set, "field 'mTvMobileSet'", TextView.class);
    target.mTvAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_address_set, "field 'mTvAddressSet'", TextView.class);
    target.mRecyclerViewLogistics = Utils.findRequiredViewAsType(source, R.id.recycler_view_logistics, "field 'mRecyclerViewLogistics'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsDetailActivity target = this.target;
    // A second unbind call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call sees the bindings as already released.
    this.target = null;

    // After this the activity holds no view references; the null checks on mRecyclerViewLogistics
    // in onDataReceived and onLoadError cover responses that arrive afterwards.
    target.mTitleViewSet = null;
    target.mSmartRefreshLayout = null;
    target.mLlWarmPromptSet = null;
    target.mTvWarmPromtSet = null;
    target.mLlTopProInfoSet = null;
    target.mIvProductImageSet = null;
    target.mTvLogisticsStateNameSet = null;
    target.mTvOrderNoSet = null;
    target.mTvLogicCountSet = null;
    target.mLlAddressInfoSet = null;
    target.mTvAddressNameSet = null;
    target.mTvMobileSet = null;
    target.mTvAddressSet = null;
    target.mRecyclerViewLogistics = null;
  }
}
