/*
 * Connects each view field of MissionHistoryProvider.MissionHistoryHolder to its view inside a row
 * and clears those fields again. The constructor looks up eight views in source by id, casts each
 * to its field type and stores it straight into the holder's package-visible fields. unbind drops
 * the stored holder first and then nulls the same eight fields, so the object can be unbound once
 * and a second call throws.
 */
package com.zenlavik.personcenter.provider.pullNewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class MissionHistoryProvider$MissionHistoryHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private MissionHistoryProvider.MissionHistoryHolder target;

  @UiThread
  public MissionHistoryProvider$MissionHistoryHolder_ViewBinding(
      MissionHistoryProvider.MissionHistoryHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type under that id, or ButterKnife fails with an
    // error naming the quoted field.
    target.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", SimpleDraweeView.class);
    target.mTvProTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_title_set, "field 'mTvProTitleSet'", TextView.class);
    target.mTvPullNewCountSet = Utils.findRequiredViewAsType(source, R.id.tv_pull_new_count_set, "field 'mTvPullNewCountSet'", TextView.class);
    target.mTvProPriceNowSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_now_set, "field 'mTvProPriceNowSet'", TextView.class);
    target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
    target.mIvStatesSet = Utils.findRequiredViewAsType(source, R.id.iv_states_set, "field 'mIvStatesSet'", ImageView.class);
    target.mTvCheckOrderClick = Utils.findRequiredViewAsType(source, R.id.tv_check_order_click, "field 'mTvCheckOrderClick'", TextView.class);
    target.mRlProInfoRootSet = Utils.findRequiredViewAsType(source, R.id.rl_pro_info_root_set, "field 'mRlProInfoRootSet'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionHistoryProvider.MissionHistoryHolder target = this.target;
    // Clearing target before the fields means any later unbind stops at this check instead of
    // touching a cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProImgSet = null;
    target.mTvProTitleSet = null;
    target.mTvPullNewCountSet = null;
    target.mTvProPriceNowSet = null;
    target.mTvProPriceSet = null;
    target.mIvStatesSet = null;
    target.mTvCheckOrderClick = null;
    target.mRlProInfoRootSet = null;
  }
}
