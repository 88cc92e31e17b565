/*
 * Assigns each view field of a FollowGroupRecordListHolder by looking up its id in the row's root
 * view, and clears those fields again on unbind. The constructor must run before the holder's
 * fields are read. unbind may run only once, because it drops its reference to the holder and a
 * second call throws.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.homepage.R;

public class FollowGroupRecordListProvider$FollowGroupRecordListHolder_ViewBinding implements Unbinder {
  private FollowGroupRecordListProvider.FollowGroupRecordListHolder target;

  @UiThread
  public FollowGroupRecordListProvider$FollowGroupRecordListHolder_ViewBinding(
      FollowGroupRecordListProvider.FollowGroupRecordListHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class; the quoted field name only goes into that error message.
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", RelativeLayout.class);
    target.mSerialNumber = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'mSerialNumber'", TextView.class);
    target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mGoodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodName'", TextView.class);
    target.mTvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mTvQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowGroupRecordListProvider.FollowGroupRecordListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields is what makes a repeated unbind fail at
    // the check above.
    this.target = null;

    target.llRecord = null;
    target.mSerialNumber = null;
    target.mIvPicSet = null;
    target.name = null;
    target.mTvTime = null;
    target.mGoodName = null;
    target.mTvQuantity = null;
  }
}
