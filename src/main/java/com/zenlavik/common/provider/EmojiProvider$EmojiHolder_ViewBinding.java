/*
 * Sets and clears the single image field of an EmojiHolder. The constructor throws if iv_emoji is
 * missing or is not a SimpleDraweeView, and unbind throws on a second call.
 */
package com.zenlavik.common.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;

public class EmojiProvider$EmojiHolder_ViewBinding implements Unbinder {
  private EmojiProvider.EmojiHolder target;

  @UiThread
  public EmojiProvider$EmojiHolder_ViewBinding(EmojiProvider.EmojiHolder target, View source) {
    this.target = target;

    target.mIvEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'mIvEmoji'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiProvider.EmojiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEmoji = null;
  }
}
