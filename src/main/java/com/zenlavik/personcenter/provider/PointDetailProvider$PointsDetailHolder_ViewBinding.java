/*
 * Binds the seven views of PointDetailProvider.PointsDetailHolder. The holder's ButterKnife.bind
 * call builds this object, which looks up each id in the row view and assigns the matching holder
 * field. unbind clears all seven fields and the holder reference.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class PointDetailProvider$PointsDetailHolder_ViewBinding implements Unbinder {
  private PointDetailProvider.PointsDetailHolder holder;

  @UiThread
  public PointDetailProvider$PointsDetailHolder_ViewBinding(
      PointDetailProvider.PointsDetailHolder target, View source) {
    this.holder = target;

    // Typed lookups cast to LinearLayout or TextView. They throw, naming the field, when the id is
    // absent or the view is of another class.
    target.mLlContentBgSet = Utils.findRequiredViewAsType(source, R.id.ll_content_bg_set, "field 'mLlContentBgSet'", LinearLayout.class);
    target.mTvDescSet = Utils.findRequiredViewAsType(source, R.id.tv_desc_set, "field 'mTvDescSet'", TextView.class);
    target.mTvPointSet = Utils.findRequiredViewAsType(source, R.id.tv_point_set, "field 'mTvPointSet'", TextView.class);
    target.mTvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.tv_order_no_set, "field 'mTvOrderNoSet'", TextView.class);
    target.mTvTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_time_set, "field 'mTvTimeSet'", TextView.class);
    // The two bottom views are looked up as plain View because bindDetail only toggles their
    // visibility.
    target.mViewSpaceBottomSet = Utils.findRequiredView(source, R.id.view_space_bottom_set, "field 'mViewSpaceBottomSet'");
    target.mViewLineBottomSet = Utils.findRequiredView(source, R.id.view_line_bottom_set, "field 'mViewLineBottomSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PointDetailProvider.PointsDetailHolder holder = this.holder;
    // Throws on a repeated unbind because the first call already cleared the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mLlContentBgSet = null;
    holder.mTvDescSet = null;
    holder.mTvPointSet = null;
    holder.mTvOrderNoSet = null;
    holder.mTvTimeSet = null;
    holder.mViewSpaceBottomSet = null;
    holder.mViewLineBottomSet = null;
  }
}
