/*
 * Binds the five row views of a SaleLadderHolder from an inflated item view and later releases
 * them. The constructor looks each view up by resource id and stores it straight into the holder's
 * package-visible fields. unbind clears its own reference before nulling those fields, so each
 * binding can be released once.
 */
package com.zenlavik.common.provider.groupPurchase;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

public class GroupHadProvider$SaleLadderHolder_ViewBinding implements Unbinder {
  private GroupHadProvider.SaleLadderHolder target;

  @UiThread
  public GroupHadProvider$SaleLadderHolder_ViewBinding(GroupHadProvider.SaleLadderHolder target,
      View source) {
    // The target is kept only so that unbind can reach the same holder; it stays non-null until
    // unbind runs.
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message when the id is
    // absent from source or the view has another type, so the layout must contain all five ids.
    target.mIvUserIconSet = Utils.findRequiredViewAsType(source, R.id.iv_user_icon_set, "field 'mIvUserIconSet'", RoundGifImageView.class);
    target.mTvUserNameSet = Utils.findRequiredViewAsType(source, R.id.tv_user_name_set, "field 'mTvUserNameSet'", TextView.class);
    target.mTvIconTzSet = Utils.findRequiredViewAsType(source, R.id.tv_tz_icon_set, "field 'mTvIconTzSet'", TextView.class);
    target.mTvTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_time_set, "field 'mTvTimeSet'", TextView.class);
    target.mTvStateSet = Utils.findRequiredViewAsType(source, R.id.tv_state_set, "field 'mTvStateSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupHadProvider.SaleLadderHolder target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserIconSet = null;
    target.mTvUserNameSet = null;
    target.mTvIconTzSet = null;
    target.mTvTimeSet = null;
    target.mTvStateSet = null;
  }
}
