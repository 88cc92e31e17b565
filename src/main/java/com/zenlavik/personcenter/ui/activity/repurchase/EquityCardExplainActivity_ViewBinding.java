/*
 * Connects the views that EquityCardExplainActivity's fields need: the constructor looks up the
 * title view and recycler view inside source by id and assigns them, and unbind clears both fields
 * again.
 */
package com.zenlavik.personcenter.ui.activity.repurchase;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class EquityCardExplainActivity_ViewBinding implements Unbinder {
  private EquityCardExplainActivity target;

  @UiThread
  public EquityCardExplainActivity_ViewBinding(EquityCardExplainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or the view has the wrong type.
    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquityCardExplainActivity target = this.target;
    // Unbinding twice is an error, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleViewSet = null;
    target.mRecyclerView = null;
  }
}
