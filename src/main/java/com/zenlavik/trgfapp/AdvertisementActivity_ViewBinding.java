/*
 * Connects AdvertisementActivity's splash image and label fields to their views and routes clicks
 * on both to its action method. The constructor looks up each required view by id, casts it into
 * the activity field, keeps the view so its listener can be removed later, and installs a
 * debouncing click listener. unbind clears the fields and listeners once, and a second call throws
 * because target has been nulled.
 */
package com.zenlavik.trgfapp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class AdvertisementActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private AdvertisementActivity target;

  private View viewIvSplash;

  private View viewTvSplash;

  @UiThread
  public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_splash, "field 'mIvSplash' and method 'action'");
    target.mIvSplash = Utils.castView(view, R.id.iv_splash, "field 'mIvSplash'", SimpleDraweeView.class);
    viewIvSplash = view;
    // DebouncingOnClickListener drops a click that follows another too closely, on top of the
    // ThrottleUtils check done for image taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_splash, "field 'mTvSplash' and method 'action'");
    target.mTvSplash = Utils.castView(view, R.id.tv_splash, "field 'mTvSplash'", TextView.class);
    viewTvSplash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSplash = null;
    target.mTvSplash = null;

    viewIvSplash.setOnClickListener(null);
    viewIvSplash = null;
    viewTvSplash.setOnClickListener(null);
    viewTvSplash = null;
  }
}
