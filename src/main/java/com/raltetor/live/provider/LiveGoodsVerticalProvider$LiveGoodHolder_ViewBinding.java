/*
 * Fills a LiveGoodHolder's eight view fields from an inflated row and empties them again. The
 * constructor finds each view by resource id and casts it to the field's widget type, so a layout
 * that lacks one of these ids, or holds another widget type under it, makes construction throw
 * with a message naming the field. unbind nulls every field so the holder no longer references the
 * row's views; it works once per binding, and a later call throws IllegalStateException.
 */
package com.raltetor.live.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.live.R;

public class LiveGoodsVerticalProvider$LiveGoodHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; that null is what unbind checks to detect a
   * second call.
   */
  private LiveGoodsVerticalProvider.LiveGoodHolder target;

  @UiThread
  public LiveGoodsVerticalProvider$LiveGoodHolder_ViewBinding(
      LiveGoodsVerticalProvider.LiveGoodHolder target, View source) {
    this.target = target;

    target.mIvProductImgSet = Utils.findRequiredViewAsType(source, R.id.iv_product_img_set, "field 'mIvProductImgSet'", SimpleDraweeView.class);
    target.mTvIndexSet = Utils.findRequiredViewAsType(source, R.id.tv_index_set, "field 'mTvIndexSet'", TextView.class);
    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_name_set, "field 'mTvProNameSet'", TextView.class);
    target.mTvPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_price_set, "field 'mTvPriceSet'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_buy_now = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tv_buy_now'", TextView.class);
    target.explainGif = Utils.findRequiredViewAsType(source, R.id.explain_gif_img, "field 'explainGif'", SimpleDraweeView.class);
    target.explainLayout = Utils.findRequiredViewAsType(source, R.id.explain_layout, "field 'explainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGoodsVerticalProvider.LiveGoodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProductImgSet = null;
    target.mTvIndexSet = null;
    target.mTvProNameSet = null;
    target.mTvPriceSet = null;
    target.tv_price = null;
    target.tv_buy_now = null;
    target.explainGif = null;
    target.explainLayout = null;
  }
}
