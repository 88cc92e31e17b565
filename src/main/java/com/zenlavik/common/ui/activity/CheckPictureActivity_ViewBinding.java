/*
 * Binds CheckPictureActivity's pager, position label and download button, and routes download
 * clicks through a debouncing listener to onClickDownload. Each view must exist in the layout.
 * unbind clears the fields and the listener, and it throws if called a second time.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class CheckPictureActivity_ViewBinding implements Unbinder {
  private CheckPictureActivity target;

  /**
   * Held so unbind can remove the listener it set.
   */
  private View downloadImageClickView;

  @UiThread
  public CheckPictureActivity_ViewBinding(final CheckPictureActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPagerPicture = Utils.findRequiredViewAsType(source, R.id.view_pager_picture, "field 'mViewPagerPicture'", ViewPager.class);
    target.mTvPositionImageSet = Utils.findRequiredViewAsType(source, R.id.tv_position_image_set, "field 'mTvPositionImageSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_download_image_click, "field 'mIvDownloadImageClick' and method 'onClickDownload'");
    target.mIvDownloadImageClick = Utils.castView(view, R.id.iv_download_image_click, "field 'mIvDownloadImageClick'", ImageView.class);
    downloadImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPictureActivity target = this.target;
    // A repeated unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerPicture = null;
    target.mTvPositionImageSet = null;
    target.mIvDownloadImageClick = null;

    downloadImageClickView.setOnClickListener(null);
    downloadImageClickView = null;
  }
}
