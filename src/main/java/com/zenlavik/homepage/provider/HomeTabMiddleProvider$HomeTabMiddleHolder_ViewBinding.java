/*
 * Fills and clears the one TextView field of a HomeTabMiddleHolder. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's binary name with "_ViewBinding" appended.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;
import com.zenlavik.homepage.provider.HomeTabMiddleProvider.HomeTabMiddleHolder;

public class HomeTabMiddleProvider$HomeTabMiddleHolder_ViewBinding implements Unbinder {
  private HomeTabMiddleProvider.HomeTabMiddleHolder target;

  @UiThread
  public HomeTabMiddleProvider$HomeTabMiddleHolder_ViewBinding(HomeTabMiddleHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if tv_home_tab_set is missing from source or is not a TextView.
    target.mTvHomeTabMiddleSet = Utils.findRequiredViewAsType(source, R.id.tv_home_tab_set, "field 'mTvHomeTabMiddleSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabMiddleHolder target = this.target;
    // The first unbind() nulls target, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHomeTabMiddleSet = null;
  }
}
