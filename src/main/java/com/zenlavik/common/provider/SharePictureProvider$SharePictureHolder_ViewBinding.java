/*
 * Finds the root layout and image view of a SharePictureHolder row by id, assigns them to its two
 * fields, and clears both on unbind. Utils raises an error during construction if either id is
 * missing or has the wrong type. A second unbind throws because the holder reference is already
 * null.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;
import com.zenlavik.common.provider.SharePictureProvider.SharePictureHolder;

public class SharePictureProvider$SharePictureHolder_ViewBinding implements Unbinder {
  private SharePictureHolder holder;

  @UiThread
  public SharePictureProvider$SharePictureHolder_ViewBinding(SharePictureHolder holder,
      View source) {
    this.holder = holder;

    // The quoted field name appears in the error Utils raises if rl_root_set_1 is missing or is
    // not a RelativeLayout.
    holder.mRlRootSet = Utils.findRequiredViewAsType(source, R.id.rl_root_set_1, "field 'mRlRootSet'", RelativeLayout.class);
    holder.mIvCommentImgSet = Utils.findRequiredViewAsType(source, R.id.iv_comment_img_set, "field 'mIvCommentImgSet'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePictureHolder holder = this.holder;
    // A repeated unbind reaches this branch, because the first call left the holder reference
    // null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mRlRootSet = null;
    holder.mIvCommentImgSet = null;
  }
}
