/*
 * Binds the fifteen views of a PrizeRecordHolder product card from an inflated item view and
 * releases them again. The constructor looks each view up by resource id and writes it into the
 * holder's package-visible fields. unbind drops the holder reference first and then nulls every
 * field, so releasing twice throws.
 */
package com.zenlavik.common.provider.groupPurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

public class GroupPurchaseListProvider$PrizeRecordHolder_ViewBinding implements Unbinder {
  private GroupPurchaseListProvider.PrizeRecordHolder target;

  @UiThread
  public GroupPurchaseListProvider$PrizeRecordHolder_ViewBinding(
      GroupPurchaseListProvider.PrizeRecordHolder target, View source) {
    // target is held only for unbind and stays set until that call clears it.
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or the view has another type.
    // Some ids differ from their field names (iv_bg feeds ivBgSet, tv_count_set feeds
    // tvRemindCountSet), so a renamed layout id must be changed here too.
    target.ivProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'ivProductImageSet'", RoundGifImageView.class);
    target.tvProductNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'tvProductNameSet'", TextView.class);
    target.mTvCountSet = Utils.findRequiredViewAsType(source, R.id.tv_group_count_set, "field 'mTvCountSet'", TextView.class);
    target.ivBgSet = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBgSet'", ImageView.class);
    target.tvDescSet = Utils.findRequiredViewAsType(source, R.id.tv_desc_set, "field 'tvDescSet'", TextView.class);
    target.tvRemindCountSet = Utils.findRequiredViewAsType(source, R.id.tv_count_set, "field 'tvRemindCountSet'", TextView.class);
    target.tvDisPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_dis_price_set, "field 'tvDisPriceSet'", TextView.class);
    target.tvDisPriceGroupSet_1 = Utils.findRequiredViewAsType(source, R.id.tv_dis_group_1_set, "field 'tvDisPriceGroupSet_1'", TextView.class);
    target.tvDisPriceGroupSet_2 = Utils.findRequiredViewAsType(source, R.id.tv_dis_group_2_set, "field 'tvDisPriceGroupSet_2'", TextView.class);
    target.rlBottomRootSet = Utils.findRequiredViewAsType(source, R.id.rl_bottom_root_set, "field 'rlBottomRootSet'", RelativeLayout.class);
    target.mTvPriceSet_Group = Utils.findRequiredViewAsType(source, R.id.tv_price_group_set, "field 'mTvPriceSet_Group'", TextView.class);
    target.mTvPriceSet_Group_2 = Utils.findRequiredViewAsType(source, R.id.tv_price_group_set_2, "field 'mTvPriceSet_Group_2'", TextView.class);
    target.mTvPriceBuyOnlySet_Group = Utils.findRequiredViewAsType(source, R.id.tv_price_buy_only_set, "field 'mTvPriceBuyOnlySet_Group'", TextView.class);
    target.tvStateTextClick = Utils.findRequiredViewAsType(source, R.id.tv_state_text_click, "field 'tvStateTextClick'", TextView.class);
    target.rlBookingClick = Utils.findRequiredViewAsType(source, R.id.rl_booking_click, "field 'rlBookingClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupPurchaseListProvider.PrizeRecordHolder target = this.target;
    // When target is already null the bindings were cleared, and a repeated call fails loudly
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductImageSet = null;
    target.tvProductNameSet = null;
    target.mTvCountSet = null;
    target.ivBgSet = null;
    target.tvDescSet = null;
    target.tvRemindCountSet = null;
    target.tvDisPriceSet = null;
    target.tvDisPriceGroupSet_1 = null;
    target.tvDisPriceGroupSet_2 = null;
    target.rlBottomRootSet = null;
    target.mTvPriceSet_Group = null;
    target.mTvPriceSet_Group_2 = null;
    target.mTvPriceBuyOnlySet_Group = null;
    target.tvStateTextClick = null;
    target.rlBookingClick = null;
  }
}
