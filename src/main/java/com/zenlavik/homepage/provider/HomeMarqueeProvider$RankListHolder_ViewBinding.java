/*
 * Generated binder that finds the marquee icon and text views in the item layout and stores them
 * on the holder. unbind nulls both fields and the target, and a second unbind throws.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

public class HomeMarqueeProvider$RankListHolder_ViewBinding implements Unbinder {
  private HomeMarqueeProvider.RankListHolder target;

  @UiThread
  public HomeMarqueeProvider$RankListHolder_ViewBinding(HomeMarqueeProvider.RankListHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mIvImgSet = Utils.findRequiredViewAsType(source, R.id.iv_img_set, "field 'mIvImgSet'", ImageView.class);
    target.mTvMarqueeShowSet = Utils.findRequiredViewAsType(source, R.id.tv_marquee_show_set, "field 'mTvMarqueeShowSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMarqueeProvider.RankListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgSet = null;
    target.mTvMarqueeShowSet = null;
  }
}
