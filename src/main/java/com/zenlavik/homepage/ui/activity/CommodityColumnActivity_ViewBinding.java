/*
 * Binds the three views that CommodityColumnActivity declares with @BindView: the constructor
 * looks each one up by id in the source view, and unbind sets them back to null.
 */
package com.zenlavik.homepage.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;
import com.zenlavik.homepage.ui.widget.bottombar.BottomBar;

public class CommodityColumnActivity_ViewBinding implements Unbinder {
  private CommodityColumnActivity target;

  @UiThread
  public CommodityColumnActivity_ViewBinding(CommodityColumnActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted field
    // name is used in that error message.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    target.payTxt = Utils.findRequiredViewAsType(source, R.id.payTxt, "field 'payTxt'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityColumnActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
    target.payTxt = null;
    target.bottomLayout = null;
  }
}
