/*
 * Fills and clears the single SimpleDraweeView field of a PrizeCustAvatarHolder. ButterKnife.bind
 * in the holder's constructor finds this class by the holder's binary name with "_ViewBinding"
 * appended.
 */
package com.zenlavik.homepage.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.provider.PrizeCustAvatarProvider.PrizeCustAvatarHolder;

public class PrizeCustAvatarProvider$PrizeCustAvatarHolder_ViewBinding implements Unbinder {
  private PrizeCustAvatarProvider.PrizeCustAvatarHolder target;

  @UiThread
  public PrizeCustAvatarProvider$PrizeCustAvatarHolder_ViewBinding(PrizeCustAvatarHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if iv_avator_set is missing from source or is not a
    // SimpleDraweeView.
    target.mIvAvatorSet = Utils.findRequiredViewAsType(source, R.id.iv_avator_set, "field 'mIvAvatorSet'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeCustAvatarHolder target = this.target;
    // Target is cleared first, so calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatorSet = null;
  }
}
