/*
 * Binds LuckyDrawResultActivity's seven view fields to its layout. It routes clicks on the points
 * area and both tab labels to the activity's single onClick, which tells them apart by view id.
 * The three clickable views are kept here so unbind can detach their listeners after nulling the
 * activity's fields. unbind works once; a repeat call throws.
 */
package com.zenlavik.market.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.market.R;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;

public class LuckyDrawResultActivity_ViewBinding implements Unbinder {
  private LuckyDrawResultActivity target;

  private View flToPointClickView;
  private View leftSelectedView;
  private View rightSelectedView;

  @UiThread
  public LuckyDrawResultActivity_ViewBinding(LuckyDrawResultActivity target, View source) {
    this.target = target;

    View view;
    // The clicked view p0 is passed through, because onClick dispatches on its id rather than on
    // which listener fired.
    view = Utils.findRequiredView(source, R.id.fl_to_point_click, "field 'mFlToPointClick' and method 'onClick'");
    target.mFlToPointClick = Utils.castView(view, R.id.fl_to_point_click, "field 'mFlToPointClick'", FrameLayout.class);
    flToPointClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The background layout behind each tab is looked up separately from the tab label;
    // updateTabSelection toggles both.
    target.mTvCodeCountSet = Utils.findRequiredViewAsType(source, R.id.tv_lucky_code_count_set, "field 'mTvCodeCountSet'", TextView.class);
    target.mLlLeftSelectedSet = Utils.findRequiredViewAsType(source, R.id.ll_left_bg, "field 'mLlLeftSelectedSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left_selected_set, "field 'mTvLeftSelectedSet' and method 'onClick'");
    target.mTvLeftSelectedSet = Utils.castView(view, R.id.tv_left_selected_set, "field 'mTvLeftSelectedSet'", TextView.class);
    leftSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlRightSelectedSet = Utils.findRequiredViewAsType(source, R.id.ll_right_bg, "field 'mLlRightSelectedSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right_selected_set, "field 'mTvRightSelectedSet' and method 'onClick'");
    target.mTvRightSelectedSet = Utils.castView(view, R.id.tv_right_selected_set, "field 'mTvRightSelectedSet'", TextView.class);
    rightSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager gets no listener here; page changes are handled by the listener the activity adds
    // in setupHeaderViews.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoHorizontalScrollPageViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyDrawResultActivity target = this.target;
    // Clearing target first makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlToPointClick = null;
    target.mTvCodeCountSet = null;
    target.mLlLeftSelectedSet = null;
    target.mTvLeftSelectedSet = null;
    target.mLlRightSelectedSet = null;
    target.mTvRightSelectedSet = null;
    target.mViewPager = null;

    // These listeners captured the activity; removing them keeps the views from holding it after
    // unbind.
    flToPointClickView.setOnClickListener(null);
    flToPointClickView = null;
    leftSelectedView.setOnClickListener(null);
    leftSelectedView = null;
    rightSelectedView.setOnClickListener(null);
    rightSelectedView = null;
  }
}
