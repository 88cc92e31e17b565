/*
 * Connects a LuckDrawActivity to its layout. The constructor finds each required view under the
 * given root and stores it in the activity's fields. It also attaches debounced click listeners
 * that call the activity's btnTxt, showAllLotteryCodeTxt and goHomeTxtClick methods. The three
 * clickable views are kept here as well, so unbind can detach their listeners after it has nulled
 * the activity's fields. unbind works once, after the constructor has finished; after that the
 * activity must not use those view fields.
 */
package com.zenlavik.market.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.market.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class LuckDrawActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LuckDrawActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners after the matching
   * activity fields have been nulled.
   */
  private View btnTxtView;
  private View showAllLotteryCodeView;
  private View goHomeTxtView;

  @UiThread
  public LuckDrawActivity_ViewBinding(LuckDrawActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source, and the AsType form also throws if the
    // view is not of the given class. The quoted text only labels that error message.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", BKRecyclerView.class);
    target.animTopLayout = Utils.findRequiredViewAsType(source, R.id.animTopLayout, "field 'animTopLayout'", RelativeLayout.class);
    target.mPagerView = Utils.findRequiredViewAsType(source, R.id.mPagerView, "field 'mPagerView'", ViewPager.class);
    // These two are bound as plain View with no listener attached here.
    target.leftClickView = Utils.findRequiredView(source, R.id.leftClickView, "field 'leftClickView'");
    target.rightClickView = Utils.findRequiredView(source, R.id.rightClickView, "field 'rightClickView'");
    // btnTxt is both a field and a click target. The view is found once, cast for the field, then
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnTxt, "field 'btnTxt' and method 'btnTxt'");
    target.btnTxt = Utils.castView(view, R.id.btnTxt, "field 'btnTxt'", TextView.class);
    btnTxtView = view;
    // The debounced listener drops clicks that arrive before the main thread re-enables it, so a
    // quick double tap calls btnTxt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTxt();
      }
    });
    target.lotteryCodeShowLayout = Utils.findRequiredViewAsType(source, R.id.lotteryCodeShowLayout, "field 'lotteryCodeShowLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.showAllLotteryCodeTxt, "field 'showAllLotteryCodeTxt' and method 'showAllLotteryCodeTxt'");
    target.showAllLotteryCodeTxt = Utils.castView(view, R.id.showAllLotteryCodeTxt, "field 'showAllLotteryCodeTxt'", TextView.class);
    showAllLotteryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllLotteryCodeTxt();
      }
    });
    target.mLotteryListRv = Utils.findRequiredViewAsType(source, R.id.mLotteryListRv, "field 'mLotteryListRv'", BKRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goHomeTxt, "field 'goHomeTxt' and method 'goHomeTxtClick'");
    target.goHomeTxt = Utils.castView(view, R.id.goHomeTxt, "field 'goHomeTxt'", TextView.class);
    goHomeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHomeTxtClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawActivity target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.animTopLayout = null;
    target.mPagerView = null;
    target.leftClickView = null;
    target.rightClickView = null;
    target.btnTxt = null;
    target.lotteryCodeShowLayout = null;
    target.showAllLotteryCodeTxt = null;
    target.mLotteryListRv = null;
    target.emptyView = null;
    target.goHomeTxt = null;

    // The anonymous listeners capture the activity, so removing them stops views that outlive it
    // from holding it.
    btnTxtView.setOnClickListener(null);
    btnTxtView = null;
    showAllLotteryCodeView.setOnClickListener(null);
    showAllLotteryCodeView = null;
    goHomeTxtView.setOnClickListener(null);
    goHomeTxtView = null;
  }
}
