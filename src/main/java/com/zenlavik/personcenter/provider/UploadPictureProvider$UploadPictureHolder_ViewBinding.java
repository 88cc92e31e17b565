/*
 * Looks up the five views of an upload-picture row inside the given source view and stores them in
 * the holder's fields, and unbind() later sets those fields back to null. The constructor must run
 * before unbind(), and unbind() works only once: the first call clears target, so any later call
 * throws.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class UploadPictureProvider$UploadPictureHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it stays set until unbind(), and null afterwards means the bindings
   * are already cleared.
   */
  private UploadPictureProvider.UploadPictureHolder target;

  @UiThread
  public UploadPictureProvider$UploadPictureHolder_ViewBinding(UploadPictureProvider.UploadPictureHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mIvCommentImgSet = Utils.findRequiredViewAsType(source, R.id.iv_comment_img_set, "field 'mIvCommentImgSet'", SimpleDraweeView.class);
    target.mIvDeleteClick = Utils.findRequiredViewAsType(source, R.id.iv_delete_click, "field 'mIvDeleteClick'", ImageView.class);
    target.mTvTextShowSet = Utils.findRequiredViewAsType(source, R.id.tv_text_show_set, "field 'mTvTextShowSet'", TextView.class);
    target.mRlVideoFlagSet = Utils.findRequiredViewAsType(source, R.id.rl_video_flag_set, "field 'mRlVideoFlagSet'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPictureProvider.UploadPictureHolder target = this.target;
    // Reading target into a local and then nulling the field is what makes a second unbind() call
    // fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the holder stop pointing at views it no longer owns.
    target.mRlRoot = null;
    target.mIvCommentImgSet = null;
    target.mIvDeleteClick = null;
    target.mTvTextShowSet = null;
    target.mRlVideoFlagSet = null;
  }
}
