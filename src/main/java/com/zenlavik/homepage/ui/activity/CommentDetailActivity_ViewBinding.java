/*
 * Binds the views of the comment-detail layout to fields of a CommentDetailActivity and wires six
 * clickable views to its handler methods, implementing ButterKnife's Unbinder so the binding can
 * be torn down later. The constructor looks up each view by resource id in the given source view
 * and stores it on the activity. For each clickable view it also keeps the view in a private field
 * and attaches a debouncing listener that calls the matching activity method. unbind may run only
 * once after construction: it nulls every bound field on the activity, then detaches the six
 * listeners and drops the kept views.
 */
package com.zenlavik.homepage.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.homepage.R;
import com.renbeto.core.banner.indicator.PageIndicatorView;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    private CommentDetailActivity target;

    /**
     * Kept only so unbind can remove the click listeners. Each listener captures the activity, so
     * a listener left attached would keep the activity reachable from its view.
     */
    private View viewProDetailClick;
    private View viewCommentReplyClick;
    private View viewUpvoteClick;
    private View viewLlComment;
    private View viewEmojiClick;
    private View viewSend;

    @UiThread
    public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found once untyped, cast for the activity field, kept
        // for unbind, then given a listener.
        View view;
        target.mIvUserPicSet = Utils.findRequiredViewAsType(source, R.id.iv_user_pic_set, "field 'mIvUserPicSet'", SimpleDraweeView.class);
        target.mTvUserNameSet = Utils.findRequiredViewAsType(source, R.id.tv_user_name_set, "field 'mTvUserNameSet'", TextView.class);
        target.mTvConNo = Utils.findRequiredViewAsType(source, R.id.tv_con_no, "field 'mTvConNo'", TextView.class);
        target.mTvUserNumberSet = Utils.findRequiredViewAsType(source, R.id.tv_user_number_set, "field 'mTvUserNumberSet'", TextView.class);
        target.mLlUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mLlUserInfo'", LinearLayout.class);
        target.mTvUserCommentSet = Utils.findRequiredViewAsType(source, R.id.tv_user_comment_set, "field 'mTvUserCommentSet'", TextView.class);
        target.mRecyclerViewCommentImg = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment_img, "field 'mRecyclerViewCommentImg'", BKRecyclerView.class);
        target.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", SimpleDraweeView.class);
        target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_name_set, "field 'mTvProNameSet'", TextView.class);
        target.mTvSkuSet = Utils.findRequiredViewAsType(source, R.id.tv_sku_set, "field 'mTvSkuSet'", TextView.class);
        target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_pro_detail_click, "field 'mRlProDetailClick' and method 'onClickProductDetail'");
        target.mRlProDetailClick = Utils.castView(view, R.id.rl_pro_detail_click, "field 'mRlProDetailClick'", RelativeLayout.class);
        viewProDetailClick = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until the current click
        // has been handled and the main thread re-enables them, so a fast double tap calls
        // onClickProductDetail once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickProductDetail();
            }
        });
        target.mTvCommentTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_comment_time_set, "field 'mTvCommentTimeSet'", TextView.class);
        // The reply icon, the upvote icon and the whole comment row below are separate targets,
        // each wired to its own handler.
        view = Utils.findRequiredView(source, R.id.iv_comment_reply_click, "field 'mIvCommentReplyClick' and method 'onClickReplyComment'");
        target.mIvCommentReplyClick = Utils.castView(view, R.id.iv_comment_reply_click, "field 'mIvCommentReplyClick'", ImageView.class);
        viewCommentReplyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReplyComment();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_upvote_click, "field 'mIvUpvoteClick' and method 'onClickUpvoteComment'");
        target.mIvUpvoteClick = Utils.castView(view, R.id.iv_upvote_click, "field 'mIvUpvoteClick'", ImageView.class);
        viewUpvoteClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUpvoteComment();
            }
        });
        target.mTvUpvoteCountSet = Utils.findRequiredViewAsType(source, R.id.tv_upvote_count_set, "field 'mTvUpvoteCountSet'", TextView.class);
        // The comment row is found untyped and then cast to LinearLayout, so a row of another view
        // type fails the cast here.
        view = Utils.findRequiredView(source, R.id.ll_comment, "field 'mLlComment' and method 'onClickLlComment'");
        target.mLlComment = Utils.castView(view, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
        viewLlComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLlComment();
            }
        });
        target.mRecyclerViewCommentReply = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment_reply, "field 'mRecyclerViewCommentReply'", BKRecyclerView.class);
        target.mLlCommentReplySet = Utils.findRequiredViewAsType(source, R.id.ll_comment_reply_set, "field 'mLlCommentReplySet'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.comment_review_emoji, "field 'mIvEmojiClick' and method 'onClickEmoji'");
        target.mIvEmojiClick = Utils.castView(view, R.id.comment_review_emoji, "field 'mIvEmojiClick'", ImageView.class);
        viewEmojiClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEmoji();
            }
        });
        target.mEtCommentReviewContent = Utils.findRequiredViewAsType(source, R.id.comment_review_content, "field 'mEtCommentReviewContent'", EditText.class);
        // Bound as a TextView, yet clickable like the icons; a tap calls onClickSend.
        view = Utils.findRequiredView(source, R.id.send, "field 'mSend' and method 'onClickSend'");
        target.mSend = Utils.castView(view, R.id.send, "field 'mSend'", TextView.class);
        viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSend();
            }
        });
        // The reply container, expression pager, page indicator and the layouts around them get
        // fields but no listener here.
        target.mCommentReviewContainer = Utils.findRequiredViewAsType(source, R.id.comment_review_container, "field 'mCommentReviewContainer'", LinearLayout.class);
        target.mViewPagerExpression = Utils.findRequiredViewAsType(source, R.id.view_pager_expression, "field 'mViewPagerExpression'", ViewPager.class);
        target.mPageIndicatorEmoji = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicatorEmoji'", PageIndicatorView.class);
        target.mLlEmojiRoot = Utils.findRequiredViewAsType(source, R.id.ll_emoji_root, "field 'mLlEmojiRoot'", LinearLayout.class);
        target.mLlIncludeEditView = Utils.findRequiredViewAsType(source, R.id.ll_include_edit_view, "field 'mLlIncludeEditView'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        // Bound as a plain View with no cast, so the field only needs the View type.
        target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'mViewLine1'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local before clearing the field, so a second call finds null and
        // throws rather than nulling everything again.
        CommentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so its code must not use them once
        // unbind has run.
        target.mIvUserPicSet = null;
        target.mTvUserNameSet = null;
        target.mTvConNo = null;
        target.mTvUserNumberSet = null;
        target.mLlUserInfo = null;
        target.mTvUserCommentSet = null;
        target.mRecyclerViewCommentImg = null;
        target.mIvProImgSet = null;
        target.mTvProNameSet = null;
        target.mTvSkuSet = null;
        target.mTvProPriceSet = null;
        target.mRlProDetailClick = null;
        target.mTvCommentTimeSet = null;
        target.mIvCommentReplyClick = null;
        target.mIvUpvoteClick = null;
        target.mTvUpvoteCountSet = null;
        target.mLlComment = null;
        target.mRecyclerViewCommentReply = null;
        target.mLlCommentReplySet = null;
        target.mIvEmojiClick = null;
        target.mEtCommentReviewContent = null;
        target.mSend = null;
        target.mCommentReviewContainer = null;
        target.mViewPagerExpression = null;
        target.mPageIndicatorEmoji = null;
        target.mLlEmojiRoot = null;
        target.mLlIncludeEditView = null;
        target.mScrollView = null;
        target.mViewLine1 = null;

        // Listener removal goes through the kept views rather than the activity fields, which are
        // already null at this point.
        viewProDetailClick.setOnClickListener(null);
        viewProDetailClick = null;
        viewCommentReplyClick.setOnClickListener(null);
        viewCommentReplyClick = null;
        viewUpvoteClick.setOnClickListener(null);
        viewUpvoteClick = null;
        viewLlComment.setOnClickListener(null);
        viewLlComment = null;
        viewEmojiClick.setOnClickListener(null);
        viewEmojiClick = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
    }
}
