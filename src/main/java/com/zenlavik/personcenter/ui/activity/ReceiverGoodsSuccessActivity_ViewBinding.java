/*
 * Connects ReceiverGoodsSuccessActivity's two text fields to views in the source layout and sends
 * both of their clicks to the activity's single onClick. The clicked views are kept so that
 * unbind, which may run only once, can clear the fields and remove both listeners.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class ReceiverGoodsSuccessActivity_ViewBinding implements Unbinder {
  private ReceiverGoodsSuccessActivity target;

  private View viewToHomeClick;

  private View viewCommentGoodsClick;

  @UiThread
  public ReceiverGoodsSuccessActivity_ViewBinding(final ReceiverGoodsSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Both views call the same onClick(v), which tells them apart by view id, so these ids must
    // match the ones tested there.
    view = Utils.findRequiredView(source, R.id.to_home_click, "field 'mTvToHomeClick' and method 'onClick'");
    target.mTvToHomeClick = Utils.castView(view, R.id.to_home_click, "field 'mTvToHomeClick'", TextView.class);
    viewToHomeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_goods_click, "field 'mTvCommentGoodsClick' and method 'onClick'");
    target.mTvCommentGoodsClick = Utils.castView(view, R.id.comment_goods_click, "field 'mTvCommentGoodsClick'", TextView.class);
    viewCommentGoodsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiverGoodsSuccessActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToHomeClick = null;
    target.mTvCommentGoodsClick = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    viewToHomeClick.setOnClickListener(null);
    viewToHomeClick = null;
    viewCommentGoodsClick.setOnClickListener(null);
    viewCommentGoodsClick = null;
  }
}
