/*
 * Connects a ProDetailCommentPictureProvider.CommentPictureHolder to its single image view: the
 * constructor finds the required SimpleDraweeView by id in source and stores it on the holder, and
 * unbind clears it along with its own target reference.
 */
package com.zenlavik.homepage.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.homepage.R;

public class ProDetailCommentPictureProvider$CommentPictureHolder_ViewBinding implements Unbinder {
  private ProDetailCommentPictureProvider.CommentPictureHolder target;

  @UiThread
  public ProDetailCommentPictureProvider$CommentPictureHolder_ViewBinding(
      ProDetailCommentPictureProvider.CommentPictureHolder target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the quoted field when the id is absent or the view
    // is not a SimpleDraweeView.
    target.mIvCommentImgSet = Utils.findRequiredViewAsType(source, R.id.iv_comment_img_set, "field 'mIvCommentImgSet'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProDetailCommentPictureProvider.CommentPictureHolder target = this.target;
    // unbind can run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCommentImgSet = null;
  }
}
