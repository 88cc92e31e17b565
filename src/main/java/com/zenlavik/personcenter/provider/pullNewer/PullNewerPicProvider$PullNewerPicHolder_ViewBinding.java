/*
 * Binds the single image field of PullNewerPicProvider.PullNewerPicHolder to the view with id
 * iv_pic_set, and clears it on unbind. The constructor stores the holder and fills the field.
 * unbind nulls the stored holder before the field, so calling it a second time throws
 * IllegalStateException.
 */
package com.zenlavik.personcenter.provider.pullNewer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class PullNewerPicProvider$PullNewerPicHolder_ViewBinding implements Unbinder {
  private PullNewerPicProvider.PullNewerPicHolder target;

  @UiThread
  public PullNewerPicProvider$PullNewerPicHolder_ViewBinding(
      PullNewerPicProvider.PullNewerPicHolder target, View source) {
    this.target = target;

    target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PullNewerPicProvider.PullNewerPicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicSet = null;
  }
}
