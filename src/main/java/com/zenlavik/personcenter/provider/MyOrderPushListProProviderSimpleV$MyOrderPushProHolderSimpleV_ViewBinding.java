/*
 * Connects the five view fields of the simplified push product holder to the views in an inflated
 * row, and nulls them on unbind. The divider is looked up as a plain View; the text views are
 * checked as TextView. unbind may run only once.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class MyOrderPushListProProviderSimpleV$MyOrderPushProHolderSimpleV_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private MyOrderPushListProProviderSimpleV.MyOrderPushProHolderSimpleV target;

  @UiThread
  public MyOrderPushListProProviderSimpleV$MyOrderPushProHolderSimpleV_ViewBinding(
      MyOrderPushListProProviderSimpleV.MyOrderPushProHolderSimpleV target, View source) {
    this.target = target;

    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_name_set, "field 'mTvProNameSet'", TextView.class);
    target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
    target.mTvProFeeSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_fee_set, "field 'mTvProFeeSet'", TextView.class);
    target.mTvSlashSet = Utils.findRequiredViewAsType(source, R.id.tv_slash_set, "field 'mTvSlashSet'", TextView.class);
    // Looked up without a type check because the field is declared as View.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderPushListProProviderSimpleV.MyOrderPushProHolderSimpleV target = this.target;
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProNameSet = null;
    target.mTvProPriceSet = null;
    target.mTvProFeeSet = null;
    target.mTvSlashSet = null;
    target.mViewLine = null;
  }
}
