/*
 * Binds the two views of MyInviteTaskActivity, the title view and the recycler view, from a source
 * view into the activity's fields, and clears them again on unbind.
 */
package com.zenlavik.personcenter.ui.activity.pullNewer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MyInviteTaskActivity_ViewBinding implements Unbinder {
  private MyInviteTaskActivity target;

  @UiThread
  public MyInviteTaskActivity_ViewBinding(MyInviteTaskActivity target, View source) {
    this.target = target;

    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind call finds it null and throws
    // instead of silently doing nothing.
    MyInviteTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleViewSet = null;
    target.mRecyclerView = null;
  }
}
