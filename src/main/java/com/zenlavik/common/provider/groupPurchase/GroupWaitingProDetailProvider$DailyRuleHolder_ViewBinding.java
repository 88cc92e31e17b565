/*
 * Looks up four views of a group-member row in the given source view by resource id and stores
 * them in the holder's fields, cast to each field's type. unbind then clears those fields and the
 * stored holder, so the constructor must run before the fields are read, and unbind may run only
 * once.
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

public class GroupWaitingProDetailProvider$DailyRuleHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private GroupWaitingProDetailProvider.DailyRuleHolder target;

  @UiThread
  public GroupWaitingProDetailProvider$DailyRuleHolder_ViewBinding(
      GroupWaitingProDetailProvider.DailyRuleHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted field name goes into that error message.
    target.mRlRootSet = Utils.findRequiredViewAsType(source, R.id.rl_root_set, "field 'mRlRootSet'", RelativeLayout.class);
    target.mIvProductDetailSet = Utils.findRequiredViewAsType(source, R.id.iv_img_set, "field 'mIvProductDetailSet'", RoundGifImageView.class);
    target.mIvTzIconSet = Utils.findRequiredViewAsType(source, R.id.iv_tz_icon_set, "field 'mIvTzIconSet'", ImageView.class);
    target.mIvQuanSet = Utils.findRequiredViewAsType(source, R.id.iv_quan_set, "field 'mIvQuanSet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupWaitingProDetailProvider.DailyRuleHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRootSet = null;
    target.mIvProductDetailSet = null;
    target.mIvTzIconSet = null;
    target.mIvQuanSet = null;
  }
}
