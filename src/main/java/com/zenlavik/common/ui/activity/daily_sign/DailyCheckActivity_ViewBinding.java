/*
 * Looks up each view the daily check screen needs inside a source view and stores it on the
 * DailyCheckActivity target. It then attaches debouncing click listeners that forward to the
 * target's handler methods. The constructor needs the layout already inflated into source. Any
 * missing id or wrong view type makes ButterKnife's Utils throw, so a layout change must keep
 * these ids and types. Views that get a listener are also kept in this binder's own fields so
 * unbind can detach them later, including views the target never stores; unbind clears everything
 * and may run only once.
 */
package com.zenlavik.common.ui.activity.daily_sign;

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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenlavik.common.R;
import com.zenlavik.common.widget.MyAdvertisementCountTimerView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.SwitchButton;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;

public class DailyCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as cleared, so a
   * second unbind throws.
   */
  private DailyCheckActivity target;

  /**
   * Each View field below holds a view that got a click listener, so that unbind can remove it;
   * each is non-null from the end of construction until unbind.
   */
  private View rlToPointClick;

  private View ivToPointClick;

  private View tvTaskHisClick;

  private View rlLastMonthClick;

  private View rlNextMonthClick;

  private View ivBackClick;

  private View ivBackClick1;

  private View ivFloatServiceClick;

  private View ivFloatAwardClick;

  private View ivFloatRuleClick;

  private View ivFloatShareClick;

  private View llSwitchWeekMonth;

  @UiThread
  public DailyCheckActivity_ViewBinding(DailyCheckActivity target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions only feed the error message ButterKnife raises when an id is absent
    // or the view has another type; the lookup itself goes by id alone.
    target.mViewTopSpaceSet = Utils.findRequiredView(source, R.id.view_top_space_set, "field 'mViewTopSpaceSet'");
    target.mLlTitleSet_1 = Utils.findRequiredViewAsType(source, R.id.ll_title_set_1, "field 'mLlTitleSet_1'", LinearLayout.class);
    target.mViewTopSpaceSet_1 = Utils.findRequiredView(source, R.id.view_top_space_set_1, "field 'mViewTopSpaceSet_1'");
    target.mRlBgRootSet = Utils.findRequiredViewAsType(source, R.id.rl_bg_root_set, "field 'mRlBgRootSet'", RelativeLayout.class);
    target.mIvBgImgSet = Utils.findRequiredViewAsType(source, R.id.iv_bg_img_set_gif, "field 'mIvBgImgSet'", RoundGifImageView.class);
    target.mIvBgImgSet_1 = Utils.findRequiredViewAsType(source, R.id.iv_bg_img_set_1, "field 'mIvBgImgSet_1'", SubsamplingScaleImageView.class);
    target.mLlContentRootSet = Utils.findRequiredViewAsType(source, R.id.ll_content_root_set, "field 'mLlContentRootSet'", LinearLayout.class);
    // Field names and ids do not always match (mSwitchOpenRemind is switch_open_check here), so
    // when changing the layout, search by id rather than by field name.
    target.mSwitchOpenRemind = Utils.findRequiredViewAsType(source, R.id.switch_open_check, "field 'mSwitchOpenRemind'", SwitchButton.class);
    target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", RoundGifImageView.class);
    target.mTvDailyCheckCountSet = Utils.findRequiredViewAsType(source, R.id.tv_daily_check_count_set, "field 'mTvDailyCheckCountSet'", TextView.class);
    target.mTvCurrMonthSet = Utils.findRequiredViewAsType(source, R.id.tv_curr_month_set, "field 'mTvCurrMonthSet'", TextView.class);
    target.mRlAdSet_1 = Utils.findRequiredViewAsType(source, R.id.rl_ad_1_set, "field 'mRlAdSet_1'", RelativeLayout.class);
    target.mAdSet_1_1 = Utils.findRequiredViewAsType(source, R.id.ad_1_set_1, "field 'mAdSet_1_1'", RoundGifImageView.class);
    target.mAdSet_1_2 = Utils.findRequiredViewAsType(source, R.id.ad_1_set_2, "field 'mAdSet_1_2'", RoundGifImageView.class);
    target.mRlAdSet_2 = Utils.findRequiredViewAsType(source, R.id.rl_ad_2_set, "field 'mRlAdSet_2'", RelativeLayout.class);
    target.mAdSet_2_1 = Utils.findRequiredViewAsType(source, R.id.ad_2_set_1, "field 'mAdSet_2_1'", RoundGifImageView.class);
    target.mAdSet_2_2 = Utils.findRequiredViewAsType(source, R.id.ad_2_set_2, "field 'mAdSet_2_2'", RoundGifImageView.class);
    target.mLlTopSwitchSet = Utils.findRequiredViewAsType(source, R.id.ll_top_switch_set, "field 'mLlTopSwitchSet'", LinearLayout.class);
    target.mIvOpenDailyClick = Utils.findRequiredViewAsType(source, R.id.iv_open_daily_click, "field 'mIvOpenDailyClick'", ImageView.class);
    target.mRecyclerViewWeekSet = Utils.findRequiredViewAsType(source, R.id.recycler_view_week_set, "field 'mRecyclerViewWeekSet'", BKRecyclerView.class);
    target.mRecyclerViewMonthSet = Utils.findRequiredViewAsType(source, R.id.recycler_view_month_set, "field 'mRecyclerViewMonthSet'", BKRecyclerView.class);
    // For a view with both a field and a handler, it is found once as a plain View, then cast for
    // the target field, kept here for unbind and given its listener, so all three refer to the
    // same instance.
    view = Utils.findRequiredView(source, R.id.rl_to_point_click, "field 'mRlToPointClick' and method 'onClickTpPoint'");
    target.mRlToPointClick = Utils.castView(view, R.id.rl_to_point_click, "field 'mRlToPointClick'", RelativeLayout.class);
    rlToPointClick = view;
    // DebouncingOnClickListener drops rapid repeat taps so the handler runs once per burst; the
    // anonymous class captures the constructor's target parameter, not this.target, so it keeps
    // calling the activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTpPoint();
      }
    });
    target.mTvPointInviSet = Utils.findRequiredViewAsType(source, R.id.tv_point_invi_set, "field 'mTvPointInviSet'", TextView.class);
    target.mTvPointSet = Utils.findRequiredViewAsType(source, R.id.tv_point_set, "field 'mTvPointSet'", TextView.class);
    // The field mIvPointClick and the handler onClickTpExchange do not follow the id
    // iv_to_point_click; renaming the id means updating both this lookup and the cast below.
    view = Utils.findRequiredView(source, R.id.iv_to_point_click, "field 'mIvPointClick' and method 'onClickTpExchange'");
    target.mIvPointClick = Utils.castView(view, R.id.iv_to_point_click, "field 'mIvPointClick'", ImageView.class);
    ivToPointClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTpExchange();
      }
    });
    target.mRlTaskRootSet = Utils.findRequiredViewAsType(source, R.id.rl_task_root_set, "field 'mRlTaskRootSet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_task_his_click, "field 'mTvTaskHisClick' and method 'onClickToTaskHis'");
    target.mTvTaskHisClick = Utils.castView(view, R.id.tv_task_his_click, "field 'mTvTaskHisClick'", TextView.class);
    tvTaskHisClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToTaskHis();
      }
    });
    target.mRecyclerViewTaskSet = Utils.findRequiredViewAsType(source, R.id.recycler_task_set, "field 'mRecyclerViewTaskSet'", BKRecyclerView.class);
    target.mLlNoTaskRootSet = Utils.findRequiredViewAsType(source, R.id.ll_no_task_root_set, "field 'mLlNoTaskRootSet'", LinearLayout.class);
    target.mAdvertisementCountTimerView = Utils.findRequiredViewAsType(source, R.id.advertisement_count_view, "field 'mAdvertisementCountTimerView'", MyAdvertisementCountTimerView.class);
    target.mViewAdvertisementTop = Utils.findRequiredView(source, R.id.view_space_top, "field 'mViewAdvertisementTop'");
    target.mViewAdvertisementBottom = Utils.findRequiredView(source, R.id.view_space_bottom, "field 'mViewAdvertisementBottom'");
    target.mLlLoadingRootSet = Utils.findRequiredViewAsType(source, R.id.ll_loading_root_set, "field 'mLlLoadingRootSet'", LinearLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout_set, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_Toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mViewPagerMaterial = Utils.findRequiredViewAsType(source, R.id.view_pager_component, "field 'mViewPagerMaterial'", NoHorizontalScrollPageViewPager.class);
    // From here on the views are bound only for clicks: the target has no field for them, so this
    // binder's field is the only reference unbind has for detaching the listener.
    view = Utils.findRequiredView(source, R.id.rl_last_month_click, "method 'onClickLastMonth'");
    rlLastMonthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLastMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next_month_click, "method 'onClickNextMonth'");
    rlNextMonthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextMonth();
      }
    });
    // Both back views, iv_back_click and iv_back_click_1, route to the same
    // onClickDestroyAccountClick handler, so a tap on either has the same effect.
    view = Utils.findRequiredView(source, R.id.iv_back_click, "method 'onClickDestroyAccountClick'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDestroyAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_click_1, "method 'onClickDestroyAccountClick'");
    ivBackClick1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDestroyAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_float_service_click, "method 'onClickFloatService'");
    ivFloatServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFloatService();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_float_award_click, "method 'onClickFloatAward'");
    ivFloatAwardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFloatAward();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_float_rule_click, "method 'onClickFloatRule'");
    ivFloatRuleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFloatRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_float_share_click, "method 'onClickFloatShare'");
    ivFloatShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFloatShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_switch_week_month, "method 'onClickSwitchWeekMonth'");
    llSwitchWeekMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSwitchWeekMonth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is copied into a local before the field is nulled so the rest of the method can still
    // clear the activity; the check turns a second call into an IllegalStateException instead of a
    // NullPointerException further down.
    DailyCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that touches them after
    // unbind gets a NullPointerException.
    target.mViewTopSpaceSet = null;
    target.mLlTitleSet_1 = null;
    target.mViewTopSpaceSet_1 = null;
    target.mRlBgRootSet = null;
    target.mIvBgImgSet = null;
    target.mIvBgImgSet_1 = null;
    target.mLlContentRootSet = null;
    target.mSwitchOpenRemind = null;
    target.mIvPicSet = null;
    target.mTvDailyCheckCountSet = null;
    target.mTvCurrMonthSet = null;
    target.mRlAdSet_1 = null;
    target.mAdSet_1_1 = null;
    target.mAdSet_1_2 = null;
    target.mRlAdSet_2 = null;
    target.mAdSet_2_1 = null;
    target.mAdSet_2_2 = null;
    target.mLlTopSwitchSet = null;
    target.mIvOpenDailyClick = null;
    target.mRecyclerViewWeekSet = null;
    target.mRecyclerViewMonthSet = null;
    target.mRlToPointClick = null;
    target.mTvPointInviSet = null;
    target.mTvPointSet = null;
    target.mIvPointClick = null;
    target.mRlTaskRootSet = null;
    target.mTvTaskHisClick = null;
    target.mRecyclerViewTaskSet = null;
    target.mLlNoTaskRootSet = null;
    target.mAdvertisementCountTimerView = null;
    target.mViewAdvertisementTop = null;
    target.mViewAdvertisementBottom = null;
    target.mLlLoadingRootSet = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mViewPagerMaterial = null;

    // Listeners are detached before the binder drops its own references, because each anonymous
    // listener still holds the activity; removing them stops later clicks from reaching a
    // torn-down activity.
    rlToPointClick.setOnClickListener(null);
    rlToPointClick = null;
    ivToPointClick.setOnClickListener(null);
    ivToPointClick = null;
    tvTaskHisClick.setOnClickListener(null);
    tvTaskHisClick = null;
    rlLastMonthClick.setOnClickListener(null);
    rlLastMonthClick = null;
    rlNextMonthClick.setOnClickListener(null);
    rlNextMonthClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivBackClick1.setOnClickListener(null);
    ivBackClick1 = null;
    ivFloatServiceClick.setOnClickListener(null);
    ivFloatServiceClick = null;
    ivFloatAwardClick.setOnClickListener(null);
    ivFloatAwardClick = null;
    ivFloatRuleClick.setOnClickListener(null);
    ivFloatRuleClick = null;
    ivFloatShareClick.setOnClickListener(null);
    ivFloatShareClick = null;
    llSwitchWeekMonth.setOnClickListener(null);
    llSwitchWeekMonth = null;
  }
}
