/*
 * Binds and releases the single productImg field of LotteryImageProvider.LotteryCodeRankHolder. It
 * looks the view up by id as a SimpleDraweeView and throws if the view is absent or of another
 * class.
 */
package com.zenlavik.market.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.market.R;

public class LotteryImageProvider$LotteryCodeRankHolder_ViewBinding implements Unbinder {
  private LotteryImageProvider.LotteryCodeRankHolder target;

  @UiThread
  public LotteryImageProvider$LotteryCodeRankHolder_ViewBinding(LotteryImageProvider.LotteryCodeRankHolder target, View source) {
    this.target = target;

    target.productImg = Utils.findRequiredViewAsType(source, R.id.productImg, "field 'productImg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryImageProvider.LotteryCodeRankHolder target = this.target;
    // Unbind works only once: the target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
  }
}
