/*
 * Looks up five views of ProductCommentActivity in the source view and assigns them to its fields:
 * three TextViews, the BKRecyclerView for comments and the MyBottomBtnView bar. unbind nulls all
 * five fields.
 */
package com.zenlavik.homepage.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;
import com.zenlavik.homepage.ui.widget.MyBottomBtnView;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class ProductCommentActivity_ViewBinding implements Unbinder {
    private ProductCommentActivity target;

    @UiThread
    public ProductCommentActivity_ViewBinding(ProductCommentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted field name appears in that error message.
        target.mTvCommentMostClick = Utils.findRequiredViewAsType(source, R.id.tv_comment_most_click, "field 'mTvCommentMostClick'", TextView.class);
        target.mTvNewestClick = Utils.findRequiredViewAsType(source, R.id.tv_newest_click, "field 'mTvNewestClick'", TextView.class);
        target.mTvWithPictureClick = Utils.findRequiredViewAsType(source, R.id.tv_with_picture_click, "field 'mTvWithPictureClick'", TextView.class);
        target.mRecyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment, "field 'mRecyclerViewComment'", BKRecyclerView.class);
        target.myBottomBtnView = Utils.findRequiredViewAsType(source, R.id.bottom_view_set, "field 'myBottomBtnView'", MyBottomBtnView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductCommentActivity target = this.target;
        // The target is cleared on the first call, so calling unbind a second time throws
        // IllegalStateException instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCommentMostClick = null;
        target.mTvNewestClick = null;
        target.mTvWithPictureClick = null;
        target.mRecyclerViewComment = null;
        target.myBottomBtnView = null;
    }
}
