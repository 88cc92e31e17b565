/*
 * Renders one member order per list row from an OrderPushBean.ResultDataBean: a first-order or
 * reorder label, an optional equity label, the masked buyer name, the creation time, the status
 * name and the commission. When the order has items, the row's nested product list gets a fresh
 * adapter whose default provider is CheckMemberOrderListProProviderSimpleV. A click on the row or
 * on a product item goes to the same OnOrderClickListener with the whole order bean. Each provider
 * instance loads the status names from OrderStatusTables once, when it is constructed.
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
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.OrderPushBean;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.zenlavik.personcenter.ui.fragment.CheckMemberOrderFragment;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.List;

/**
 * @Note
 * 检查会员订单
 */

public class CheckMemberOrderProviderSimpleV extends ItemProvider<OrderPushBean.ResultDataBean, CheckMemberOrderProviderSimpleV.MyOrderPushHolderSimpleV> {
    /**
     * Context of the most recently bound row, overwritten on every bind; setupProductList uses it
     * for the layout manager.
     */
    private Context context;
    /**
     * Adapter of the product list set up last; each bind with items replaces it, and replaceItems
     * is called on it right after setupProductList.
     */
    private BaseRecyclerAdapter productAdapter;
    private CheckMemberOrderFragment fragment;

    public CheckMemberOrderProviderSimpleV(CheckMemberOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @NonNull
    protected
    MyOrderPushHolderSimpleV createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MyOrderPushHolderSimpleV(inflater.inflate(R.layout.check_member_order_list_item_simple_v, null));
    }

    protected void bindViewHolder(@NonNull MyOrderPushHolderSimpleV holder, @NonNull OrderPushBean.ResultDataBean orderBean) {
        context = holder.itemView.getContext();
        // A null bean returns before any view is touched, although context has already been
        // updated.
        if (orderBean == null) {
            return;
        }
        List<OrderPushBean.ResultDataBean.ItemsListBean> productList = orderBean.itemsList;
        //首单复购标识
        if (orderBean.isReorder == 1) {//是复购
            holder.mTvOrderIsFirstSet.setText(context.getString(R.string.string_reorder));
            holder.mTvOrderIsFirstSet.setSelected(false);
        } else {//是首单
            holder.mTvOrderIsFirstSet.setText(context.getString(R.string.string_first_order));
            holder.mTvOrderIsFirstSet.setSelected(true);
        }
        //权益标识
        if (orderBean.isEquity == 1) {//是权益订单
            holder.mTvEquityFlagSet.setText(context.getString(R.string.string_equity_order));
            holder.mTvEquityFlagSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvEquityFlagSet.setVisibility(View.GONE);
        }
        //下单人
        holder.mTvConNameSet.setText(TextMaskUtils.maskName(orderBean.conName, orderBean.conNo));
        //下单时间
        holder.mTvOrderCreateTimeSet.setText(orderBean.createDt);
        //订单状态
        if (orderBean.orderStatusId > 0) {
            holder.mTvOrderStateSet.setText(orderStatusNames.get(orderBean.orderStatusId - 1));
        }
        //商品
        if (productList != null && !productList.isEmpty()) {
            setupProductList(holder, orderBean);
            holder.mRecyclerViewProduct.setVisibility(View.VISIBLE);
            productAdapter.replaceItems(productList);
        } else {
            holder.mRecyclerViewProduct.setVisibility(View.GONE);
        }
        // 佣金金额
        holder.mTvMoneyProTotalSet.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(orderBean.levelUp1Commission));
        // The listener field is read at click time, so a listener set after binding still gets the
        // click; the bean passed is the one bound here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOrderClick(orderBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public interface OnOrderClickListener {
        void onOrderClick(OrderPushBean.ResultDataBean bean);
    }

    /**
     * Shared by row clicks and product item clicks; while it is null, a row click only does the
     * analytics tracking.
     */
    private OnOrderClickListener listener;

    public void setOnOrderClickListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Gives the nested list a new adapter and a LinearLayoutManager, turns off loading more, pull
     * refresh, focus, enabled state and nested scrolling, and sends product item clicks to the
     * order listener with this order's bean.
     */
    private void setupProductList(MyOrderPushHolderSimpleV holder, OrderPushBean.ResultDataBean orderBean) {
        productAdapter = new BaseRecyclerAdapter();
        holder.mRecyclerViewProduct.setLayoutManager(new LinearLayoutManager(context));

        productAdapter.setDefaultProvider(new CheckMemberOrderListProProviderSimpleV());
        holder.mRecyclerViewProduct.setItemAnimator(new DefaultItemAnimator());
        holder.mRecyclerViewProduct.setAdapter(productAdapter);
        holder.mRecyclerViewProduct.setLoadingMoreEnabled(false);
        holder.mRecyclerViewProduct.setPullRefreshEnabled(false);
        productAdapter.setErrorClickListener(null);
        productAdapter.setEmptyCallback(null);

        holder.mRecyclerViewProduct.setFocusable(false);
        holder.mRecyclerViewProduct.setEnabled(false);
        holder.mRecyclerViewProduct.setNestedScrollingEnabled(false);

        ((CheckMemberOrderListProProviderSimpleV) productAdapter.getProviderByType(0)).setListener(new CheckMemberOrderListProProviderSimpleV.ItemClickCallback() {
            @Override
            public void onItemClick() {
                if (listener != null) {
                    listener.onOrderClick(orderBean);
                }
            }
        });
    }

    private List<String> orderStatusNames;

    {
        orderStatusNames = OrderStatusTables.getStatusNames();
    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * CheckMemberOrderProviderSimpleV$MyOrderPushHolderSimpleV_ViewBinding.
     */
    public static class MyOrderPushHolderSimpleV extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_order_state_set)
        TextView mTvOrderStateSet;
        @BindView(R2.id.tv_con_name_set)
        TextView mTvConNameSet;
        @BindView(R2.id.tv_order_create_time_set)
        TextView mTvOrderCreateTimeSet;
        @BindView(R2.id.tv_money_pro_total_set)
        TextView mTvMoneyProTotalSet;
        @BindView(R2.id.tv_order_is_first_set)
        TextView mTvOrderIsFirstSet;
        @BindView(R2.id.tv_equity_flag_set)
        TextView mTvEquityFlagSet;
        @BindView(R2.id.recycler_view_product)
        BKRecyclerView mRecyclerViewProduct;

        public MyOrderPushHolderSimpleV(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
