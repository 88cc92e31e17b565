/*
 * Binds the comment picture holder's five view fields to the views in an inflated item layout and
 * clears them again. The constructor looks up each view by id and assigns it straight into the
 * holder. unbind() detaches the holder and then nulls every field.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

import pl.droidsonroids.gif.GifImageView;

public class CommentPictureProvider$CommentPictureHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled. It is null once unbind() has run, and the guard in
   * unbind() relies on that.
   */
  private CommentPictureProvider.CommentPictureHolder target;

  @UiThread
  public CommentPictureProvider$CommentPictureHolder_ViewBinding(
      CommentPictureProvider.CommentPictureHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from `source` or the view has another type.
    // The field name passed in appears in that error message.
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
    // A second call to unbind() fails here rather than silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRootSet = null;
    target.mRlVideoFlagSet = null;
    target.mIvCommentImgSet = null;
    target.mFlViewShadeSet = null;
    target.mTvCountSet = null;
  }
}
