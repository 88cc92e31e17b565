/*
 * Binds CheckMemberOrderActivity's pager, title, red dot, switch icon and tab layout. Taps on the
 * switch icon, the back view and the more view go to the activity's action(View), which branches
 * on the view id. unbind nulls the fields and detaches all three listeners, and throws if called
 * again.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.zenlavik.personcenter.R;

public class CheckMemberOrderActivity_ViewBinding implements Unbinder {
  private CheckMemberOrderActivity target;

  /**
   * Holds the clickable views so unbind can detach their listeners. The back and more views have
   * no field on the activity, so only these fields keep them.
   */
  private View viewIvActionClick;

  private View viewIvHeaderBack;

  private View viewRlMoreClick;

  @UiThread
  public CheckMemberOrderActivity_ViewBinding(final CheckMemberOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_title_set, "field 'mTvTitleSet'", TextView.class);
    target.mIvRedDotIV = Utils.findRequiredViewAsType(source, R.id.iv_red_dot_set, "field 'mIvRedDotIV'", ImageView.class);
    // The switch icon is both a field and a click source, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.iv_action_click, "field 'mIvSwitchModeClick' and method 'action'");
    target.mIvSwitchModeClick = Utils.castView(view, R.id.iv_action_click, "field 'mIvSwitchModeClick'", ImageView.class);
    viewIvActionClick = view;
    // Debouncing drops taps that follow a previous one too closely, so rapid taps on the icon do
    // not toggle the mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
    target.mTabLayoutSet = Utils.findRequiredViewAsType(source, R.id.tab_layout_set, "field 'mTabLayoutSet'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'action'");
    viewIvHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_click, "method 'action'");
    viewRlMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckMemberOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvTitleSet = null;
    target.mIvRedDotIV = null;
    target.mIvSwitchModeClick = null;
    target.mTabLayoutSet = null;

    // Listeners are cleared after the fields, using the views kept in this binding, because the
    // activity's fields are already null.
    viewIvActionClick.setOnClickListener(null);
    viewIvActionClick = null;
    viewIvHeaderBack.setOnClickListener(null);
    viewIvHeaderBack = null;
    viewRlMoreClick.setOnClickListener(null);
    viewRlMoreClick = null;
  }
}
