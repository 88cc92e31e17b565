/*
 * Connects the image, name, fee and price fields and the spacer of a MyZfAllowanceProHolder to
 * views in the row, looking each up by id, and nulls them on unbind. A second unbind call throws
 * IllegalStateException, because target is already null by then.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class MyJlAllowanceListProProvider$MyZfAllowanceProHolder_ViewBinding implements Unbinder {
  private MyJlAllowanceListProProvider.MyZfAllowanceProHolder target;

  @UiThread
  public MyJlAllowanceListProProvider$MyZfAllowanceProHolder_ViewBinding(
      MyJlAllowanceListProProvider.MyZfAllowanceProHolder target, View source) {
    this.target = target;

    // If the id is absent or the view has the wrong type, findRequiredViewAsType throws with the
    // field name in its message. This happens when the holder is built.
    target.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", SimpleDraweeView.class);
    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_name_set, "field 'mTvProNameSet'", TextView.class);
    target.mTvProFeeSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_fee_set, "field 'mTvProFeeSet'", TextView.class);
    target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
    // The spacer is looked up as a plain View, so only its existence is checked.
    target.mViewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'mViewSpaceSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJlAllowanceListProProvider.MyZfAllowanceProHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so that a repeated unbind reaches the guard instead of the holder.
    this.target = null;

    target.mIvProImgSet = null;
    target.mTvProNameSet = null;
    target.mTvProFeeSet = null;
    target.mTvProPriceSet = null;
    target.mViewSpaceSet = null;
  }
}
