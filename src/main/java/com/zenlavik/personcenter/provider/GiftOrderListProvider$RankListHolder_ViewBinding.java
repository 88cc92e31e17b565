/*
 * Fills the two text fields of a GiftOrderListProvider.RankListHolder from its row view and nulls
 * them again on unbind. The holder's ButterKnife.bind call runs this constructor.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class GiftOrderListProvider$RankListHolder_ViewBinding implements Unbinder {
  private GiftOrderListProvider.RankListHolder target;

  @UiThread
  public GiftOrderListProvider$RankListHolder_ViewBinding(
      GiftOrderListProvider.RankListHolder target, View source) {
    this.target = target;

    // Throws if tv_order_no_set is absent from the row or is not a TextView; the quoted name
    // appears in that error.
    target.mTvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.tv_order_no_set, "field 'mTvOrderNoSet'", TextView.class);
    target.mTvOrderTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_order_total_set, "field 'mTvOrderTotalSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftOrderListProvider.RankListHolder target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderNoSet = null;
    target.mTvOrderTotalSet = null;
  }
}
