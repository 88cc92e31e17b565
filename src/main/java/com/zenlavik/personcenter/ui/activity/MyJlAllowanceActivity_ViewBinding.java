/*
 * Connects MyJlAllowanceActivity to its layout. The constructor looks up each annotated view by id
 * in source, casts it into the matching activity field, and attaches click listeners that forward
 * to the activity's handlers. The view references held here exist so that unbind can detach those
 * listeners later. unbind nulls the target and every bound field, removes the six listeners, and
 * may run only once. The constructor must run on the UI thread before the activity uses any bound
 * field.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class MyJlAllowanceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; once it is null, the bindings are gone and a
   * second unbind fails.
   */
  private MyJlAllowanceActivity target;

  /**
   * Each view that carries a click listener is kept here so unbind can remove that listener;
   * iv_action_click is both a bound field and a click source.
   */
  private View viewActionClick;

  private View viewHeaderBack;

  private View viewMoreClick;

  private View viewConfirmUnClick;

  private View viewConfirmYetClick;

  private View viewReturnYetClick;

  @UiThread
  public MyJlAllowanceActivity_ViewBinding(final MyJlAllowanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.mTvTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_title_set, "field 'mTvTitleSet'", TextView.class);
    target.mIvRedDotIV = Utils.findRequiredViewAsType(source, R.id.iv_red_dot_set, "field 'mIvRedDotIV'", ImageView.class);
    // iv_action_click is looked up once and used twice: it is cast into mIvSwitchModeClick and
    // also given the click listener, which is why its description names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_action_click, "field 'mIvSwitchModeClick' and method 'action'");
    target.mIvSwitchModeClick = Utils.castView(view, R.id.iv_action_click, "field 'mIvSwitchModeClick'", ImageView.class);
    viewActionClick = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. The clicked view
    // is passed on so action can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.action(clicked);
      }
    });
    target.mTvOrderCountUnSet = Utils.findRequiredViewAsType(source, R.id.tv_order_count_un_set, "field 'mTvOrderCountUnSet'", TextView.class);
    target.mTvOrderCountYetSet = Utils.findRequiredViewAsType(source, R.id.tv_order_count_yet_set, "field 'mTvOrderCountYetSet'", TextView.class);
    target.mTvOrderCountReturnSet = Utils.findRequiredViewAsType(source, R.id.tv_order_count_return_set, "field 'mTvOrderCountReturnSet'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
    target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
    target.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
    target.mTvPostNameSet = Utils.findRequiredViewAsType(source, R.id.tv_post_name_set, "field 'mTvPostNameSet'", TextView.class);
    target.mTvAcountTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_acount_total_set, "field 'mTvAcountTotalSet'", TextView.class);
    target.mTvDirectPushSet = Utils.findRequiredViewAsType(source, R.id.tv_direct_push_set, "field 'mTvDirectPushSet'", TextView.class);
    target.mTvMonthSaleSet = Utils.findRequiredViewAsType(source, R.id.tv_month_sale_set, "field 'mTvMonthSaleSet'", TextView.class);
    target.mTvReferFeeSet = Utils.findRequiredViewAsType(source, R.id.tv_refer_fee_set, "field 'mTvReferFeeSet'", TextView.class);
    target.mTvSubSidyNumSet = Utils.findRequiredViewAsType(source, R.id.tv_sub_sidy_p_num_set, "field 'mTvSubSidyNumSet'", TextView.class);
    target.mTvGainOrderSet = Utils.findRequiredViewAsType(source, R.id.tv_gain_order_set, "field 'mTvGainOrderSet'", TextView.class);
    target.mLlBottomSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_set, "field 'mLlBottomSet'", LinearLayout.class);
    target.mTvPostNameSetSimple = Utils.findRequiredViewAsType(source, R.id.tv_post_name_set_simple, "field 'mTvPostNameSetSimple'", TextView.class);
    target.mTvAcountTotalSetSimple = Utils.findRequiredViewAsType(source, R.id.tv_acount_total_set_simple, "field 'mTvAcountTotalSetSimple'", TextView.class);
    target.mTvDirectPushSetSimple = Utils.findRequiredViewAsType(source, R.id.tv_direct_push_set_simple, "field 'mTvDirectPushSetSimple'", TextView.class);
    target.mTvMonthSaleSetSimple = Utils.findRequiredViewAsType(source, R.id.tv_month_sale_set_simple, "field 'mTvMonthSaleSetSimple'", TextView.class);
    target.mTvReferFeeSetSimple = Utils.findRequiredViewAsType(source, R.id.tv_refer_fee_set_simple, "field 'mTvReferFeeSetSimple'", TextView.class);
    target.mTvSubSidyNumSetSimple = Utils.findRequiredViewAsType(source, R.id.tv_sub_sidy_p_num_set_simple, "field 'mTvSubSidyNumSetSimple'", TextView.class);
    target.mTvGainOrderSetSimple = Utils.findRequiredViewAsType(source, R.id.tv_gain_order_set_simple, "field 'mTvGainOrderSetSimple'", TextView.class);
    target.mLlBottomSetSimple = Utils.findRequiredViewAsType(source, R.id.ll_bottom_set_simple, "field 'mLlBottomSetSimple'", LinearLayout.class);
    // The back and more views are click sources but not fields, so they are found with
    // findRequiredView without a cast; both forward to the same action method.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'action'");
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.action(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_click, "method 'action'");
    viewMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.action(clicked);
      }
    });
    // The three tab rows call handlers that take no view argument, since each handler always
    // targets one fixed page.
    view = Utils.findRequiredView(source, R.id.ll_confirm_un_click, "method 'onClickConfirmUn'");
    viewConfirmUnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickConfirmUn();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm_yet_click, "method 'onClickConfirmYet'");
    viewConfirmYetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickConfirmYet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return_yet_click, "method 'onClickReturn'");
    viewReturnYetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickReturn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJlAllowanceActivity target = this.target;
    // A second unbind throws. The target is cleared before the fields, so any repeat call hits
    // this check instead of touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no views, so code that still runs, such as
    // applyTitle, has to check for null before using a field.
    target.mTvTitleSet = null;
    target.mIvRedDotIV = null;
    target.mIvSwitchModeClick = null;
    target.mTvOrderCountUnSet = null;
    target.mTvOrderCountYetSet = null;
    target.mTvOrderCountReturnSet = null;
    target.mViewPager = null;
    target.mIvPicSet = null;
    target.mTvConNameSet = null;
    target.mTvConNoSet = null;
    target.mTvPostNameSet = null;
    target.mTvAcountTotalSet = null;
    target.mTvDirectPushSet = null;
    target.mTvMonthSaleSet = null;
    target.mTvReferFeeSet = null;
    target.mTvSubSidyNumSet = null;
    target.mTvGainOrderSet = null;
    target.mLlBottomSet = null;
    target.mTvPostNameSetSimple = null;
    target.mTvAcountTotalSetSimple = null;
    target.mTvDirectPushSetSimple = null;
    target.mTvMonthSaleSetSimple = null;
    target.mTvReferFeeSetSimple = null;
    target.mTvSubSidyNumSetSimple = null;
    target.mTvGainOrderSetSimple = null;
    target.mLlBottomSetSimple = null;

    // Removing each listener drops its captured reference to the activity, and the stored view
    // reference is nulled right after.
    viewActionClick.setOnClickListener(null);
    viewActionClick = null;
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewMoreClick.setOnClickListener(null);
    viewMoreClick = null;
    viewConfirmUnClick.setOnClickListener(null);
    viewConfirmUnClick = null;
    viewConfirmYetClick.setOnClickListener(null);
    viewConfirmYetClick = null;
    viewReturnYetClick.setOnClickListener(null);
    viewReturnYetClick = null;
  }
}
