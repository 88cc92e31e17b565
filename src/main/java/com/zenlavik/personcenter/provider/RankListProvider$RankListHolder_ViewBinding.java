/*
 * Binds the eight view fields of a RankListProvider.RankListHolder to child views of one row,
 * looked up by id, and clears them again on unbind. The constructor uses
 * Utils.findRequiredViewAsType for each field, so a missing id or a view of another class throws
 * at bind time rather than on first use. Unbinding works only once: it nulls the target, so a
 * second call throws.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class RankListProvider$RankListHolder_ViewBinding implements Unbinder {
  /**
   * Kept non-null from construction until unbind; null is the marker that the bindings were
   * already cleared.
   */
  private RankListProvider.RankListHolder target;

  @UiThread
  public RankListProvider$RankListHolder_ViewBinding(RankListProvider.RankListHolder target,
      View source) {
    this.target = target;

    // The image field is filled from iv_ranking_set, while the text rank lives under
    // tv_ranking_set; the name passed along is only used in the error message.
    target.mIvRankingImg = Utils.findRequiredViewAsType(source, R.id.iv_ranking_set, "field 'mIvRankingImg'", ImageView.class);
    target.mTvRankingSet = Utils.findRequiredViewAsType(source, R.id.tv_ranking_set, "field 'mTvRankingSet'", TextView.class);
    target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
    target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
    target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
    target.mTvNewIncSet = Utils.findRequiredViewAsType(source, R.id.tv_new_inc_set, "field 'mTvNewIncSet'", TextView.class);
    target.mTvMonthSaleSet = Utils.findRequiredViewAsType(source, R.id.tv_month_sale_set, "field 'mTvMonthSaleSet'", TextView.class);
    target.mTvMinDateSet = Utils.findRequiredViewAsType(source, R.id.tv_min_date_set, "field 'mTvMinDateSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListProvider.RankListHolder target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // holder once unbind returns.
    this.target = null;

    target.mIvRankingImg = null;
    target.mTvRankingSet = null;
    target.mIvPicSet = null;
    target.mTvConNameSet = null;
    target.mTvConNoSet = null;
    target.mTvNewIncSet = null;
    target.mTvMonthSaleSet = null;
    target.mTvMinDateSet = null;
  }
}
