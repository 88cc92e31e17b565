/*
 * Fills the view fields of an AboutUsProvider.AboutUsHolder from its row view and clears them
 * again on unbind. The constructor must run first, and unbind may succeed only once per instance.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class AboutUsProvider$AboutUsHolder_ViewBinding implements Unbinder {
  private AboutUsProvider.AboutUsHolder holder;

  @UiThread
  public AboutUsProvider$AboutUsHolder_ViewBinding(AboutUsProvider.AboutUsHolder holder,
      View source) {
    this.holder = holder;

    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
    // missing from the source view or the view found cannot be cast to the requested class.
    holder.mTvTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_title_set, "field 'mTvTitleSet'", TextView.class);
    holder.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    holder.mLlContentClick = Utils.findRequiredViewAsType(source, R.id.ll_content_click, "field 'mLlContentClick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsProvider.AboutUsHolder holder = this.holder;
    // A second unbind finds holder already null and fails here.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTvTitleSet = null;
    holder.mViewLine = null;
    holder.mLlContentClick = null;
  }
}
