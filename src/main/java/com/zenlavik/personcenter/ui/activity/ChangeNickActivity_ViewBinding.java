/*
 * Binds ChangeNickActivity's nickname field and length label, and routes taps on the confirm view
 * to the activity's no-argument onClick. unbind clears those fields and the listener, and may be
 * called only once.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class ChangeNickActivity_ViewBinding implements Unbinder {
  private ChangeNickActivity target;

  private View viewTvConfirmClick;

  @UiThread
  public ChangeNickActivity_ViewBinding(final ChangeNickActivity target, View source) {
    this.target = target;

    View view;
    target.mEtCustomerNameSet = Utils.findRequiredViewAsType(source, R.id.et_customer_name_set, "field 'mEtCustomerNameSet'", EditText.class);
    target.mTvNickLengthSet = Utils.findRequiredViewAsType(source, R.id.tv_nick_length_set, "field 'mTvNickLengthSet'", TextView.class);
    // The confirm view has no field on the activity, so only this binding keeps it, for unbind to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_click, "method 'onClick'");
    viewTvConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNickActivity target = this.target;
    // Throws on a second unbind because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCustomerNameSet = null;
    target.mTvNickLengthSet = null;

    viewTvConfirmClick.setOnClickListener(null);
    viewTvConfirmClick = null;
  }
}
