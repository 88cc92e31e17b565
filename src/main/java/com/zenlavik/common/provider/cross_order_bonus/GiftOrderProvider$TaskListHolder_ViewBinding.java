/*
 * Looks up the five views of a GiftOrderProvider.TaskListHolder row by resource id, casts each to
 * its expected type and stores it in the holder's fields, then clears those fields again in
 * unbind. The constructor must run first, and unbind may run only once, since a second call finds
 * target already null and throws.
 */
package com.zenlavik.common.provider.cross_order_bonus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class GiftOrderProvider$TaskListHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; assigned by the constructor and set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private GiftOrderProvider.TaskListHolder target;

  @UiThread
  public GiftOrderProvider$TaskListHolder_ViewBinding(GiftOrderProvider.TaskListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if source has no view with that id or the view
    // is of another type.
    target.mTvNameSet = Utils.findRequiredViewAsType(source, R.id.tv_name_set, "field 'mTvNameSet'", TextView.class);
    target.mTvDescSet = Utils.findRequiredViewAsType(source, R.id.tv_desc_set, "field 'mTvDescSet'", TextView.class);
    target.mTvMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_money_set, "field 'mTvMoneySet'", TextView.class);
    target.mIvExpendClick = Utils.findRequiredViewAsType(source, R.id.iv_expend_click, "field 'mIvExpendClick'", ImageView.class);
    target.mRecycleViewGift = Utils.findRequiredViewAsType(source, R.id.recycler_view_gift, "field 'mRecycleViewGift'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftOrderProvider.TaskListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNameSet = null;
    target.mTvDescSet = null;
    target.mTvMoneySet = null;
    target.mIvExpendClick = null;
    target.mRecycleViewGift = null;
  }
}
