/*
 * Fills CouponHistoryActivity's view fields from an inflated layout and sends taps on both tab
 * containers to onClickSwitchTab. The constructor looks up each required view by id and keeps the
 * two clickable containers in its own fields. This lets unbind later clear every bound field and
 * detach their listeners.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;

public class CouponHistoryActivity_ViewBinding implements Unbinder {
  private CouponHistoryActivity target;

  /**
   * Held only so unbind can remove the click listener from this container.
   */
  private View llHasUseClickView;
  private View llHasExpireClickView;

  @UiThread
  public CouponHistoryActivity_ViewBinding(final CouponHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Fails with a message naming both the field and the method if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_has_use_click, "field 'mLlHasUseClick' and method 'onClickSwitchTab'");
    target.mLlHasUseClick = Utils.castView(view, R.id.ll_has_use_click, "field 'mLlHasUseClick'", LinearLayout.class);
    llHasUseClickView = view;
    // The debouncing listener filters rapid repeated taps before calling onClickSwitchTab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchTab(v);
      }
    });
    target.mTvHasUseClick = Utils.findRequiredViewAsType(source, R.id.tv_has_use_click, "field 'mTvHasUseClick'", TextView.class);
    target.mViewHasUseClick = Utils.findRequiredView(source, R.id.view_has_use_click, "field 'mViewHasUseClick'");
    view = Utils.findRequiredView(source, R.id.ll_has_expire_click, "field 'mLlHasWxpireClick' and method 'onClickSwitchTab'");
    target.mLlHasWxpireClick = Utils.castView(view, R.id.ll_has_expire_click, "field 'mLlHasWxpireClick'", LinearLayout.class);
    llHasExpireClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchTab(v);
      }
    });
    target.mTvHasWxpireClick = Utils.findRequiredViewAsType(source, R.id.tv_has_expire_click, "field 'mTvHasWxpireClick'", TextView.class);
    target.mViewHasWxpireClick = Utils.findRequiredView(source, R.id.view_has_expire_click, "field 'mViewHasWxpireClick'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponHistoryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleViewSet = null;
    target.mViewPager = null;
    target.mLlHasUseClick = null;
    target.mTvHasUseClick = null;
    target.mViewHasUseClick = null;
    target.mLlHasWxpireClick = null;
    target.mTvHasWxpireClick = null;
    target.mViewHasWxpireClick = null;

    // Removing the listeners drops the views' references to the activity held in these anonymous
    // listeners.
    llHasUseClickView.setOnClickListener(null);
    llHasUseClickView = null;
    llHasExpireClickView.setOnClickListener(null);
    llHasExpireClickView = null;
  }
}
