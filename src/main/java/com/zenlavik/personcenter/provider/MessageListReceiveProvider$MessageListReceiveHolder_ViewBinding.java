/*
 * Connects a MessageListReceiveHolder to its date, avatar and content views by looking each one up
 * by ID in the row root and storing it in the holder. unbind nulls those fields again and clears
 * its own holder reference, so a second unbind throws.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class MessageListReceiveProvider$MessageListReceiveHolder_ViewBinding implements Unbinder {
  private MessageListReceiveProvider.MessageListReceiveHolder holder;

  @UiThread
  public MessageListReceiveProvider$MessageListReceiveHolder_ViewBinding(MessageListReceiveProvider.MessageListReceiveHolder holder,
      View source) {
    this.holder = holder;

    // If an ID is missing or the view has a different class, the constructor fails, and the quoted
    // field name appears in the error.
    holder.mTvDateSet = Utils.findRequiredViewAsType(source, R.id.tv_date_set, "field 'mTvDateSet'", TextView.class);
    holder.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
    holder.mTvContentSet = Utils.findRequiredViewAsType(source, R.id.tv_content_set, "field 'mTvContentSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListReceiveProvider.MessageListReceiveHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTvDateSet = null;
    holder.mIvPicSet = null;
    holder.mTvContentSet = null;
  }
}
