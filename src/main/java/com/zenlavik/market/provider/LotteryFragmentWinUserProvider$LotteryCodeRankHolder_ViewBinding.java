/*
 * Binds and releases the five view fields of LotteryFragmentWinUserProvider.LotteryCodeRankHolder.
 * The constructor must run with the inflated row as source before any bind code reads those
 * fields. unbind clears the target and then every field, leaving the holder with no views.
 */
package com.zenlavik.market.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.market.R;

public class LotteryFragmentWinUserProvider$LotteryCodeRankHolder_ViewBinding implements Unbinder {
  private LotteryFragmentWinUserProvider.LotteryCodeRankHolder target;

  @UiThread
  public LotteryFragmentWinUserProvider$LotteryCodeRankHolder_ViewBinding(LotteryFragmentWinUserProvider.LotteryCodeRankHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field named
    // in the message.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", SimpleDraweeView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.userCodeTxt = Utils.findRequiredViewAsType(source, R.id.userCodeTxt, "field 'userCodeTxt'", TextView.class);
    target.lotteryWinCodeTxt = Utils.findRequiredViewAsType(source, R.id.lotteryWinCodeTxt, "field 'lotteryWinCodeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryFragmentWinUserProvider.LotteryCodeRankHolder target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.headImg = null;
    target.nameTxt = null;
    target.userCodeTxt = null;
    target.lotteryWinCodeTxt = null;
  }
}
