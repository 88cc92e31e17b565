/*
 * Looks up ProPreviewActivity's pager, position label, download icon and close icon in the source
 * view, stores them in the activity's fields, and attaches debounced click listeners that call
 * onClickDownload and onClickClose. The two clicked views are also kept in this object's own
 * fields. That lets unbind remove their listeners after it nulls the activity's fields. unbind can
 * run only once, and a second call throws IllegalStateException.
 */
package com.zenlavik.homepage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

public class ProPreviewActivity_ViewBinding implements Unbinder {
    private ProPreviewActivity target;

    private View viewDownloadImageClick;
    private View viewPictureClose;

    @UiThread
    public ProPreviewActivity_ViewBinding(final ProPreviewActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPagerPicture = Utils.findRequiredViewAsType(source, R.id.view_pager_picture, "field 'mViewPagerPicture'", ViewPager.class);
        target.mTvPositionImageSet = Utils.findRequiredViewAsType(source, R.id.tv_position_image_set, "field 'mTvPositionImageSet'", TextView.class);
        // Each clickable view is found once, then cast into the activity field and given the click
        // listener, so the field and the handler use the same view.
        view = Utils.findRequiredView(source, R.id.iv_download_image_click, "field 'mIvDownloadImageClick' and method 'onClickDownload'");
        target.mIvDownloadImageClick = Utils.castView(view, R.id.iv_download_image_click, "field 'mIvDownloadImageClick'", ImageView.class);
        viewDownloadImageClick = view;
        // DebouncingOnClickListener drops a tap that follows another tap too quickly, so a double
        // tap does not start two permission requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDownload();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_picture_close, "field 'ivPictureClose' and method 'onClickClose'");
        target.ivPictureClose = Utils.castView(view, R.id.iv_picture_close, "field 'ivPictureClose'", ImageView.class);
        viewPictureClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPagerPicture = null;
        target.mTvPositionImageSet = null;
        target.mIvDownloadImageClick = null;
        target.ivPictureClose = null;

        // The listeners capture the activity, so clearing them stops these views from keeping a
        // reference to it after unbind.
        viewDownloadImageClick.setOnClickListener(null);
        viewDownloadImageClick = null;
        viewPictureClose.setOnClickListener(null);
        viewPictureClose = null;
    }
}
