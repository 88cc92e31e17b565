/*
 * Binds an AudioPlayActivity to its layout through ButterKnife. The constructor looks up five
 * required views by id and assigns them to the activity's fields, and unbind clears them once. No
 * click listeners are attached, so unbinding only needs to null fields.
 */
package com.zenlavik.material.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenlavik.common.widget.MyTitleViewArticle;
import com.zenlavik.material.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class AudioPlayActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a repeated unbind call throws because of it.
   */
  private AudioPlayActivity target;

  /**
   * Each lookup throws if its id is absent from source or the view is not of the given class, so
   * source must be the activity's inflated layout.
   */
  @UiThread
  public AudioPlayActivity_ViewBinding(AudioPlayActivity target, View source) {
    this.target = target;

    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleViewArticle.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout_set, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mFlCoverImgRootSet = Utils.findRequiredViewAsType(source, R.id.fl_coverImg_root_set, "field 'mFlCoverImgRootSet'", FrameLayout.class);
    target.audioListRv = Utils.findRequiredViewAsType(source, R.id.audioListRv, "field 'audioListRv'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioPlayActivity target = this.target;
    // this.target is cleared before the fields are nulled, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleViewSet = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mFlCoverImgRootSet = null;
    target.audioListRv = null;
  }
}
