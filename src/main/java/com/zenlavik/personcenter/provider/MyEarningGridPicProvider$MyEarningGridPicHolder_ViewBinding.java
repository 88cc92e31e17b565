/*
 * Connects each view field of a MyEarningGridPicHolder to its child view in the row layout,
 * looking each one up by resource id, and clears those fields again on unbind. The constructor
 * runs once per holder, before any field is read. unbind works only once, because it nulls target
 * first and a second call then throws IllegalStateException.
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

public class MyEarningGridPicProvider$MyEarningGridPicHolder_ViewBinding implements Unbinder {
  private MyEarningGridPicProvider.MyEarningGridPicHolder target;

  @UiThread
  public MyEarningGridPicProvider$MyEarningGridPicHolder_ViewBinding(
      MyEarningGridPicProvider.MyEarningGridPicHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in its message, if the id is
    // missing or the view has another type. A layout that drifts from the holder therefore fails
    // when the holder is created, not later during binding.
    target.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", SimpleDraweeView.class);
    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_name_set, "field 'mTvProNameSet'", TextView.class);
    target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
    target.mTvProFeeSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_fee_set, "field 'mTvProFeeSet'", TextView.class);
    target.mTvSlashSet = Utils.findRequiredViewAsType(source, R.id.tv_slash_set, "field 'mTvSlashSet'", TextView.class);
    target.mRlShadeSet = Utils.findRequiredViewAsType(source, R.id.rl_shade_set, "field 'mRlShadeSet'", RelativeLayout.class);
    // mViewSpaceSet is declared as a plain View, so only its presence is checked and no type cast
    // is done.
    target.mViewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'mViewSpaceSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEarningGridPicProvider.MyEarningGridPicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind call stops at the guard above
    // and does not touch the holder again.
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
