/*
 * ButterKnife-style binder for SecKillListActivity: the constructor finds each bound view by id in
 * the source view, casts it to the field's type and stores it on the activity. It also wires the
 * rule and share images to onClickRule and onClickShare through debouncing listeners. unbind
 * reverses this: it clears the fields, removes both listeners and drops the target, so a second
 * unbind throws.
 */
package com.zenlavik.homepage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.ScrollHiddenImageView;
import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class SecKillListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is how a second unbind is detected.
   */
  private SecKillListActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View ruleClickView;

  private View shareClickView;

  @UiThread
  public SecKillListActivity_ViewBinding(final SecKillListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'titleViewSet'", MyTitleView.class);
    target.mIvBargainSet = Utils.findRequiredViewAsType(source, R.id.iv_image_set, "field 'mIvBargainSet'", RoundGifImageView.class);
    target.tvStateDescSet = Utils.findRequiredViewAsType(source, R.id.tv_state_desc_set, "field 'tvStateDescSet'", TextView.class);
    target.mLlDaySet = Utils.findRequiredViewAsType(source, R.id.ll_day_set, "field 'mLlDaySet'", LinearLayout.class);
    target.mTvSecKillTimerDaySet = Utils.findRequiredViewAsType(source, R.id.tv_seckill_timer_day_set, "field 'mTvSecKillTimerDaySet'", TextView.class);
    target.cvTimeCountdownSet = Utils.findRequiredViewAsType(source, R.id.cv_time_countdown_set, "field 'cvTimeCountdownSet'", CountdownView.class);
    target.recyclerViewJoining = Utils.findRequiredViewAsType(source, R.id.recycler_view_joining, "field 'recyclerViewJoining'", BKRecyclerView.class);
    target.rlContentRoot = Utils.findRequiredViewAsType(source, R.id.rl_content_root, "field 'rlContentRoot'", RelativeLayout.class);
    target.scrollViewRoot = Utils.findRequiredViewAsType(source, R.id.scroll_view_root, "field 'scrollViewRoot'", ObservableScrollView.class);
    // One lookup serves both the field and the click wiring, so the listener is set on the same
    // view the field holds.
    view = Utils.findRequiredView(source, R.id.iv_rule_click, "field 'ivRuleClick' and method 'onClickRule'");
    target.ivRuleClick = Utils.castView(view, R.id.iv_rule_click, "field 'ivRuleClick'", ImageView.class);
    ruleClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClickRule.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRule(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_click, "field 'ivShareClick' and method 'onClickShare'");
    target.ivShareClick = Utils.castView(view, R.id.iv_share_click, "field 'ivShareClick'", ScrollHiddenImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecKillListActivity target = this.target;
    // Clearing target first makes any later unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleViewSet = null;
    target.mIvBargainSet = null;
    target.tvStateDescSet = null;
    target.mLlDaySet = null;
    target.mTvSecKillTimerDaySet = null;
    target.cvTimeCountdownSet = null;
    target.recyclerViewJoining = null;
    target.rlContentRoot = null;
    target.scrollViewRoot = null;
    target.ivRuleClick = null;
    target.ivShareClick = null;

    // Removing the listeners stops them from holding the captured target after unbinding.
    ruleClickView.setOnClickListener(null);
    ruleClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
