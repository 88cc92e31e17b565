/*
 * Fills the ButterKnife-annotated fields of a FlashSaleListProvider.FlashSaleListHolder by looking
 * up each of its nineteen views by id in the item view, and unbind nulls the same nineteen fields.
 * The constructor runs once per holder from ButterKnife.bind, and unbind may run only once after
 * it. The holder's countdownAttachListener is not one of these fields and is left untouched by
 * both steps.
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

import cn.iwgang.countdownview.CountdownView;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

/**
 * Holds the one holder it bound, so unbind knows which fields to clear.
 */
public class FlashSaleListProvider$FlashSaleListHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private FlashSaleListProvider.FlashSaleListHolder target;

  /**
   * Each findRequiredViewAsType throws if the id is missing from the source view or the view has
   * another class, so a layout that drifts from the holder's fields fails at holder creation
   * rather than later during a bind.
   */
  @UiThread
  public FlashSaleListProvider$FlashSaleListHolder_ViewBinding(
      FlashSaleListProvider.FlashSaleListHolder target, View source) {
    this.target = target;

    // The field name and the id differ in spelling here and in a few lines below; the binding goes
    // by the id given in each call, not by the field name.
    target.mTvDataSet = Utils.findRequiredViewAsType(source, R.id.tv_date_set, "field 'mTvDataSet'", TextView.class);
    target.mTvStateDescSet = Utils.findRequiredViewAsType(source, R.id.tv_state_desc_set, "field 'mTvStateDescSet'", TextView.class);
    target.mLlDaySet = Utils.findRequiredViewAsType(source, R.id.ll_day_set, "field 'mLlDaySet'", LinearLayout.class);
    target.mTvDaySet = Utils.findRequiredViewAsType(source, R.id.tv_day_set, "field 'mTvDaySet'", TextView.class);
    target.cvTimeCountdownSet = Utils.findRequiredViewAsType(source, R.id.cv_time_countdown_set, "field 'cvTimeCountdownSet'", CountdownView.class);
    target.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", RoundGifImageView.class);
    target.mIvStateImageSet = Utils.findRequiredViewAsType(source, R.id.iv_state_set, "field 'mIvStateImageSet'", ImageView.class);
    target.mRlNoStockRootSet = Utils.findRequiredViewAsType(source, R.id.rl_no_stock_default_set, "field 'mRlNoStockRootSet'", RelativeLayout.class);
    target.mTvProductNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProductNameSet'", TextView.class);
    target.mTvDescSet = Utils.findRequiredViewAsType(source, R.id.tv_desc_set, "field 'mTvDescSet'", TextView.class);
    target.mLlSaleCountRootSet = Utils.findRequiredViewAsType(source, R.id.ll_sale_count_root_set, "field 'mLlSaleCountRootSet'", LinearLayout.class);
    target.mTvSaleCountSet = Utils.findRequiredViewAsType(source, R.id.tv_sale_count_set, "field 'mTvSaleCountSet'", TextView.class);
    target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.pro_price_set, "field 'mTvProPriceSet'", TextView.class);
    target.mTvPriceQi = Utils.findRequiredViewAsType(source, R.id.tv_price_qi, "field 'mTvPriceQi'", TextView.class);
    target.mLlFirstPrice = Utils.findRequiredViewAsType(source, R.id.ll_first_price, "field 'mLlFirstPrice'", LinearLayout.class);
    target.mFirstPriceSet = Utils.findRequiredViewAsType(source, R.id.fisrt_price, "field 'mFirstPriceSet'", TextView.class);
    target.mLlActionClick = Utils.findRequiredViewAsType(source, R.id.ll_action_click, "field 'mLlActionClick'", LinearLayout.class);
    target.mTvActionSet = Utils.findRequiredViewAsType(source, R.id.tv_action_set, "field 'mTvActionSet'", TextView.class);
    target.mTvActionDescSet = Utils.findRequiredViewAsType(source, R.id.tv_action_desc_set, "field 'mTvActionDescSet'", TextView.class);
  }

  /**
   * Callable once; it must follow the constructor, and after it the holder's view fields are all
   * null, so a bind on that holder would throw NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    FlashSaleListProvider.FlashSaleListHolder target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to every bound view, in the same order they were bound.
    target.mTvDataSet = null;
    target.mTvStateDescSet = null;
    target.mLlDaySet = null;
    target.mTvDaySet = null;
    target.cvTimeCountdownSet = null;
    target.mIvProductImageSet = null;
    target.mIvStateImageSet = null;
    target.mRlNoStockRootSet = null;
    target.mTvProductNameSet = null;
    target.mTvDescSet = null;
    target.mLlSaleCountRootSet = null;
    target.mTvSaleCountSet = null;
    target.mTvProPriceSet = null;
    target.mTvPriceQi = null;
    target.mLlFirstPrice = null;
    target.mFirstPriceSet = null;
    target.mLlActionClick = null;
    target.mTvActionSet = null;
    target.mTvActionDescSet = null;
  }
}
