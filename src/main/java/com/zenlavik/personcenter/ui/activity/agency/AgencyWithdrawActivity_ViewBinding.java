/*
 * Binds the views of an AgencyWithdrawActivity into its fields and wires two click handlers, then
 * undoes all of it in unbind. The constructor looks up each view in the given source by resource
 * id, casts it and assigns it directly into the target's fields, so those fields must be visible
 * from this package. The two clickable views are also kept here so unbind can detach their
 * listeners. The constructor must run before any bound field is read, and unbind may be called
 * only once.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;

public class AgencyWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the target's fields; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private AgencyWithdrawActivity target;

  /**
   * Kept only so unbind can remove the listener the constructor set on it; the target's own field
   * for the same view is cleared separately.
   */
  private View recordClickView;
  private View applyClickView;

  /**
   * Each required lookup throws, with the quoted field description in its message, when the id is
   * missing from source or the view has another type, rather than leaving the field null. Lookups
   * run in the order shown, so a failure part-way leaves the earlier fields already assigned on
   * the target.
   */
  @UiThread
  public AgencyWithdrawActivity_ViewBinding(final AgencyWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    target.tvMoneyHasWithdrawSet = Utils.findRequiredViewAsType(source, R.id.tv_money_set, "field 'tvMoneyHasWithdrawSet'", TextView.class);
    target.tvWithdrawCountSet = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_count_set, "field 'tvWithdrawCountSet'", TextView.class);
    // The clickable view is fetched untyped first so that one instance can be cast into the field,
    // remembered for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.iv_withdraw_record_click, "field 'ivWithdrawRecordClick' and method 'onClickCopyWxNoClick'");
    target.ivWithdrawRecordClick = Utils.castView(view, R.id.iv_withdraw_record_click, "field 'ivWithdrawRecordClick'", ImageView.class);
    recordClickView = view;
    // A debouncing listener ignores rapid repeat taps, so the target method runs once per burst
    // rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCopyWxNoClick();
      }
    });
    target.llRootAllSet = Utils.findRequiredViewAsType(source, R.id.ll_root_all_set, "field 'llRootAllSet'", LinearLayout.class);
    target.tvTotalMoneyAllSet = Utils.findRequiredViewAsType(source, R.id.tv_total_money_all_set, "field 'tvTotalMoneyAllSet'", TextView.class);
    target.tvMoneyCanWithdrawAllSet = Utils.findRequiredViewAsType(source, R.id.tv_money_can_withdraw_all_set, "field 'tvMoneyCanWithdrawAllSet'", TextView.class);
    target.llRootPromotionSet = Utils.findRequiredViewAsType(source, R.id.ll_root_promotion_set, "field 'llRootPromotionSet'", LinearLayout.class);
    target.tvTotalMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_total_money_set, "field 'tvTotalMoneySet'", TextView.class);
    target.tvMoneyCanWithdrawSet = Utils.findRequiredViewAsType(source, R.id.tv_money_can_withdraw_set, "field 'tvMoneyCanWithdrawSet'", TextView.class);
    target.llRootAgencySet = Utils.findRequiredViewAsType(source, R.id.ll_root_agency_set, "field 'llRootAgencySet'", LinearLayout.class);
    target.tvTotalAgencyMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_total_agency_money_set, "field 'tvTotalAgencyMoneySet'", TextView.class);
    target.tvMoneyAgencyCanWithdrawSet = Utils.findRequiredViewAsType(source, R.id.tv_money_agency_can_withdraw_set, "field 'tvMoneyAgencyCanWithdrawSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_apply_click, "field 'tvWithdrawApplyClick' and method 'onClickSaveWxClick'");
    target.tvWithdrawApplyClick = Utils.castView(view, R.id.tv_withdraw_apply_click, "field 'tvWithdrawApplyClick'", TextView.class);
    applyClickView = view;
    // Same pattern as the record view: the apply view is stored in applyClickView and its click
    // forwards to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSaveWxClick();
      }
    });
    target.llRootGbCommissionSet = Utils.findRequiredViewAsType(source, R.id.ll_root_gb_commission_set, "field 'llRootGbCommissionSet'", LinearLayout.class);
    target.tvTotalMoneyGbCommissionSet = Utils.findRequiredViewAsType(source, R.id.tv_total_money_gb_commission_set, "field 'tvTotalMoneyGbCommissionSet'", TextView.class);
    target.tvMoneyCanGbCommissionSet = Utils.findRequiredViewAsType(source, R.id.tv_money_can_gb_commission_set, "field 'tvMoneyCanGbCommissionSet'", TextView.class);
  }

  /**
   * Reading this.target and nulling it first makes a second call throw IllegalStateException
   * instead of clearing twice. Every bound field is reset so the activity stops holding the views.
   * The two listeners are removed because the anonymous listener classes capture the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    AgencyWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleViewSet = null;
    target.tvMoneyHasWithdrawSet = null;
    target.tvWithdrawCountSet = null;
    target.ivWithdrawRecordClick = null;
    target.llRootAllSet = null;
    target.tvTotalMoneyAllSet = null;
    target.tvMoneyCanWithdrawAllSet = null;
    target.llRootPromotionSet = null;
    target.tvTotalMoneySet = null;
    target.tvMoneyCanWithdrawSet = null;
    target.llRootAgencySet = null;
    target.tvTotalAgencyMoneySet = null;
    target.tvMoneyAgencyCanWithdrawSet = null;
    target.tvWithdrawApplyClick = null;
    target.llRootGbCommissionSet = null;
    target.tvTotalMoneyGbCommissionSet = null;
    target.tvMoneyCanGbCommissionSet = null;

    recordClickView.setOnClickListener(null);
    recordClickView = null;
    applyClickView.setOnClickListener(null);
    applyClickView = null;
  }
}
