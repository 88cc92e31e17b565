/*
 * Binds the four views of PersonalLogisticsProvider.PersonalLogisticsHolder. The constructor is
 * reached from ButterKnife.bind in the holder; it looks up each id in the item view and stores the
 * view in the matching holder field. unbind nulls those fields once.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.personcenter.R;

public class PersonalLogisticsProvider$PersonalLogisticsHolder_ViewBinding implements Unbinder {
  private PersonalLogisticsProvider.PersonalLogisticsHolder holder;

  @UiThread
  public PersonalLogisticsProvider$PersonalLogisticsHolder_ViewBinding(
      PersonalLogisticsProvider.PersonalLogisticsHolder target, View source) {
    this.holder = target;

    // mIvImageSet must be a RoundGifImageView because bindLogistics calls its setRound. A missing
    // id or a different view type throws an exception that names the field.
    target.mIvImageSet = Utils.findRequiredViewAsType(source, R.id.iv_image_set, "field 'mIvImageSet'", RoundGifImageView.class);
    target.mTvLogisticsStateSet = Utils.findRequiredViewAsType(source, R.id.tv_logistics_state_set, "field 'mTvLogisticsStateSet'", TextView.class);
    target.mTvLogisticsTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time_set, "field 'mTvLogisticsTimeSet'", TextView.class);
    target.mTvLogisticsDetailSet = Utils.findRequiredViewAsType(source, R.id.tv_logistics_detail_set, "field 'mTvLogisticsDetailSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalLogisticsProvider.PersonalLogisticsHolder holder = this.holder;
    // Clearing holder first makes any later unbind call hit this check and throw.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mIvImageSet = null;
    holder.mTvLogisticsStateSet = null;
    holder.mTvLogisticsTimeSet = null;
    holder.mTvLogisticsDetailSet = null;
  }
}
