/*
 * Finds the three views of a SharePictureNHolder row by id, assigns them to its fields, and clears
 * those fields on unbind. Construction fails through Utils if a view is missing or the image view
 * has the wrong type. unbind works once, and a second call throws because the holder reference is
 * already null.
 */
package com.zenlavik.common.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;
import com.zenlavik.common.provider.SharePictureNProvider.SharePictureNHolder;

public class SharePictureNProvider$SharePictureNHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what the guard in unbind checks.
   */
  private SharePictureNHolder holder;

  @UiThread
  public SharePictureNProvider$SharePictureNHolder_ViewBinding(SharePictureNHolder holder,
      View source) {
    this.holder = holder;

    holder.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", SimpleDraweeView.class);
    // The two spacers are typed as plain View, so findRequiredView checks only that they exist.
    holder.mViewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'mViewSpaceSet'");
    holder.mViewSpaceBottomSet = Utils.findRequiredView(source, R.id.view_space_bottom_set, "field 'mViewSpaceBottomSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePictureNHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first makes any repeated unbind hit the exception above.
    this.holder = null;

    holder.mIvProImgSet = null;
    holder.mViewSpaceSet = null;
    holder.mViewSpaceBottomSet = null;
  }
}
