/*
 * Binds the ten views of PullNewerActivity from a source view into its fields. The two clickable
 * text views get a click listener that forwards to the activity's onClick, and unbind clears the
 * fields and removes those listeners.
 */
package com.zenlavik.personcenter.ui.activity.pullNewer;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class PullNewerActivity_ViewBinding implements Unbinder {
  private PullNewerActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been nulled.
   */
  private View viewCheckMyInviteClick;

  private View viewGoAroundClick;

  @UiThread
  public PullNewerActivity_ViewBinding(final PullNewerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or has the wrong type, so
    // a layout change shows up here at bind time.
    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    target.mIvPullNewerSet = Utils.findRequiredViewAsType(source, R.id.iv_pull_newer_set, "field 'mIvPullNewerSet'", SimpleDraweeView.class);
    target.mCvCountTimeSet = Utils.findRequiredViewAsType(source, R.id.cv_count_time_set, "field 'mCvCountTimeSet'", CountdownView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
    target.mRlHeaderBottomRoot = Utils.findRequiredViewAsType(source, R.id.rl_header_bottom_root, "field 'mRlHeaderBottomRoot'", RelativeLayout.class);
    target.mPayResultIconIv = Utils.findRequiredViewAsType(source, R.id.pay_result_icon_iv, "field 'mPayResultIconIv'", ImageView.class);
    target.mTvWarmProptSet = Utils.findRequiredViewAsType(source, R.id.tv_warm_prompt_set, "field 'mTvWarmProptSet'", TextView.class);
    // This view is both a field and a click source, so it is found once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_go_around_click, "field 'mTvGoAroundClick' and method 'onClick'");
    target.mTvGoAroundClick = Utils.castView(view, R.id.tv_go_around_click, "field 'mTvGoAroundClick'", TextView.class);
    viewGoAroundClick = view;
    // DebouncingOnClickListener drops a tap that comes too quickly after another, so the
    // activity's onClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_my_invite_click, "field 'mTvCheckMyInviteClick' and method 'onClick'");
    target.mTvCheckMyInviteClick = Utils.castView(view, R.id.tv_check_my_invite_click, "field 'mTvCheckMyInviteClick'", TextView.class);
    viewCheckMyInviteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlFailRootSet = Utils.findRequiredViewAsType(source, R.id.ll_fail_root_set, "field 'mLlFailRootSet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PullNewerActivity target = this.target;
    // Clearing target first makes a second unbind call throw rather than touch views that have
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleViewSet = null;
    target.mIvPullNewerSet = null;
    target.mCvCountTimeSet = null;
    target.mRecyclerView = null;
    target.mRlHeaderBottomRoot = null;
    target.mPayResultIconIv = null;
    target.mTvWarmProptSet = null;
    target.mTvGoAroundClick = null;
    target.mTvCheckMyInviteClick = null;
    target.mLlFailRootSet = null;

    // The listeners are removed because each one holds the activity as target; leaving them in
    // place would keep the activity reachable from its views.
    viewGoAroundClick.setOnClickListener(null);
    viewGoAroundClick = null;
    viewCheckMyInviteClick.setOnClickListener(null);
    viewCheckMyInviteClick = null;
  }
}
