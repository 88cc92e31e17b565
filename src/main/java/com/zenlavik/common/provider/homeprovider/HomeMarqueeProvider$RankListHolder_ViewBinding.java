/*
 * Finds the icon and text views of a marquee row and stores them in the holder, then sets them to
 * null on unbind. Both ids must exist in the layout, or the holder cannot be built.
 */
package com.zenlavik.common.provider.homeprovider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class HomeMarqueeProvider$RankListHolder_ViewBinding implements Unbinder {
  private HomeMarqueeProvider.RankListHolder target;

  @UiThread
  public HomeMarqueeProvider$RankListHolder_ViewBinding(HomeMarqueeProvider.RankListHolder target,
      View source) {
    this.target = target;

    // Each lookup casts to the declared widget type. The quoted field name is used only in the
    // error raised when a view is missing or of another type.
    target.mIvImgSet = Utils.findRequiredViewAsType(source, R.id.iv_img_set, "field 'mIvImgSet'", ImageView.class);
    target.mTvMarqueeShowSet = Utils.findRequiredViewAsType(source, R.id.tv_marquee_show_set, "field 'mTvMarqueeShowSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMarqueeProvider.RankListHolder target = this.target;
    // Only the first unbind succeeds. Later calls throw because the target reference is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgSet = null;
    target.mTvMarqueeShowSet = null;
  }
}
