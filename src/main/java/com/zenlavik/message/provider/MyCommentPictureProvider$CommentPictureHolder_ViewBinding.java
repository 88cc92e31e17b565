/*
 * Connects the picture holder's image field to its view in an inflated item, and sets it back to
 * null on unbind. The constructor must run before the field is used. Unbind can run only once.
 */
package com.zenlavik.message.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.message.R;

public class MyCommentPictureProvider$CommentPictureHolder_ViewBinding implements Unbinder {
  private MyCommentPictureProvider.CommentPictureHolder target;

  @UiThread
  public MyCommentPictureProvider$CommentPictureHolder_ViewBinding(
      MyCommentPictureProvider.CommentPictureHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if source has no view with this id, or if that view is not a
    // SimpleDraweeView.
    target.mIvCommentImgSet = Utils.findRequiredViewAsType(source, R.id.iv_comment_img_set, "field 'mIvCommentImgSet'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentPictureProvider.CommentPictureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCommentImgSet = null;
  }
}
