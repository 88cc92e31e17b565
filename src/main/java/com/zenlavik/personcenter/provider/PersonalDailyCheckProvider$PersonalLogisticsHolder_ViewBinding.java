/*
 * Binds the single image view of PersonalDailyCheckProvider.PersonalLogisticsHolder.
 * ButterKnife.bind in the holder's constructor builds this object with the holder and its item
 * view, which fills mIvImageSet. A later unbind clears that field again.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class PersonalDailyCheckProvider$PersonalLogisticsHolder_ViewBinding implements Unbinder {
  private PersonalDailyCheckProvider.PersonalLogisticsHolder holder;

  @UiThread
  public PersonalDailyCheckProvider$PersonalLogisticsHolder_ViewBinding(
      PersonalDailyCheckProvider.PersonalLogisticsHolder target, View source) {
    this.holder = target;

    // Throws an exception naming mIvImageSet if the layout has no iv_image_set or that view is not
    // an ImageView.
    target.mIvImageSet = Utils.findRequiredViewAsType(source, R.id.iv_image_set, "field 'mIvImageSet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDailyCheckProvider.PersonalLogisticsHolder holder = this.holder;
    // The first unbind nulls holder, so any second call lands here and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mIvImageSet = null;
  }
}
