/*
 * Binds the header texts and the list view of AfterSaleCombinDetailActivity by id and clears them
 * on unbind. The constructor throws if a view is missing or has another type. unbind may run only
 * once and throws on a second call.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class AfterSaleCombinDetailActivity_ViewBinding implements Unbinder {
  private AfterSaleCombinDetailActivity target;

  @UiThread
  public AfterSaleCombinDetailActivity_ViewBinding(AfterSaleCombinDetailActivity target,
      View source) {
    this.target = target;

    // BKRecyclerView is the checked type, so the layout must declare that class at recycler_view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
    target.mTvBeforeSet = Utils.findRequiredViewAsType(source, R.id.tv_before_set, "field 'mTvBeforeSet'", TextView.class);
    target.mTvAfterSet = Utils.findRequiredViewAsType(source, R.id.tv_after_set, "field 'mTvAfterSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleCombinDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvBeforeSet = null;
    target.mTvAfterSet = null;
  }
}
