/*
 * Connects ReviewFragment's view fields to the views of the inflated layout by id and routes
 * send-button clicks to ReviewFragment.action. The constructor looks up each required view and
 * fails if one is missing or has the wrong type. unbind reverses this by nulling every field and
 * removing the click listener. It may run only once per binding; a second call throws.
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

public class ReviewFragment_ViewBinding implements Unbinder {
  private ReviewFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View sendView;

  @UiThread
  public ReviewFragment_ViewBinding(final ReviewFragment target, View source) {
    this.target = target;

    View view;
    target.mCommentListRV = Utils.findRequiredViewAsType(source, R.id.comment_list_rv, "field 'mCommentListRV'", BKRecyclerView.class);
    target.mEmoji = Utils.findRequiredViewAsType(source, R.id.comment_review_emoji, "field 'mEmoji'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.comment_review_content, "field 'mContent'", EditText.class);
    target.mEmojiContainer = Utils.findRequiredViewAsType(source, R.id.ll_emoji_root, "field 'mEmojiContainer'", LinearLayout.class);
    target.mCommentReviewContainer = Utils.findRequiredViewAsType(source, R.id.comment_review_container, "field 'mCommentReviewContainer'", LinearLayout.class);
    target.mVP = Utils.findRequiredViewAsType(source, R.id.view_pager_expression, "field 'mVP'", ViewPager.class);
    target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicatorView'", PageIndicatorView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_include_edit_view, "field 'mRoot'", LinearLayout.class);
    // The send view is looked up once and used both for the mSend field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.send, "field 'mSend' and method 'action'");
    target.mSend = Utils.castView(view, R.id.send, "field 'mSend'", TextView.class);
    sendView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before calling
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call reaches the exception above.
    this.target = null;

    target.mCommentListRV = null;
    target.mEmoji = null;
    target.mContent = null;
    target.mEmojiContainer = null;
    target.mCommentReviewContainer = null;
    target.mVP = null;
    target.mPageIndicatorView = null;
    target.mRoot = null;
    target.mSend = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
