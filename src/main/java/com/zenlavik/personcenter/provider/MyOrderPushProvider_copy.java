/*
 * Shows one order row per data item in a RecyclerView: the provider inflates the row layout, wraps
 * it in a RankListHolder, and on each bind writes the masked contact name, contact number, order
 * number, two money amounts, status text and creation time. The status text comes from a list
 * loaded once when the field is set up and indexed by the order's status id. Visibility of the top
 * spacer and of the three-month note depends on the row's adapter position, and the note also
 * depends on the fragment passed to the constructor.
 */
package com.zenlavik.personcenter.provider;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.PromotionNewAppBeanOrderPush;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.zenlavik.personcenter.ui.fragment.MyOrderPushFragment;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.BaseItemProvider;

import java.util.List;

public class MyOrderPushProvider_copy extends BaseItemProvider {

    /**
     * 创建ViewHolder
     */
    protected RankListHolder createRankListHolder(LayoutInflater inflater, ViewGroup parent) {
        // The row is inflated with no parent and returned unattached, because the RecyclerView
        // attaches each holder's view itself.
        View root = inflater.inflate(R.layout.my_order_push_list_item, null);
        return new RankListHolder(root);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        // The data object must be a LISTBean, or this cast throws ClassCastException.
        bindRankListHolder((RankListHolder) holder, (PromotionNewAppBeanOrderPush.LISTBean) data);
    }

    /**
     * 绑定数据
     */
    protected void bindRankListHolder(RankListHolder holder, PromotionNewAppBeanOrderPush.LISTBean promotionListBean) {
        holder.itemView.getContext();
        if (promotionListBean != null) {
            // The spacer appears only on the row at adapter position 1 and is hidden on every
            // other row, so a recycled view does not keep the previous row's state.
            if (holder.getAdapterPosition() == 1) {
                holder.mViewSpaceSet.setVisibility(View.VISIBLE);
            } else {
                holder.mViewSpaceSet.setVisibility(View.GONE);
            }

            // The displayed name comes from TextMaskUtils.mask, which is given both the name and
            // the contact number.
            holder.mTvConNameSet.setText(TextMaskUtils.mask(promotionListBean.CON_NAME, promotionListBean.CON_NO));
            holder.mTvConNoSet.setText(promotionListBean.CON_NO);
            holder.mTvOrderNoSet.setText(promotionListBean.ORDER_NO);
            holder.mTvOrderTotalSet.setText(MoneyUtils.formatTwoDecimal(promotionListBean.ORDER_TOTAL));
            holder.mTvPromotionFeeSet.setText(MoneyUtils.formatTwoDecimal(promotionListBean.PROMOTION_FEE));

            // Status ids start at 1 while the list starts at 0: an id of 1 reads element 0 and an
            // id of 3 reads element 2. The id must lie between 1 and the list size, or List.get
            // throws.
            holder.mTvOrderStateSet.setText(this.orderStatusNames.get(promotionListBean.ORDER_STATUS_ID - 1));

            holder.mTvOrderTimeSet.setText(promotionListBean.CREATE_DT);
            LogUtils2.log("onBindViewHolder: mOrderPushFragment.getHasMoreData() = " + this.orderPushFragment.getHasMoreData() + ", holder.getAdapterPosition() = " + holder.getAdapterPosition() + ", getAdapter().getItemCount() = " + getAdapter().getItemCount());
            // The note is hidden whenever the fragment reports more data. Otherwise it shows only
            // when the adapter position equals getItemCount(); for example, with 10 items it shows
            // only when the position is 10.
            if (this.orderPushFragment.getHasMoreData() || holder.getAdapterPosition() != getAdapter().getItemCount()) {
                holder.mTvThreeMonthSet.setVisibility(View.GONE);
            } else {
                holder.mTvThreeMonthSet.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * ViewHolder
     */
    public static class RankListHolder extends RecyclerView.ViewHolder {
        /**空出距离 */
        @BindView(R2.id.view_space_set)
        View mViewSpaceSet;
        @BindView(R2.id.tv_con_name_set)
        TextView mTvConNameSet;
        @BindView(R2.id.tv_con_no_set)
        TextView mTvConNoSet;
        /**订单编号: */
        @BindView(R2.id.tv_order_no_set)
        TextView mTvOrderNoSet;
        /**订单金额: */
        @BindView(R2.id.tv_order_total_set)
        TextView mTvOrderTotalSet;
        @BindView(R2.id.tv_promotion_fee_set)
        TextView mTvPromotionFeeSet;
        /**订单状态: */
        @BindView(R2.id.tv_order_state_set)
        TextView mTvOrderStateSet;
        /**下单时间: */
        @BindView(R2.id.tv_order_time_set)
        TextView mTvOrderTimeSet;
        /**仅显示近三个月数据 */
        @BindView(R2.id.tv_three_month_set)
        TextView mTvThreeMonthSet;

        public RankListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

		/**
		 * Loaded once for each provider instance and read on every bind.
		 */
		private List<String> orderStatusNames = OrderStatusTables.getStatusNames();
		private MyOrderPushFragment orderPushFragment;

    /**
     * The fragment is kept for the whole provider's life and is asked about remaining data on
     * every bind, so it must not be null.
     */
    public MyOrderPushProvider_copy(MyOrderPushFragment orderPushFragment) {
        this.orderPushFragment = orderPushFragment;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return this.createRankListHolder(inflater, parent);
    }

}
