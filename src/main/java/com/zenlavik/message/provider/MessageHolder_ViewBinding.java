/*
 * Connects a MessageHolder to the views of its row layout and releases them again under
 * ButterKnife's Unbinder contract. The constructor looks up nine views by resource id in source
 * and stores each in the matching holder field, cast to ImageView, TextView, LinearLayout or
 * ExpandableTextView where the field needs that type. unbind clears its stored holder first and
 * then nulls the same nine fields, so the holder no longer refers to the views.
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

import com.zenlavik.message.R;
import com.zenlavik.message.widget.ExpandableTextView;

public class MessageHolder_ViewBinding implements Unbinder {
  private MessageHolder target;

  @UiThread
  public MessageHolder_ViewBinding(MessageHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is missing or the view
    // has another type, so a mismatched layout fails at bind time.
    target.mDT = Utils.findRequiredViewAsType(source, R.id.message_dt, "field 'mDT'", TextView.class);
    target.mMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title_set, "field 'mMessageTitle'", TextView.class);
    target.mLlRootClick = Utils.findRequiredViewAsType(source, R.id.ll_root_click, "field 'mLlRootClick'", LinearLayout.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", ExpandableTextView.class);
    target.tvMessageContentCopy = Utils.findRequiredViewAsType(source, R.id.tv_message_content_copy, "field 'tvMessageContentCopy'", ExpandableTextView.class);
    target.tvMessageOption = Utils.findRequiredViewAsType(source, R.id.tv_message_option_text, "field 'tvMessageOption'", TextView.class);
    target.ivMoreClick = Utils.findRequiredViewAsType(source, R.id.iv_more_click, "field 'ivMoreClick'", ImageView.class);
    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.message_notice_iv, "field 'ivTypeIcon'", ImageView.class);
    // viewRedPointSet is bound as a plain View because the holder declares it as View.
    target.viewRedPointSet = Utils.findRequiredView(source, R.id.view_red_point_set, "field 'viewRedPointSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageHolder target = this.target;
    // A null target means unbind has already run, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDT = null;
    target.mMessageTitle = null;
    target.mLlRootClick = null;
    target.tvMessageContent = null;
    target.tvMessageContentCopy = null;
    target.tvMessageOption = null;
    target.ivMoreClick = null;
    target.ivTypeIcon = null;
    target.viewRedPointSet = null;
  }
}
