/*
 * Connects a ProductReviewHolder to its review row layout. The constructor finds nine views by id
 * and stores each in the holder: the root layout, the clickable content area, the avatar, the name
 * and comment text, the more row, and the review image with its video badge and count label.
 * unbind sets the same nine fields back to null.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.homepage.R;

import pl.droidsonroids.gif.GifImageView;

public class ProductReviewProvider$ProductReviewHolder_ViewBinding implements Unbinder {
  private ProductReviewProvider.ProductReviewHolder target;

  @UiThread
  public ProductReviewProvider$ProductReviewHolder_ViewBinding(
      ProductReviewProvider.ProductReviewHolder target, View source) {
    this.target = target;

    target.mLlRootViewSet = Utils.findRequiredViewAsType(source, R.id.ll_root_view_set, "field 'mLlRootViewSet'", LinearLayout.class);
    // The id here is rl_content_click while the field is mRlRootContentClick. Renaming the field
    // does not change which view is looked up.
    target.mRlRootContentClick = Utils.findRequiredViewAsType(source, R.id.rl_content_click, "field 'mRlRootContentClick'", RelativeLayout.class);
    target.mIvUserPicSet = Utils.findRequiredViewAsType(source, R.id.iv_user_pic_set, "field 'mIvUserPicSet'", SimpleDraweeView.class);
    target.mTvUserNameSet = Utils.findRequiredViewAsType(source, R.id.tv_user_name_set, "field 'mTvUserNameSet'", TextView.class);
    target.mTvUserCommentSet = Utils.findRequiredViewAsType(source, R.id.tv_user_comment_set, "field 'mTvUserCommentSet'", TextView.class);
    target.mRlMoreSet = Utils.findRequiredViewAsType(source, R.id.rl_more_set, "field 'mRlMoreSet'", RelativeLayout.class);
    // The image view is requested as a GifImageView, so the layout must declare that type at this
    // id or the typed lookup fails.
    target.ivCommentImgSet = Utils.findRequiredViewAsType(source, R.id.iv_comment_img_set, "field 'ivCommentImgSet'", GifImageView.class);
    target.mRlVideoFlagSet = Utils.findRequiredViewAsType(source, R.id.rl_video_flag_set, "field 'mRlVideoFlagSet'", RelativeLayout.class);
    target.tvProductImgNumSet = Utils.findRequiredViewAsType(source, R.id.tv_product_img_num_set, "field 'tvProductImgNumSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductReviewProvider.ProductReviewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind hits this check and throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRootViewSet = null;
    target.mRlRootContentClick = null;
    target.mIvUserPicSet = null;
    target.mTvUserNameSet = null;
    target.mTvUserCommentSet = null;
    target.mRlMoreSet = null;
    target.ivCommentImgSet = null;
    target.mRlVideoFlagSet = null;
    target.tvProductImgNumSet = null;
  }
}
