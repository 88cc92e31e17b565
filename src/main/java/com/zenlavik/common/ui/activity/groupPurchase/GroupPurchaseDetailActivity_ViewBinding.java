/*
 * Connects a group purchase detail screen's layout to its activity: each view is looked up by id
 * in the given root view, cast to its declared type and stored in the activity's fields. Six of
 * those views also get click listeners that call activity handlers. The constructor must run once,
 * after the layout is in place and before the activity reads any of these fields. unbind undoes
 * the work exactly once: it clears every field set here and detaches every listener.
 */
package com.zenlavik.common.ui.activity.groupPurchase;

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

import com.zenlavik.common.R;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class GroupPurchaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity so unbind can reach it; it is set to null there, and that null is how
   * a second unbind call is detected.
   */
  private GroupPurchaseDetailActivity activity;

  /**
   * The six click views are kept here only so unbind can remove their listeners; each listener
   * captures the activity, so a view still holding one would keep the activity reachable.
   */
  private View ivBackClickView;
  private View ivBackClick2View;
  private View tvRuleClickView;
  private View tvInviteClick1View;
  private View tvInviteClick2View;
  private View tvInviteClick3View;

  /**
   * Runs on the main thread. Each required lookup throws IllegalStateException naming the field
   * (and handler, if any) when the id is absent from source or the view has another type, so a
   * layout missing one of these views fails here instead of later with a NullPointerException.
   */
  @UiThread
  public GroupPurchaseDetailActivity_ViewBinding(final GroupPurchaseDetailActivity activity,
      View source) {
    this.activity = activity;
    activity.mRlContentRoot = Utils
        .findRequiredViewAsType(source, R.id.rl_content_root, "field 'mRlContentRoot'",
            RelativeLayout.class);
    activity.mScrollViewRoot = Utils
        .findRequiredViewAsType(source, R.id.scroll_view_root, "field 'mScrollViewRoot'",
            ObservableScrollView.class);
    activity.mRlTitleRoot_2 = Utils
        .findRequiredViewAsType(source, R.id.rl_title_root_2, "field 'mRlTitleRoot_2'",
            RelativeLayout.class);
    // Stored as a plain View with no cast, so any view class with this id is accepted.
    activity.mViewTopSpaceSet = Utils
        .findRequiredView(source, R.id.view_top_space_set, "field 'mViewTopSpaceSet'");
    activity.mViewTopSpaceSet_2 = Utils
        .findRequiredView(source, R.id.view_top_space_set_2, "field 'mViewTopSpaceSet_2'");
    View view;
    // Lookup and cast are split so the same view object can both fill the field and receive the
    // listener; the description mentions the handler too, so an error message points at both.
    view = Utils.findRequiredView(source, R.id.iv_back_click, "field 'mIvBackClick' and method "
        + "'onClickBack'");
    activity.mIvBackClick = Utils
        .castView(view, R.id.iv_back_click, "field 'mIvBackClick'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has finished, so
    // a quick double tap on back calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickBack(v);
      }
    });
    // The second back button calls the same handler; onClickBack receives the tapped view as its
    // argument, which is the only difference between the two paths.
    view = Utils.findRequiredView(source, R.id.iv_back_click_2, "field 'mIvBackClick_2' and method "
        + "'onClickBack'");
    activity.mIvBackClick_2 = Utils
        .castView(view, R.id.iv_back_click_2, "field 'mIvBackClick_2'", ImageView.class);
    ivBackClick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickBack(v);
      }
    });
    activity.mRecyclerViewWaiting = Utils
        .findRequiredViewAsType(source, R.id.recycler_view_group_waiting, "field "
            + "'mRecyclerViewWaiting'", BKRecyclerView.class);
    activity.mRecyclerViewHad = Utils
        .findRequiredViewAsType(source, R.id.recycler_view_group_has, "field 'mRecyclerViewHad'",
            BKRecyclerView.class);
    // The rule text is both a stored field and a click target, so it follows the same lookup,
    // cast, store, listen sequence as the back buttons.
    view = Utils.findRequiredView(source, R.id.tv_rule_click, "field 'mTvRuleClick' and method "
        + "'onClickRule'");
    activity.mTvRuleClick = Utils.castView(view, R.id.tv_rule_click, "field 'mTvRuleClick'", TextView.class);
    tvRuleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickRule(v);
      }
    });
    activity.mLlBtnRootSet = Utils
        .findRequiredViewAsType(source, R.id.ll_btn_root_set, "field 'mLlBtnRootSet'",
            LinearLayout.class);
    // Three invite buttons each route to a different handler: button 1 to onClickOtherGroupPro, 2
    // to onClickGroupAgain, 3 to onClickInvite; a layout that swaps the ids swaps the actions.
    view = Utils
        .findRequiredView(source, R.id.tv_invite_click_1, "field 'mTvInviteClick1' and method "
            + "'onClickOtherGroupPro'");
    activity.mTvInviteClick1 = Utils
        .castView(view, R.id.tv_invite_click_1, "field 'mTvInviteClick1'", TextView.class);
    tvInviteClick1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickOtherGroupPro(v);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.tv_invite_click_2, "field 'mTvInviteClick2' and method "
            + "'onClickGroupAgain'");
    activity.mTvInviteClick2 = Utils
        .castView(view, R.id.tv_invite_click_2, "field 'mTvInviteClick2'", TextView.class);
    tvInviteClick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickGroupAgain(v);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.tv_invite_click_3, "field 'mTvInviteClick3' and method "
            + "'onClickInvite'");
    activity.mTvInviteClick3 = Utils
        .castView(view, R.id.tv_invite_click_3, "field 'mTvInviteClick3'", TextView.class);
    tvInviteClick3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickInvite(v);
      }
    });
    // The remaining views are display only: product, price and state views plus the timer group,
    // none with a listener.
    activity.mIvProductImageSet = Utils
        .findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'",
            RoundGifImageView.class);
    activity.mTvIconTextSet = Utils
        .findRequiredViewAsType(source, R.id.tv_icon_text_set, "field 'mTvIconTextSet'",
            TextView.class);
    activity.mTvProNameSet = Utils
        .findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProNameSet'",
            TextView.class);
    activity.mTvPriceGroupSet = Utils
        .findRequiredViewAsType(source, R.id.tv_price_group_set, "field 'mTvPriceGroupSet'",
            TextView.class);
    activity.mTvPriceGroupSet_2 = Utils
        .findRequiredViewAsType(source, R.id.tv_price_group_set_2, "field 'mTvPriceGroupSet_2'",
            TextView.class);
    activity.mTvPriceBuyOnlySet = Utils
        .findRequiredViewAsType(source, R.id.tv_price_buy_only_set, "field 'mTvPriceBuyOnlySet'",
            TextView.class);
    activity.mTvDisPriceSet = Utils
        .findRequiredViewAsType(source, R.id.tv_dis_price_set, "field 'mTvDisPriceSet'",
            TextView.class);
    activity.tvDisPriceGroupSet_1 = Utils
        .findRequiredViewAsType(source, R.id.tv_dis_group_1_set, "field 'tvDisPriceGroupSet_1'",
            TextView.class);
    activity.tvDisPriceGroupSet_2 = Utils
        .findRequiredViewAsType(source, R.id.tv_dis_group_2_set, "field 'tvDisPriceGroupSet_2'",
            TextView.class);
    activity.mTvStateDescSetGroup = Utils
        .findRequiredViewAsType(source, R.id.tv_state_desc_set_group, "field 'mTvStateDescSetGroup'",
            TextView.class);
    activity.mTvInviteCountSet = Utils
        .findRequiredViewAsType(source, R.id.tv_invite_count_set, "field 'mTvInviteCountSet'",
            TextView.class);
    activity.mLlTimerRootSet = Utils
        .findRequiredViewAsType(source, R.id.ll_timer_root_set, "field 'mLlTimerRootSet'",
            LinearLayout.class);
    activity.mLlDaySetGroup = Utils
        .findRequiredViewAsType(source, R.id.ll_day_set_group, "field 'mLlDaySetGroup'",
            LinearLayout.class);
    activity.mTvSecKillTimerDaySetGroup = Utils
        .findRequiredViewAsType(source, R.id.tv_seckill_timer_day_set_group, "field "
            + "'mTvSecKillTimerDaySetGroup'", TextView.class);
    // Requires the view with this id to be the countdown widget class; any other class fails the
    // cast here.
    activity.cvTimeCountdownSetGroup = Utils
        .findRequiredViewAsType(source, R.id.cv_time_countdown_set_group, "field "
            + "'cvTimeCountdownSetGroup'", CountdownView.class);
  }

  /**
   * Copying the field to a local and nulling it first means a second call throws instead of
   * clearing already-cleared state. Afterwards every bound field on the activity is null, so code
   * that still runs must not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupPurchaseDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.mRlContentRoot = null;
    activity.mScrollViewRoot = null;
    activity.mRlTitleRoot_2 = null;
    activity.mViewTopSpaceSet = null;
    activity.mViewTopSpaceSet_2 = null;
    activity.mIvBackClick = null;
    activity.mIvBackClick_2 = null;
    activity.mRecyclerViewWaiting = null;
    activity.mRecyclerViewHad = null;
    activity.mTvRuleClick = null;
    activity.mLlBtnRootSet = null;
    activity.mTvInviteClick1 = null;
    activity.mTvInviteClick2 = null;
    activity.mTvInviteClick3 = null;
    activity.mIvProductImageSet = null;
    activity.mTvIconTextSet = null;
    activity.mTvProNameSet = null;
    activity.mTvPriceGroupSet = null;
    activity.mTvPriceGroupSet_2 = null;
    activity.mTvPriceBuyOnlySet = null;
    activity.mTvDisPriceSet = null;
    activity.tvDisPriceGroupSet_1 = null;
    activity.tvDisPriceGroupSet_2 = null;
    activity.mTvStateDescSetGroup = null;
    activity.mTvInviteCountSet = null;
    activity.mLlTimerRootSet = null;
    activity.mLlDaySetGroup = null;
    activity.mTvSecKillTimerDaySetGroup = null;
    activity.cvTimeCountdownSetGroup = null;

    // The click views live only in this object's fields, so they stay reachable after the activity
    // fields are cleared; detaching each listener removes the view's reference to the activity
    // before the field is dropped.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivBackClick2View.setOnClickListener(null);
    ivBackClick2View = null;
    tvRuleClickView.setOnClickListener(null);
    tvRuleClickView = null;
    tvInviteClick1View.setOnClickListener(null);
    tvInviteClick1View = null;
    tvInviteClick2View.setOnClickListener(null);
    tvInviteClick2View = null;
    tvInviteClick3View.setOnClickListener(null);
    tvInviteClick3View = null;
  }
}
