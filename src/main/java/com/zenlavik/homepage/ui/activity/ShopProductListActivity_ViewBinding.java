/*
 * Copies the five annotated views of ShopProductListActivity out of the inflated source view into
 * its fields, and unbind clears them again. The constructor requires each id to be present with
 * the expected type. unbind nulls the same fields and rejects a second call by checking the stored
 * target.
 */
package com.zenlavik.homepage.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class ShopProductListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what marks the bindings as already cleared.
   */
  private ShopProductListActivity target;

  @UiThread
  public ShopProductListActivity_ViewBinding(ShopProductListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mLlShopRootSet = Utils.findRequiredViewAsType(source, R.id.ll_shop_root_set, "field 'mLlShopRootSet'", LinearLayout.class);
    target.mIvShopIconSet = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon_set, "field 'mIvShopIconSet'", RoundGifImageView.class);
    target.mTvShopNameSet = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_set, "field 'mTvShopNameSet'", TextView.class);
    target.mTvProCountSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_count_set, "field 'mTvProCountSet'", TextView.class);
    target.mBKRecycleResult = Utils.findRequiredViewAsType(source, R.id.recycler_view_prize_record, "field 'mBKRecycleResult'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProductListActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.mLlShopRootSet = null;
    target.mIvShopIconSet = null;
    target.mTvShopNameSet = null;
    target.mTvProCountSet = null;
    target.mBKRecycleResult = null;
  }
}
