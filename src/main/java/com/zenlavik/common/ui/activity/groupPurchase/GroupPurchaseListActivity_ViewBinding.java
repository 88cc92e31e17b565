/*
 * Connects the group purchase list screen's layout to its activity: views are found by id in the
 * root view, cast to their declared types and stored in activity fields. These include the refresh
 * layout, header, background images, the no-activity and loading panels, the countdown and the
 * joining list. Seven controls get debounced click listeners. Four of them back, go-home, a second
 * rule and two share controls, and of these five only the first also fills a field. unbind
 * reverses all of this and may be called only once.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.common.R;
import com.zenlavik.common.ui.widget.SmartRefreshHeader;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class GroupPurchaseListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings are gone and any
   * further unbind throws.
   */
  private GroupPurchaseListActivity activity;

  /**
   * All seven click views are kept, including ones with no activity field, because unbind needs
   * each to detach its listener.
   */
  private View ivRuleClickView;
  private View ivBackClickView;
  private View ivBackClickNoActivityView;
  private View tvGoHomeClickView;
  private View ivRuleClick2View;
  private View ivShareClickView;
  private View ivShareClick2View;

  /**
   * Must run on the main thread with source already inflated; any missing id or wrong view class
   * makes a lookup throw IllegalStateException naming the field or handler.
   */
  @UiThread
  public GroupPurchaseListActivity_ViewBinding(final GroupPurchaseListActivity activity,
      View source) {
    this.activity = activity;
    // The refresh layout and its header are bound as separate fields, so both ids must exist in
    // the layout.
    activity.mRefreshLayout = Utils
        .findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'",
            SmartRefreshLayout.class);
    activity.mClassicsHeader = Utils
        .findRequiredViewAsType(source, R.id.class_header_set, "field 'mClassicsHeader'",
            SmartRefreshHeader.class);
    activity.mRlContentRoot = Utils
        .findRequiredViewAsType(source, R.id.rl_content_root, "field 'mRlContentRoot'",
            RelativeLayout.class);
    activity.mScrollViewRoot = Utils
        .findRequiredViewAsType(source, R.id.scroll_view_root, "field 'mScrollViewRoot'",
            ObservableScrollView.class);
    View view;
    // The first rule icon is stored and clickable; iv_rule_click_2 further down calls the same
    // onClickRule but is not stored.
    view = Utils.findRequiredView(source, R.id.iv_rule_click, "field 'mIvRuleClick' and method "
        + "'onClickRule'");
    activity.mIvRuleClick = Utils.castView(view, R.id.iv_rule_click, "field 'mIvRuleClick'", ImageView.class);
    ivRuleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickRule(v);
      }
    });
    activity.mViewTopSpaceSet = Utils
        .findRequiredView(source, R.id.view_top_space_set, "field 'mViewTopSpaceSet'");
    activity.mViewTopSpaceSet_2 = Utils
        .findRequiredView(source, R.id.view_top_space_set_2, "field 'mViewTopSpaceSet_2'");
    // Three top spacer views, all plain Views with no cast.
    activity.mViewTopSpaceSet_3 = Utils
        .findRequiredView(source, R.id.view_top_space_set_3, "field 'mViewTopSpaceSet_3'");
    view = Utils.findRequiredView(source, R.id.iv_back_click, "field 'mIvBackClick' and method "
        + "'onClickBack'");
    activity.mIvBackClick = Utils
        .castView(view, R.id.iv_back_click, "field 'mIvBackClick'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickBack(v);
      }
    });
    activity.mLlTopIconSet_1 = Utils
        .findRequiredViewAsType(source, R.id.ll_top_icon_set_1, "field 'mLlTopIconSet_1'",
            LinearLayout.class);
    activity.mLlTitleRootSet_2 = Utils
        .findRequiredViewAsType(source, R.id.ll_title_root_set_2, "field 'mLlTitleRootSet_2'",
            LinearLayout.class);
    activity.titleViewFloatSet = Utils
        .findRequiredViewAsType(source, R.id.title_view_float_set, "field 'titleViewFloatSet'",
            MyTitleView.class);
    activity.mLlTopIconSet_2 = Utils
        .findRequiredViewAsType(source, R.id.ll_top_icon_set_2, "field 'mLlTopIconSet_2'",
            LinearLayout.class);
    activity.mIvBargainSet = Utils
        .findRequiredViewAsType(source, R.id.iv_image_set, "field 'mIvBargainSet'",
            RoundGifImageView.class);
    activity.mRlBgSet = Utils
        .findRequiredViewAsType(source, R.id.rl_bg_set, "field 'mRlBgSet'", RelativeLayout.class);
    activity.mIvBgImgSet = Utils
        .findRequiredViewAsType(source, R.id.iv_bg_img_set_gif, "field 'mIvBgImgSet'",
            RoundGifImageView.class);
    // This background view must be a SubsamplingScaleImageView, while the gif background above
    // must be a RoundGifImageView; the two ids are not interchangeable.
    activity.mIvBgImgSet_1 = Utils
        .findRequiredViewAsType(source, R.id.iv_bg_img_set_1, "field 'mIvBgImgSet_1'",
            SubsamplingScaleImageView.class);
    activity.mLlNoActivityRootSet = Utils
        .findRequiredViewAsType(source, R.id.ll_not_activity_root_set, "field "
            + "'mLlNoActivityRootSet'", LinearLayout.class);
    // Loading and no-activity panels are stored side by side so the activity can switch between
    // them; both must be present even if only one is shown.
    activity.mLlLoadingRootSet = Utils.findRequiredViewAsType(source, R.id.ll_loading_root_set, "field "
        + "'mLlLoadingRootSet'", LinearLayout.class);
    activity.mTvStateDescSet = Utils
        .findRequiredViewAsType(source, R.id.tv_state_desc_set, "field 'mTvStateDescSet'",
            TextView.class);
    activity.mLlDaySet = Utils
        .findRequiredViewAsType(source, R.id.ll_day_set, "field 'mLlDaySet'", LinearLayout.class);
    activity.mTvSecKillTimerDaySet = Utils
        .findRequiredViewAsType(source, R.id.tv_seckill_timer_day_set, "field"
            + " 'mTvSecKillTimerDaySet'", TextView.class);
    activity.cvTimeCountdownSet = Utils
        .findRequiredViewAsType(source, R.id.cv_time_countdown_set, "field 'cvTimeCountdownSet'",
            CountdownView.class);
    activity.recyclerViewJoining = Utils
        .findRequiredViewAsType(source, R.id.recycler_view_joining, "field 'recyclerViewJoining'",
            BKRecyclerView.class);
    activity.mLlContentRootSet = Utils
        .findRequiredViewAsType(source, R.id.ll_content_root_set, "field 'mLlContentRootSet'",
            LinearLayout.class);
    // Found only to attach a listener, so the description names just the method; this back button
    // calls the same onClickBack as iv_back_click.
    view = Utils.findRequiredView(source, R.id.iv_back_click_no_activity, "method 'onClickBack'");
    ivBackClickNoActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickBack(v);
      }
    });
    // onClickGoHome takes no argument, so the tapped view is not passed on, unlike every other
    // handler here.
    view = Utils.findRequiredView(source, R.id.tv_go_home_click, "method 'onClickGoHome'");
    tvGoHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickGoHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rule_click_2, "method 'onClickRule'");
    ivRuleClick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickRule(v);
      }
    });
    // Two share controls call the same onClickShare with the tapped view; debouncing stops a
    // double tap from starting two shares.
    view = Utils.findRequiredView(source, R.id.iv_share_click, "method 'onClickShare'");
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_click_2, "method 'onClickShare'");
    ivShareClick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickShare(v);
      }
    });
  }

  /**
   * Nulling this.activity before clearing makes a repeat call fail fast. After return every field
   * bound above is null on the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupPurchaseListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.mRefreshLayout = null;
    activity.mClassicsHeader = null;
    activity.mRlContentRoot = null;
    activity.mScrollViewRoot = null;
    activity.mIvRuleClick = null;
    activity.mViewTopSpaceSet = null;
    activity.mViewTopSpaceSet_2 = null;
    activity.mViewTopSpaceSet_3 = null;
    activity.mIvBackClick = null;
    activity.mLlTopIconSet_1 = null;
    activity.mLlTitleRootSet_2 = null;
    activity.titleViewFloatSet = null;
    activity.mLlTopIconSet_2 = null;
    activity.mIvBargainSet = null;
    activity.mRlBgSet = null;
    activity.mIvBgImgSet = null;
    activity.mIvBgImgSet_1 = null;
    activity.mLlNoActivityRootSet = null;
    activity.mLlLoadingRootSet = null;
    activity.mTvStateDescSet = null;
    activity.mLlDaySet = null;
    activity.mTvSecKillTimerDaySet = null;
    activity.cvTimeCountdownSet = null;
    activity.recyclerViewJoining = null;
    activity.mLlContentRootSet = null;

    // Listeners are removed for all seven views, including those without activity fields, since
    // each anonymous listener still references the activity.
    ivRuleClickView.setOnClickListener(null);
    ivRuleClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivBackClickNoActivityView.setOnClickListener(null);
    ivBackClickNoActivityView = null;
    tvGoHomeClickView.setOnClickListener(null);
    tvGoHomeClickView = null;
    ivRuleClick2View.setOnClickListener(null);
    ivRuleClick2View = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    ivShareClick2View.setOnClickListener(null);
    ivShareClick2View = null;
  }
}
