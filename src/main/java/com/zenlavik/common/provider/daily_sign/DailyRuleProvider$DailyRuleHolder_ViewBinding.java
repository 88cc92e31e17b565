/*
 * Connects a DailyRuleHolder's root layout and image view to its row views, and releases them on
 * unbind. Lookups are by id under source with a type check. unbind nulls the holder reference
 * first, so a second call throws.
 */
package com.zenlavik.common.provider.daily_sign;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

public class DailyRuleProvider$DailyRuleHolder_ViewBinding implements Unbinder {
  private DailyRuleProvider.DailyRuleHolder target;

  @UiThread
  public DailyRuleProvider$DailyRuleHolder_ViewBinding(DailyRuleProvider.DailyRuleHolder target,
      View source) {
    this.target = target;

    // Either lookup fails if its id is missing under source or the view has another type.
    target.mRlRootSet = Utils.findRequiredViewAsType(source, R.id.rl_root_set, "field 'mRlRootSet'", RelativeLayout.class);
    target.mIvProductDetailSet = Utils.findRequiredViewAsType(source, R.id.iv_img_set, "field 'mIvProductDetailSet'", RoundGifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyRuleProvider.DailyRuleHolder target = this.target;
    // Guards against a repeated unbind on an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRootSet = null;
    target.mIvProductDetailSet = null;
  }
}
