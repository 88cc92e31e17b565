/*
 * Assigns the four TextView fields of a RedeemPointsProvider row holder from the row layout and
 * clears them on unbind. Each lookup throws if its id is missing or is not a TextView, and a
 * second unbind throws because target is already null.
 */
package com.zenlavik.market.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.market.R;

public class RedeemPointsProvider$LotteryCodeRankHolder_ViewBinding implements Unbinder {
  private RedeemPointsProvider.LotteryCodeRankHolder target;

  @UiThread
  public RedeemPointsProvider$LotteryCodeRankHolder_ViewBinding(
      RedeemPointsProvider.LotteryCodeRankHolder target, View source) {
    this.target = target;

    target.pointNumTxt = Utils.findRequiredViewAsType(source, R.id.pointNumTxt, "field 'pointNumTxt'", TextView.class);
    target.lotteryCodeTxt = Utils.findRequiredViewAsType(source, R.id.lotteryCodeTxt, "field 'lotteryCodeTxt'", TextView.class);
    target.btnTxt = Utils.findRequiredViewAsType(source, R.id.btnTxt, "field 'btnTxt'", TextView.class);
    // This view receives the remaining-ticket text that the provider sets on each bind.
    target.lotteryCodeTxtDisSet = Utils.findRequiredViewAsType(source, R.id.lotteryCodeTxt_dis_set, "field 'lotteryCodeTxtDisSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemPointsProvider.LotteryCodeRankHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointNumTxt = null;
    target.lotteryCodeTxt = null;
    target.btnTxt = null;
    target.lotteryCodeTxtDisSet = null;
  }
}
