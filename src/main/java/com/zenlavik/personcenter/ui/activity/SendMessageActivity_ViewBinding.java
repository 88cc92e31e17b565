/*
 * Connects SendMessageActivity's annotated fields and click handlers to the views under a given
 * root view, and later releases them. The constructor looks up each required view by id, assigns
 * it to the activity and attaches click listeners to the back icon, emoji icon and send button.
 * unbind clears the same fields and listeners and may run only once.
 */
package com.zenlavik.personcenter.ui.activity;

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

import com.zenlavik.personcenter.R;
import com.renbeto.core.banner.indicator.PageIndicatorView;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class SendMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SendMessageActivity target;

  /**
   * Views that carry click listeners, kept so unbind can detach them.
   */
  private View backClickView;
  private View emojiClickView;
  private View sendClickView;

  /**
   * The required-view lookups throw when an id is absent from source or the view has the wrong
   * type; the description string names the field and method for that error.
   */
  @UiThread
  public SendMessageActivity_ViewBinding(final SendMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_click, "field 'mIvBackClick' and method 'action'");
    target.mIvBackClick = Utils.castView(view, R.id.iv_back_click, "field 'mIvBackClick'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
    target.mTvTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_title_set, "field 'mTvTitleSet'", TextView.class);
    target.mRecyclerViewMessage = Utils.findRequiredViewAsType(source, R.id.recycler_view_message_list, "field 'mRecyclerViewMessage'", BKRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.comment_review_emoji, "field 'mIvEmojiClick' and method 'onClickEmoji'");
    target.mIvEmojiClick = Utils.castView(view, R.id.comment_review_emoji, "field 'mIvEmojiClick'", ImageView.class);
    emojiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmoji();
      }
    });
    target.mEtCommentReviewContent = Utils.findRequiredViewAsType(source, R.id.comment_review_content, "field 'mEtCommentReviewContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'mTvSend' and method 'onClickSend'");
    target.mTvSend = Utils.castView(view, R.id.send, "field 'mTvSend'", TextView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
    target.mCommentReviewContainer = Utils.findRequiredViewAsType(source, R.id.comment_review_container, "field 'mCommentReviewContainer'", LinearLayout.class);
    target.mViewPagerExpression = Utils.findRequiredViewAsType(source, R.id.view_pager_expression, "field 'mViewPagerExpression'", ViewPager.class);
    target.mPageIndicatorEmoji = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicatorEmoji'", PageIndicatorView.class);
    target.mLlEmojiRoot = Utils.findRequiredViewAsType(source, R.id.ll_emoji_root, "field 'mLlEmojiRoot'", LinearLayout.class);
    target.mLlIncludeEditView = Utils.findRequiredViewAsType(source, R.id.ll_include_edit_view, "field 'mLlIncludeEditView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMessageActivity target = this.target;
    // A second unbind fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBackClick = null;
    target.mTvTitleSet = null;
    target.mRecyclerViewMessage = null;
    target.mIvEmojiClick = null;
    target.mEtCommentReviewContent = null;
    target.mTvSend = null;
    target.mCommentReviewContainer = null;
    target.mViewPagerExpression = null;
    target.mPageIndicatorEmoji = null;
    target.mLlEmojiRoot = null;
    target.mLlIncludeEditView = null;

    // Listeners are removed so the views no longer call into the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    emojiClickView.setOnClickListener(null);
    emojiClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
