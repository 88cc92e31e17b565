/*
 * Looks up the four view fields of a GroupPictureHolder under an item view and clears them on
 * unbind. Each lookup fails at once if its id is missing or the view has another type. unbind
 * works only once: it nulls the held target first, so a second call throws IllegalStateException.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.homepage.R;

public class GroupPictureProvider$GroupPictureHolder_ViewBinding implements Unbinder {
  private GroupPictureProvider.GroupPictureHolder target;

  @UiThread
  public GroupPictureProvider$GroupPictureHolder_ViewBinding(
      GroupPictureProvider.GroupPictureHolder target, View source) {
    this.target = target;

    target.mRlRootSet = Utils.findRequiredViewAsType(source, R.id.rl_root_set, "field 'mRlRootSet'", RelativeLayout.class);
    target.mIvCommentImgSet = Utils.findRequiredViewAsType(source, R.id.iv_comment_img_set, "field 'mIvCommentImgSet'", SimpleDraweeView.class);
    target.mFlViewShadeSet = Utils.findRequiredViewAsType(source, R.id.view_shade_set, "field 'mFlViewShadeSet'", FrameLayout.class);
    target.mTvCountSet = Utils.findRequiredViewAsType(source, R.id.tv_count_set, "field 'mTvCountSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupPictureProvider.GroupPictureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields read null, so using them again needs a new binding.
    target.mRlRootSet = null;
    target.mIvCommentImgSet = null;
    target.mFlViewShadeSet = null;
    target.mTvCountSet = null;
  }
}
