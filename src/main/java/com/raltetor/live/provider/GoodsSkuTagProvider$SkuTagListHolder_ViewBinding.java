/*
 * Connects a SkuTagListHolder to one tag's views. The constructor looks up the name TextView, the
 * selected-mark ImageView and the FrameLayout root by id and stores them on the holder. unbind
 * clears all three fields and drops the holder, so a second call throws.
 */
package com.raltetor.live.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.live.R;

public class GoodsSkuTagProvider$SkuTagListHolder_ViewBinding implements Unbinder {
  private GoodsSkuTagProvider.SkuTagListHolder holder;

  @UiThread
  public GoodsSkuTagProvider$SkuTagListHolder_ViewBinding(GoodsSkuTagProvider.SkuTagListHolder holder,
      View source) {
    this.holder = holder;

    holder.mTvTagNameSet = Utils.findRequiredViewAsType(source, R.id.tv_tag_name_set, "field 'mTvTagNameSet'", TextView.class);
    holder.mIvSkuSelectedSet = Utils.findRequiredViewAsType(source, R.id.iv_sku_selected_set, "field 'mIvSkuSelectedSet'", ImageView.class);
    holder.mFlTagRoot = Utils.findRequiredViewAsType(source, R.id.fl_tag_root, "field 'mFlTagRoot'", FrameLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this implementation so all three view fields are
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsSkuTagProvider.SkuTagListHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvTagNameSet = null;
    holder.mIvSkuSelectedSet = null;
    holder.mFlTagRoot = null;
  }
}
