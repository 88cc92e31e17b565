/*
 * Finds the text view of a search marquee row and stores it in the holder, then clears it on
 * unbind. The layout must contain tv_marquee_show_set.
 */
package com.zenlavik.common.provider.homeprovider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class HomeMarqueeSearchProvider$RankListHolder_ViewBinding implements Unbinder {
  private HomeMarqueeSearchProvider.RankListHolder target;

  @UiThread
  public HomeMarqueeSearchProvider$RankListHolder_ViewBinding(
      HomeMarqueeSearchProvider.RankListHolder target, View source) {
    this.target = target;

    // The view is looked up by id and cast to TextView. The quoted name is used only in the error
    // message.
    target.mTvMarqueeShowSet = Utils.findRequiredViewAsType(source, R.id.tv_marquee_show_set, "field 'mTvMarqueeShowSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMarqueeSearchProvider.RankListHolder target = this.target;
    // A second unbind throws, since the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMarqueeShowSet = null;
  }
}
