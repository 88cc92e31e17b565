/*
 * Connects RealNameResultActivity's fields to views found in the source layout, and sends clicks
 * on the retry button and the "auth again" text to the activity's two handlers. The two clickable
 * views are also stored here so unbind can later remove their listeners. Unbind clears every field
 * and listener, and may run only once.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class RealNameResultActivity_ViewBinding implements Unbinder {
  private RealNameResultActivity target;

  private View viewAuthButton;

  private View viewAuthAgainTxt;

  @UiThread
  public RealNameResultActivity_ViewBinding(final RealNameResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted string names the field in that error.
    target.tipsImg = Utils.findRequiredViewAsType(source, R.id.tipsImg, "field 'tipsImg'", ImageView.class);
    target.authResultTxt = Utils.findRequiredViewAsType(source, R.id.authResultTxt, "field 'authResultTxt'", TextView.class);
    target.resultTips = Utils.findRequiredViewAsType(source, R.id.resultTips, "field 'resultTips'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", TextView.class);
    target.idcardEdit = Utils.findRequiredViewAsType(source, R.id.idcardEdit, "field 'idcardEdit'", TextView.class);
    // The clickable view is looked up once and used three times: for the field, for the listener,
    // and kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.authButton, "field 'authButton' and method 'onClickRealNameAuth'");
    target.authButton = Utils.castView(view, R.id.authButton, "field 'authButton'", Button.class);
    viewAuthButton = view;
    // DebouncingOnClickListener drops repeated taps that come in quick succession. This keeps a
    // double tap from opening the auth screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRealNameAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.authAgainTxt, "field 'authAgainTxt' and method 'onClickAuthAgainTxt'");
    target.authAgainTxt = Utils.castView(view, R.id.authAgainTxt, "field 'authAgainTxt'", TextView.class);
    viewAuthAgainTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAuthAgainTxt();
      }
    });
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'cardTitle'", TextView.class);
    // Bound as a plain View because the activity only changes its visibility and layout params.
    target.otherAuthLine = Utils.findRequiredView(source, R.id.otherAuthLine, "field 'otherAuthLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameResultActivity target = this.target;
    // A second unbind fails here, because the target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsImg = null;
    target.authResultTxt = null;
    target.resultTips = null;
    target.nameEdit = null;
    target.idcardEdit = null;
    target.authButton = null;
    target.authAgainTxt = null;
    target.cardTitle = null;
    target.otherAuthLine = null;

    // The listeners are removed so the views no longer hold a reference to the activity through
    // the click callbacks.
    viewAuthButton.setOnClickListener(null);
    viewAuthButton = null;
    viewAuthAgainTxt.setOnClickListener(null);
    viewAuthAgainTxt = null;
  }
}
