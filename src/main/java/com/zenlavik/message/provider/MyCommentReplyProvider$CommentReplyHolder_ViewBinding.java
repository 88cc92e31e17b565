/*
 * Connects each field of the reply holder to its view in an inflated reply item, and sets them all
 * back to null on unbind. The constructor does one lookup per view id, in a fixed list. Unbind
 * clears the same list and can be called only once: a second call finds target already null and
 * throws.
 */
package com.zenlavik.message.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.message.R;

public class MyCommentReplyProvider$CommentReplyHolder_ViewBinding implements Unbinder {
  private MyCommentReplyProvider.CommentReplyHolder target;

  @UiThread
  public MyCommentReplyProvider$CommentReplyHolder_ViewBinding(
      MyCommentReplyProvider.CommentReplyHolder target, View source) {
    // The holder is kept so that unbind can clear the same fields later.
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing from source or its view has
    // another type. So the layout must hold all seventeen views.
    target.mLlContentRootSet = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContentRootSet'", LinearLayout.class);
    target.mIvUserPicSet = Utils.findRequiredViewAsType(source, R.id.iv_user_pic_set, "field 'mIvUserPicSet'", SimpleDraweeView.class);
    target.mIvAvartarPicSet = Utils.findRequiredViewAsType(source, R.id.iv_avartar_pic_set, "field 'mIvAvartarPicSet'", SimpleDraweeView.class);
    target.mTvUserNameSet = Utils.findRequiredViewAsType(source, R.id.tv_user_name_set, "field 'mTvUserNameSet'", TextView.class);
    target.mTvConNo = Utils.findRequiredViewAsType(source, R.id.tv_con_no, "field 'mTvConNo'", TextView.class);
    target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
    target.mTvUserStateSet = Utils.findRequiredViewAsType(source, R.id.tv_user_state_set, "field 'mTvUserStateSet'", TextView.class);
    target.mTvUserCommentSet = Utils.findRequiredViewAsType(source, R.id.tv_user_comment_set, "field 'mTvUserCommentSet'", TextView.class);
    target.mTvCommentTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_comment_time_set, "field 'mTvCommentTimeSet'", TextView.class);
    target.mIvUpvoteClick = Utils.findRequiredViewAsType(source, R.id.iv_upvote_click, "field 'mIvUpvoteClick'", ImageView.class);
    target.mTvUpvoteCountSet = Utils.findRequiredViewAsType(source, R.id.tv_upvote_count_set, "field 'mTvUpvoteCountSet'", TextView.class);
    // viewline is looked up as a plain View, so a view of any type under this id is accepted.
    target.viewline = Utils.findRequiredView(source, R.id.view_line, "field 'viewline'");
    // Field and id names differ here. mLlTrgfTrplyRootSet takes ll_trgf_reply_root_set, and the
    // next two fields take tv_trgf_comment_set and tv_trgf_time_set.
    target.mLlTrgfTrplyRootSet = Utils.findRequiredViewAsType(source, R.id.ll_trgf_reply_root_set, "field 'mLlTrgfTrplyRootSet'", LinearLayout.class);
    target.mTvTrgfTrplyContentSet = Utils.findRequiredViewAsType(source, R.id.tv_trgf_comment_set, "field 'mTvTrgfTrplyContentSet'", TextView.class);
    target.mTvTrgfReplyTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_trgf_time_set, "field 'mTvTrgfReplyTimeSet'", TextView.class);
    target.mIvTrgfUpvoteSet = Utils.findRequiredViewAsType(source, R.id.iv_trgf_upvote_click, "field 'mIvTrgfUpvoteSet'", ImageView.class);
    target.mTvTrgfUpvoteCountSet = Utils.findRequiredViewAsType(source, R.id.tv_trgf_upvote_count_set, "field 'mTvTrgfUpvoteCountSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentReplyProvider.CommentReplyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw instead of running
    // again.
    this.target = null;

    // Drops the holder's references to each bound view.
    target.mLlContentRootSet = null;
    target.mIvUserPicSet = null;
    target.mIvAvartarPicSet = null;
    target.mTvUserNameSet = null;
    target.mTvConNo = null;
    target.mTvConNoSet = null;
    target.mTvUserStateSet = null;
    target.mTvUserCommentSet = null;
    target.mTvCommentTimeSet = null;
    target.mIvUpvoteClick = null;
    target.mTvUpvoteCountSet = null;
    target.viewline = null;
    target.mLlTrgfTrplyRootSet = null;
    target.mTvTrgfTrplyContentSet = null;
    target.mTvTrgfReplyTimeSet = null;
    target.mIvTrgfUpvoteSet = null;
    target.mTvTrgfUpvoteCountSet = null;
  }
}
