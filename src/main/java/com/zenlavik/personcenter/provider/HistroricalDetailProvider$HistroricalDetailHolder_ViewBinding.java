/*
 * Butter Knife binding that fills a HistroricalDetailHolder's three view fields from its item view
 * and clears them again in unbind.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class HistroricalDetailProvider$HistroricalDetailHolder_ViewBinding implements Unbinder {
  private HistroricalDetailProvider.HistroricalDetailHolder target;

  @UiThread
  public HistroricalDetailProvider$HistroricalDetailHolder_ViewBinding(HistroricalDetailProvider.HistroricalDetailHolder target,
      View source) {
    // Keeps the holder so unbind can clear it. findRequiredViewAsType throws if an id is missing
    // or its view has another type.
    this.target = target;

    target.mouth = Utils.findRequiredViewAsType(source, R.id.mouth, "field 'mouth'", TextView.class);
    target.retrunPrice = Utils.findRequiredViewAsType(source, R.id.retrun_price, "field 'retrunPrice'", TextView.class);
    target.checkDetail = Utils.findRequiredViewAsType(source, R.id.check_detail, "field 'checkDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistroricalDetailProvider.HistroricalDetailHolder target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mouth = null;
    target.retrunPrice = null;
    target.checkDetail = null;
  }
}
