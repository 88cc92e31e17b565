/*
 * Binds the bargain home screen's views to fields of a BargainHomeActivity. The constructor finds
 * each view by id in the given source view and stores it in the matching field. Only the rule icon
 * gets a debounced listener, which calls the activity's onClick. unbind() clears every bound
 * field, then detaches that listener, and may run only once per binding.
 */
package com.zenlavik.market.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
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
import com.zenlavik.market.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class BargainHomeActivity_ViewBinding implements Unbinder {
  private BargainHomeActivity target;

  /**
   * The one tappable view on this screen, kept so that unbind() can detach its listener.
   */
  private View ruleClickView;

  /**
   * Must run on the main thread; every id below must exist under source, or its lookup fails with
   * the quoted description.
   */
  @UiThread
  public BargainHomeActivity_ViewBinding(BargainHomeActivity target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_root, "field 'mScrollView'", ObservableScrollView.class);
    target.mRlContentRoot = Utils.findRequiredViewAsType(source, R.id.rl_content_root, "field 'mRlContentRoot'", RelativeLayout.class);
    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    View view;
    // Unlike the detail screen's separate handlers, taps here go to a single onClick(View), which
    // receives the tapped view.
    view = Utils.findRequiredView(source, R.id.iv_rule_click, "field 'mIvRuleClick' and method 'onClick'");
    target.mIvRuleClick = Utils.castView(view, R.id.iv_rule_click, "field 'mIvRuleClick'", ImageView.class);
    ruleClickView = view;
    // The debounced listener holds the target parameter itself, so it stays linked to the activity
    // until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvBargainSet = Utils.findRequiredViewAsType(source, R.id.iv_image_set, "field 'mIvBargainSet'", RoundGifImageView.class);
    target.mTvStateTextSet = Utils.findRequiredViewAsType(source, R.id.tv_state_text_set, "field 'mTvStateTextSet'", TextView.class);
    target.mLlPointRootSet = Utils.findRequiredViewAsType(source, R.id.ll_point_root_set, "field 'mLlPointRootSet'", LinearLayout.class);
    target.mRecyclerViewJoining = Utils.findRequiredViewAsType(source, R.id.recycler_view_joining, "field 'mRecyclerViewJoining'", BKRecyclerView.class);
    target.mRecyclerViewNotJoin = Utils.findRequiredViewAsType(source, R.id.recycler_view_to_join, "field 'mRecyclerViewNotJoin'", BKRecyclerView.class);
    target.mFlMarqueeRootSet = Utils.findRequiredViewAsType(source, R.id.fl_marquee_root_set, "field 'mFlMarqueeRootSet'", FrameLayout.class);
    target.mRecyclerViewMarqueeSet = Utils.findRequiredViewAsType(source, R.id.recycler_view_marquee_set, "field 'mRecyclerViewMarqueeSet'", BKRecyclerView.class);
    // The marquee countdown is looked up under its own id, distinct from the detail screen's
    // countdown id.
    target.mCountdownViewMarquee = Utils.findRequiredViewAsType(source, R.id.cv_count_time_invite_set, "field 'mCountdownViewMarquee'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the fields are cleared, so a second unbind() call throws at the
    // next line instead of running again.
    BargainHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mRlContentRoot = null;
    target.mTitleViewSet = null;
    target.mIvRuleClick = null;
    target.mIvBargainSet = null;
    target.mTvStateTextSet = null;
    target.mLlPointRootSet = null;
    target.mRecyclerViewJoining = null;
    target.mRecyclerViewNotJoin = null;
    target.mFlMarqueeRootSet = null;
    target.mRecyclerViewMarqueeSet = null;
    target.mCountdownViewMarquee = null;

    // Detaching the listener last breaks the view's remaining reference to the activity.
    ruleClickView.setOnClickListener(null);
    ruleClickView = null;
  }
}
