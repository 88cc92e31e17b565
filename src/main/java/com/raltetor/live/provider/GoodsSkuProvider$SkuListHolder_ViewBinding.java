/*
 * Connects a SkuListHolder to its row views. The constructor finds the attribute title TextView
 * and the nested BKRecyclerView by id and stores them on the holder. unbind nulls both fields and
 * forgets the holder, and throws if it is called a second time.
 */
package com.raltetor.live.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.live.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class GoodsSkuProvider$SkuListHolder_ViewBinding implements Unbinder {
  private GoodsSkuProvider.SkuListHolder holder;

  @UiThread
  public GoodsSkuProvider$SkuListHolder_ViewBinding(GoodsSkuProvider.SkuListHolder holder,
      View source) {
    this.holder = holder;

    holder.mTvSkuValueNameSet = Utils.findRequiredViewAsType(source, R.id.tv_sku_value_name_set, "field 'mTvSkuValueNameSet'", TextView.class);
    holder.mRvTest = Utils.findRequiredViewAsType(source, R.id.rv_test, "field 'mRvTest'", BKRecyclerView.class);
  }

  /**
   * Any subclass that overrides unbind must call this one, so the holder's view fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsSkuProvider.SkuListHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvSkuValueNameSet = null;
    holder.mRvTest = null;
  }
}
