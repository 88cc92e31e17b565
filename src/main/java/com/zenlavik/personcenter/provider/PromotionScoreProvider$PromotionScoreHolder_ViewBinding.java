/*
 * Binds the five views of PromotionScoreProvider.PromotionScoreHolder. It is created by
 * ButterKnife.bind from the holder constructor and fills reason, createTime, proScore, deCode and
 * viewLine from the row view. unbind detaches the holder and then nulls those fields.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class PromotionScoreProvider$PromotionScoreHolder_ViewBinding implements Unbinder {
  private PromotionScoreProvider.PromotionScoreHolder holder;

  @UiThread
  public PromotionScoreProvider$PromotionScoreHolder_ViewBinding(
      PromotionScoreProvider.PromotionScoreHolder target, View source) {
    this.holder = target;

    // Each typed lookup throws, naming the field, when the id is missing or the view is of another
    // class; viewLine is fetched as a plain View.
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.proScore = Utils.findRequiredViewAsType(source, R.id.pro_score, "field 'proScore'", LinearLayout.class);
    target.deCode = Utils.findRequiredViewAsType(source, R.id.de_code, "field 'deCode'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionScoreProvider.PromotionScoreHolder holder = this.holder;
    // A repeated unbind throws here because the first call nulled holder.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.reason = null;
    holder.createTime = null;
    holder.proScore = null;
    holder.deCode = null;
    holder.viewLine = null;
  }
}
