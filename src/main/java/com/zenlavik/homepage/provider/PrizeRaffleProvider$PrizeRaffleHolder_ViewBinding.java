/*
 * Fills and clears the five view fields of a PrizeRaffleHolder. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's binary name with "_ViewBinding" appended. Fields
 * are assigned in the constructor and nulled in the same set by unbind().
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.provider.PrizeRaffleProvider.PrizeRaffleHolder;

public class PrizeRaffleProvider$PrizeRaffleHolder_ViewBinding implements Unbinder {
  private PrizeRaffleProvider.PrizeRaffleHolder target;

  @UiThread
  public PrizeRaffleProvider$PrizeRaffleHolder_ViewBinding(PrizeRaffleHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if its id is missing from
    // source or the view has the wrong type. The first failure stops the remaining lookups.
    target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
    target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
    target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
    target.mTvDtSet = Utils.findRequiredViewAsType(source, R.id.tv_dt_set, "field 'mTvDtSet'", TextView.class);
    target.mLlConNameRoot = Utils.findRequiredViewAsType(source, R.id.ll_con_name_root, "field 'mLlConNameRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeRaffleHolder target = this.target;
    // unbind() is one-shot: target is nulled before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicSet = null;
    target.mTvConNameSet = null;
    target.mTvConNoSet = null;
    target.mTvDtSet = null;
    target.mLlConNameRoot = null;
  }
}
