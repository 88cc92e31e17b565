/*
 * Wires the three text views of a product row holder to their layout ids, and clears them again in
 * unbind. The constructor must run before the holder's fields are read, and unbind may run only
 * once, because the first call drops the target.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class MyZfAllowanceListProProvider$MyZfAllowanceProHolder_ViewBinding implements Unbinder {
  private MyZfAllowanceListProProvider.MyZfAllowanceProHolder target;

  @UiThread
  public MyZfAllowanceListProProvider$MyZfAllowanceProHolder_ViewBinding(MyZfAllowanceListProProvider.MyZfAllowanceProHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated row or the view there is not a
    // TextView, so a layout change breaks binding when the row is created.
    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_name_set, "field 'mTvProNameSet'", TextView.class);
    target.mTvProCountSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_count_set, "field 'mTvProCountSet'", TextView.class);
    target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZfAllowanceListProProvider.MyZfAllowanceProHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProNameSet = null;
    target.mTvProCountSet = null;
    target.mTvProPriceSet = null;
  }
}
