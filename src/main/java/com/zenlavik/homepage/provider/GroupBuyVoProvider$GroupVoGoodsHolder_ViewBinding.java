/*
 * Assigns each view field of a GroupVoGoodsHolder by looking up its id in the row's root view, and
 * nulls those fields on unbind. A lookup throws if an id is missing or the view has the wrong
 * class. After unbind the holder reference is gone, so a second unbind throws instead of clearing
 * the fields again.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyCountdownView;
import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class GroupBuyVoProvider$GroupVoGoodsHolder_ViewBinding implements Unbinder {
  private GroupBuyVoProvider.GroupVoGoodsHolder target;

  @UiThread
  public GroupBuyVoProvider$GroupVoGoodsHolder_ViewBinding(
      GroupBuyVoProvider.GroupVoGoodsHolder target, View source) {
    this.target = target;

    target.tvBuyingStatus = Utils.findRequiredViewAsType(source, R.id.buying_status, "field 'tvBuyingStatus'", TextView.class);
    // The nested goods list must be a BKRecyclerView, because the provider calls its load-more and
    // pull-refresh switches.
    target.rvGroupBuyingVoGoods = Utils.findRequiredViewAsType(source, R.id.rv_group_buying_vo_goods, "field 'rvGroupBuyingVoGoods'", BKRecyclerView.class);
    target.mCvTimeSet = Utils.findRequiredViewAsType(source, R.id.cv_time_countdown_set, "field 'mCvTimeSet'", MyCountdownView.class);
    target.mLlDaySet = Utils.findRequiredViewAsType(source, R.id.ll_day_set, "field 'mLlDaySet'", LinearLayout.class);
    target.mTvSecKillTimerDaySet = Utils.findRequiredViewAsType(source, R.id.tv_seckill_timer_day_set, "field 'mTvSecKillTimerDaySet'", TextView.class);
    target.mTvADSet = Utils.findRequiredViewAsType(source, R.id.tv_d_set, "field 'mTvADSet'", TextView.class);
    target.mTvStateDescSet = Utils.findRequiredViewAsType(source, R.id.tv_state_desc_set, "field 'mTvStateDescSet'", TextView.class);
    // topSpace is bound as a plain View, so this lookup checks only that the view is present, not
    // its class.
    target.topSpace = Utils.findRequiredView(source, R.id.top_space, "field 'topSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyVoProvider.GroupVoGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later unbind.
    this.target = null;

    target.tvBuyingStatus = null;
    target.rvGroupBuyingVoGoods = null;
    target.mCvTimeSet = null;
    target.mLlDaySet = null;
    target.mTvSecKillTimerDaySet = null;
    target.mTvADSet = null;
    target.mTvStateDescSet = null;
    target.topSpace = null;
  }
}
