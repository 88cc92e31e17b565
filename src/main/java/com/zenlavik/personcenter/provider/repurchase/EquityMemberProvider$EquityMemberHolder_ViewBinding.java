/*
 * Binds the member row's thirteen typed views and one plain placeholder view from the inflated row
 * into the holder's fields, then nulls all fourteen on unbind. Each lookup in the constructor
 * throws if its id is missing from the layout or the view has another type, so the layout must
 * keep every id. Unbind clears the target reference first, so calling it a second time fails fast.
 */
package com.zenlavik.personcenter.provider.repurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class EquityMemberProvider$EquityMemberHolder_ViewBinding implements Unbinder {

  /**
   * The holder being bound; it is set to null on unbind, which is how a repeated unbind is
   * detected.
   */
  private EquityMemberProvider.EquityMemberHolder target;

  @UiThread
  public EquityMemberProvider$EquityMemberHolder_ViewBinding(EquityMemberProvider.EquityMemberHolder target,
      View source) {
    this.target = target;

    // Field names and ids pair up by the row's three steps, receive, activate and order, each with
    // an icon, a label and a date.
    target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
    target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
    target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
    target.mIvGetSet = Utils.findRequiredViewAsType(source, R.id.iv_get_set, "field 'mIvGetSet'", ImageView.class);
    target.mTvGetSet = Utils.findRequiredViewAsType(source, R.id.tv_get_set, "field 'mTvGetSet'", TextView.class);
    target.mTvGetDateSet = Utils.findRequiredViewAsType(source, R.id.tv_get_date_set, "field 'mTvGetDateSet'", TextView.class);
    target.mIvActivateSet = Utils.findRequiredViewAsType(source, R.id.iv_activate_set, "field 'mIvActivateSet'", ImageView.class);
    target.mTvActivateSet = Utils.findRequiredViewAsType(source, R.id.tv_activate_set, "field 'mTvActivateSet'", TextView.class);
    target.mTvActivateDateSet = Utils.findRequiredViewAsType(source, R.id.tv_activate_date_set, "field 'mTvActivateDateSet'", TextView.class);
    target.mIvOrderSet = Utils.findRequiredViewAsType(source, R.id.iv_order_set, "field 'mIvOrderSet'", ImageView.class);
    target.mTvOrderSet = Utils.findRequiredViewAsType(source, R.id.tv_order_set, "field 'mTvOrderSet'", TextView.class);
    target.mTvOrderDateSet = Utils.findRequiredViewAsType(source, R.id.tv_order_date_set, "field 'mTvOrderDateSet'", TextView.class);
    target.mTvCheckOrderClick = Utils.findRequiredViewAsType(source, R.id.tv_check_order_click, "field 'mTvCheckOrderClick'", TextView.class);
    // The placeholder is kept as a plain View, so only the presence check applies and no type cast
    // is made.
    target.mViewHoldPlaceSet = Utils.findRequiredView(source, R.id.view_hold_place_set, "field 'mViewHoldPlaceSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EquityMemberProvider.EquityMemberHolder target = this.target;
    // Calling unbind twice throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected while the holder object lives on; a
    // field left out would keep its view reachable.
    target.mIvPicSet = null;
    target.mTvConNameSet = null;
    target.mTvConNoSet = null;
    target.mIvGetSet = null;
    target.mTvGetSet = null;
    target.mTvGetDateSet = null;
    target.mIvActivateSet = null;
    target.mTvActivateSet = null;
    target.mTvActivateDateSet = null;
    target.mIvOrderSet = null;
    target.mTvOrderSet = null;
    target.mTvOrderDateSet = null;
    target.mTvCheckOrderClick = null;
    target.mViewHoldPlaceSet = null;
  }
}
