/*
 * Binds CrossOrderHomeActivity's view fields and click handlers to the views found under a source
 * view, and clears them again on unbind. The constructor looks up each id, casts the view to the
 * field's type and stores it on the activity. Five of those views also get click listeners that
 * forward to the activity's handler methods, and the same five views are kept in this object's own
 * fields. unbind should run once, after the constructor has finished: it nulls the activity's
 * fields, then uses the kept views to remove their listeners.
 */
package com.zenlavik.common.ui.activity.cross_order_bonus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.common.R;
import com.zenlavik.common.widget.MyTitleView;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;

/**
 * Holds the activity from construction until unbind; a null target means the bindings were already
 * cleared.
 */
public class CrossOrderHomeActivity_ViewBinding implements Unbinder {
  private CrossOrderHomeActivity target;

  /**
   * Views that received click listeners, kept only so that unbind can detach those listeners.
   */
  private View allProClickView;
  private View proClick100SmallView;
  private View proClick100BigView;
  private View giftPopClickView;
  private View toCartClickView;

  /**
   * Must run on the main thread because it touches views. Each required lookup throws
   * IllegalStateException when the id is missing under source, and the quoted description string
   * names the field in that message.
   */
  @UiThread
  public CrossOrderHomeActivity_ViewBinding(CrossOrderHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoHorizontalScrollPageViewPager.class);
    target.mTvStateDescSet = Utils.findRequiredViewAsType(source, R.id.tv_state_desc_set, "field 'mTvStateDescSet'", TextView.class);
    target.mLlDaySet = Utils.findRequiredViewAsType(source, R.id.ll_day_set, "field 'mLlDaySet'", LinearLayout.class);
    target.mTvDaySet = Utils.findRequiredViewAsType(source, R.id.tv_day_set, "field 'mTvDaySet'", TextView.class);
    target.cvTimeCountdownSet = Utils.findRequiredViewAsType(source, R.id.cv_time_countdown_set, "field 'cvTimeCountdownSet'", CountdownView.class);
    target.mTvTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_time_set, "field 'mTvTimeSet'", TextView.class);
    target.mTvRuleSet = Utils.findRequiredViewAsType(source, R.id.tv_rule_set, "field 'mTvRuleSet'", TextView.class);
    // The lookup and the cast are split so the uncast View can also be kept for listener removal;
    // castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_all_pro_click, "field 'mTvAllProClick' and method 'onClickSwitchTab'");
    target.mTvAllProClick = Utils.castView(view, R.id.tv_all_pro_click, "field 'mTvAllProClick'", TextView.class);
    allProClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, and that
    // state is shared by all such listeners, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchTab(v);
      }
    });
    // The three tab views share onClickSwitchTab and pass the clicked view along, which is how the
    // handler can tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_pro_click_100_small, "field 'mTvProClick_100Small' and method 'onClickSwitchTab'");
    target.mTvProClick_100Small = Utils.castView(view, R.id.tv_pro_click_100_small, "field 'mTvProClick_100Small'", TextView.class);
    proClick100SmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pro_click_100_big, "field 'mTvProClick_100Big' and method 'onClickSwitchTab'");
    target.mTvProClick_100Big = Utils.castView(view, R.id.tv_pro_click_100_big, "field 'mTvProClick_100Big'", TextView.class);
    proClick100BigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchTab(v);
      }
    });
    target.mTvPriceTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_price_total_set, "field 'mTvPriceTotalSet'", TextView.class);
    // The gift and cart handlers take no arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_gift_pop_click, "field 'mTvGiftPopClick' and method 'onCheckGiftClick'");
    target.mTvGiftPopClick = Utils.castView(view, R.id.tv_gift_pop_click, "field 'mTvGiftPopClick'", TextView.class);
    giftPopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckGiftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_cart_click, "field 'mTvToCartClick' and method 'onToCartClick'");
    target.mTvToCartClick = Utils.castView(view, R.id.tv_to_cart_click, "field 'mTvToCartClick'", TextView.class);
    toCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToCartClick();
      }
    });
    target.mLlNoRecordRootSet = Utils.findRequiredViewAsType(source, R.id.ll_no_record_root_set, "field 'mLlNoRecordRootSet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and then nulling the field makes a second unbind throw instead of running
    // again on fields that are already cleared.
    CrossOrderHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleViewSet = null;
    target.mRefreshLayout = null;
    target.mViewPager = null;
    target.mTvStateDescSet = null;
    target.mLlDaySet = null;
    target.mTvDaySet = null;
    target.cvTimeCountdownSet = null;
    target.mTvTimeSet = null;
    target.mTvRuleSet = null;
    target.mTvAllProClick = null;
    target.mTvProClick_100Small = null;
    target.mTvProClick_100Big = null;
    target.mTvPriceTotalSet = null;
    target.mTvGiftPopClick = null;
    target.mTvToCartClick = null;
    target.mLlNoRecordRootSet = null;

    // Each anonymous listener holds the activity, so a view that outlives the activity would keep
    // it reachable until its listener is removed. These fields are non-null only because the
    // constructor set them, so unbind needs a completed constructor.
    allProClickView.setOnClickListener(null);
    allProClickView = null;
    proClick100SmallView.setOnClickListener(null);
    proClick100SmallView = null;
    proClick100BigView.setOnClickListener(null);
    proClick100BigView = null;
    giftPopClickView.setOnClickListener(null);
    giftPopClickView = null;
    toCartClickView.setOnClickListener(null);
    toCartClickView = null;
  }
}
