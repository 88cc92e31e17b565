/*
 * Binds and releases the five view fields of LotteryWinUserProvider.LotteryCodeRankHolder: the
 * root layout, avatar, name, user code and winning ticket text. The constructor fills them from
 * the row view, and unbind clears the target and then every field.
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

public class LotteryWinUserProvider$LotteryCodeRankHolder_ViewBinding implements Unbinder {
  private LotteryWinUserProvider.LotteryCodeRankHolder target;

  @UiThread
  public LotteryWinUserProvider$LotteryCodeRankHolder_ViewBinding(LotteryWinUserProvider.LotteryCodeRankHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, so a
    // layout change breaks binding when the holder is created.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", SimpleDraweeView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.userCodeTxt = Utils.findRequiredViewAsType(source, R.id.userCodeTxt, "field 'userCodeTxt'", TextView.class);
    target.lotteryWinCodeTxt = Utils.findRequiredViewAsType(source, R.id.lotteryWinCodeTxt, "field 'lotteryWinCodeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryWinUserProvider.LotteryCodeRankHolder target = this.target;
    // A repeated unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.headImg = null;
    target.nameTxt = null;
    target.userCodeTxt = null;
    target.lotteryWinCodeTxt = null;
  }
}
