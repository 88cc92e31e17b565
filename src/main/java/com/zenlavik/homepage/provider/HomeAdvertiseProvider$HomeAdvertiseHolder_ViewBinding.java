/*
 * Fills and clears the single GifImageView field of a HomeAdvertiseHolder. ButterKnife.bind in the
 * holder's constructor locates this class by the holder's binary name with "_ViewBinding"
 * appended.
 */
package com.zenlavik.homepage.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;
import com.zenlavik.homepage.provider.HomeAdvertiseProvider.HomeAdvertiseHolder;

import pl.droidsonroids.gif.GifImageView;

public class HomeAdvertiseProvider$HomeAdvertiseHolder_ViewBinding implements Unbinder {
  private HomeAdvertiseProvider.HomeAdvertiseHolder target;

  @UiThread
  public HomeAdvertiseProvider$HomeAdvertiseHolder_ViewBinding(HomeAdvertiseHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if gif_image_set is absent from source or is not a
    // GifImageView.
    target.mIvImgSet = Utils.findRequiredViewAsType(source, R.id.gif_image_set, "field 'mIvImgSet'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdvertiseHolder target = this.target;
    // A second unbind() throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgSet = null;
  }
}
