/*
 * Looks up four views of a waiting-group row in the source view by resource id and stores them in
 * the holder's fields, cast to each field's type. unbind clears those fields and the stored
 * holder, so the constructor must run first and unbind may run only once.
 */
package com.zenlavik.common.provider.groupPurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

public class GroupWaitingProvider$DailyRuleHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private GroupWaitingProvider.DailyRuleHolder target;

  @UiThread
  public GroupWaitingProvider$DailyRuleHolder_ViewBinding(
      GroupWaitingProvider.DailyRuleHolder target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is of another type; the quoted field name
    // appears in that error.
    target.mRlRootSet = Utils.findRequiredViewAsType(source, R.id.rl_root_set, "field 'mRlRootSet'", RelativeLayout.class);
    target.mIvProductDetailSet = Utils.findRequiredViewAsType(source, R.id.iv_img_set, "field 'mIvProductDetailSet'", RoundGifImageView.class);
    target.mIvTzIconSet = Utils.findRequiredViewAsType(source, R.id.iv_tz_icon_set, "field 'mIvTzIconSet'", ImageView.class);
    target.mIvQuanSet = Utils.findRequiredViewAsType(source, R.id.iv_quan_set, "field 'mIvQuanSet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupWaitingProvider.DailyRuleHolder target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRootSet = null;
    target.mIvProductDetailSet = null;
    target.mIvTzIconSet = null;
    target.mIvQuanSet = null;
  }
}
