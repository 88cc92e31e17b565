/*
 * Connects a dialog row holder's spacer view, its name and number labels, its message icon and its
 * mobile label to their layout ids, and clears them in unbind, which may be called only once.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class OderDialogProvider$OrderDialogHolder_ViewBinding implements Unbinder {
  private OderDialogProvider.OrderDialogHolder target;

  @UiThread
  public OderDialogProvider$OrderDialogHolder_ViewBinding(OderDialogProvider.OrderDialogHolder target, View source) {
    this.target = target;

    // The spacer is bound as a plain View, so only its id is checked; the other lookups also check
    // the view's class.
    target.mViewWhiteSpace = Utils.findRequiredView(source, R.id.view_white_space, "field 'mViewWhiteSpace'");
    target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
    target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
    target.mIvMessageClick = Utils.findRequiredViewAsType(source, R.id.iv_message_click, "field 'mIvMessageClick'", ImageView.class);
    target.mTvMobileSet = Utils.findRequiredViewAsType(source, R.id.tv_mobile_set, "field 'mTvMobileSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OderDialogProvider.OrderDialogHolder target = this.target;
    // A second unbind stops here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewWhiteSpace = null;
    target.mTvConNameSet = null;
    target.mTvConNoSet = null;
    target.mIvMessageClick = null;
    target.mTvMobileSet = null;
  }
}
