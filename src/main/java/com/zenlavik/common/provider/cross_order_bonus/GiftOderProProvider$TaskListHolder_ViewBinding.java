/*
 * Looks up the six views of a GiftOderProProvider.TaskListHolder by id in its item view and writes
 * them into the holder's fields, and unbind() nulls those fields. Any missing id, or a view of the
 * wrong class, makes the constructor throw.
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
import com.zenlavik.common.widget.RoundGifImageView;

public class GiftOderProProvider$TaskListHolder_ViewBinding implements Unbinder {
  private GiftOderProProvider.TaskListHolder target;

  @UiThread
  public GiftOderProProvider$TaskListHolder_ViewBinding(GiftOderProProvider.TaskListHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view's class matches, and the quoted
    // name identifies the field in the error.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mIvImageSet = Utils.findRequiredViewAsType(source, R.id.iv_image_set, "field 'mIvImageSet'", RoundGifImageView.class);
    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_name_set, "field 'mTvProNameSet'", TextView.class);
    target.mTvSkuSet = Utils.findRequiredViewAsType(source, R.id.tv_sku_set, "field 'mTvSkuSet'", TextView.class);
    target.mTvCountSet = Utils.findRequiredViewAsType(source, R.id.tv_count_set, "field 'mTvCountSet'", TextView.class);
    target.mTvPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_price_set, "field 'mTvPriceSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftOderProProvider.TaskListHolder target = this.target;
    // Guards against unbinding twice, since target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder stop holding the inflated views.
    target.mLlContent = null;
    target.mIvImageSet = null;
    target.mTvProNameSet = null;
    target.mTvSkuSet = null;
    target.mTvCountSet = null;
    target.mTvPriceSet = null;
  }
}
