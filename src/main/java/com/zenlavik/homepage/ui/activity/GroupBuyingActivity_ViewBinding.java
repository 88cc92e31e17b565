/*
 * Binds the activity's four view fields by id and sends clicks on the left title-bar button to
 * onClick through a debouncing listener. unbind reverses this, and a second call throws.
 */
package com.zenlavik.homepage.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class GroupBuyingActivity_ViewBinding implements Unbinder {
  private GroupBuyingActivity target;

  private View leftButtonView;

  @UiThread
  public GroupBuyingActivity_ViewBinding(final GroupBuyingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails right away if the layout lacks the id, naming the field in its error.
    target.vStatusBarHolder = Utils.findRequiredView(source, R.id.view_status_bar_holder, "field 'vStatusBarHolder'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_buying_title, "field 'tvTitle'", TextView.class);
    target.rvGroupGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_group_buying_goods, "field 'rvGroupGoodsList'", BKRecyclerView.class);
    target.tvTitleBarRightBt = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right_btn, "field 'tvTitleBarRightBt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left_btn, "method 'onClick'");
    leftButtonView = view;
    // DebouncingOnClickListener drops rapid repeated clicks so back navigation runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyingActivity target = this.target;
    // A cleared target marks an earlier unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBarHolder = null;
    target.tvTitle = null;
    target.rvGroupGoodsList = null;
    target.tvTitleBarRightBt = null;

    // The listener is removed so the button no longer holds a reference to this binding and the
    // activity.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
