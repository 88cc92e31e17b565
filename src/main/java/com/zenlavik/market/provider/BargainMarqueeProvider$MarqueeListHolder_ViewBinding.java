/*
 * Connects a MarqueeListHolder to its two views. The constructor finds the avatar image and the
 * content text by id, requiring both with their stated types. unbind drops the holder reference
 * and then clears both fields, so a second unbind throws.
 */
package com.zenlavik.market.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.market.R;
import com.zenlavik.market.provider.BargainMarqueeProvider.MarqueeListHolder;

public class BargainMarqueeProvider$MarqueeListHolder_ViewBinding implements Unbinder {
  private MarqueeListHolder target;

  @UiThread
  public BargainMarqueeProvider$MarqueeListHolder_ViewBinding(MarqueeListHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with an exception naming the field.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_action_out_pic_set, "field 'mIvPic'", SimpleDraweeView.class);
    target.mTvActionSet = Utils.findRequiredViewAsType(source, R.id.tv_action_out_content_set, "field 'mTvActionSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarqueeListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mTvActionSet = null;
  }
}
