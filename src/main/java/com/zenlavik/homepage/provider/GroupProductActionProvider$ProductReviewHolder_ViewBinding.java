/*
 * Connects a ProductReviewHolder to the views in its item layout. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's binary name, Outer$Inner, with "_ViewBinding"
 * appended. The constructor fills the three view fields and unbind() clears them again.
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
import com.zenlavik.homepage.provider.GroupProductActionProvider.ProductReviewHolder;

public class GroupProductActionProvider$ProductReviewHolder_ViewBinding implements Unbinder {
  private GroupProductActionProvider.ProductReviewHolder target;

  @UiThread
  public GroupProductActionProvider$ProductReviewHolder_ViewBinding(ProductReviewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result. A missing view, or one of
    // another type, throws IllegalStateException, and the quoted field description appears in its
    // message.
    target.mLlActionRootSet = Utils.findRequiredViewAsType(source, R.id.ll_action_root_set, "field 'mLlActionRootSet'", LinearLayout.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_action_out_pic_set, "field 'mIvPic'", SimpleDraweeView.class);
    target.mTvActionSet = Utils.findRequiredViewAsType(source, R.id.tv_action_out_content_set, "field 'mTvActionSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductReviewHolder target = this.target;
    // Target is detached before its fields are nulled, so a second unbind() finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlActionRootSet = null;
    target.mIvPic = null;
    target.mTvActionSet = null;
  }
}
