/*
 * Looks up each view of a comment row by its id inside the row's view and assigns it to the
 * matching field of a CommentHolder, and can later null those fields again. ButterKnife.bind on
 * the holder finds this class by the holder's class name and runs the constructor, so all eight
 * fields are set before the holder is used. unbind can succeed once per binding.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class ProDetailCommentProvider$CommentHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null means the bindings are already cleared.
   */
  private ProDetailCommentProvider.CommentHolder target;

  public ProDetailCommentProvider$CommentHolder_ViewBinding(ProDetailCommentProvider.CommentHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mIvUserPicSet = Utils.findRequiredViewAsType(source, R.id.iv_user_pic_set, "field 'mIvUserPicSet'", ImageView.class);
    target.mTvUserNameSet = Utils.findRequiredViewAsType(source, R.id.tv_user_name_set, "field 'mTvUserNameSet'", TextView.class);
    target.mTvUserNumberSet = Utils.findRequiredViewAsType(source, R.id.tv_user_number_set, "field 'mTvUserNumberSet'", TextView.class);
    target.mTvUpvoteCountSet = Utils.findRequiredViewAsType(source, R.id.tv_upvote_count_set, "field 'mTvUpvoteCountSet'", TextView.class);
    target.mTvUserCommentSet = Utils.findRequiredViewAsType(source, R.id.tv_user_comment_set, "field 'mTvUserCommentSet'", TextView.class);
    target.mRecyclerViewCommentImg = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment_img, "field 'mRecyclerViewCommentImg'", BKRecyclerView.class);
    target.mTvCommentTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_comment_time_set, "field 'mTvCommentTimeSet'", TextView.class);
    target.mIvUpvoteClick = Utils.findRequiredViewAsType(source, R.id.iv_upvote_click, "field 'mIvUpvoteClick'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProDetailCommentProvider.CommentHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer points at the holder
    // once unbind returns.
    this.target = null;

    target.mIvUserPicSet = null;
    target.mTvUserNameSet = null;
    target.mTvUserNumberSet = null;
    target.mTvUpvoteCountSet = null;
    target.mTvUserCommentSet = null;
    target.mRecyclerViewCommentImg = null;
    target.mTvCommentTimeSet = null;
    target.mIvUpvoteClick = null;
  }
}
