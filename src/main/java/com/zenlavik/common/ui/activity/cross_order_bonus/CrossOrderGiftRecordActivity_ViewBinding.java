/*
 * Looks up the title view, the record list and the no-record container of the gift record page in
 * the given source view and stores them in the activity's fields, cast to each field's type.
 * unbind clears those fields and the stored activity, so binding must happen before the fields are
 * used and unbind may run only once.
 */
package com.zenlavik.common.ui.activity.cross_order_bonus;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.MyTitleView;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class CrossOrderGiftRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CrossOrderGiftRecordActivity target;

  @UiThread
  public CrossOrderGiftRecordActivity_ViewBinding(CrossOrderGiftRecordActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has another type; the quoted field name
    // goes into that error.
    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
    target.mLlNoRecordRootSet = Utils.findRequiredViewAsType(source, R.id.ll_no_record_root_set, "field 'mLlNoRecordRootSet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrossOrderGiftRecordActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleViewSet = null;
    target.mRecyclerView = null;
    target.mLlNoRecordRootSet = null;
  }
}
