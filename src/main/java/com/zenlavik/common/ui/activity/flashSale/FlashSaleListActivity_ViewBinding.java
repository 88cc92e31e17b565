/*
 * Connects a layout's views to fields and click handlers of FlashSaleListActivity at runtime
 * through Butter Knife helpers. The constructor looks up each view by id under the given source
 * view, casts it where a type is declared, and stores it in the activity's field. For each
 * clickable view it also keeps a private reference and attaches a debounced listener that calls
 * the matching handler on the activity. unbind undoes all of this once, by clearing the activity's
 * fields, detaching every listener and dropping the references. Several handlers have more than
 * one source: four tab containers share onClickSwitchTab, and back, rule and share each have two
 * trigger views.
 */
package com.zenlavik.common.ui.activity.flashSale;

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
import com.zenlavik.common.R;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class FlashSaleListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it stays set from construction until unbind, and null
   * afterwards is how unbind tells that it has already run.
   */
  private FlashSaleListActivity target;

  /**
   * Each of these ten fields holds a view that got a click listener, so unbind can detach it
   * later; four of them (no-activity back, second rule, both share views) have no field on the
   * activity and are reachable only here.
   */
  private View ruleClickView;
  private View backClickView;
  private View tabClick3View;
  private View tabClick4View;
  private View tabClick1View;
  private View tabClick2View;
  private View noActivityBackClickView;
  private View ruleClick2View;
  private View shareClickView;
  private View shareClick2View;

  /**
   * Must run on the main thread, since it reads the view tree and sets listeners; any required id
   * that is absent under source makes the lookup throw, so the layout must contain every id below.
   */
  @UiThread
  public FlashSaleListActivity_ViewBinding(FlashSaleListActivity target, View source) {
    this.target = target;

    target.mRlContentRoot = Utils.findRequiredViewAsType(source, R.id.rl_content_root, "field 'mRlContentRoot'", RelativeLayout.class);
    target.mScrollViewRoot = Utils.findRequiredViewAsType(source, R.id.scroll_view_root, "field 'mScrollViewRoot'", ObservableScrollView.class);
    // Reused for each clickable view: findRequiredView fetches it untyped, castView then checks
    // the type, and the same object is kept for later listener removal.
    View view;
    // The description text names both the field and the handler, so a failure message points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.iv_rule_click, "field 'mIvRuleClick' and method 'onClickRule'");
    target.mIvRuleClick = Utils.castView(view, R.id.iv_rule_click, "field 'mIvRuleClick'", ImageView.class);
    ruleClickView = view;
    // The anonymous listener captures target, so the activity stays reachable from this view until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRule(v);
      }
    });
    // These spacer views are kept as plain View, so no type check is made for them.
    target.mViewTopSpaceSet = Utils.findRequiredView(source, R.id.view_top_space_set, "field 'mViewTopSpaceSet'");
    target.mViewTopSpaceSet_2 = Utils.findRequiredView(source, R.id.view_top_space_set_2, "field 'mViewTopSpaceSet_2'");
    target.mViewTopSpaceSet_3 = Utils.findRequiredView(source, R.id.view_top_space_set_3, "field 'mViewTopSpaceSet_3'");
    view = Utils.findRequiredView(source, R.id.iv_back_click, "field 'mIvBackClick' and method 'onClickBack'");
    target.mIvBackClick = Utils.castView(view, R.id.iv_back_click, "field 'mIvBackClick'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    target.mLlTopIconSet_1 = Utils.findRequiredViewAsType(source, R.id.ll_top_icon_set_1, "field 'mLlTopIconSet_1'", LinearLayout.class);
    target.mLlTitleRootSet_2 = Utils.findRequiredViewAsType(source, R.id.ll_title_root_set_2, "field 'mLlTitleRootSet_2'", LinearLayout.class);
    target.titleViewFloatSet = Utils.findRequiredViewAsType(source, R.id.title_view_float_set, "field 'titleViewFloatSet'", MyTitleView.class);
    target.mLlTopIconSet_2 = Utils.findRequiredViewAsType(source, R.id.ll_top_icon_set_2, "field 'mLlTopIconSet_2'", LinearLayout.class);
    // Tabs are bound in the order 3, 4, 1, 2; only the containers take clicks, and all four call
    // the same onClickSwitchTab, which gets the clicked view as its argument to tell them apart.
    view = Utils.findRequiredView(source, R.id.ll_tab_click_3, "field 'mLlTabClick_3' and method 'onClickSwitchTab'");
    target.mLlTabClick_3 = Utils.castView(view, R.id.ll_tab_click_3, "field 'mLlTabClick_3'", LinearLayout.class);
    tabClick3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchTab(v);
      }
    });
    // The label and the view under each tab are looked up for the activity to use, but get no
    // listener.
    target.mTvTabClick_3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_click_3, "field 'mTvTabClick_3'", TextView.class);
    target.mViewTabClick_3 = Utils.findRequiredView(source, R.id.view_tab_click_3, "field 'mViewTabClick_3'");
    view = Utils.findRequiredView(source, R.id.ll_tab_click_4, "field 'mLlTabClick_4' and method 'onClickSwitchTab'");
    target.mLlTabClick_4 = Utils.castView(view, R.id.ll_tab_click_4, "field 'mLlTabClick_4'", LinearLayout.class);
    tabClick4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchTab(v);
      }
    });
    target.mTvTabClick_4 = Utils.findRequiredViewAsType(source, R.id.tv_tab_click_4, "field 'mTvTabClick_4'", TextView.class);
    target.mViewTabClick_4 = Utils.findRequiredView(source, R.id.view_tab_click_4, "field 'mViewTabClick_4'");
    view = Utils.findRequiredView(source, R.id.ll_tab_click_1, "field 'mLlTabClick_1' and method 'onClickSwitchTab'");
    target.mLlTabClick_1 = Utils.castView(view, R.id.ll_tab_click_1, "field 'mLlTabClick_1'", LinearLayout.class);
    tabClick1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchTab(v);
      }
    });
    target.mTvTabClick_1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_click_1, "field 'mTvTabClick_1'", TextView.class);
    target.mViewTabClick_1 = Utils.findRequiredView(source, R.id.view_tab_click_1, "field 'mViewTabClick_1'");
    view = Utils.findRequiredView(source, R.id.ll_tab_click_2, "field 'mLlTabClick_2' and method 'onClickSwitchTab'");
    target.mLlTabClick_2 = Utils.castView(view, R.id.ll_tab_click_2, "field 'mLlTabClick_2'", LinearLayout.class);
    tabClick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchTab(v);
      }
    });
    target.mTvTabClick_2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_click_2, "field 'mTvTabClick_2'", TextView.class);
    target.mViewTabClick_2 = Utils.findRequiredView(source, R.id.view_tab_click_2, "field 'mViewTabClick_2'");
    // The field mIvBargainSet is filled from the id iv_image_set, so the field name and the id
    // name do not match here.
    target.mIvBargainSet = Utils.findRequiredViewAsType(source, R.id.iv_image_set, "field 'mIvBargainSet'", RoundGifImageView.class);
    target.mRlBgSet = Utils.findRequiredViewAsType(source, R.id.rl_bg_set, "field 'mRlBgSet'", RelativeLayout.class);
    target.mIvBgImgSet = Utils.findRequiredViewAsType(source, R.id.iv_bg_img_set_gif, "field 'mIvBgImgSet'", RoundGifImageView.class);
    // Both background views live in the same layout: mIvBgImgSet takes a RoundGifImageView and
    // mIvBgImgSet_1 takes a SubsamplingScaleImageView.
    target.mIvBgImgSet_1 = Utils.findRequiredViewAsType(source, R.id.iv_bg_img_set_1, "field 'mIvBgImgSet_1'", SubsamplingScaleImageView.class);
    target.mLlNoActivityRootSet = Utils.findRequiredViewAsType(source, R.id.ll_not_activity_root_set, "field 'mLlNoActivityRootSet'", LinearLayout.class);
    target.mLlLoadingRootSet = Utils.findRequiredViewAsType(source, R.id.ll_loading_root_set, "field 'mLlLoadingRootSet'", LinearLayout.class);
    target.mLlTabRootSet = Utils.findRequiredViewAsType(source, R.id.ll_tab_root, "field 'mLlTabRootSet'", LinearLayout.class);
    target.mLlPlayingRootSet = Utils.findRequiredViewAsType(source, R.id.ll_playing_root_set, "field 'mLlPlayingRootSet'", LinearLayout.class);
    target.mTvPlayingTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_playing_title_set, "field 'mTvPlayingTitleSet'", TextView.class);
    target.mRecyclerViewPlaying = Utils.findRequiredViewAsType(source, R.id.recycler_view_playing, "field 'mRecyclerViewPlaying'", BKRecyclerView.class);
    target.mLlNotStartRootSet = Utils.findRequiredViewAsType(source, R.id.ll_not_start_root_set, "field 'mLlNotStartRootSet'", LinearLayout.class);
    target.mTvNotStartTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_not_start_title_set, "field 'mTvNotStartTitleSet'", TextView.class);
    target.mRecyclerViewNotStart = Utils.findRequiredViewAsType(source, R.id.recycler_view_not_start, "field 'mRecyclerViewNotStart'", BKRecyclerView.class);
    // Looked up only to attach onClickBack, so this view and the three below get no activity
    // field; a click here has the same effect as a click on mIvBackClick.
    view = Utils.findRequiredView(source, R.id.iv_back_click_no_activity, "method 'onClickBack'");
    noActivityBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rule_click_2, "method 'onClickRule'");
    ruleClick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRule(v);
      }
    });
    // Both share views forward to onClickShare, so any change to that handler applies to the two
    // of them.
    view = Utils.findRequiredView(source, R.id.iv_share_click, "method 'onClickShare'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_click_2, "method 'onClickShare'");
    shareClick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local because the field is nulled next, and the local is still needed to clear the
    // activity's view fields.
    FlashSaleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means any later call hits the guard above, even if something below
    // fails.
    this.target = null;

    // Nulling each bound field releases the views from the activity; the activity must not use
    // these fields after unbind.
    target.mRlContentRoot = null;
    target.mScrollViewRoot = null;
    target.mIvRuleClick = null;
    target.mViewTopSpaceSet = null;
    target.mViewTopSpaceSet_2 = null;
    target.mViewTopSpaceSet_3 = null;
    target.mIvBackClick = null;
    target.mLlTopIconSet_1 = null;
    target.mLlTitleRootSet_2 = null;
    target.titleViewFloatSet = null;
    target.mLlTopIconSet_2 = null;
    target.mLlTabClick_3 = null;
    target.mTvTabClick_3 = null;
    target.mViewTabClick_3 = null;
    target.mLlTabClick_4 = null;
    target.mTvTabClick_4 = null;
    target.mViewTabClick_4 = null;
    target.mLlTabClick_1 = null;
    target.mTvTabClick_1 = null;
    target.mViewTabClick_1 = null;
    target.mLlTabClick_2 = null;
    target.mTvTabClick_2 = null;
    target.mViewTabClick_2 = null;
    target.mIvBargainSet = null;
    target.mRlBgSet = null;
    target.mIvBgImgSet = null;
    target.mIvBgImgSet_1 = null;
    target.mLlNoActivityRootSet = null;
    target.mLlLoadingRootSet = null;
    target.mLlTabRootSet = null;
    target.mLlPlayingRootSet = null;
    target.mTvPlayingTitleSet = null;
    target.mRecyclerViewPlaying = null;
    target.mLlNotStartRootSet = null;
    target.mTvNotStartTitleSet = null;
    target.mRecyclerViewNotStart = null;

    // Detaching each listener breaks the view-to-listener-to-activity chain that the captured
    // target creates, and nulling the reference drops this binder's own hold on the view.
    ruleClickView.setOnClickListener(null);
    ruleClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    tabClick3View.setOnClickListener(null);
    tabClick3View = null;
    tabClick4View.setOnClickListener(null);
    tabClick4View = null;
    tabClick1View.setOnClickListener(null);
    tabClick1View = null;
    tabClick2View.setOnClickListener(null);
    tabClick2View = null;
    // These four views have no activity field, so this is the only place their listeners are
    // removed.
    noActivityBackClickView.setOnClickListener(null);
    noActivityBackClickView = null;
    ruleClick2View.setOnClickListener(null);
    ruleClick2View = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    shareClick2View.setOnClickListener(null);
    shareClick2View = null;
  }
}
