/*
 * Binds the single image view of a MaterialPictureProvider CommentPictureHolder by id in the
 * constructor and nulls it in unbind. The holder reference is cleared first, so unbind works once
 * and a second call throws IllegalStateException.
 */
package com.zenlavik.material.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.material.R;

public class MaterialPictureProvider$CommentPictureHolder_ViewBinding implements Unbinder {
  private MaterialPictureProvider.CommentPictureHolder target;

  @UiThread
  public MaterialPictureProvider$CommentPictureHolder_ViewBinding(
      MaterialPictureProvider.CommentPictureHolder target, View source) {
    this.target = target;

    // Throws if the inflated layout has no iv_img_set view, or if that view is not a
    // SimpleDraweeView.
    target.mIvMaterialImgSet = Utils.findRequiredViewAsType(source, R.id.iv_img_set, "field 'mIvMaterialImgSet'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialPictureProvider.CommentPictureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMaterialImgSet = null;
  }
}
