/*
 * Fills the six view fields of a GiftDetailInfoProvider.SaleHolder by looking each id up in the
 * row view, and nulls them again in unbind(). The constructor needs every id to be present with
 * the expected view type. unbind() may run only once per binding.
 */
package com.zenlavik.common.provider.cross_order_bonus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class GiftDetailInfoProvider$SaleHolder_ViewBinding implements Unbinder {
  private GiftDetailInfoProvider.SaleHolder target;

  @UiThread
  public GiftDetailInfoProvider$SaleHolder_ViewBinding(GiftDetailInfoProvider.SaleHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is only used in that error message.
    target.mTvTextLeftSet = Utils.findRequiredViewAsType(source, R.id.tv_text_left_set, "field 'mTvTextLeftSet'", TextView.class);
    target.mLlRightText = Utils.findRequiredViewAsType(source, R.id.ll_right_text_set, "field 'mLlRightText'", LinearLayout.class);
    target.mTvRightTextSet_1 = Utils.findRequiredViewAsType(source, R.id.tv_right_text_set_1, "field 'mTvRightTextSet_1'", TextView.class);
    target.mTvRightTextSet_2 = Utils.findRequiredViewAsType(source, R.id.tv_right_text_set_2, "field 'mTvRightTextSet_2'", TextView.class);
    target.mIvCrossComission = Utils.findRequiredViewAsType(source, R.id.iv_cross_comission_set, "field 'mIvCrossComission'", ImageView.class);
    target.mRvRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_gift_info, "field 'mRvRecycleView'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDetailInfoProvider.SaleHolder target = this.target;
    // A second unbind() fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the check above even if a field
    // assignment below were to fail.
    this.target = null;

    // Nulling every field drops the holder's references to its views, so the holder no longer
    // reaches the row layout.
    target.mTvTextLeftSet = null;
    target.mLlRightText = null;
    target.mTvRightTextSet_1 = null;
    target.mTvRightTextSet_2 = null;
    target.mIvCrossComission = null;
    target.mRvRecycleView = null;
  }
}
