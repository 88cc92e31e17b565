/*
 * Binds the five views of a comment picture cell into the holder's fields: the root layout, the
 * video badge, the image, the shade overlay and the count text. It also clears them later. The
 * constructor finds each view by id under the cell's root and checks its type. unbind may run only
 * once, and after it every view field of the holder is null.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

import pl.droidsonroids.gif.GifImageView;

public class CommentPictureProvider$CommentPictureHolder_ViewBinding implements Unbinder {
  private CommentPictureProvider.CommentPictureHolder target;

  @UiThread
  public CommentPictureProvider$CommentPictureHolder_ViewBinding(
      CommentPictureProvider.CommentPictureHolder target, View source) {
    this.target = target;

    // Looked up by R ids, which match the R2 ids used in the holder's annotations. The quoted name
    // appears in the error if a view is absent or has another type.
    target.mRlRootSet = Utils.findRequiredViewAsType(source, R.id.rl_root_set, "field 'mRlRootSet'", RelativeLayout.class);
    target.mRlVideoFlagSet = Utils.findRequiredViewAsType(source, R.id.rl_video_flag_set, "field 'mRlVideoFlagSet'", RelativeLayout.class);
    target.mIvCommentImgSet = Utils.findRequiredViewAsType(source, R.id.iv_comment_img_set, "field 'mIvCommentImgSet'", GifImageView.class);
    target.mFlViewShadeSet = Utils.findRequiredViewAsType(source, R.id.view_shade_set, "field 'mFlViewShadeSet'", FrameLayout.class);
    target.mTvCountSet = Utils.findRequiredViewAsType(source, R.id.tv_count_set, "field 'mTvCountSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPictureProvider.CommentPictureHolder target = this.target;
    // A null target means the bindings were already released, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRootSet = null;
    target.mRlVideoFlagSet = null;
    target.mIvCommentImgSet = null;
    target.mFlViewShadeSet = null;
    target.mTvCountSet = null;
  }
}
