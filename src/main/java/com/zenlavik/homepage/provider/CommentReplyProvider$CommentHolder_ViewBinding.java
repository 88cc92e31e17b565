/*
 * Binds the nineteen view fields of the reply row holder to views in an inflated reply layout by
 * id, and later clears them. The constructor assigns each found view directly into the holder.
 * unbind() drops the holder reference and nulls every field.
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

import com.zenlavik.homepage.R;

public class CommentReplyProvider$CommentHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were assigned. It is null after unbind(), which is how repeated
   * unbinding is detected.
   */
  private CommentReplyProvider.CommentHolder target;

  @UiThread
  public CommentReplyProvider$CommentHolder_ViewBinding(CommentReplyProvider.CommentHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent from `source` or the
    // view has a different type. Some field names differ from their ids, so the message uses the
    // field name.
    target.mLlContentRootSet = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContentRootSet'", LinearLayout.class);
    target.mTvUserNameSet = Utils.findRequiredViewAsType(source, R.id.tv_user_name_set, "field 'mTvUserNameSet'", TextView.class);
    target.mTvConNo = Utils.findRequiredViewAsType(source, R.id.tv_con_no, "field 'mTvConNo'", TextView.class);
    target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
    target.mTvReplySombSetPreSet = Utils.findRequiredViewAsType(source, R.id.tv_reply_somb_pre, "field 'mTvReplySombSetPreSet'", TextView.class);
    target.mTvReplySombSetSet = Utils.findRequiredViewAsType(source, R.id.tv_reply_somb, "field 'mTvReplySombSetSet'", TextView.class);
    target.mTvUserStateSet = Utils.findRequiredViewAsType(source, R.id.tv_user_state_set, "field 'mTvUserStateSet'", TextView.class);
    target.mTvUserCommentSet = Utils.findRequiredViewAsType(source, R.id.tv_user_comment_set, "field 'mTvUserCommentSet'", TextView.class);
    target.mTvCommentTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_comment_time_set, "field 'mTvCommentTimeSet'", TextView.class);
    target.mIvUpvoteClick = Utils.findRequiredViewAsType(source, R.id.iv_upvote_click, "field 'mIvUpvoteClick'", ImageView.class);
    target.mTvUpvoteCountSet = Utils.findRequiredViewAsType(source, R.id.tv_upvote_count_set, "field 'mTvUpvoteCountSet'", TextView.class);
    // The divider is fetched as a plain View without a type check, because its field is declared
    // as View.
    target.viewline = Utils.findRequiredView(source, R.id.view_line, "field 'viewline'");
    target.mLlTrgfTrplyRootSet = Utils.findRequiredViewAsType(source, R.id.ll_trgf_reply_root_set, "field 'mLlTrgfTrplyRootSet'", LinearLayout.class);
    target.mTvTrgfTrplyContentSet = Utils.findRequiredViewAsType(source, R.id.tv_trgf_comment_set, "field 'mTvTrgfTrplyContentSet'", TextView.class);
    target.mLlTrgfRrplySombPreSet = Utils.findRequiredViewAsType(source, R.id.tv_trgf_reply_somb_pre, "field 'mLlTrgfRrplySombPreSet'", TextView.class);
    target.mLlTrgfRrplySombSet = Utils.findRequiredViewAsType(source, R.id.tv_trgf_reply_somb, "field 'mLlTrgfRrplySombSet'", TextView.class);
    target.mTvTrgfReplyTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_trgf_time_set, "field 'mTvTrgfReplyTimeSet'", TextView.class);
    target.mIvTrgfUpvoteSet = Utils.findRequiredViewAsType(source, R.id.iv_trgf_upvote_click, "field 'mIvTrgfUpvoteSet'", ImageView.class);
    target.mTvTrgfUpvoteCountSet = Utils.findRequiredViewAsType(source, R.id.tv_trgf_upvote_count_set, "field 'mTvTrgfUpvoteCountSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyProvider.CommentHolder target = this.target;
    // Calling unbind() twice throws instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound. Any later access to them from the
    // holder sees null.
    target.mLlContentRootSet = null;
    target.mTvUserNameSet = null;
    target.mTvConNo = null;
    target.mTvConNoSet = null;
    target.mTvReplySombSetPreSet = null;
    target.mTvReplySombSetSet = null;
    target.mTvUserStateSet = null;
    target.mTvUserCommentSet = null;
    target.mTvCommentTimeSet = null;
    target.mIvUpvoteClick = null;
    target.mTvUpvoteCountSet = null;
    target.viewline = null;
    target.mLlTrgfTrplyRootSet = null;
    target.mTvTrgfTrplyContentSet = null;
    target.mLlTrgfRrplySombPreSet = null;
    target.mLlTrgfRrplySombSet = null;
    target.mTvTrgfReplyTimeSet = null;
    target.mIvTrgfUpvoteSet = null;
    target.mTvTrgfUpvoteCountSet = null;
  }
}
