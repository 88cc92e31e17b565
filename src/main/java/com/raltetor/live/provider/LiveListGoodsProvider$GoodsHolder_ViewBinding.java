/*
 * Stores the thumbnail view and count text of a GoodsHolder's row in its fields, and nulls them in
 * unbind. A missing id or a different widget type under either id throws at construction; a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.raltetor.live.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.live.R;

public final class LiveListGoodsProvider$GoodsHolder_ViewBinding implements Unbinder {
  private LiveListGoodsProvider.GoodsHolder target;

  @UiThread
  public LiveListGoodsProvider$GoodsHolder_ViewBinding(LiveListGoodsProvider.GoodsHolder target,
      View source) {
    this.target = target;

    target.mGoods = Utils.findRequiredViewAsType(source, R.id.live_list_goods, "field 'mGoods'", SimpleDraweeView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.live_goods_num, "field 'mNum'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveListGoodsProvider.GoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoods = null;
    target.mNum = null;
  }
}
