/*
 * Wires MyCommentActivity's five view fields and its two tab click handlers to views in the given
 * root, and undoes all of it in unbind. Each tap goes through a DebouncingOnClickListener to
 * onClickMyComment or onClickMyReply. The two clickable views are kept in fields so unbind can
 * detach their listeners.
 */
package com.zenlavik.message.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.message.R;

public class MyCommentActivity_ViewBinding implements Unbinder {
    private MyCommentActivity target;

    private View viewMyCommentClick;
    private View viewMyReplyClick;

    @UiThread
    public MyCommentActivity_ViewBinding(final MyCommentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the view is
        // missing or of another type, so a layout mismatch fails at bind time.
        target.mTvCommentClick = Utils.findRequiredViewAsType(source, R.id.tv_my_comment_click, "field 'mTvCommentClick'", TextView.class);
        target.mTvReplyClick = Utils.findRequiredViewAsType(source, R.id.tv_my_reply_click, "field 'mTvReplyClick'", TextView.class);
        target.mTvMyReviewSelectedSet = Utils.findRequiredViewAsType(source, R.id.tv_title_my_review_selected_set, "field 'mTvMyReviewSelectedSet'", TextView.class);
        target.mTvMyReplySelectedSet = Utils.findRequiredViewAsType(source, R.id.tv_title_my_reply_selected_set, "field 'mTvMyReplySelectedSet'", TextView.class);
        target.mMessageVP = Utils.findRequiredViewAsType(source, R.id.message_vp, "field 'mMessageVP'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_my_comment_click, "method 'onClickMyComment'");
        viewMyCommentClick = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, which filters out double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyComment();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_reply_click, "method 'onClickMyReply'");
        viewMyReplyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyReply();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommentActivity target = this.target;
        // A second unbind throws, because the first has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCommentClick = null;
        target.mTvReplyClick = null;
        target.mTvMyReviewSelectedSet = null;
        target.mTvMyReplySelectedSet = null;
        target.mMessageVP = null;

        // The listeners capture target, so removing them stops the views from holding a reference
        // back to the activity.
        viewMyCommentClick.setOnClickListener(null);
        viewMyCommentClick = null;
        viewMyReplyClick.setOnClickListener(null);
        viewMyReplyClick = null;
    }
}
