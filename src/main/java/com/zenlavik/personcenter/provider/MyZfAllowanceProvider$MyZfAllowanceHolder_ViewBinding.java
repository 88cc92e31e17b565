/*
 * Connects the seven views of an allowance order row holder, including its nested product list, to
 * their layout ids, and releases them in unbind. Binding happens in the constructor; a second
 * unbind throws because the target is already cleared.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MyZfAllowanceProvider$MyZfAllowanceHolder_ViewBinding implements Unbinder {
  private MyZfAllowanceProvider.MyZfAllowanceHolder target;

  @UiThread
  public MyZfAllowanceProvider$MyZfAllowanceHolder_ViewBinding(MyZfAllowanceProvider.MyZfAllowanceHolder target, View source) {
    this.target = target;

    target.mTvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.tv_order_no_set, "field 'mTvOrderNoSet'", TextView.class);
    target.mTvOrderIsFirstSet = Utils.findRequiredViewAsType(source, R.id.tv_order_is_first_set, "field 'mTvOrderIsFirstSet'", TextView.class);
    target.mTvOrderAllowanceSet = Utils.findRequiredViewAsType(source, R.id.tv_order_allowance_set, "field 'mTvOrderAllowanceSet'", TextView.class);
    // The nested list is looked up as a BKRecyclerView, so the layout must hold that class or a
    // subclass at this id, or binding throws.
    target.mRecycleViewPro = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'mRecycleViewPro'", BKRecyclerView.class);
    target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
    target.mTvOrderTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_order_time_set, "field 'mTvOrderTimeSet'", TextView.class);
    target.mTvOrderStateSet = Utils.findRequiredViewAsType(source, R.id.tv_order_state_set, "field 'mTvOrderStateSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZfAllowanceProvider.MyZfAllowanceHolder target = this.target;
    // Guards against a double unbind: the first call nulls the target, so any later call ends here
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderNoSet = null;
    target.mTvOrderIsFirstSet = null;
    target.mTvOrderAllowanceSet = null;
    target.mRecycleViewPro = null;
    target.mTvConNoSet = null;
    target.mTvOrderTimeSet = null;
    target.mTvOrderStateSet = null;
  }
}
