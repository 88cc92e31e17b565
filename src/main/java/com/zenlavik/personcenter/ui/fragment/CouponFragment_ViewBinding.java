/*
 * Binds a CouponFragment's recycler list, bottom layout and coupon history text view from an
 * inflated view tree by resource id. Clicks on the history text view go to the fragment's onClick
 * through a debouncing listener. unbind reverses every assignment.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * Kept apart from target so that unbind can still detach the click listener after it has cleared
   * the target reference.
   */
  private View viewHistoryClick;

  @UiThread
  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mRecyclerView'", BKRecyclerView.class);
    target.mLlBottomSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_set, "field 'mLlBottomSet'", LinearLayout.class);
    // Looked up as a plain View first, so the same reference serves both the typed field below and
    // the listener registration.
    view = Utils.findRequiredView(source, R.id.tv_coupon_history_click, "field 'mTvCouponHistoryClick' and method 'onClick'");
    target.mTvCouponHistoryClick = Utils.castView(view, R.id.tv_coupon_history_click, "field 'mTvCouponHistoryClick'", TextView.class);
    viewHistoryClick = view;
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
    CouponFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLlBottomSet = null;
    target.mTvCouponHistoryClick = null;

    // Removing the listener drops the anonymous listener's hold on the fragment, which it keeps
    // through the captured final target.
    viewHistoryClick.setOnClickListener(null);
    viewHistoryClick = null;
  }
}
