/*
 * Connects the seven view fields of the push product holder to the views in an inflated product
 * row, and clears them on unbind. The image is typed as a Fresco SimpleDraweeView and the shade as
 * a RelativeLayout. The spacer is looked up as a plain View, so no cast is needed. unbind works
 * only once and nulls the holder reference before clearing the fields.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class MyOrderPushListProProvider$MyOrderPushProHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private MyOrderPushListProProvider.MyOrderPushProHolder target;

  @UiThread
  public MyOrderPushListProProvider$MyOrderPushProHolder_ViewBinding(
      MyOrderPushListProProvider.MyOrderPushProHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name if the layout lacks this id or it is not a
    // SimpleDraweeView.
    target.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", SimpleDraweeView.class);
    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_name_set, "field 'mTvProNameSet'", TextView.class);
    target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
    target.mTvProFeeSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_fee_set, "field 'mTvProFeeSet'", TextView.class);
    target.mTvSlashSet = Utils.findRequiredViewAsType(source, R.id.tv_slash_set, "field 'mTvSlashSet'", TextView.class);
    target.mRlShadeSet = Utils.findRequiredViewAsType(source, R.id.rl_shade_set, "field 'mRlShadeSet'", RelativeLayout.class);
    // findRequiredView is used because the field is a plain View and needs no type check.
    target.mViewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'mViewSpaceSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderPushListProProvider.MyOrderPushProHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProImgSet = null;
    target.mTvProNameSet = null;
    target.mTvProPriceSet = null;
    target.mTvProFeeSet = null;
    target.mTvSlashSet = null;
    target.mRlShadeSet = null;
    target.mViewSpaceSet = null;
  }
}
