/*
 * Binds AddressListActivity's views by id and wires the add-address row to its action method
 * through a debouncing click listener. The constructor requires each view to be present in the
 * layout and assigns it to the activity's fields. unbind reverses this by clearing the fields and
 * the listener, and it may run only once because target is nulled on the first call.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.MyTitleView;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View addAddressClickView;

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_address_click, "field 'mLlAddAddressClick' and method 'action'");
    target.mLlAddAddressClick = Utils.castView(view, R.id.ll_add_address_click, "field 'mLlAddAddressClick'", LinearLayout.class);
    addAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
    target.mTvWarmPromptSet = Utils.findRequiredViewAsType(source, R.id.tv_warm_prompt_set, "field 'mTvWarmPromptSet'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind fails here instead of acting on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleViewSet = null;
    target.mLlAddAddressClick = null;
    target.mTvWarmPromptSet = null;
    target.mRecyclerView = null;

    addAddressClickView.setOnClickListener(null);
    addAddressClickView = null;
  }
}
