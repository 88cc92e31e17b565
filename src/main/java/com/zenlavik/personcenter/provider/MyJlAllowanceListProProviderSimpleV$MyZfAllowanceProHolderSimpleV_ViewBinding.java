/*
 * Connects the name, fee and price TextViews and the divider line of a
 * MyZfAllowanceProHolderSimpleV to views in the simple_v row by id, and clears them on unbind.
 * This layout has no image view. unbind may run only once.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class MyJlAllowanceListProProviderSimpleV$MyZfAllowanceProHolderSimpleV_ViewBinding implements Unbinder {
  private MyJlAllowanceListProProviderSimpleV.MyZfAllowanceProHolderSimpleV target;

  @UiThread
  public MyJlAllowanceListProProviderSimpleV$MyZfAllowanceProHolderSimpleV_ViewBinding(
      MyJlAllowanceListProProviderSimpleV.MyZfAllowanceProHolderSimpleV target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the simple_v layout lacks the id or the
    // view is not a TextView.
    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_name_set, "field 'mTvProNameSet'", TextView.class);
    target.mTvProFeeSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_fee_set, "field 'mTvProFeeSet'", TextView.class);
    target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
    // mViewLine is fetched as a plain View, so only its presence is required.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJlAllowanceListProProviderSimpleV.MyZfAllowanceProHolderSimpleV target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw at the guard above.
    this.target = null;

    target.mTvProNameSet = null;
    target.mTvProFeeSet = null;
    target.mTvProPriceSet = null;
    target.mViewLine = null;
  }
}
