/*
 * Binds and releases the seven view fields of LotteryCodeRankProvider.LotteryCodeRankHolder. The
 * constructor looks up each view in the row by id and stores it in the holder. unbind may then run
 * at most once: it clears the stored target first and then each field, so the holder stops
 * referencing the views.
 */
package com.zenlavik.market.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.market.R;

public class LotteryCodeRankProvider$LotteryCodeRankHolder_ViewBinding implements Unbinder {
  private LotteryCodeRankProvider.LotteryCodeRankHolder target;

  @UiThread
  public LotteryCodeRankProvider$LotteryCodeRankHolder_ViewBinding(LotteryCodeRankProvider.LotteryCodeRankHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the named class,
    // and the quoted text names the field in that error.
    target.lotteryCodeRankLayout = Utils.findRequiredViewAsType(source, R.id.lotteryCodeRankLayout, "field 'lotteryCodeRankLayout'", LinearLayout.class);
    target.rankImg = Utils.findRequiredViewAsType(source, R.id.rankImg, "field 'rankImg'", ImageView.class);
    target.rankTxt = Utils.findRequiredViewAsType(source, R.id.rankTxt, "field 'rankTxt'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", SimpleDraweeView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.userCodeTxt = Utils.findRequiredViewAsType(source, R.id.userCodeTxt, "field 'userCodeTxt'", TextView.class);
    target.countTxt = Utils.findRequiredViewAsType(source, R.id.countTxt, "field 'countTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryCodeRankProvider.LotteryCodeRankHolder target = this.target;
    // A second unbind finds a null target and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lotteryCodeRankLayout = null;
    target.rankImg = null;
    target.rankTxt = null;
    target.headImg = null;
    target.nameTxt = null;
    target.userCodeTxt = null;
    target.countTxt = null;
  }
}
