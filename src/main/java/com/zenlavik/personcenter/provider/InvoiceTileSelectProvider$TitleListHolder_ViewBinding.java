/*
 * Butter Knife binding that looks up the title text view for a TitleListHolder and sets it back to
 * null in unbind.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class InvoiceTileSelectProvider$TitleListHolder_ViewBinding implements Unbinder {
  private InvoiceTileSelectProvider.TitleListHolder target;

  @UiThread
  public InvoiceTileSelectProvider$TitleListHolder_ViewBinding(InvoiceTileSelectProvider.TitleListHolder target,
      View source) {
    // Stores the holder so unbind can reach it. The lookup throws if tv_title_click is absent or
    // is not a TextView.
    this.target = target;

    target.mTvTitleClick = Utils.findRequiredViewAsType(source, R.id.tv_title_click, "field 'mTvTitleClick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceTileSelectProvider.TitleListHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleClick = null;
  }
}
