/*
 * Binds the five views of a MyOrderPushProHolderSimpleV holder from its inflated item view, and
 * later releases them. The constructor looks up each view by id and writes it into the holder's
 * fields. unbind clears those same fields and may run only once per binding.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.provider.CheckMemberOrderListProProviderSimpleV.MyOrderPushProHolderSimpleV;

public class CheckMemberOrderListProProviderSimpleV$MyOrderPushProHolderSimpleV_ViewBinding implements Unbinder {
  private MyOrderPushProHolderSimpleV target;

  @UiThread
  public CheckMemberOrderListProProviderSimpleV$MyOrderPushProHolderSimpleV_ViewBinding(
      MyOrderPushProHolderSimpleV target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted text names
    // the field in that error.
    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_name_set, "field 'mTvProNameSet'", TextView.class);
    target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
    target.mTvProFeeSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_fee_set, "field 'mTvProFeeSet'", TextView.class);
    target.mTvSlashSet = Utils.findRequiredViewAsType(source, R.id.tv_slash_set, "field 'mTvSlashSet'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderPushProHolderSimpleV target = this.target;
    // A second unbind finds target already null and throws, so each binding instance can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProNameSet = null;
    target.mTvProPriceSet = null;
    target.mTvProFeeSet = null;
    target.mTvSlashSet = null;
    target.mViewLine = null;
  }
}
