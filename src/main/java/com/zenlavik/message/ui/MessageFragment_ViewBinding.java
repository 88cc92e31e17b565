/*
 * Finds the recycler view and the bounce layout by id in the inflated layout and stores them in
 * the fragment's fields; unbind nulls them again.
 */
package com.zenlavik.message.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.reboundR.ReBoundLayout;
import com.zenlavik.message.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or belongs to a view of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_list_rv, "field 'mRecyclerView'", BKRecyclerView.class);
    target.mReBoundLayout = Utils.findRequiredViewAsType(source, R.id.re_bound_layout, "field 'mReBoundLayout'", ReBoundLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mReBoundLayout = null;
  }
}
