/*
 * Binds the views of a ReviewHolder by id in the constructor and releases them in unbind, in the
 * form ButterKnife uses for its generated bindings.
 */
package com.zenlavik.message.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.message.R;

public class ReviewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null so a second unbind can be detected.
     */
    private ReviewHolder target;

    @UiThread
    public ReviewHolder_ViewBinding(ReviewHolder target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is missing from source or the view has another class;
        // the quoted field name appears only in that error message.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.review_avatar, "field 'mAvatar'", SimpleDraweeView.class);
        target.mHead = Utils.findRequiredViewAsType(source, R.id.review_head, "field 'mHead'", SimpleDraweeView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.review_name, "field 'mName'", TextView.class);
        target.mNo = Utils.findRequiredViewAsType(source, R.id.review_con_no, "field 'mNo'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.review_content, "field 'mContent'", TextView.class);
        target.mDel = Utils.findRequiredViewAsType(source, R.id.delete_review, "field 'mDel'", ImageView.class);
        target.mReviewDT = Utils.findRequiredViewAsType(source, R.id.review_dt, "field 'mReviewDT'", TextView.class);
        target.mUpvoteNum = Utils.findRequiredViewAsType(source, R.id.review_upvote_num, "field 'mUpvoteNum'", TextView.class);
        target.mReview = Utils.findRequiredViewAsType(source, R.id.review, "field 'mReview'", ImageView.class);
        // The divider is bound as a plain View with no type check, and ReviewAdapter only changes
        // its visibility.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewHolder target = this.target;
        // A second unbind throws since target is cleared on the first; the holder's fields are
        // then nulled so it no longer refers to the row views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mHead = null;
        target.mName = null;
        target.mNo = null;
        target.mContent = null;
        target.mDel = null;
        target.mReviewDT = null;
        target.mUpvoteNum = null;
        target.mReview = null;
        target.mViewLine = null;
    }
}
