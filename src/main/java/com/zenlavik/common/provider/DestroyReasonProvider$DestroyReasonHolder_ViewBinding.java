/*
 * Assigns the reason text, selection image and clickable row container of a DestroyReasonHolder
 * from its item view, and nulls them on unbind. The constructor stores the target before looking
 * up views. unbind works once and throws if the bindings were already cleared.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class DestroyReasonProvider$DestroyReasonHolder_ViewBinding implements Unbinder {
  private DestroyReasonProvider.DestroyReasonHolder target;

  @UiThread
  public DestroyReasonProvider$DestroyReasonHolder_ViewBinding(
      DestroyReasonProvider.DestroyReasonHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing or the view has a
    // different class.
    target.mTvReasonContentSet = Utils.findRequiredViewAsType(source, R.id.tv_reason_content_set, "field 'mTvReasonContentSet'", TextView.class);
    target.mIvSelectClick = Utils.findRequiredViewAsType(source, R.id.iv_select_click, "field 'mIvSelectClick'", ImageView.class);
    target.mLlContentClick = Utils.findRequiredViewAsType(source, R.id.ll_content_click, "field 'mLlContentClick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestroyReasonProvider.DestroyReasonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReasonContentSet = null;
    target.mIvSelectClick = null;
    target.mLlContentClick = null;
  }
}
