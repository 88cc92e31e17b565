/*
 * Looks up each view of a SaleHolder row by resource id and stores it in the matching holder
 * field, then clears those fields on unbind. The constructor fills all sixteen fields in one pass,
 * and Utils raises an error if any id is absent from source or has the wrong view type. unbind
 * nulls the same sixteen fields and the stored holder reference, so each binding can be cleared
 * only once.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.provider.SaleRedemptionProvider.SaleHolder;

import pl.droidsonroids.gif.GifImageView;

public class SaleRedemptionProvider$SaleHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null to mark the binding as cleared.
   */
  private SaleHolder holder;

  @UiThread
  public SaleRedemptionProvider$SaleHolder_ViewBinding(SaleHolder holder, View source) {
    this.holder = holder;

    // The quoted field name appears in the error Utils raises when the id is missing from source
    // or the view is not a GifImageView.
    holder.ivShowPic = Utils.findRequiredViewAsType(source, R.id.iv_show_pic, "field 'ivShowPic'", GifImageView.class);
    holder.tvRedemption = Utils.findRequiredViewAsType(source, R.id.tv_redemption, "field 'tvRedemption'", TextView.class);
    holder.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_skuName, "field 'tvSkuName'", TextView.class);
    holder.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    holder.marketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'marketPrice'", TextView.class);
    holder.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    holder.llSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    holder.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    holder.ivSelectClick = Utils.findRequiredViewAsType(source, R.id.iv_select_click, "field 'ivSelectClick'", ImageView.class);
    // The two fields declared as plain View use findRequiredView, so only presence is checked and
    // no cast is made.
    holder.viewShadeBgSet = Utils.findRequiredView(source, R.id.view_shade_bg_set, "field 'viewShadeBgSet'");
    holder.rlNoStockDefaultSet = Utils.findRequiredViewAsType(source, R.id.rl_no_stock_default_set, "field 'rlNoStockDefaultSet'", RelativeLayout.class);
    holder.ivStateSet = Utils.findRequiredViewAsType(source, R.id.iv_state_set, "field 'ivStateSet'", ImageView.class);
    holder.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    holder.viewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'viewSpaceSet'");
    holder.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    holder.defaultPrice = Utils.findRequiredViewAsType(source, R.id.default_price, "field 'defaultPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleHolder holder = this.holder;
    // A second unbind finds null here and throws rather than doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so the guard above trips on any later call.
    this.holder = null;

    holder.ivShowPic = null;
    holder.tvRedemption = null;
    holder.tvSkuName = null;
    holder.originalPrice = null;
    holder.marketPrice = null;
    holder.llCheck = null;
    holder.llSale = null;
    holder.llPrice = null;
    holder.ivSelectClick = null;
    holder.viewShadeBgSet = null;
    holder.rlNoStockDefaultSet = null;
    holder.ivStateSet = null;
    holder.tvActivity = null;
    holder.viewSpaceSet = null;
    holder.quantity = null;
    holder.defaultPrice = null;
  }
}
