/*
 * Binds the nineteen views of a MyCommentReviewProvider.CommentReviewHolder from its inflated item
 * view, and releases them again. The constructor looks up each view by its R id and stores it in
 * the matching holder field. unbind clears the stored target, then nulls every one of those
 * fields. Because unbind uses the nulled target as its "already done" marker, it can succeed only
 * once per binding instance.
 */
package com.zenlavik.message.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.message.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MyCommentReviewProvider$CommentReviewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. It is set by the constructor and set to null by unbind, and
   * unbind relies on that null to detect a second call.
   */
  private MyCommentReviewProvider.CommentReviewHolder target;

  /**
   * Runs on the UI thread with source being the holder's item view. Each lookup passes a field
   * description that Butter Knife puts in its error message when a required view is missing or has
   * the wrong type, so binding fails at construction rather than later.
   */
  @UiThread
  public MyCommentReviewProvider$CommentReviewHolder_ViewBinding(
      MyCommentReviewProvider.CommentReviewHolder target, View source) {
    this.target = target;

    target.mIvUserPicSet = Utils.findRequiredViewAsType(source, R.id.iv_user_pic_set, "field 'mIvUserPicSet'", SimpleDraweeView.class);
    target.mTvUserNameSet = Utils.findRequiredViewAsType(source, R.id.tv_user_name_set, "field 'mTvUserNameSet'", TextView.class);
    target.mTvUserNumberSet = Utils.findRequiredViewAsType(source, R.id.tv_user_number_set, "field 'mTvUserNumberSet'", TextView.class);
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
    target.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", SimpleDraweeView.class);
    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_name_set, "field 'mTvProNameSet'", TextView.class);
    target.mTvSkuSet = Utils.findRequiredViewAsType(source, R.id.tv_sku_set, "field 'mTvSkuSet'", TextView.class);
    target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
    target.mRlProDetailClick = Utils.findRequiredViewAsType(source, R.id.rl_pro_detail_click, "field 'mRlProDetailClick'", RelativeLayout.class);
    // The divider is stored as a plain View, so it uses findRequiredView with no type cast.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentReviewProvider.CommentReviewHolder target = this.target;
    // A second unbind throws IllegalStateException because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to its views. Any holder code that touches
    // these fields after unbind will see null.
    target.mIvUserPicSet = null;
    target.mTvUserNameSet = null;
    target.mTvUserNumberSet = null;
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
    target.mIvProImgSet = null;
    target.mTvProNameSet = null;
    target.mTvSkuSet = null;
    target.mTvProPriceSet = null;
    target.mRlProDetailClick = null;
    target.mViewLine = null;
  }
}
