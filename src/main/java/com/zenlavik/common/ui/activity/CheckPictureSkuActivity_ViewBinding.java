/*
 * Binds the four view fields of CheckPictureSkuActivity from a root view, wires the download
 * button to onClickDownload, and clears them all again on unbind. The constructor must run before
 * the activity uses those fields, and unbind can succeed only once.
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

public class CheckPictureSkuActivity_ViewBinding implements Unbinder {
    private CheckPictureSkuActivity target;

    /**
     * Kept so that unbind can remove the click listener set here.
     */
    private View downloadView;

    @UiThread
    public CheckPictureSkuActivity_ViewBinding(final CheckPictureSkuActivity target,
                                                View source) {
        this.target = target;

        // Each findRequired call fails if the id is absent from source or the view has another
        // type. The quoted text names the field in that error.
        target.mViewPagerPicture = Utils.findRequiredViewAsType(source, R.id.view_pager_picture, "field 'mViewPagerPicture'", ViewPager.class);
        target.mTvPositionImageSet = Utils.findRequiredViewAsType(source, R.id.tv_position_image_set, "field 'mTvPositionImageSet'", TextView.class);
        target.mIvCloseClick = Utils.findRequiredViewAsType(source, R.id.iv_close_click, "field 'mIvCloseClick'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_download_image_click, "field 'mIvDownloadImageClick' and method 'onClickDownload'");
        target.mIvDownloadImageClick = Utils.castView(view, R.id.iv_download_image_click, "field 'mIvDownloadImageClick'", ImageView.class);
        downloadView = view;
        // The debouncing listener drops rapid repeated clicks before they call onClickDownload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDownload();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CheckPictureSkuActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPagerPicture = null;
        target.mTvPositionImageSet = null;
        target.mIvCloseClick = null;
        target.mIvDownloadImageClick = null;

        // Removing the listener means the view no longer reaches the activity through this binding
        // after unbind.
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
