/*
 * Binds the single tag TextView of a comment tag row into CommentTagHolder and sets it to null on
 * unbind. A second unbind throws IllegalStateException, because the first one sets target to null.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class CommentTagProvider$CommentTagHolder_ViewBinding implements Unbinder {
  private CommentTagProvider.CommentTagHolder target;

  @UiThread
  public CommentTagProvider$CommentTagHolder_ViewBinding(CommentTagProvider.CommentTagHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException when tv_comment_tag is missing or is not a TextView.
    target.tvCommentTag = Utils.findRequiredViewAsType(source, R.id.tv_comment_tag, "field 'tvCommentTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTagProvider.CommentTagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentTag = null;
  }
}
