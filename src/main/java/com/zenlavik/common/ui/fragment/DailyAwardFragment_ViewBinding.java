/*
 * Connects the four view fields of DailyAwardFragment to views found by id in the given root view,
 * and sets them back to null on unbind.
 */
package com.zenlavik.common.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class DailyAwardFragment_ViewBinding implements Unbinder {
  private DailyAwardFragment target;

  @UiThread
  public DailyAwardFragment_ViewBinding(DailyAwardFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails here with the field name
    // in the message.
    target.mViewTopSet = Utils.findRequiredView(source, R.id.view_top_set, "field 'mViewTopSet'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mRecyclerView'", BKRecyclerView.class);
    target.mLlSelectTimeSet = Utils.findRequiredViewAsType(source, R.id.ll_select_time_click, "field 'mLlSelectTimeSet'", LinearLayout.class);
    target.mTvTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_time_set, "field 'mTvTimeSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyAwardFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTopSet = null;
    target.mRecyclerView = null;
    target.mLlSelectTimeSet = null;
    target.mTvTimeSet = null;
  }
}
