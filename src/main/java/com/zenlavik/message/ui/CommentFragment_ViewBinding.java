/*
 * Binds CommentFragment's comment list, emoji button, input box, send button, emoji pager and page
 * indicator to views found in a source view, and routes clicks on the send button to the
 * fragment's action method. The constructor assigns every field and the click listener at once.
 * unbind then clears them, and a second unbind throws.
 */
package com.zenlavik.message.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.message.R;
import com.renbeto.core.banner.indicator.PageIndicatorView;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * @description CommentFragment_ViewBinding 评论界面
 */
public class CommentFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; a null value is how unbind tells that the bindings were
     * already cleared.
     */
    private CommentFragment target;

    /**
     * Kept apart from target.mSend so unbind can still remove the click listener after the
     * fragment's field is nulled.
     */
    private View sendView;

    @UiThread
    public CommentFragment_ViewBinding(final CommentFragment target, View source) {
        this.target = target;

        target.mCommentListRV = Utils.findRequiredViewAsType(source, R.id.comment_list_rv, "field 'mCommentListRV'", BKRecyclerView.class);
        target.mEmoji = Utils.findRequiredViewAsType(source, R.id.comment_review_emoji, "field 'mEmoji'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.comment_review_content, "field 'mContent'", EditText.class);

        // The view is looked up once and then cast, so the same instance serves both as the mSend
        // field and as the click source.
        View sendClick = Utils.findRequiredView(source, R.id.send, "field 'mSend' and method 'action'");
        target.mSend = Utils.castView(sendClick, R.id.send, "field 'mSend'", TextView.class);
        sendView = sendClick;
        // ButterKnife's debouncing listener drops taps that arrive before the previous click has
        // finished dispatching, so one quick double tap calls action once.
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.action(clicked);
            }
        });

        target.mEmojiContainer = Utils.findRequiredViewAsType(source, R.id.ll_emoji_root, "field 'mEmojiContainer'", LinearLayout.class);
        target.mCommentReviewContainer = Utils.findRequiredViewAsType(source, R.id.comment_review_container, "field 'mCommentReviewContainer'", LinearLayout.class);
        target.mLlIncludeEditView = Utils.findRequiredViewAsType(source, R.id.ll_include_edit_view, "field 'mLlIncludeEditView'", LinearLayout.class);
        target.mVP = Utils.findRequiredViewAsType(source, R.id.view_pager_expression, "field 'mVP'", ViewPager.class);
        target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicatorView'", PageIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentFragment target = this.target;
        // Checking and then nulling this.target makes unbind single-use: a second call finds null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommentListRV = null;
        target.mEmoji = null;
        target.mContent = null;
        target.mSend = null;
        target.mEmojiContainer = null;
        target.mCommentReviewContainer = null;
        target.mLlIncludeEditView = null;
        target.mVP = null;
        target.mPageIndicatorView = null;

        // Removing the listener drops the anonymous class's reference to the fragment held by the
        // send view.
        sendView.setOnClickListener(null);
        sendView = null;

    }
}
