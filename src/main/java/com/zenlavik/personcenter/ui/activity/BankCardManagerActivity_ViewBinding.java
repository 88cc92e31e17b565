/*
 * Binds BankCardManagerActivity's layout views into the activity's fields with Butter Knife and
 * routes three clickable views to the activity's onClick(View). The constructor looks up each view
 * by id in the given source view and casts it to its field type. unbind later nulls those same
 * fields and detaches the listeners. The binding holds the activity and the three clickable views
 * from construction until unbind, and unbind may run only once.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.personcenter.R;

public class BankCardManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BankCardManagerActivity target;

  /**
   * The clickable views are kept here because unbind clears their listeners after the activity's
   * own fields have already been nulled.
   */
  private View viewIvHeaderBackClick;

  private View viewTvDeleteActionClick;

  private View viewLlAddNewCardClick;

  @UiThread
  public BankCardManagerActivity_ViewBinding(final BankCardManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back_click, "field 'mIvHeaderBackClick' and method 'onClick'");
    target.mIvHeaderBackClick = Utils.castView(view, R.id.iv_header_back_click, "field 'mIvHeaderBackClick'", ImageView.class);
    viewIvHeaderBackClick = view;
    // All three listeners pass the clicked view to the same onClick, which has to tell them apart
    // by id. The debouncing base drops a click that arrives right after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_title_set, "field 'mTvTitleSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_action_click, "field 'mTvDeleteActionClick' and method 'onClick'");
    target.mTvDeleteActionClick = Utils.castView(view, R.id.tv_delete_action_click, "field 'mTvDeleteActionClick'", TextView.class);
    viewTvDeleteActionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWebHeadContainer = Utils.findRequiredViewAsType(source, R.id.web_head_container, "field 'mWebHeadContainer'", RelativeLayout.class);
    target.mRecyclerViewCardSet = Utils.findRequiredViewAsType(source, R.id.recycler_view_card_set, "field 'mRecyclerViewCardSet'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_new_card_click, "field 'mLlAddNewCardClick' and method 'onClick'");
    target.mLlAddNewCardClick = Utils.castView(view, R.id.ll_add_new_card_click, "field 'mLlAddNewCardClick'", LinearLayout.class);
    viewLlAddNewCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.signTipsLayout = Utils.findRequiredViewAsType(source, R.id.signTipsLayout, "field 'signTipsLayout'", LinearLayout.class);
    target.signTipsTxt = Utils.findRequiredViewAsType(source, R.id.signTipsTxt, "field 'signTipsTxt'", TextView.class);
    target.signTipsClick = Utils.findRequiredViewAsType(source, R.id.signTipsClick, "field 'signTipsClick'", TextView.class);
    target.shadeLayout = Utils.findRequiredViewAsType(source, R.id.shadeLayout, "field 'shadeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardManagerActivity target = this.target;
    // A second unbind throws here rather than nulling fields on an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBackClick = null;
    target.mTvTitleSet = null;
    target.mTvDeleteActionClick = null;
    target.mWebHeadContainer = null;
    target.mRecyclerViewCardSet = null;
    target.mLlAddNewCardClick = null;
    target.mRefreshLayout = null;
    target.signTipsLayout = null;
    target.signTipsTxt = null;
    target.signTipsClick = null;
    target.shadeLayout = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    viewIvHeaderBackClick.setOnClickListener(null);
    viewIvHeaderBackClick = null;
    viewTvDeleteActionClick.setOnClickListener(null);
    viewTvDeleteActionClick = null;
    viewLlAddNewCardClick.setOnClickListener(null);
    viewLlAddNewCardClick = null;
  }
}
