/*
 * Connects LuckyResultFragment's annotated views and click handlers in the ButterKnife pattern.
 * The constructor looks up each required view in the inflated layout, casts it and stores it in
 * the fragment; unbind reverses that. Two views also get debounced click listeners that forward to
 * the fragment's handlers; they are kept in fields so unbind can detach them. unbind may run only
 * once.
 */
package com.zenlavik.market.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.market.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class LuckyResultFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LuckyResultFragment target;

  /**
   * Held only so unbind can remove the click listener attached in the constructor.
   */
  private View btnTxtView;

  private View goHomeView;

  @UiThread
  public LuckyResultFragment_ViewBinding(final LuckyResultFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlLuckyLotteryRootSet = Utils.findRequiredViewAsType(source, R.id.ll_lucky_lottery_root_set, "field 'mLlLuckyLotteryRootSet'", LinearLayout.class);
    target.mTvLotteryTextSet = Utils.findRequiredViewAsType(source, R.id.tv_lottery_text_set, "field 'mTvLotteryTextSet'", TextView.class);
    target.mLlPagerSet = Utils.findRequiredViewAsType(source, R.id.ll_pager_set, "field 'mLlPagerSet'", LinearLayout.class);
    target.mIvLotteryEmptySet = Utils.findRequiredViewAsType(source, R.id.iv_lottery_empty_set, "field 'mIvLotteryEmptySet'", SimpleDraweeView.class);
    target.mPagerView = Utils.findRequiredViewAsType(source, R.id.mPagerView, "field 'mPagerView'", ViewPager.class);
    target.leftClickView = Utils.findRequiredView(source, R.id.leftClickView, "field 'leftClickView'");
    target.rightClickView = Utils.findRequiredView(source, R.id.rightClickView, "field 'rightClickView'");
    // Looked up once as a plain View to attach the listener, then cast separately to TextView for
    // the field.
    view = Utils.findRequiredView(source, R.id.btnTxt, "field 'btnTxt' and method 'onBtnTxtClick'");
    target.btnTxt = Utils.castView(view, R.id.btnTxt, "field 'btnTxt'", TextView.class);
    btnTxtView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession; the
    // fragment's handler adds its own ThrottleUtils check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnTxtClick();
      }
    });
    target.mLlLuckyRecordRootSet = Utils.findRequiredViewAsType(source, R.id.ll_lucky_record_root_set, "field 'mLlLuckyRecordRootSet'", LinearLayout.class);
    target.mBKRecyclerViewRecord = Utils.findRequiredViewAsType(source, R.id.recycler_view_lucky_record, "field 'mBKRecyclerViewRecord'", BKRecyclerView.class);
    target.mTvLuckyRecordTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_lucky_record_title_set, "field 'mTvLuckyRecordTitleSet'", TextView.class);
    target.mLlRecordEmptySet = Utils.findRequiredViewAsType(source, R.id.ll_record_empty_set, "field 'mLlRecordEmptySet'", LinearLayout.class);
    target.mTvRecordEmptySet = Utils.findRequiredViewAsType(source, R.id.tv_record_empty_set, "field 'mTvRecordEmptySet'", TextView.class);
    // This view has no field in the fragment; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_go_home_click, "method 'onClickGoHome'");
    goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call throws IllegalStateException.
    this.target = null;

    target.mRefreshLayout = null;
    target.mLlLuckyLotteryRootSet = null;
    target.mTvLotteryTextSet = null;
    target.mLlPagerSet = null;
    target.mIvLotteryEmptySet = null;
    target.mPagerView = null;
    target.leftClickView = null;
    target.rightClickView = null;
    target.btnTxt = null;
    target.mLlLuckyRecordRootSet = null;
    target.mBKRecyclerViewRecord = null;
    target.mTvLuckyRecordTitleSet = null;
    target.mLlRecordEmptySet = null;
    target.mTvRecordEmptySet = null;

    // Removing the listeners stops the views from keeping references to the fragment through the
    // forwarding callbacks.
    btnTxtView.setOnClickListener(null);
    btnTxtView = null;
    goHomeView.setOnClickListener(null);
    goHomeView = null;
  }
}
