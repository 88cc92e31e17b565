/*
 * Connects each view field of OrderListProvider.OrderHolder to the view with the matching id
 * inside a row's view, and disconnects them again. The constructor looks up 25 views under source
 * and assigns each straight into the holder's field of the same purpose. unbind sets those same 25
 * fields back to null. The binding keeps its holder in target from construction until unbind,
 * which may succeed only once per instance.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * Implements Unbinder so the caller of ButterKnife.bind can release the holder's view references
 * through unbind.
 */
public class OrderListProvider$OrderHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null after unbind, which is how a second unbind is
   * detected.
   */
  private OrderListProvider.OrderHolder target;

  /**
   * Runs on the UI thread; source is the root view searched for every id, so the inflated row
   * layout must contain all 25 ids with matching view types, or the lookup throws.
   */
  @UiThread
  public OrderListProvider$OrderHolder_ViewBinding(OrderListProvider.OrderHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the id is missing or the
    // view has another type.
    target.mTvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.tv_order_no_set, "field 'mTvOrderNoSet'", TextView.class);
    target.mTvOrderTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_order_time_set, "field 'mTvOrderTimeSet'", TextView.class);
    target.mTvOrderStateSet = Utils.findRequiredViewAsType(source, R.id.tv_order_state_set, "field 'mTvOrderStateSet'", TextView.class);
    target.mFlCopyOrderNoClick = Utils.findRequiredViewAsType(source, R.id.fl_copy_order_no_click, "field 'mFlCopyOrderNoClick'", FrameLayout.class);
    target.mRecyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'mRecyclerViewProduct'", BKRecyclerView.class);
    target.mTvOrderProCountSet = Utils.findRequiredViewAsType(source, R.id.tv_order_pro_count_set, "field 'mTvOrderProCountSet'", TextView.class);
    target.mTvProTotalPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_total_price_set, "field 'mTvProTotalPriceSet'", TextView.class);
    target.mTvProFreightSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_freight_set, "field 'mTvProFreightSet'", TextView.class);
    target.mLlTimeSet = Utils.findRequiredViewAsType(source, R.id.ll_time_set, "field 'mLlTimeSet'", LinearLayout.class);
    target.mLlMoneySet = Utils.findRequiredViewAsType(source, R.id.ll_money_set, "field 'mLlMoneySet'", LinearLayout.class);
    target.mTvCancelOrderClick = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order_click, "field 'mTvCancelOrderClick'", TextView.class);
    target.mTvPayNowClick = Utils.findRequiredViewAsType(source, R.id.tv_pay_now_click, "field 'mTvPayNowClick'", TextView.class);
    target.mTvDrawbackClick = Utils.findRequiredViewAsType(source, R.id.tv_drawback_click, "field 'mTvDrawbackClick'", TextView.class);
    target.mTvDelayReceiverClick = Utils.findRequiredViewAsType(source, R.id.tv_delay_receiver_click, "field 'mTvDelayReceiverClick'", TextView.class);
    target.mTvCancelReturnClick = Utils.findRequiredViewAsType(source, R.id.tv_cancel_return_click, "field 'mTvCancelReturnClick'", TextView.class);
    target.mTvUrgentReturnClick = Utils.findRequiredViewAsType(source, R.id.tv_urgent_return_click, "field 'mTvUrgentReturnClick'", TextView.class);
    target.mTvLogisticsDetailClick = Utils.findRequiredViewAsType(source, R.id.tv_logistics_detail_click, "field 'mTvLogisticsDetailClick'", TextView.class);
    target.mTvConfirmReceiptClick = Utils.findRequiredViewAsType(source, R.id.tv_confirm_receipt_click, "field 'mTvConfirmReceiptClick'", TextView.class);
    target.mTvCommentClick = Utils.findRequiredViewAsType(source, R.id.tv_comment_click, "field 'mTvCommentClick'", TextView.class);
    target.mTvBuyAgainClick = Utils.findRequiredViewAsType(source, R.id.tv_buy_again_click, "field 'mTvBuyAgainClick'", TextView.class);
    target.mLlCountdownSet = Utils.findRequiredViewAsType(source, R.id.ll_countdown_set, "field 'mLlCountdownSet'", LinearLayout.class);
    target.mTvCountdownDescPreSet = Utils.findRequiredViewAsType(source, R.id.tv_countdown_desc_pre_set, "field 'mTvCountdownDescPreSet'", TextView.class);
    target.mCvCancelTimeCountdownSet = Utils.findRequiredViewAsType(source, R.id.cv_cancel_time_countdown_set, "field 'mCvCancelTimeCountdownSet'", CountdownView.class);
    // Lookup goes by id, so this field receives the view with id tv_confirm_receive_time_set even
    // though its name differs.
    target.mTvCountdownConfirmReceiveTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_confirm_receive_time_set, "field 'mTvCountdownConfirmReceiveTimeSet'", TextView.class);
    target.mTvCountdownDescSet = Utils.findRequiredViewAsType(source, R.id.tv_countdown_desc_set, "field 'mTvCountdownDescSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListProvider.OrderHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer refers to the holder even if a
    // later line fails.
    this.target = null;

    // Nulling every field drops the holder's references to the row views; after this the holder
    // must not be used to set text or listeners.
    target.mTvOrderNoSet = null;
    target.mTvOrderTimeSet = null;
    target.mTvOrderStateSet = null;
    target.mFlCopyOrderNoClick = null;
    target.mRecyclerViewProduct = null;
    target.mTvOrderProCountSet = null;
    target.mTvProTotalPriceSet = null;
    target.mTvProFreightSet = null;
    target.mLlTimeSet = null;
    target.mLlMoneySet = null;
    target.mTvCancelOrderClick = null;
    target.mTvPayNowClick = null;
    target.mTvDrawbackClick = null;
    target.mTvDelayReceiverClick = null;
    target.mTvCancelReturnClick = null;
    target.mTvUrgentReturnClick = null;
    target.mTvLogisticsDetailClick = null;
    target.mTvConfirmReceiptClick = null;
    target.mTvCommentClick = null;
    target.mTvBuyAgainClick = null;
    target.mLlCountdownSet = null;
    target.mTvCountdownDescPreSet = null;
    target.mCvCancelTimeCountdownSet = null;
    target.mTvCountdownConfirmReceiveTimeSet = null;
    target.mTvCountdownDescSet = null;
  }
}
