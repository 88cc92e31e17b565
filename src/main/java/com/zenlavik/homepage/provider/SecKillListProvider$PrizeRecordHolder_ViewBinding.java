/*
 * Implements ButterKnife's Unbinder for PrizeRecordHolder. The constructor resolves fourteen views
 * by id from the row and assigns each one to the holder. They are the image, the name, the
 * discount label, two alternative bottom bars that each hold a current price, a qi label and a
 * struck-through original price, and the reminder button with its count and its label. unbind
 * detaches all of them.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.homepage.R;

public class SecKillListProvider$PrizeRecordHolder_ViewBinding implements Unbinder {
  private SecKillListProvider.PrizeRecordHolder target;

  @UiThread
  public SecKillListProvider$PrizeRecordHolder_ViewBinding(SecKillListProvider.PrizeRecordHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // class, and the message names the field, so sec_kill_list_item must contain every one of
    // these ids.
    target.ivProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'ivProductImageSet'", SimpleDraweeView.class);
    target.tvProductNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'tvProductNameSet'", TextView.class);
    target.tvDisPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_dis_price_set, "field 'tvDisPriceSet'", TextView.class);
    // The _1 views make up the bar shown before the sale starts, and the _2 views make up the bar
    // shown in every other case, as SecKillListProvider.bindData chooses.
    target.llBottomRootSet_1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_root_1_set, "field 'llBottomRootSet_1'", LinearLayout.class);
    target.tvPriceNowSet_1 = Utils.findRequiredViewAsType(source, R.id.tv_price_now_1_set, "field 'tvPriceNowSet_1'", TextView.class);
    target.tvQiSet_1 = Utils.findRequiredViewAsType(source, R.id.tv_qi_1_set, "field 'tvQiSet_1'", TextView.class);
    target.tvPriceOriginalSet_1 = Utils.findRequiredViewAsType(source, R.id.tv_price_original_1_set, "field 'tvPriceOriginalSet_1'", TextView.class);
    target.llRemindClick = Utils.findRequiredViewAsType(source, R.id.ll_remind_click, "field 'llRemindClick'", LinearLayout.class);
    target.tvRemindCountSet = Utils.findRequiredViewAsType(source, R.id.tv_remind_count_set, "field 'tvRemindCountSet'", TextView.class);
    target.tvRemindSet = Utils.findRequiredViewAsType(source, R.id.tv_remind_set, "field 'tvRemindSet'", TextView.class);
    target.rlBottomRootSet_2 = Utils.findRequiredViewAsType(source, R.id.rl_bottom_root_2_set, "field 'rlBottomRootSet_2'", RelativeLayout.class);
    target.tvPriceNowSet_2 = Utils.findRequiredViewAsType(source, R.id.tv_price_now_2_set, "field 'tvPriceNowSet_2'", TextView.class);
    target.tvQiSet_2 = Utils.findRequiredViewAsType(source, R.id.tv_qi_2_set, "field 'tvQiSet_2'", TextView.class);
    target.tvPriceOriginalSet_2 = Utils.findRequiredViewAsType(source, R.id.tv_price_original_2_set, "field 'tvPriceOriginalSet_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecKillListProvider.PrizeRecordHolder target = this.target;
    // A second call throws because target is already null; clearing target first is what makes
    // this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the views, so any field added to the
    // constructor needs a matching line here.
    target.ivProductImageSet = null;
    target.tvProductNameSet = null;
    target.tvDisPriceSet = null;
    target.llBottomRootSet_1 = null;
    target.tvPriceNowSet_1 = null;
    target.tvQiSet_1 = null;
    target.tvPriceOriginalSet_1 = null;
    target.llRemindClick = null;
    target.tvRemindCountSet = null;
    target.tvRemindSet = null;
    target.rlBottomRootSet_2 = null;
    target.tvPriceNowSet_2 = null;
    target.tvQiSet_2 = null;
    target.tvPriceOriginalSet_2 = null;
  }
}
