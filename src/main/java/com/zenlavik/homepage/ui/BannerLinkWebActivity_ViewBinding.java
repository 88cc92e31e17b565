/*
 * Links the activity's header to the web_head view when constructed and clears it on unbind. A
 * second unbind throws IllegalStateException, because the stored target is already null by then.
 */
package com.zenlavik.homepage.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;
import com.renbeto.core.ui.widget.HeaderView;

public class BannerLinkWebActivity_ViewBinding implements Unbinder {
  private BannerLinkWebActivity target;

  @UiThread
  public BannerLinkWebActivity_ViewBinding(BannerLinkWebActivity target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.web_head, "field 'mHeadView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerLinkWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
  }
}
