/*
 * Finds the single lottery code TextView of a code row by id and stores it in the holder, and
 * clears it on unbind. A second unbind throws because the target is already null.
 */
package com.zenlavik.market.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.market.R;

public class LuckDrawLotteryListProvider$LuckDrawLotteryCodeHolder_ViewBinding implements Unbinder {
  private LuckDrawLotteryListProvider.LuckDrawLotteryCodeHolder target;

  @UiThread
  public LuckDrawLotteryListProvider$LuckDrawLotteryCodeHolder_ViewBinding(LuckDrawLotteryListProvider.LuckDrawLotteryCodeHolder target,
      View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a TextView.
    target.lotteryCodeTxt = Utils.findRequiredViewAsType(source, R.id.lotteryCodeTxt, "field 'lotteryCodeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawLotteryListProvider.LuckDrawLotteryCodeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lotteryCodeTxt = null;
  }
}
