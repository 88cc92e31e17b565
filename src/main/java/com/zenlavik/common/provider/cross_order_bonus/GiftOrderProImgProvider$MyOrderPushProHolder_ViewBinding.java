/*
 * Wires the five views of a GiftOrderProImgProvider.MyOrderPushProHolder from its item view into
 * the holder, and clears them in unbind(). The holder's shade image comes from the errorImg id.
 */
package com.zenlavik.common.provider.cross_order_bonus;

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

public class GiftOrderProImgProvider$MyOrderPushProHolder_ViewBinding implements Unbinder {
  private GiftOrderProImgProvider.MyOrderPushProHolder target;

  @UiThread
  public GiftOrderProImgProvider$MyOrderPushProHolder_ViewBinding(
      GiftOrderProImgProvider.MyOrderPushProHolder target, View source) {
    this.target = target;

    target.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", RoundGifImageView.class);
    target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
    target.mRlShadeSet = Utils.findRequiredViewAsType(source, R.id.rl_shade_set, "field 'mRlShadeSet'", RelativeLayout.class);
    target.mIvShadeSet = Utils.findRequiredViewAsType(source, R.id.errorImg, "field 'mIvShadeSet'", ImageView.class);
    // findRequiredView only checks that the id exists, with no class check, because the field is
    // typed as plain View.
    target.mViewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'mViewSpaceSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftOrderProImgProvider.MyOrderPushProHolder target = this.target;
    // Binding can be undone only once, and the next call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are set back to null so the holder releases its views.
    target.mIvProImgSet = null;
    target.mTvProPriceSet = null;
    target.mRlShadeSet = null;
    target.mIvShadeSet = null;
    target.mViewSpaceSet = null;
  }
}
