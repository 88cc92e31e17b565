/*
 * Looks up the eight views of a GiftRecordProvider.TaskListHolder row by resource id, casts each
 * to its expected type and stores it in the holder, then clears them all in unbind. The
 * constructor must run first. unbind may run once, after which target is null and a further call
 * throws IllegalStateException.
 */
package com.zenlavik.common.provider.cross_order_bonus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class GiftRecordProvider$TaskListHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; non-null from construction until unbind, which uses its null state to
   * reject a second call.
   */
  private GiftRecordProvider.TaskListHolder target;

  @UiThread
  public GiftRecordProvider$TaskListHolder_ViewBinding(GiftRecordProvider.TaskListHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw with the quoted field name
    // in the message.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvActivityNameSet = Utils.findRequiredViewAsType(source, R.id.tv_activity_name_set, "field 'mTvActivityNameSet'", TextView.class);
    target.mTvStateSet = Utils.findRequiredViewAsType(source, R.id.tv_state_set, "field 'mTvStateSet'", TextView.class);
    target.mLlAddressRootSet = Utils.findRequiredViewAsType(source, R.id.ll__address_root_set, "field 'mLlAddressRootSet'", LinearLayout.class);
    target.mTvAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_address_set, "field 'mTvAddressSet'", TextView.class);
    // The button field is bound to the tv_btn_click id, so its field name and id do not match.
    target.mTvBtnSet = Utils.findRequiredViewAsType(source, R.id.tv_btn_click, "field 'mTvBtnSet'", TextView.class);
    target.mTvFailSet = Utils.findRequiredViewAsType(source, R.id.tv_fail_set, "field 'mTvFailSet'", TextView.class);
    target.mRecycleViewGift = Utils.findRequiredViewAsType(source, R.id.recycler_view_gift, "field 'mRecycleViewGift'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRecordProvider.TaskListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mTvActivityNameSet = null;
    target.mTvStateSet = null;
    target.mLlAddressRootSet = null;
    target.mTvAddressSet = null;
    target.mTvBtnSet = null;
    target.mTvFailSet = null;
    target.mRecycleViewGift = null;
  }
}
