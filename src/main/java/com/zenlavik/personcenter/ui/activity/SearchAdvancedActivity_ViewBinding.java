/*
 * Wires SearchAdvancedActivity to its layout: it looks up each view by id in source, assigns the
 * matching field on the target and attaches click listeners that forward to the activity's
 * handlers. Every clickable view is also kept in a viewNNNN field so that unbind can detach its
 * listener. unbind nulls every bound field on the target and throws if called a second time.
 * Listeners wrap handlers in butterknife's DebouncingOnClickListener.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class SearchAdvancedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SearchAdvancedActivity target;

  /**
   * Eight fields, one per view that has a listener, held only so unbind can remove those
   * listeners.
   */
  private View view5771;
  private View view7218;
  private View view6774;
  private View view5269;
  private View view5268;
  private View view5267;
  private View view6802;
  private View view7237;

  /**
   * Required lookups throw IllegalStateException with the given description when an id is missing
   * from source or has the wrong type, so the layout must contain every id listed here.
   */
  @UiThread
  public SearchAdvancedActivity_ViewBinding(final SearchAdvancedActivity target, View source) {
    this.target = target;

    View view;
    target.mLlSearchParamInputRootSet = Utils.findRequiredViewAsType(source, R.id.ll_search_param_input_root_set, "field 'mLlSearchParamInputRootSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search_param_click, "field 'mLlSearchParamClick' and method 'onClickTitle'");
    target.mLlSearchParamClick = Utils.castView(view, R.id.ll_search_param_click, "field 'mLlSearchParamClick'", LinearLayout.class);
    view5771 = view;
    // The debouncing listener ignores a further click until its reset is posted on the main
    // thread, so a fast double tap cannot finish the screen or send a request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle(v);
      }
    });
    target.mTvParamTurnsOverMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_param_turns_over_money_set, "field 'mTvParamTurnsOverMoneySet'", TextView.class);
    target.mTvParamPurchaseYetCountSet = Utils.findRequiredViewAsType(source, R.id.tv_param_purchase_yet_count_set, "field 'mTvParamPurchaseYetCountSet'", TextView.class);
    target.mTvParamPurchaseUnCountSet = Utils.findRequiredViewAsType(source, R.id.tv_param_purchase_un_count_set, "field 'mTvParamPurchaseUnCountSet'", TextView.class);
    // Reset and cancel both route to onClickCancel, which branches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_reset_click, "field 'mTvResetClick' and method 'onClickCancel'");
    target.mTvResetClick = Utils.castView(view, R.id.tv_reset_click, "field 'mTvResetClick'", TextView.class);
    view7218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel(v);
      }
    });
    target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
    target.mTvSubMemberAllSet = Utils.findRequiredViewAsType(source, R.id.tv_sub_member_all_set, "field 'mTvSubMemberAllSet'", TextView.class);
    target.mTvSubMemberPurchaseYetSet = Utils.findRequiredViewAsType(source, R.id.tv_sub_member_purchase_yet_set, "field 'mTvSubMemberPurchaseYetSet'", TextView.class);
    target.mTvMyLevelSubMemberSet = Utils.findRequiredViewAsType(source, R.id.tv_my_level_sub_member_set, "field 'mTvMyLevelSubMemberSet'", TextView.class);
    target.mTvNoSearchResultSet = Utils.findRequiredViewAsType(source, R.id.tv_no_search_result_set, "field 'mTvNoSearchResultSet'", TextView.class);
    target.mRecyclerViewMember = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mRecyclerViewMember'", BKRecyclerView.class);
    target.mLlSearchResultRootSet = Utils.findRequiredViewAsType(source, R.id.ll_search_result_root_set, "field 'mLlSearchResultRootSet'", LinearLayout.class);
    // Bound as a field only; no click listener is attached to this view.
    target.mLlSearchAdvancedClick = Utils.findRequiredViewAsType(source, R.id.ll_search_advanced_click, "field 'mLlSearchAdvancedClick'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_click, "field 'mTvCancelClick' and method 'onClickCancel'");
    target.mTvCancelClick = Utils.castView(view, R.id.tv_cancel_click, "field 'mTvCancelClick'", TextView.class);
    view6774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel(v);
      }
    });
    target.mEtParamTurnsOverInputSet = Utils.findRequiredViewAsType(source, R.id.et_param_turns_over_input_set, "field 'mEtParamTurnsOverInputSet'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_param_turns_over_click, "field 'mIvClearParamTurnsOverClick' and method 'onClickClear'");
    target.mIvClearParamTurnsOverClick = Utils.castView(view, R.id.iv_clear_param_turns_over_click, "field 'mIvClearParamTurnsOverClick'", ImageView.class);
    view5269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClear(v);
      }
    });
    target.mEtParamPurchaseYetInputSet = Utils.findRequiredViewAsType(source, R.id.et_param_purchase_yet_input_set, "field 'mEtParamPurchaseYetInputSet'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_param_purchase_yet_click, "field 'mIvClearParamPurchaseYetClick' and method 'onClickClear'");
    target.mIvClearParamPurchaseYetClick = Utils.castView(view, R.id.iv_clear_param_purchase_yet_click, "field 'mIvClearParamPurchaseYetClick'", ImageView.class);
    view5268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClear(v);
      }
    });
    target.mEtParamPurchaseUnInputSet = Utils.findRequiredViewAsType(source, R.id.et_param_purchase_un_input_set, "field 'mEtParamPurchaseUnInputSet'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_param_purchase_un_click, "field 'mIvClearParamPurchaseUnClick' and method 'onClickClear'");
    target.mIvClearParamPurchaseUnClick = Utils.castView(view, R.id.iv_clear_param_purchase_un_click, "field 'mIvClearParamPurchaseUnClick'", ImageView.class);
    view5267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClear(v);
      }
    });
    // One listener serves both handlers for the confirm view: onClickClear runs first and matches
    // no branch, then onClickConfirm starts the search.
    view = Utils.findRequiredView(source, R.id.tv_confirm_click, "field 'mTvConfirmClick', method 'onClickClear', and method 'onClickConfirm'");
    target.mTvConfirmClick = Utils.castView(view, R.id.tv_confirm_click, "field 'mTvConfirmClick'", TextView.class);
    view6802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClear(v);
        target.onClickConfirm();
      }
    });
    // This view gets a listener but no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_search_advance_click, "method 'onClickTitle'");
    view7237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle(v);
      }
    });
  }

  /**
   * Must run on the thread that owns the views; subclasses overriding it have to call it because
   * of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchAdvancedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call fails at the check above rather
    // than clearing twice.
    this.target = null;

    target.mLlSearchParamInputRootSet = null;
    target.mLlSearchParamClick = null;
    target.mTvParamTurnsOverMoneySet = null;
    target.mTvParamPurchaseYetCountSet = null;
    target.mTvParamPurchaseUnCountSet = null;
    target.mTvResetClick = null;
    target.mTvConNameSet = null;
    target.mTvSubMemberAllSet = null;
    target.mTvSubMemberPurchaseYetSet = null;
    target.mTvMyLevelSubMemberSet = null;
    target.mTvNoSearchResultSet = null;
    target.mRecyclerViewMember = null;
    target.mLlSearchResultRootSet = null;
    target.mLlSearchAdvancedClick = null;
    target.mTvCancelClick = null;
    target.mEtParamTurnsOverInputSet = null;
    target.mIvClearParamTurnsOverClick = null;
    target.mEtParamPurchaseYetInputSet = null;
    target.mIvClearParamPurchaseYetClick = null;
    target.mEtParamPurchaseUnInputSet = null;
    target.mIvClearParamPurchaseUnClick = null;
    target.mTvConfirmClick = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    view5771.setOnClickListener(null);
    view5771 = null;
    view7218.setOnClickListener(null);
    view7218 = null;
    view6774.setOnClickListener(null);
    view6774 = null;
    view5269.setOnClickListener(null);
    view5269 = null;
    view5268.setOnClickListener(null);
    view5268 = null;
    view5267.setOnClickListener(null);
    view5267 = null;
    view6802.setOnClickListener(null);
    view6802 = null;
    view7237.setOnClickListener(null);
    view7237 = null;
  }
}
