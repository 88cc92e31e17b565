/*
 * Renders one commission order row in a RecyclerView list. bindViewHolder fills the holder's text
 * views from an OrderPushBean.ResultDataBean and builds a nested, non-scrolling product list from
 * its itemsList. Taps on the row and on any product entry both go to the same
 * OnOrderClickListener, which receives the whole order bean. The fragment given to the constructor
 * decides, through initShade, whether the three-month note may show at all. context is refreshed
 * on every bind, and adapter8 is replaced each time a row with products is bound; setupProductList
 * reads context and bindViewHolder then fills adapter8, so both hold values from the latest such
 * bind.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.OrderPushBean;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.zenlavik.personcenter.ui.fragment.MyOrderPushFragment;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.List;

public class MyOrderPushProviderSimpleV extends ItemProvider<OrderPushBean.ResultDataBean, MyOrderPushProviderSimpleV.MyOrderPushHolderSimpleV> {

    /**
     * Taken from the holder's view on each bind; setupProductList needs it for the
     * LinearLayoutManager.
     */
    private Context context;

    /**
     * Product adapter of the row most recently bound with products. setupProductList replaces it,
     * and bindViewHolder fills it right after.
     */
    private BaseRecyclerAdapter adapter8;
    private MyOrderPushFragment fragment;

    public MyOrderPushProviderSimpleV(MyOrderPushFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    protected MyOrderPushHolderSimpleV createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MyOrderPushHolderSimpleV(inflater.inflate(R.layout.my_jl_allowance_list_item_simple_v, null));
    }

    /**
     * Status names indexed from zero, while orderStatusId counts from one; read in bindViewHolder.
     */
    private List<String> orderStatusNames = OrderStatusTables.getStatusNames();

    @Override
    protected void bindViewHolder(@NonNull MyOrderPushHolderSimpleV holder, @NonNull OrderPushBean.ResultDataBean myOrderBean) {

        context = holder.itemView.getContext();

        if (myOrderBean == null) {
            return;
        }

        final List<OrderPushBean.ResultDataBean.ItemsListBean> itemsBeanList = myOrderBean.itemsList;

        // levelUp1Commission is formatted by MoneyUtils and prefixed with the currency symbol
        // string.
        holder.mTvMoneyProTotalSet.setText(this.context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(myOrderBean.levelUp1Commission));

        //推佣订单退款
        holder.mTvRefundMoneySet.setVisibility(View.GONE);
        // The refund line is hidden just above, so a recycled row does not keep an older order's
        // text. It shows only when levelSelfCommission is greater than "0": "12.5" yields the
        // deduction label, the symbol and 12.5 unformatted, while "0" leaves it hidden.
        if (MoneyUtils.isGreater(myOrderBean.levelSelfCommission, "0")) {
            holder.mTvRefundMoneySet
                    .setText("退款扣除" + this.context.getString(R.string.string_money_symbol_) + myOrderBean.levelSelfCommission);
            holder.mTvRefundMoneySet.setVisibility(View.VISIBLE);
        }

        // isReorder 1 gives the repeat-order text with setSelected(false). Any other value,
        // including 0, gives the first-order text with setSelected(true).
        if (myOrderBean.isReorder == 1) {
            holder.mTvOrderIsFirstSet.setText(this.context.getString(R.string.string_reorder));
            holder.mTvOrderIsFirstSet.setSelected(false);
        } else {
            holder.mTvOrderIsFirstSet.setText(this.context.getString(R.string.string_first_order));
            holder.mTvOrderIsFirstSet.setSelected(true);
        }

        //权益订单
        if (myOrderBean.isEquity == 1) {
            holder.mTvEquityFlagSet.setText(this.context.getString(R.string.string_equity_order));
            holder.mTvEquityFlagSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvEquityFlagSet.setVisibility(View.GONE);
        }

        // maskName builds the displayed member name from conName and conNo instead of showing
        // conName as is.
        holder.mTvConNameSet.setText(TextMaskUtils.maskName(myOrderBean.conName, myOrderBean.conNo));

        holder.mTvOrderCreateTimeSet.setText(myOrderBean.createDt);

        // With an id of 0 or below the status text is not set here. Id 3, for example, reads the
        // third name, at index 2.
        if (myOrderBean.orderStatusId > 0) {
            holder.mTvOrderStateSet.setText(orderStatusNames.get(myOrderBean.orderStatusId - 1));
        }

        //Product List
        if (itemsBeanList == null || itemsBeanList.isEmpty()) {
            holder.mRecyclerViewProduct.setVisibility(View.GONE);
        } else {
            // setupProductList must build the fresh adapter for this holder's nested list before
            // replaceItems fills it. Called the other way round, replaceItems would target the
            // previous row's adapter.
            setupProductList(holder, myOrderBean);
            holder.mRecyclerViewProduct.setVisibility(View.VISIBLE);
            adapter8.replaceItems(itemsBeanList);
        }

        // A new listener replaces the previous one on each bind, so a tap reports the bean of the
        // order currently shown. The analytics call runs whether or not a listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onOrderClick(myOrderBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The three-month note shows only when initShade returns false and the holder's absolute
        // position equals the adapter's item count, for example position 10 with 10 items. Every
        // other case hides it.
        if (!fragment.initShade()) {
            if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount()) {
                holder.mTvThreeMonthSet.setVisibility(View.VISIBLE);
            } else {
                holder.mTvThreeMonthSet.setVisibility(View.GONE);
            }
        } else {
            holder.mTvThreeMonthSet.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by row taps and nested product taps; while it is null, neither kind of tap is
     * forwarded.
     */
    private OnOrderClickListener clickListener;

    public void setClickListener(OnOrderClickListener listener) {
        clickListener = listener;
    }

    /**
     * Sets up the nested product list for one row: a LinearLayoutManager,
     * MyOrderPushListProProviderSimpleV as the default provider, no pull-to-refresh or load-more,
     * and no error or empty callbacks.
     */
    private void setupProductList(MyOrderPushHolderSimpleV holder, OrderPushBean.ResultDataBean myOrderBean) {
        adapter8 = new BaseRecyclerAdapter<>();
        holder.mRecyclerViewProduct.setLayoutManager(new LinearLayoutManager(context));
        adapter8.setDefaultProvider(new MyOrderPushListProProviderSimpleV());
        holder.mRecyclerViewProduct.setItemAnimator(new DefaultItemAnimator());
        holder.mRecyclerViewProduct.setAdapter(adapter8);
        holder.mRecyclerViewProduct.setLoadingMoreEnabled(false);
        holder.mRecyclerViewProduct.setPullRefreshEnabled(false);
        adapter8.setErrorClickListener(null);
        adapter8.setEmptyCallback(null);

        // Unfocusable, disabled and without nested scrolling, so the inner list does not take
        // focus or take part in the outer list's scrolling.
        holder.mRecyclerViewProduct.setFocusable(false);
        holder.mRecyclerViewProduct.setEnabled(false);
        holder.mRecyclerViewProduct.setNestedScrollingEnabled(false);

        ((MyOrderPushListProProviderSimpleV) adapter8.getProviderByType(0)).setClickListener(new MyOrderPushListProProviderSimpleV.SimplePushItemClickListener() {
            @Override
            public void onItemClick() {
                // The provider fetched as type 0 is the default provider set above. A product tap
                // reports the enclosing order bean, not the product.
                if (clickListener != null) {
                    clickListener.onOrderClick(myOrderBean);
                }
            }
        });
    }

    /**
     * Receives the whole order bean for a tap on the row or on any of its products.
     */
    public interface OnOrderClickListener {
        void onOrderClick(OrderPushBean.ResultDataBean myOrderBean);
    }


    /**
     * Row holder whose fields ButterKnife fills in the constructor.
     */
    public static class MyOrderPushHolderSimpleV extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_state_set)
        TextView mTvOrderStateSet;
        @BindView(R.id.tv_con_name_set)
        TextView mTvConNameSet;
        @BindView(R.id.tv_order_create_time_set)
        TextView mTvOrderCreateTimeSet;
        @BindView(R.id.tv_money_pro_total_set)
        TextView mTvMoneyProTotalSet;
        @BindView(R.id.tv_order_is_first_set)
        TextView mTvOrderIsFirstSet;
        @BindView(R.id.tv_equity_flag_set)
        TextView mTvEquityFlagSet;
        @BindView(R.id.recycler_view_product)
        BKRecyclerView mRecyclerViewProduct;
        @BindView(R.id.tv_three_month_set)
        TextView mTvThreeMonthSet;
        @BindView(R.id.tv_refund_money_set)
        TextView mTvRefundMoneySet;

        public MyOrderPushHolderSimpleV(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
