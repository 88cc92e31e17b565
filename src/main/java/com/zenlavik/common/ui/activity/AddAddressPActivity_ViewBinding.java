/*
 * Connects the address screen's views and click handlers to an AddAddressPActivity instance and
 * later releases them. The constructor finds each required view by R.id, stores it in the target's
 * fields, and wires four clickable views to target.action through DebouncingOnClickListener. Those
 * four views are also kept here so that unbind can remove their listeners and clear every
 * reference, which it allows only once.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.SwitchButton;

public class AddAddressPActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private AddAddressPActivity target;
  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View viewUseBtn;
  private View viewUpdateBtn;
  private View viewContactIv;
  private View viewRegionContainer;

  @UiThread
  public AddAddressPActivity_ViewBinding(AddAddressPActivity target, View source) {
    this.target = target;

    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.receiver_et, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.contact_mobile_phone_et, "field 'mPhone'", EditText.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.region_tv, "field 'mRegion'", TextView.class);
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address_et, "field 'mDetailAddress'", EditText.class);
    target.mDefault = Utils.findRequiredViewAsType(source, R.id.default_cb, "field 'mDefault'", CheckBox.class);
    target.mSwitchDefaultAddress = Utils.findRequiredViewAsType(source, R.id.default_address_Switch, "field 'mSwitchDefaultAddress'", SwitchButton.class);
    // use_btn is both a field and a click target, so it is found once, cast for the field and then
    // wired.
    View view = Utils.findRequiredView(source, R.id.use_btn, "field 'mUseBtn' and method 'action'");
    target.mUseBtn = Utils.castView(view, R.id.use_btn, "field 'mUseBtn'", TextView.class);
    viewUseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
    // The other three click targets are only wired to action and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.update_btn, "method 'action'");
    viewUpdateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_iv, "method 'action'");
    viewContactIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.region_container, "method 'action'");
    viewRegionContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressPActivity target = this.target;
    // The target is cleared before fields and listeners are released, so a second call throws
    // instead of touching nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleViewSet = null;
    target.mName = null;
    target.mPhone = null;
    target.mRegion = null;
    target.mDetailAddress = null;
    target.mDefault = null;
    target.mSwitchDefaultAddress = null;
    target.mUseBtn = null;

    viewUseBtn.setOnClickListener(null);
    viewUseBtn = null;
    viewUpdateBtn.setOnClickListener(null);
    viewUpdateBtn = null;
    viewContactIv.setOnClickListener(null);
    viewContactIv = null;
    viewRegionContainer.setOnClickListener(null);
    viewRegionContainer = null;
  }
}
