/*
 * Attaches a LuckyTaskListActivity to its layout. It looks up required views under the given root
 * and stores them in the activity's thirteen view fields. It also puts debounced listeners on the
 * back button, the rule text and the draw-count text, which call onClickBack, onClickLuckyRule and
 * onClickPurchaseUn. Those three views are held here so unbind can detach their listeners once the
 * activity's fields are nulled. unbind is single-use: a second call throws instead of clearing
 * again.
 */
package com.zenlavik.market.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.market.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class LuckyTaskListActivity_ViewBinding implements Unbinder {
  private LuckyTaskListActivity target;

  private View ivBackClickView;
  private View ruleClickView;
  private View drawCountView;

  @UiThread
  public LuckyTaskListActivity_ViewBinding(LuckyTaskListActivity target, View source) {
    this.target = target;

    View view;
    // Some field names differ from their ids, for example refreshLayout goes into mRefreshLayout
    // and nest_scrollview_set into mObservableScrollView. The id decides which view is found; the
    // name only decides which field receives it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scrollview_set, "field 'mObservableScrollView'", ObservableScrollView.class);
    // The two state-bar views are bound as plain View, so the activity sees only View methods on
    // them unless it casts.
    target.mViewStateBarAlphaChangeSetCopy = Utils.findRequiredView(source, R.id.view_state_bar_alpha_change_set_copy, "field 'mViewStateBarAlphaChangeSetCopy'");
    target.mLlTopTitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_title_root, "field 'mLlTopTitleRoot'", LinearLayout.class);
    target.mViewStateBarAlphaChangeSet = Utils.findRequiredView(source, R.id.view_state_bar_alpha_change_set, "field 'mViewStateBarAlphaChangeSet'");
    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", TextView.class);
    // The back view is cast to ImageView, so a view of another type under this id throws during
    // binding.
    view = Utils.findRequiredView(source, R.id.iv_back_click, "field 'mIvBackClick' and method 'onClickBack'");
    target.mIvBackClick = Utils.castView(view, R.id.iv_back_click, "field 'mIvBackClick'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lucky_task_rule_click, "field 'mTvLuckyTaskRuleClick' and method 'onClickLuckyRule'");
    target.mTvLuckyTaskRuleClick = Utils.castView(view, R.id.tv_lucky_task_rule_click, "field 'mTvLuckyTaskRuleClick'", TextView.class);
    ruleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLuckyRule();
      }
    });
    target.mLlLuckyDocRootSet = Utils.findRequiredViewAsType(source, R.id.ll_lucky_doc_root_set, "field 'mLlLuckyDocRootSet'", LinearLayout.class);
    target.mTvLuckyTaskDocSet = Utils.findRequiredViewAsType(source, R.id.tv_lucky_task_doc_set, "field 'mTvLuckyTaskDocSet'", TextView.class);
    // One view under this id serves both the field mTvLuckyDrawCountSet and the onClickPurchaseUn
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_lucky_draw_count_click, "field 'mTvLuckyDrawCountSet' and method 'onClickPurchaseUn'");
    target.mTvLuckyDrawCountSet = Utils.castView(view, R.id.tv_lucky_draw_count_click, "field 'mTvLuckyDrawCountSet'", TextView.class);
    drawCountView = view;
    // The debounce drops clicks that arrive before the main thread re-enables the listener, so a
    // quick double tap runs onClickPurchaseUn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPurchaseUn();
      }
    });
    // The task list and the empty-state layout get no listeners; they are only stored for the
    // activity.
    target.mRecyclerViewTask = Utils.findRequiredViewAsType(source, R.id.recycler_view_stimulate_task, "field 'mRecyclerViewTask'", BKRecyclerView.class);
    target.mLlTaskEmptySet = Utils.findRequiredViewAsType(source, R.id.ll_task_empty_set, "field 'mLlTaskEmptySet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyTaskListActivity target = this.target;
    // Fails on a second call, before any field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mObservableScrollView = null;
    target.mViewStateBarAlphaChangeSetCopy = null;
    target.mLlTopTitleRoot = null;
    target.mViewStateBarAlphaChangeSet = null;
    target.mTitleViewSet = null;
    target.mIvBackClick = null;
    target.mTvLuckyTaskRuleClick = null;
    target.mLlLuckyDocRootSet = null;
    target.mTvLuckyTaskDocSet = null;
    target.mTvLuckyDrawCountSet = null;
    target.mRecyclerViewTask = null;
    target.mLlTaskEmptySet = null;

    // The three listeners reference the activity; removing them stops views that outlive it from
    // holding it.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ruleClickView.setOnClickListener(null);
    ruleClickView = null;
    drawCountView.setOnClickListener(null);
    drawCountView = null;
  }
}
