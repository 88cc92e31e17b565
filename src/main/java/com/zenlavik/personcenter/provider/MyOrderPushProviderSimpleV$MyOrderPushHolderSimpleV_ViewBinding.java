/*
 * Binds and releases the nine view fields of the order-push row holder. The constructor looks up
 * each field by its resource id inside the inflated row and assigns it to the holder. unbind later
 * sets every one of them to null, so the holder no longer refers to the row's views. The holder's
 * constructor reaches this class through ButterKnife.bind, and unbind is accepted once per
 * binding.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MyOrderPushProviderSimpleV$MyOrderPushHolderSimpleV_ViewBinding implements Unbinder {
    /**
     * Holder that receives the views. It is set in the constructor and cleared by unbind, which
     * treats null here as the sign of a second call.
     */
    private MyOrderPushProviderSimpleV.MyOrderPushHolderSimpleV target;

    @UiThread
    public MyOrderPushProviderSimpleV$MyOrderPushHolderSimpleV_ViewBinding(MyOrderPushProviderSimpleV.MyOrderPushHolderSimpleV target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or if the view is not of
        // the given class. The quoted field name only appears in that error message.
        target.mTvOrderStateSet = Utils.findRequiredViewAsType(source, R.id.tv_order_state_set, "field 'mTvOrderStateSet'", TextView.class);
        target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
        target.mTvOrderCreateTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time_set, "field 'mTvOrderCreateTimeSet'", TextView.class);
        target.mTvMoneyProTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_money_pro_total_set, "field 'mTvMoneyProTotalSet'", TextView.class);
        target.mTvOrderIsFirstSet = Utils.findRequiredViewAsType(source, R.id.tv_order_is_first_set, "field 'mTvOrderIsFirstSet'", TextView.class);
        target.mTvEquityFlagSet = Utils.findRequiredViewAsType(source, R.id.tv_equity_flag_set, "field 'mTvEquityFlagSet'", TextView.class);
        target.mRecyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'mRecyclerViewProduct'", BKRecyclerView.class);
        target.mTvThreeMonthSet = Utils.findRequiredViewAsType(source, R.id.tv_three_month_set, "field 'mTvThreeMonthSet'", TextView.class);
        target.mTvRefundMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_refund_money_set, "field 'mTvRefundMoneySet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderPushProviderSimpleV.MyOrderPushHolderSimpleV target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind throws the exception above rather than
        // clearing an already released holder again.
        this.target = null;

        target.mTvOrderStateSet = null;
        target.mTvConNameSet = null;
        target.mTvOrderCreateTimeSet = null;
        target.mTvMoneyProTotalSet = null;
        target.mTvOrderIsFirstSet = null;
        target.mTvEquityFlagSet = null;
        target.mRecyclerViewProduct = null;
        target.mTvThreeMonthSet = null;
        target.mTvRefundMoneySet = null;
    }
}
