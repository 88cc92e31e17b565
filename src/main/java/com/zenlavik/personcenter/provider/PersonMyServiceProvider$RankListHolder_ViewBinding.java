/*
 * Connects a PersonMyServiceProvider.RankListHolder to its root layout, icon and description text.
 * The constructor finds the three views by id in source and stores them, and unbind clears them
 * once.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class PersonMyServiceProvider$RankListHolder_ViewBinding implements Unbinder {
  private PersonMyServiceProvider.RankListHolder target;

  @UiThread
  public PersonMyServiceProvider$RankListHolder_ViewBinding(PersonMyServiceProvider.RankListHolder target,
      View source) {
    this.target = target;

    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    // Field names differ from ids here: mIvIconServiceSet is bound to iv_icon_service. Each lookup
    // throws if the id is missing or the type differs.
    target.mIvIconServiceSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_service, "field 'mIvIconServiceSet'", ImageView.class);
    target.mtvServiceDescSet = Utils.findRequiredViewAsType(source, R.id.tv_service_desc_set, "field 'mtvServiceDescSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonMyServiceProvider.RankListHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mIvIconServiceSet = null;
    target.mtvServiceDescSet = null;
  }
}
