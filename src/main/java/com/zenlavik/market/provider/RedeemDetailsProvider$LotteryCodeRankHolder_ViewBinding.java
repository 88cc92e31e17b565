/*
 * Fills the five view fields of a RedeemDetailsProvider row holder from the ids in its inflated
 * layout, and clears them on unbind. The holder's ButterKnife.bind call runs the constructor, and
 * a second unbind throws because target is already null.
 */
package com.zenlavik.market.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.market.R;

public class RedeemDetailsProvider$LotteryCodeRankHolder_ViewBinding implements Unbinder {
  private RedeemDetailsProvider.LotteryCodeRankHolder target;

  @UiThread
  public RedeemDetailsProvider$LotteryCodeRankHolder_ViewBinding(
      RedeemDetailsProvider.LotteryCodeRankHolder target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, throws here with the field named in the message.
    target.lotteryCodeNumTxt = Utils.findRequiredViewAsType(source, R.id.lotteryCodeNumTxt, "field 'lotteryCodeNumTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.pointTxt = Utils.findRequiredViewAsType(source, R.id.pointTxt, "field 'pointTxt'", TextView.class);
    // These two are plain Views, so they are looked up with no type check; the provider only
    // toggles their visibility.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewBottomSet = Utils.findRequiredView(source, R.id.view_bottom_set, "field 'viewBottomSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemDetailsProvider.LotteryCodeRankHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lotteryCodeNumTxt = null;
    target.timeTxt = null;
    target.pointTxt = null;
    target.viewLine = null;
    target.viewBottomSet = null;
  }
}
