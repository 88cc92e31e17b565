/*
 * Binds the activity's layout to its fields and click handlers. The constructor looks up each view
 * by id, assigns the typed fields and attaches listeners, and unbind reverses this. All three tab
 * containers route to onClickSwitchTab, which tells them apart by view id, while the floating
 * service icon routes to onClickFloatService. The private view fields are kept only so that unbind
 * can detach those four listeners.
 */
package com.zenlavik.common.ui.activity.daily_sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class DailyAwardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already cleared.
   */
  private DailyAwardActivity target;

  private View viewLlMeiriClick;

  private View viewLlLianxuClick;

  private View viewLlCaidanClick;

  /**
   * The service icon has no field in the activity, so this reference exists only to remove its
   * listener later.
   */
  private View viewIvFloatServiceClick;

  @UiThread
  public DailyAwardActivity_ViewBinding(final DailyAwardActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw an exception naming the quoted field or method when the id is
    // missing from the layout. A renamed layout id therefore fails at bind time rather than later.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_meiri_click, "field 'mLlMeiriClick' and method 'onClickSwitchTab'");
    target.mLlMeiriClick = Utils.castView(view, R.id.ll_meiri_click, "field 'mLlMeiriClick'", LinearLayout.class);
    viewLlMeiriClick = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps does not run
    // onClickSwitchTab many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchTab(v);
      }
    });
    target.mTvMeiriClick = Utils.findRequiredViewAsType(source, R.id.tv_meiri_click, "field 'mTvMeiriClick'", TextView.class);
    target.mViewMeiriClick = Utils.findRequiredView(source, R.id.view_meiri_click, "field 'mViewMeiriClick'");
    view = Utils.findRequiredView(source, R.id.ll_lianxu_click, "field 'mLlLianxuClick' and method 'onClickSwitchTab'");
    target.mLlLianxuClick = Utils.castView(view, R.id.ll_lianxu_click, "field 'mLlLianxuClick'", LinearLayout.class);
    viewLlLianxuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchTab(v);
      }
    });
    target.mTvLianxuClick = Utils.findRequiredViewAsType(source, R.id.tv_lianxu_click, "field 'mTvLianxuClick'", TextView.class);
    target.mViewLianxuClick = Utils.findRequiredView(source, R.id.view_lianxu_click, "field 'mViewLianxuClick'");
    view = Utils.findRequiredView(source, R.id.ll_caidan_click, "field 'mLlCaidanClick' and method 'onClickSwitchTab'");
    target.mLlCaidanClick = Utils.castView(view, R.id.ll_caidan_click, "field 'mLlCaidanClick'", LinearLayout.class);
    viewLlCaidanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchTab(v);
      }
    });
    target.mTvCaidanClick = Utils.findRequiredViewAsType(source, R.id.tv_caidan_click, "field 'mTvCaidanClick'", TextView.class);
    target.mViewCaidanClick = Utils.findRequiredView(source, R.id.view_caidan_click, "field 'mViewCaidanClick'");
    view = Utils.findRequiredView(source, R.id.iv_float_service_click, "method 'onClickFloatService'");
    viewIvFloatServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFloatService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyAwardActivity target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references stops the activity from holding views that belong to a
    // destroyed layout.
    target.mViewPager = null;
    target.mLlMeiriClick = null;
    target.mTvMeiriClick = null;
    target.mViewMeiriClick = null;
    target.mLlLianxuClick = null;
    target.mTvLianxuClick = null;
    target.mViewLianxuClick = null;
    target.mLlCaidanClick = null;
    target.mTvCaidanClick = null;
    target.mViewCaidanClick = null;

    // The anonymous listeners capture target, so removing them breaks the link from each view back
    // to the activity.
    viewLlMeiriClick.setOnClickListener(null);
    viewLlMeiriClick = null;
    viewLlLianxuClick.setOnClickListener(null);
    viewLlLianxuClick = null;
    viewLlCaidanClick.setOnClickListener(null);
    viewLlCaidanClick = null;
    viewIvFloatServiceClick.setOnClickListener(null);
    viewIvFloatServiceClick = null;
  }
}
