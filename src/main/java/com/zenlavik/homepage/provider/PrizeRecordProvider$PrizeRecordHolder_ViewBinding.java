/*
 * Wires a PrizeRecordProvider.PrizeRecordHolder to its row views: the constructor looks up each
 * required view in source by id and assigns it to the holder's field, and unbind later nulls those
 * same fields. The target reference is the only state; it is set in the constructor and cleared by
 * the first unbind.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

public class PrizeRecordProvider$PrizeRecordHolder_ViewBinding implements Unbinder {
  private PrizeRecordProvider.PrizeRecordHolder target;

  @UiThread
  public PrizeRecordProvider$PrizeRecordHolder_ViewBinding(
      PrizeRecordProvider.PrizeRecordHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception citing the quoted field description when the
    // id is missing or the view is not a TextView.
    target.mTvCreateDtSet = Utils.findRequiredViewAsType(source, R.id.tv_create_dt_set, "field 'mTvCreateDtSet'", TextView.class);
    target.mTvWinDtSet = Utils.findRequiredViewAsType(source, R.id.tv_win_dt_set, "field 'mTvWinDtSet'", TextView.class);
    target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
    target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
    // mViewLine is a plain View, so this lookup checks no type.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeRecordProvider.PrizeRecordHolder target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCreateDtSet = null;
    target.mTvWinDtSet = null;
    target.mTvConNameSet = null;
    target.mTvConNoSet = null;
    target.mViewLine = null;
  }
}
