/*
 * Binds the activity's four view fields from the given root view and routes clicks on the switch
 * label, code button and confirm button to ModifyMobilePhoneActivity.action through
 * DebouncingOnClickListener. unbind reverses all of this and may run only once.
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
import com.renbeto.core.ui.widget.CodeButton;

public class ModifyMobilePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks bindings already released.
   */
  private ModifyMobilePhoneActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View codeBtnView;
  private View switchSmsView;
  private View confirmView;

  @UiThread
  public ModifyMobilePhoneActivity_ViewBinding(final ModifyMobilePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is of another type, naming
    // the field in its message.
    target.mMobilePhone = Utils.findRequiredViewAsType(source, R.id.new_mobile_phone_et, "field 'mMobilePhone'", EditText.class);
    target.mNewCode = Utils.findRequiredViewAsType(source, R.id.new_code, "field 'mNewCode'", EditText.class);
    // The switch label is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.new_switch_sms_tv, "field 'mType' and method 'action'");
    target.mType = Utils.castView(view, R.id.new_switch_sms_tv, "field 'mType'", TextView.class);
    switchSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_code_btn, "field 'mCodeBtn' and method 'action'");
    target.mCodeBtn = Utils.castView(view, R.id.new_code_btn, "field 'mCodeBtn'", CodeButton.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
    // The confirm button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.new_confirm, "method 'action'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyMobilePhoneActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views and the activity.
    target.mMobilePhone = null;
    target.mNewCode = null;
    target.mType = null;
    target.mCodeBtn = null;

    switchSmsView.setOnClickListener(null);
    switchSmsView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
