/*
 * Connects the action-feed row holder to its root layout, avatar image and text view. It looks
 * each one up by id when the holder binds and nulls them all on unbind. A second unbind throws,
 * because the stored holder reference is cleared first.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.homepage.R;

public class ProductActionProvider$ProductReviewHolder_ViewBinding implements Unbinder {
  private ProductActionProvider.ProductReviewHolder target;

  @UiThread
  public ProductActionProvider$ProductReviewHolder_ViewBinding(
      ProductActionProvider.ProductReviewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails with an exception naming the quoted field.
    target.mLlActionRootSet = Utils.findRequiredViewAsType(source, R.id.ll_action_root_set, "field 'mLlActionRootSet'", LinearLayout.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_action_out_pic_set, "field 'mIvPic'", SimpleDraweeView.class);
    target.mTvActionSet = Utils.findRequiredViewAsType(source, R.id.tv_action_out_content_set, "field 'mTvActionSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductActionProvider.ProductReviewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlActionRootSet = null;
    target.mIvPic = null;
    target.mTvActionSet = null;
  }
}
