/*
 * Butter Knife binding for an OrderLOgisticsDetailInfoHolder. The constructor looks up five views
 * in the package row: the root layout, product image, reissued flag, package number and item
 * count. It stores them on the holder, and unbind sets them back to null.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.personcenter.R;

public class LogisticsPackageProvider$OrderLOgisticsDetailInfoHolder_ViewBinding implements Unbinder {
  private LogisticsPackageProvider.OrderLOgisticsDetailInfoHolder target;

  @UiThread
  public LogisticsPackageProvider$OrderLOgisticsDetailInfoHolder_ViewBinding(
      LogisticsPackageProvider.OrderLOgisticsDetailInfoHolder target, View source) {
    // Holds the target for unbind. Each findRequiredViewAsType call throws when its id is missing
    // or the view is not of the given class, so a layout change must keep these ids and types.
    this.target = target;

    target.mRlRootSet = Utils.findRequiredViewAsType(source, R.id.rl_root_set, "field 'mRlRootSet'", RelativeLayout.class);
    target.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", RoundGifImageView.class);
    target.mTvFlagReissuedSet = Utils.findRequiredViewAsType(source, R.id.tv_flag_reissued_set, "field 'mTvFlagReissuedSet'", TextView.class);
    target.mTvPackageNoSet = Utils.findRequiredViewAsType(source, R.id.tv_package_no_set, "field 'mTvPackageNoSet'", TextView.class);
    target.mTvPackageCountSet = Utils.findRequiredViewAsType(source, R.id.tv_package_count_set, "field 'mTvPackageCountSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsPackageProvider.OrderLOgisticsDetailInfoHolder target = this.target;
    // Throws when called twice, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRootSet = null;
    target.mIvProductImageSet = null;
    target.mTvFlagReissuedSet = null;
    target.mTvPackageNoSet = null;
    target.mTvPackageCountSet = null;
  }
}
