/*
 * Connects a PersonMarqueeProvider.RankListHolder to its single text view. The constructor finds
 * the view by id in source and stores it, and unbind clears it.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class PersonMarqueeProvider$RankListHolder_ViewBinding implements Unbinder {
  private PersonMarqueeProvider.RankListHolder target;

  @UiThread
  public PersonMarqueeProvider$RankListHolder_ViewBinding(PersonMarqueeProvider.RankListHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.mTvMarqueeShowSet = Utils.findRequiredViewAsType(source, R.id.tv_marquee_show_set, "field 'mTvMarqueeShowSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonMarqueeProvider.RankListHolder target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMarqueeShowSet = null;
  }
}
