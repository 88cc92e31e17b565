/*
 * Connects each view field of a LuckDrawActionHolder to the view with the matching id inside the
 * row layout, and later clears those fields. ButterKnife.bind in the holder's constructor finds
 * this class by name and runs its constructor once per inflated row. unbind may run only once,
 * because a second call finds target already null and throws. The fields listed here must stay in
 * step with the holder's @BindView fields and the ids in the layout.
 */
package com.zenlavik.market.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.market.R;

public class LuckyRecordProvider$LuckDrawActionHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LuckyRecordProvider.LuckDrawActionHolder target;

  @UiThread
  public LuckyRecordProvider$LuckDrawActionHolder_ViewBinding(LuckyRecordProvider.LuckDrawActionHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the found view is not of the given
    // class, and the quoted text names the field in that error. A layout change that drops or
    // retypes a view therefore fails here, when the row is created, rather than at first use.
    target.mIvProImageSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_image_set, "field 'mIvProImageSet'", SimpleDraweeView.class);
    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_name_set, "field 'mTvProNameSet'", TextView.class);
    target.mTvLotteryTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_lottery_time_set, "field 'mTvLotteryTimeSet'", TextView.class);
    target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
    target.mTvCheckMoreClick = Utils.findRequiredViewAsType(source, R.id.tv_check_more_click, "field 'mTvCheckMoreClick'", TextView.class);
    target.mTvDrawCountSet = Utils.findRequiredViewAsType(source, R.id.tv_draw_count_set, "field 'mTvDrawCountSet'", TextView.class);
    // Parent of the six avatar views; the provider hides this container as a whole when an item
    // has no avatars.
    target.mRlIvPicRootSet = Utils.findRequiredViewAsType(source, R.id.rl_iv_pic_root_set, "field 'mRlIvPicRootSet'", RelativeLayout.class);
    target.mIvNew1Set = Utils.findRequiredViewAsType(source, R.id.iv_new_1_set, "field 'mIvNew1Set'", SimpleDraweeView.class);
    target.mIvNew2Set = Utils.findRequiredViewAsType(source, R.id.iv_new_2_set, "field 'mIvNew2Set'", SimpleDraweeView.class);
    target.mIvNew3Set = Utils.findRequiredViewAsType(source, R.id.iv_new_3_set, "field 'mIvNew3Set'", SimpleDraweeView.class);
    target.mIvNew4Set = Utils.findRequiredViewAsType(source, R.id.iv_new_4_set, "field 'mIvNew4Set'", SimpleDraweeView.class);
    target.mIvNew5Set = Utils.findRequiredViewAsType(source, R.id.iv_new_5_set, "field 'mIvNew5Set'", SimpleDraweeView.class);
    target.mIvNew6Set = Utils.findRequiredViewAsType(source, R.id.iv_new_6_set, "field 'mIvNew6Set'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyRecordProvider.LuckDrawActionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views.
    target.mIvProImageSet = null;
    target.mTvProNameSet = null;
    target.mTvLotteryTimeSet = null;
    target.mTvProPriceSet = null;
    target.mTvCheckMoreClick = null;
    target.mTvDrawCountSet = null;
    target.mRlIvPicRootSet = null;
    target.mIvNew1Set = null;
    target.mIvNew2Set = null;
    target.mIvNew3Set = null;
    target.mIvNew4Set = null;
    target.mIvNew5Set = null;
    target.mIvNew6Set = null;
  }
}
