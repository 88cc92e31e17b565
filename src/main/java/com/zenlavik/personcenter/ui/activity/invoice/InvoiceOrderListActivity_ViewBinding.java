/*
 * Looks up InvoiceOrderListActivity's MyTitleView and BKRecyclerView by id in the constructor and
 * stores them in the activity. The ButterKnife Utils lookups fail if either view is missing or has
 * another type. unbind clears both fields.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class InvoiceOrderListActivity_ViewBinding implements Unbinder {
  private InvoiceOrderListActivity target;

  @UiThread
  public InvoiceOrderListActivity_ViewBinding(InvoiceOrderListActivity target, View source) {
    this.target = target;

    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceOrderListActivity target = this.target;
    // Rejects a second unbind, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleViewSet = null;
    target.mRecyclerView = null;
  }
}
