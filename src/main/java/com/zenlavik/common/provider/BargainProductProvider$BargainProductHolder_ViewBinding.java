/*
 * Looks up the nine views of a bargain product row by id into
 * BargainProductProvider.BargainProductHolder and nulls them again on unbind. guideView is not
 * among them, so unbind leaves it on the holder.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;

public class BargainProductProvider$BargainProductHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value also marks the binding as
   * already unbound.
   */
  private BargainProductProvider.BargainProductHolder holder;

  @UiThread
  public BargainProductProvider$BargainProductHolder_ViewBinding(
      BargainProductProvider.BargainProductHolder holder, View source) {
    this.holder = holder;

    // The image is requested as SimpleDraweeView; a missing id or a view of another class makes
    // the lookup throw IllegalStateException naming the quoted field.
    holder.mIvProImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProImageSet'", SimpleDraweeView.class);
    holder.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProNameSet'", TextView.class);
    holder.mTvProPriceNewSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_new_set, "field 'mTvProPriceNewSet'", TextView.class);
    holder.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
    holder.mTvCountSet = Utils.findRequiredViewAsType(source, R.id.tv_count_set, "field 'mTvCountSet'", TextView.class);
    holder.mTvActionClick = Utils.findRequiredViewAsType(source, R.id.tv_action_click, "field 'mTvActionClick'", TextView.class);
    // The divider and both spacers are fetched as plain views because only their visibility is
    // changed.
    holder.mViewLineSet = Utils.findRequiredView(source, R.id.view_line_set, "field 'mViewLineSet'");
    holder.mViewSet1 = Utils.findRequiredView(source, R.id.view_set_1, "field 'mViewSet1'");
    holder.mViewSet2 = Utils.findRequiredView(source, R.id.view_set_2, "field 'mViewSet2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainProductProvider.BargainProductHolder holder = this.holder;
    // Only one unbind is allowed; the first one clears holder, so a second one throws here.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mIvProImageSet = null;
    holder.mTvProNameSet = null;
    holder.mTvProPriceNewSet = null;
    holder.mTvProPriceSet = null;
    holder.mTvCountSet = null;
    holder.mTvActionClick = null;
    holder.mViewLineSet = null;
    holder.mViewSet1 = null;
    holder.mViewSet2 = null;
  }
}
