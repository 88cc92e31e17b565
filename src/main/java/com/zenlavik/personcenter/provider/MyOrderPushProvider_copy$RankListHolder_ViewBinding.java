/*
 * Connects a RankListHolder to its row layout by looking up nine views by id and storing them in
 * the holder's package-visible fields. The constructor does all lookups at once, so a layout
 * lacking any of these ids fails at holder creation rather than later at bind time. unbind nulls
 * the same nine fields and may be called only once per binding.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class MyOrderPushProvider_copy$RankListHolder_ViewBinding implements Unbinder {
    private MyOrderPushProvider_copy.RankListHolder holder;

    public MyOrderPushProvider_copy$RankListHolder_ViewBinding(MyOrderPushProvider_copy.RankListHolder holder, View source) {
        this.holder = holder;
        // The spacer is fetched as a plain View with no type check, because the code only toggles
        // its visibility.
        holder.mViewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'mViewSpaceSet'");
        // Each remaining lookup also checks that the view is a TextView, since the provider calls
        // setText on all of them.
        holder.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
        holder.mTvConNoSet = Utils.findRequiredViewAsType(source, R.id.tv_con_no_set, "field 'mTvConNoSet'", TextView.class);
        holder.mTvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.tv_order_no_set, "field 'mTvOrderNoSet'", TextView.class);
        holder.mTvOrderTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_order_total_set, "field 'mTvOrderTotalSet'", TextView.class);
        holder.mTvPromotionFeeSet = Utils.findRequiredViewAsType(source, R.id.tv_promotion_fee_set, "field 'mTvPromotionFeeSet'", TextView.class);
        holder.mTvOrderStateSet = Utils.findRequiredViewAsType(source, R.id.tv_order_state_set, "field 'mTvOrderStateSet'", TextView.class);
        holder.mTvOrderTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_order_time_set, "field 'mTvOrderTimeSet'", TextView.class);
        holder.mTvThreeMonthSet = Utils.findRequiredViewAsType(source, R.id.tv_three_month_set, "field 'mTvThreeMonthSet'", TextView.class);
    }

    @Override
    public void unbind() {
        MyOrderPushProvider_copy.RankListHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is cleared before the holder's fields, so a repeated call hits the guard
        // above instead of touching a holder that has already been released.
        this.holder = null;

        holder.mViewSpaceSet = null;
        holder.mTvConNameSet = null;
        holder.mTvConNoSet = null;
        holder.mTvOrderNoSet = null;
        holder.mTvOrderTotalSet = null;
        holder.mTvPromotionFeeSet = null;
        holder.mTvOrderStateSet = null;
        holder.mTvOrderTimeSet = null;
        holder.mTvThreeMonthSet = null;
    }
}
