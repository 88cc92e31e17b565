/*
 * Binds CrossOrderListActivity's six view fields to the views found under a source view, and
 * clears them on unbind. The constructor fills each field and throws if an id is missing or its
 * view is of the wrong type; unbind nulls the same fields.
 */
package com.zenlavik.common.ui.activity.cross_order_bonus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.MyTitleView;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class CrossOrderListActivity_ViewBinding implements Unbinder {
  private CrossOrderListActivity target;

  /**
   * Must run on the main thread, after the layout holding these ids is in place under source.
   */
  @UiThread
  public CrossOrderListActivity_ViewBinding(CrossOrderListActivity target, View source) {
    this.target = target;

    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    target.mTvTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_time_set, "field 'mTvTimeSet'", TextView.class);
    target.mTvRuleSet = Utils.findRequiredViewAsType(source, R.id.tv_rule_set, "field 'mTvRuleSet'", TextView.class);
    target.mTvPriceTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_price_total_set, "field 'mTvPriceTotalSet'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mRecycleView'", BKRecyclerView.class);
    target.mLlNoRecordRootSet = Utils.findRequiredViewAsType(source, R.id.ll_no_record_root_set, "field 'mLlNoRecordRootSet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target and then clearing the field makes a second unbind throw instead of nulling the
    // fields twice. No listeners are set here, so there is nothing to detach.
    CrossOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleViewSet = null;
    target.mTvTimeSet = null;
    target.mTvRuleSet = null;
    target.mTvPriceTotalSet = null;
    target.mRecycleView = null;
    target.mLlNoRecordRootSet = null;
  }
}
