/*
 * Binds PrizeActivity's views through ButterKnife. The constructor looks up each required view in
 * source by id, assigns it to the matching field, and attaches debounced click listeners that call
 * onClickPrizeStart and onClickPrizeRecord. unbind reverses this by nulling the fields and
 * detaching both listeners. It throws if the bindings were already cleared, so it may run only
 * once per binding.
 */
package com.zenlavik.homepage.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class PrizeActivity_ViewBinding implements Unbinder {
  private PrizeActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewBeginLuckDrawSet;

  private View viewPrizeRecordClick;

  /**
   * Must run on the UI thread. A missing id makes the lookup throw, with the quoted field or
   * method name in its message.
   */
  @UiThread
  public PrizeActivity_ViewBinding(final PrizeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewCustAvatar = Utils.findRequiredViewAsType(source, R.id.recycler_view_cust_avatar, "field 'mRecyclerViewCustAvatar'", BKRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_begin_luck_draw_set, "field 'mTvBeginLuckDrawSet' and method 'onClickPrizeStart'");
    target.mTvBeginLuckDrawSet = Utils.castView(view, R.id.tv_begin_luck_draw_set, "field 'mTvBeginLuckDrawSet'", TextView.class);
    viewBeginLuckDrawSet = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, then forwards the
    // click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPrizeStart();
      }
    });
    target.mRecyclerViewPrizeRaffle = Utils.findRequiredViewAsType(source, R.id.recycler_view_prize_raffle, "field 'mRecyclerViewPrizeRaffle'", BKRecyclerView.class);
    target.mTvNoPrizeRecordSet = Utils.findRequiredViewAsType(source, R.id.tv_no_prize_record_set, "field 'mTvNoPrizeRecordSet'", TextView.class);
    target.mTvPrizeRuleSet = Utils.findRequiredViewAsType(source, R.id.tv_prize_rule_set, "field 'mTvPrizeRuleSet'", TextView.class);
    // This view has no field in the activity. It is looked up only to attach the handler that
    // opens the record screen.
    view = Utils.findRequiredView(source, R.id.rl_prize_record_click, "method 'onClickPrizeRecord'");
    viewPrizeRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPrizeRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCustAvatar = null;
    target.mTvBeginLuckDrawSet = null;
    target.mRecyclerViewPrizeRaffle = null;
    target.mTvNoPrizeRecordSet = null;
    target.mTvPrizeRuleSet = null;

    // Detaching the listeners drops their references to the activity.
    viewBeginLuckDrawSet.setOnClickListener(null);
    viewBeginLuckDrawSet = null;
    viewPrizeRecordClick.setOnClickListener(null);
    viewPrizeRecordClick = null;
  }
}
