/*
 * Connects RankListFragment2's annotated fields to views in a given layout, wires three click
 * handlers, and later undoes this. The constructor looks up each required view by id and casts it
 * to the field's type, failing with a message that names the field if a view is missing or has
 * another type. The three tab containers get debouncing click listeners that call onClickPage2,
 * onClickPage3 and onClickPage4. Those views are kept so that unbind can remove their listeners,
 * and unbind may run only once per binding.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class RankListFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private RankListFragment2 target;

  /**
   * The tab containers are kept only so that unbind can detach their click listeners.
   */
  private View page2View;
  private View page3View;
  private View page4View;

  @UiThread
  public RankListFragment2_ViewBinding(final RankListFragment2 target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.mTvDataSet = Utils.findRequiredViewAsType(source, R.id.tv_data_set, "field 'mTvDataSet'", TextView.class);
    target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", ImageView.class);
    target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
    target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
    target.mTvAccTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_acc_total_set, "field 'mTvAccTotalSet'", TextView.class);
    target.mTvDirectPushSet = Utils.findRequiredViewAsType(source, R.id.tv_direct_push_set, "field 'mTvDirectPushSet'", TextView.class);
    target.mTvMonthSale2Set = Utils.findRequiredViewAsType(source, R.id.tv_month_sale2_set, "field 'mTvMonthSale2Set'", TextView.class);
    target.mTv1Set = Utils.findRequiredViewAsType(source, R.id.tv_1_set, "field 'mTv1Set'", TextView.class);
    target.mTv2Set = Utils.findRequiredViewAsType(source, R.id.tv_2_set, "field 'mTv2Set'", TextView.class);
    // Found first as a plain View and then cast for the field, so that the same view also receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_page_2_click, "field 'mLlPage2Click' and method 'onClickPage2'");
    target.mLlPage2Click = Utils.castView(view, R.id.ll_page_2_click, "field 'mLlPage2Click'", LinearLayout.class);
    page2View = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls onClickPage2 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPage2();
      }
    });
    target.mTv3Set = Utils.findRequiredViewAsType(source, R.id.tv_3_set, "field 'mTv3Set'", TextView.class);
    target.mTv4Set = Utils.findRequiredViewAsType(source, R.id.tv_4_set, "field 'mTv4Set'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_page_3_click, "field 'mLlPage3Click' and method 'onClickPage3'");
    target.mLlPage3Click = Utils.castView(view, R.id.ll_page_3_click, "field 'mLlPage3Click'", LinearLayout.class);
    page3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPage3();
      }
    });
    target.mTv5Set = Utils.findRequiredViewAsType(source, R.id.tv_5_set, "field 'mTv5Set'", TextView.class);
    target.mTv6Set = Utils.findRequiredViewAsType(source, R.id.tv_6_set, "field 'mTv6Set'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_page_4_click, "field 'mLlPage4Click' and method 'onClickPage4'");
    target.mLlPage4Click = Utils.castView(view, R.id.ll_page_4_click, "field 'mLlPage4Click'", LinearLayout.class);
    page4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPage4();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_rank_list, "field 'mRecyclerView'", BKRecyclerView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null. The first call
   * nulls every bound field on the fragment and then removes the three listeners, so they no
   * longer hold the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    RankListFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDataSet = null;
    target.mIvPicSet = null;
    target.mTvConNameSet = null;
    target.mTvConNoSet = null;
    target.mTvAccTotalSet = null;
    target.mTvDirectPushSet = null;
    target.mTvMonthSale2Set = null;
    target.mTv1Set = null;
    target.mTv2Set = null;
    target.mLlPage2Click = null;
    target.mTv3Set = null;
    target.mTv4Set = null;
    target.mLlPage3Click = null;
    target.mTv5Set = null;
    target.mTv6Set = null;
    target.mLlPage4Click = null;
    target.mRecyclerView = null;

    page2View.setOnClickListener(null);
    page2View = null;
    page3View.setOnClickListener(null);
    page3View = null;
    page4View.setOnClickListener(null);
    page4View = null;
  }
}
