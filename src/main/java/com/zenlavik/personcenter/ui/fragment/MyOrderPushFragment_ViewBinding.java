/*
 * At construction, this class finds the list and the three-month hint in the inflated view by id
 * and assigns them to the fragment's fields, failing if a view is missing or has the wrong type.
 * unbind clears both fields and drops the target.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MyOrderPushFragment_ViewBinding implements Unbinder {
  private MyOrderPushFragment target;

  @UiThread
  public MyOrderPushFragment_ViewBinding(MyOrderPushFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mRecyclerView'", BKRecyclerView.class);
    target.mTvThreeMonthSet = Utils.findRequiredViewAsType(source, R.id.tv_three_month_set, "field 'mTvThreeMonthSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderPushFragment target = this.target;
    // A second call to unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvThreeMonthSet = null;
  }
}
