/*
 * Binds the fragment's three ButterKnife view fields from the inflated layout, and clears them
 * again on unbind. Each lookup throws if its id is missing or the view has another type. unbind
 * nulls the fields and the stored target.
 */
package com.zenlavik.common.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.common.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class CrossOrderGiftFragment_ViewBinding implements Unbinder {
  private CrossOrderGiftFragment target;

  @UiThread
  public CrossOrderGiftFragment_ViewBinding(CrossOrderGiftFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mRecyclerView'", BKRecyclerView.class);
    target.mLlNoResultRootSet = Utils.findRequiredViewAsType(source, R.id.ll_search_no_result_set, "field 'mLlNoResultRootSet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrossOrderGiftFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlNoResultRootSet = null;
  }
}
