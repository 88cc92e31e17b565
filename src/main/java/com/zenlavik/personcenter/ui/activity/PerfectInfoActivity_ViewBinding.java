/*
 * Binds PerfectInfoActivity's avatar view, nickname field and counter by id, and routes clicks on
 * the avatar and the finish button to its action method. The views are required, so a missing id
 * or a wrong type fails at bind time. unbind clears the fields and listeners once and throws if
 * called again.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  private View viewPerfectAvatarIv;

  private View viewPerfectFinish;

  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    // The avatar view is both a bound field and a click target, so it is looked up once and then
    // cast to SimpleDraweeView.
    view = Utils.findRequiredView(source, R.id.perfect_avatar_iv, "field 'mAvatarIV' and method 'action'");
    target.mAvatarIV = Utils.castView(view, R.id.perfect_avatar_iv, "field 'mAvatarIV'", SimpleDraweeView.class);
    viewPerfectAvatarIv = view;
    // Clicks pass through DebouncingOnClickListener before reaching action(View), which tells the
    // two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
    target.mNicknameET = Utils.findRequiredViewAsType(source, R.id.perfect_nickname_et, "field 'mNicknameET'", EditText.class);
    target.mNicknameCountTV = Utils.findRequiredViewAsType(source, R.id.perfect_nickname_count, "field 'mNicknameCountTV'", TextView.class);
    // The finish button is only a click target; it is kept in a field so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.perfect_finish, "method 'action'");
    viewPerfectFinish = view;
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
    PerfectInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIV = null;
    target.mNicknameET = null;
    target.mNicknameCountTV = null;

    // Removing the listeners drops their references to the activity, since each listener holds the
    // target.
    viewPerfectAvatarIv.setOnClickListener(null);
    viewPerfectAvatarIv = null;
    viewPerfectFinish.setOnClickListener(null);
    viewPerfectFinish = null;
  }
}
