/*
 * Connects the activity's view fields to the views in its inflated layout and routes clicks on
 * four of those views to the activity's single onClick method. The constructor looks up each view
 * by resource id, casts it to the field's type and assigns it into the activity. Each clickable
 * view also gets a debouncing listener. unbind reverses this: it nulls the activity's fields,
 * removes those listeners and drops its own references. It may run only once.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.CodeInputView;

public class LVerifyCodeInputActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: non-null from construction until unbind, and null
   * afterwards.
   */
  private LVerifyCodeInputActivity target;

  /**
   * Kept only so unbind can reach these views again and clear their click listeners after the
   * activity's fields are nulled.
   */
  private View backClickView;
  private View switchCodeTypeView;
  private View sendAgainView;
  private View loginView;

  @UiThread
  public LVerifyCodeInputActivity_ViewBinding(LVerifyCodeInputActivity target, View source) {
    this.target = target;

    // Reused for each clickable view because that view is needed twice: once to cast into the
    // field, and once to store and attach a listener to.
    View view;
    target.mLlContentRootSet = Utils.findRequiredViewAsType(source, R.id.ll_content_root_set, "field 'mLlContentRootSet'", LinearLayout.class);
    target.mLlRootTop = Utils.findRequiredViewAsType(source, R.id.ll_root_top, "field 'mLlRootTop'", LinearLayout.class);
    target.mLlRootBottom = Utils.findRequiredViewAsType(source, R.id.ll_root_bottom, "field 'mLlRootBottom'", LinearLayout.class);
    // Lookup and cast are split here, unlike the plain fields, because the raw view is also kept.
    // The description string names the field and the method so that a missing view produces a
    // readable error.
    view = Utils.findRequiredView(source, R.id.iv_back_click, "field 'mIvBackClick' and method 'onClick'");
    target.mIvBackClick = Utils.castView(view, R.id.iv_back_click, "field 'mIvBackClick'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call the same onClick, so the activity must tell the clicks apart by
        // the id of clickedView.
        target.onClick(clickedView);
      }
    });
    target.mTvMobilePhoneSet = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone_set, "field 'mTvMobilePhoneSet'", TextView.class);
    target.mTvCodeDescSet = Utils.findRequiredViewAsType(source, R.id.tv_code_desc_set, "field 'mTvCodeDescSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_code_type_click, "field 'mTvSwitchCodeTypeClick' and method 'onClick'");
    target.mTvSwitchCodeTypeClick = Utils.castView(view, R.id.tv_switch_code_type_click, "field 'mTvSwitchCodeTypeClick'", TextView.class);
    switchCodeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_again_click, "field 'mTvSendAgainClick' and method 'onClick'");
    target.mTvSendAgainClick = Utils.castView(view, R.id.tv_send_again_click, "field 'mTvSendAgainClick'", TextView.class);
    sendAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_click, "field 'mTvLoginClick' and method 'onClick'");
    target.mTvLoginClick = Utils.castView(view, R.id.tv_login_click, "field 'mTvLoginClick'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The code input widget is bound as a field only; no listener is attached here.
    target.mVerifyCodeInput = Utils.findRequiredViewAsType(source, R.id.civ_code_input, "field 'mVerifyCodeInput'", CodeInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LVerifyCodeInputActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContentRootSet = null;
    target.mLlRootTop = null;
    target.mLlRootBottom = null;
    target.mIvBackClick = null;
    target.mTvMobilePhoneSet = null;
    target.mTvCodeDescSet = null;
    target.mTvSwitchCodeTypeClick = null;
    target.mTvSendAgainClick = null;
    target.mTvLoginClick = null;
    target.mVerifyCodeInput = null;

    // Removing each listener releases the anonymous class, which holds a reference to the
    // activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    switchCodeTypeView.setOnClickListener(null);
    switchCodeTypeView = null;
    sendAgainView.setOnClickListener(null);
    sendAgainView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
