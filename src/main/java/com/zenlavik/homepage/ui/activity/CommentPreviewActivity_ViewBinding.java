/*
 * Binds the preview screen's pager, position counter, download button and close button to fields
 * of CommentPreviewActivity. Clicks on the last two go through debouncing listeners to
 * onClickDownload and onClickClose. unbind nulls the four fields, detaches both listeners through
 * views kept in private fields, and throws if called a second time.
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

public class CommentPreviewActivity_ViewBinding implements Unbinder {
    private CommentPreviewActivity target;

    /**
     * Held only so unbind can remove the listeners, which capture the activity and would otherwise
     * keep it reachable from these views.
     */
    private View viewPictureClose;
    private View viewDownloadImageClick;

    @UiThread
    public CommentPreviewActivity_ViewBinding(final CommentPreviewActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPagerPicture = Utils.findRequiredViewAsType(source, R.id.view_pager_picture, "field 'mViewPagerPicture'", ViewPager.class);
        target.mTvPositionImageSet = Utils.findRequiredViewAsType(source, R.id.tv_position_image_set, "field 'mTvPositionImageSet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_download_image_click, "field 'mIvDownloadImageClick' and method 'onClickDownload'");
        target.mIvDownloadImageClick = Utils.castView(view, R.id.iv_download_image_click, "field 'mIvDownloadImageClick'", ImageView.class);
        viewDownloadImageClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDownload();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_picture_close, "field 'ivPictureClose' and method 'onClickClose'");
        target.ivPictureClose = Utils.castView(view, R.id.iv_picture_close, "field 'ivPictureClose'", ImageView.class);
        viewPictureClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated unbind throw instead of running
        // twice.
        this.target = null;

        target.mViewPagerPicture = null;
        target.mTvPositionImageSet = null;
        target.mIvDownloadImageClick = null;
        target.ivPictureClose = null;

        // Removal uses the kept views because the activity fields were nulled just above.
        viewDownloadImageClick.setOnClickListener(null);
        viewDownloadImageClick = null;
        viewPictureClose.setOnClickListener(null);
        viewPictureClose = null;
    }
}
