/*
 * Connects LuckyResultUnJoinedFragment's annotated view fields and its go-home click handler to
 * the views of its inflated layout. The constructor looks up each required view by id and type and
 * stores it in the fragment. It keeps the go-home view so that unbind can detach its listener, and
 * unbind clears every field it filled.
 */
package com.zenlavik.market.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.market.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class LuckyResultUnJoinedFragment_ViewBinding implements Unbinder {
  private LuckyResultUnJoinedFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View goHomeClickView;

  @UiThread
  public LuckyResultUnJoinedFragment_ViewBinding(final LuckyResultUnJoinedFragment target, View source) {
    this.target = target;

    View view;
    target.mRlLuckyRecordRootSet = Utils.findRequiredViewAsType(source, R.id.rl_lucky_record_root_set, "field 'mRlLuckyRecordRootSet'", RelativeLayout.class);
    target.mBKRecyclerViewRecord = Utils.findRequiredViewAsType(source, R.id.recycler_view_lucky_record, "field 'mBKRecyclerViewRecord'", BKRecyclerView.class);
    target.mLlRecordEmptySet = Utils.findRequiredViewAsType(source, R.id.ll_record_empty_set, "field 'mLlRecordEmptySet'", LinearLayout.class);
    target.mTvRecordEmptySet = Utils.findRequiredViewAsType(source, R.id.tv_record_empty_set, "field 'mTvRecordEmptySet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_home_click, "method 'onClickGoHome'");
    goHomeClickView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClickGoHome.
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
    LuckyResultUnJoinedFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlLuckyRecordRootSet = null;
    target.mBKRecyclerViewRecord = null;
    target.mLlRecordEmptySet = null;
    target.mTvRecordEmptySet = null;

    goHomeClickView.setOnClickListener(null);
    goHomeClickView = null;
  }
}
