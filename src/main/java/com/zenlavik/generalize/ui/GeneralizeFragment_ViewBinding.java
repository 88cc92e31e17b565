package com.zenlavik.generalize.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.generalize.R;

/**
 * Each clickable view is kept so unbind can detach its listener.
 */
public class GeneralizeFragment_ViewBinding implements Unbinder {
  private GeneralizeFragment target;

  private View getCodeView;
  private View loginView;
  private View shareView;
  private View startServiceView;

  public GeneralizeFragment_ViewBinding(final GeneralizeFragment target, View source) {
    this.target = target;

    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    View view;
    // findRequiredView throws if the id is missing from the layout, so all four ids must be
    // present.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onClickGetCode'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    getCodeView = view;
    // The debouncing listener suppresses rapid repeat taps on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClickLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    // No field is bound for share or start-service. Only the view is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_service, "method 'onClickStartService'");
    startServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartService();
      }
    });
  }

  @Override
  public void unbind() {
    GeneralizeFragment target = this.target;
    // Unbinding is one-shot, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCode = null;
    target.mBtnGetCode = null;
    target.mBtnLogin = null;

    // Clearing the listeners drops the anonymous classes' references to the fragment.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    startServiceView.setOnClickListener(null);
    startServiceView = null;
  }
}
