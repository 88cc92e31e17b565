/*
 * Connects a CommentHolder to the views of one inflated comment item. The constructor finds each
 * widget by its layout id inside source and stores it in the matching holder field. unbind clears
 * those fields again. The constructor must run before any field is read, and each binding can be
 * unbound only once.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class CommentReviewProvider$CommentHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private CommentReviewProvider.CommentHolder target;

  @UiThread
  public CommentReviewProvider$CommentHolder_ViewBinding(CommentReviewProvider.CommentHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type. The quoted text names the field in that error.
    target.mIvUserPicSet = Utils.findRequiredViewAsType(source, R.id.iv_user_pic_set, "field 'mIvUserPicSet'", SimpleDraweeView.class);
    target.mTvUserNameSet = Utils.findRequiredViewAsType(source, R.id.tv_user_name_set, "field 'mTvUserNameSet'", TextView.class);
    target.mTvUserNumberSet = Utils.findRequiredViewAsType(source, R.id.tv_user_number_set, "field 'mTvUserNumberSet'", TextView.class);
    // The id is tv_sku_no while the field is mTvSkuSet. Renaming either one needs the same change
    // in the holder's @BindView.
    target.mTvSkuSet = Utils.findRequiredViewAsType(source, R.id.tv_sku_no, "field 'mTvSkuSet'", TextView.class);
    target.mTvUserCommentSet = Utils.findRequiredViewAsType(source, R.id.tv_user_comment_set, "field 'mTvUserCommentSet'", TextView.class);
    target.mRecyclerViewCommentImg = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment_img, "field 'mRecyclerViewCommentImg'", BKRecyclerView.class);
    target.mTvCommentTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_comment_time_set, "field 'mTvCommentTimeSet'", TextView.class);
    target.mTvUpvoteCountSet = Utils.findRequiredViewAsType(source, R.id.tv_upvote_count_set, "field 'mTvUpvoteCountSet'", TextView.class);
    target.mIvCommentReplyClick = Utils.findRequiredViewAsType(source, R.id.iv_comment_reply_click, "field 'mIvCommentReplyClick'", ImageView.class);
    target.mIvUpvoteClick = Utils.findRequiredViewAsType(source, R.id.iv_upvote_click, "field 'mIvUpvoteClick'", ImageView.class);
    target.mRecyclerViewCommentReply = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment_reply, "field 'mRecyclerViewCommentReply'", BKRecyclerView.class);
    target.mLlCommentReplySet = Utils.findRequiredViewAsType(source, R.id.ll_comment_reply_set, "field 'mLlCommentReplySet'", LinearLayout.class);
    target.mTvCommentReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_count, "field 'mTvCommentReplyCount'", TextView.class);
    target.mLlCheckAllReplyClick = Utils.findRequiredViewAsType(source, R.id.ll_check_all_reply_click, "field 'mLlCheckAllReplyClick'", LinearLayout.class);
    // The divider is a plain View, so it is found without a type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mIvGoodReviewSet = Utils.findRequiredViewAsType(source, R.id.iv_good_review_set, "field 'mIvGoodReviewSet'", ImageView.class);
  }

  /**
   * Drops every bound view from the holder. A second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentReviewProvider.CommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserPicSet = null;
    target.mTvUserNameSet = null;
    target.mTvUserNumberSet = null;
    target.mTvSkuSet = null;
    target.mTvUserCommentSet = null;
    target.mRecyclerViewCommentImg = null;
    target.mTvCommentTimeSet = null;
    target.mTvUpvoteCountSet = null;
    target.mIvCommentReplyClick = null;
    target.mIvUpvoteClick = null;
    target.mRecyclerViewCommentReply = null;
    target.mLlCommentReplySet = null;
    target.mTvCommentReplyCount = null;
    target.mLlCheckAllReplyClick = null;
    target.mViewLine = null;
    target.mIvGoodReviewSet = null;
  }
}
