/*
 * Binds one push-order record to a list row: order number, commission, refund deduction,
 * first-order or reorder tag, equity tag, masked pusher name, state text, a state-dependent date
 * and a one-row grid of the order's products. The list framework calls createViewHolder to inflate
 * a row, whose holder constructor binds the views, then calls bindViewHolder for each record.
 * bindViewHolder builds a fresh product adapter through setupProductList and attaches click
 * handlers through bindClickListeners. Clicks on the row, the copy-number area, the logistics text
 * or a product go to the OrderActionListener given to setListener, which may be set before or
 * after rows are bound.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.OrderPushBean;
import com.zenlavik.personcenter.order.OrderStatus;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.zenlavik.personcenter.ui.fragment.MyOrderPushFragment;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.List;

/**
 * 推单订单列表的 item provider
 */
public class MyOrderPushProvider extends ItemProvider<OrderPushBean.ResultDataBean, MyOrderPushProvider.MyOrderPushHolder> {

    /**
     * Overwritten from the bound row on every bindViewHolder call, and setupProductList relies on
     * it, so it must be set before that call.
     */
    private Context context;
    /**
     * Display names indexed by orderStatusId minus one, so status code 1 maps to index 0.
     */
    private List<String> statusNames = OrderStatusTables.getStatusNames();
    private MyOrderPushFragment fragment;
    /**
     * Holds only the adapter of the row bound most recently; each bind that has products replaces
     * it with a new one.
     */
    private BaseRecyclerAdapter productAdapter;
    /**
     * May stay null; every click handler checks it when the click happens, so clicks before
     * setListener do nothing.
     */
    private OrderActionListener listener;

    public MyOrderPushProvider(MyOrderPushFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    protected MyOrderPushHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated without a parent ViewGroup, and the holder's constructor binds all
        // of its views.
        return new MyOrderPushHolder(inflater.inflate(R.layout.my_jl_allowance_list_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull MyOrderPushHolder holder, @NonNull OrderPushBean.ResultDataBean data) {
        // Taken before the null check, so the field matches the latest row even for a null record.
        context = holder.itemView.getContext();

        if (data == null) {
            return;
        }
        List<OrderPushBean.ResultDataBean.ItemsListBean> itemsListBeans = data.itemsList;
        holder.mTvOrderNoSet.setText(data.orderNo);/// ===================================推单number
        holder.mTvMoneyProTotalSet.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(data.levelUp1Commission));// ===============================推单佣金
        // Holders are recycled, so the refund text is hidden first and shown only when
        // levelSelfCommission compares greater than "0". For "12.5" the row shows the refund
        // prefix, the currency symbol and the raw "12.5", which, unlike the commission above, is
        // not passed through formatMoney.
        holder.mTvRefundMoneySet.setVisibility(View.GONE);
        if (MoneyUtils.isGreater(data.levelSelfCommission, "0")) {
            holder.mTvRefundMoneySet.setText("退款扣除" + context.getString(R.string.string_money_symbol_) + data.levelSelfCommission);
            holder.mTvRefundMoneySet.setVisibility(View.VISIBLE);
        }
        // Only isReorder equal to 1 counts as a reorder; any other value, including 0, shows the
        // first-order label and sets the view selected.
        if (data.isReorder == 1) {
            holder.mTvOrderIsFirstSet.setText(context.getString(R.string.string_reorder));// =====================复购订单
            holder.mTvOrderIsFirstSet.setSelected(false);
        } else {
            holder.mTvOrderIsFirstSet.setText(context.getString(R.string.string_first_order));// =====================首购订单
            holder.mTvOrderIsFirstSet.setSelected(true);
        }
        // Only isEquity equal to 1 shows the equity tag; otherwise it is hidden, which also clears
        // it on a recycled row.
        if (data.isEquity == 1) {
            holder.mTvEquityFlagSet.setText(context.getString(R.string.string_equity_order));// ==================权益产品订单
            holder.mTvEquityFlagSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvEquityFlagSet.setVisibility(View.GONE);
        }
        holder.mTvConNameSet.setText(TextMaskUtils.maskName(data.conName, data.conNo));/// ===================================推单人
        holder.mTvConNoSet.setText(data.conNo);// ===============================推单人number
        holder.mTvOrderCreateTime.setText(data.createDt);// ============================创建时间
        // Status ids of 0 or less skip this call, so the state text is not set on this bind; id 3,
        // for example, reads statusNames.get(2).
        if (data.orderStatusId > 0) {
            holder.mTvOrderStateSet.setText(statusNames.get(data.orderStatusId - 1));// ===============================状态
        }
        // 按订单状态显示对应的时间
        if (data.orderStatusId == OrderStatus.PAY_ALREADY.code ||
                data.orderStatusId == OrderStatus.CANCEL_ORDER_APPLY.code ||
                data.orderStatusId == OrderStatus.CANCEL_ALREADY.code ||
                data.orderStatusId == OrderStatus.PRINT_ALREADY.code) {
            holder.mTvOrderTime.setText("付款时间：");
            holder.mTvOrderTimeSet.setText(data.payDate);
        } else if (data.orderStatusId == OrderStatus.DELIVERY_ING.code ||
                data.orderStatusId == OrderStatus.REFUND_ALREADY.code) {
            // The shipping-date label covers both in-delivery and refunded orders.
            holder.mTvOrderTime.setText("发货时间：");
            holder.mTvOrderTimeSet.setText(data.shippingDate);
        } else if (data.orderStatusId == OrderStatus.RECEIVER_ALREADY.code) {
            holder.mTvOrderTime.setText("收货时间：");
            holder.mTvOrderTimeSet.setText(data.finishDate);
        } else if (data.orderStatusId == OrderStatus.RETURN_GOODS_APPLY.code ||
                data.orderStatusId == OrderStatus.RETURN_GOODS_ALREADY.code) {
            holder.mTvOrderTime.setText("申请退货时间：");
            holder.mTvOrderTimeSet.setText(data.applyReturnDate);
        } else {
            // Any status not listed above, including 0, falls back to the payment label but shows
            // the creation date, createDt.
            holder.mTvOrderTime.setText("付款时间：");
            holder.mTvOrderTimeSet.setText(data.createDt);
        }
        // 产品列表
        if (itemsListBeans == null || itemsListBeans.isEmpty()) {
            // An empty or missing product list hides the grid and skips setupProductList, which
            // could not build a grid with zero columns.
            holder.mRecycleViewPro.setVisibility(View.GONE);
        } else {
            // setupProductList must run before replaceItems because it creates the productAdapter
            // that replaceItems fills.
            setupProductList(holder, data);
            holder.mRecycleViewPro.setVisibility(View.VISIBLE);
            productAdapter.replaceItems(itemsListBeans);
        }
        // The picture container and hide icon are hidden on every bind; nothing here makes them
        // visible.
        holder.mRlPicContainer.setVisibility(View.GONE);
        holder.mIvProListHide.setVisibility(View.GONE);
        // Listeners are set again on each bind so they capture this row's record rather than the
        // one a recycled holder showed before.
        bindClickListeners(holder, data);// 添加点击事件
        // The three-month note shows only when fragment.initShade() returns false and the holder's
        // absolute position equals the count from getAdapter2(); every other row hides it.
        if (!fragment.initShade() && holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount()) {
            holder.mTvThreeMonthSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvThreeMonthSet.setVisibility(View.GONE);
        }
        // Only orderSource 9 shows the source row; every other value hides it.
        if (data.orderSource == 9) {
            holder.mLlOrderSourceSet.setVisibility(View.VISIBLE);
        } else {
            holder.mLlOrderSourceSet.setVisibility(View.GONE);
        }
    }

    /**
     * Each handler reads the listener field at click time and passes the record or order number
     * captured at bind time.
     */
    private void bindClickListeners(@NonNull MyOrderPushHolder holder, @NonNull OrderPushBean.ResultDataBean data) {
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOrderClick(data);
            }
        });
        holder.mLlCopyOrderNoClick.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOrderNoCopy(data.orderNo);
            }
        });
        holder.mTvOrderLogisticsClick.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLogisticsClick(data);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns all four click paths, row, copy, logistics
     * and product, into no-ops.
     */
    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields through the generated binding
     * class, which is why they are left package-private and non-final.
     */
    public static class MyOrderPushHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_no_set)
        TextView mTvOrderNoSet;
        @BindView(R.id.tv_order_is_first_set)
        TextView mTvOrderIsFirstSet;
        @BindView(R.id.tv_equity_flag_set)
        TextView mTvEquityFlagSet;
        @BindView(R.id.recycler_view_product)
        BKRecyclerView mRecycleViewPro;
        @BindView(R.id.tv_con_name_set)
        TextView mTvConNameSet;
        @BindView(R.id.tv_con_no_set)
        TextView mTvConNoSet;
        @BindView(R.id.tv_order_create_time_set)
        TextView mTvOrderCreateTime;
        @BindView(R.id.tv_order_time)
        TextView mTvOrderTime;// 付款/发货/收货/申请退货时间的标签
        @BindView(R.id.tv_order_time_set)
        TextView mTvOrderTimeSet;
        @BindView(R.id.tv_order_state_set)
        TextView mTvOrderStateSet;
        @BindView(R.id.tv_money_pro_total_set)
        TextView mTvMoneyProTotalSet;
        @BindView(R.id.tv_order_logistics_click)
        TextView mTvOrderLogisticsClick;
        @BindView(R.id.tv_three_month_set)
        TextView mTvThreeMonthSet;

        @BindView(R.id.rl_pic_container)
        RelativeLayout mRlPicContainer;
        @BindView(R.id.iv_pic_set)
        ImageView mIvPicSet;

        @BindView(R.id.iv_pro_list_hide)
        ImageView mIvProListHide;
        @BindView(R.id.ll_copy_order_no_click)
        LinearLayout mLlCopyOrderNoClick;
        @BindView(R.id.ll_order_source_set)
        LinearLayout mLlOrderSourceSet;
        @BindView(R.id.tv_refund_money_set)
        TextView mTvRefundMoneySet;

        public MyOrderPushHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds a new adapter and layout manager on every bind, so nothing from a recycled holder's
     * previous order is reused. The GridLayoutManager gets one column per product, so all products
     * sit in a single row: three items give three columns. Loading more, pull refresh, focus,
     * enabling and nested scrolling are switched off so the product grid acts as static content
     * inside the outer list.
     */
    private void setupProductList(MyOrderPushHolder holder, OrderPushBean.ResultDataBean data) {
        productAdapter = new BaseRecyclerAdapter();
        holder.mRecycleViewPro.setLayoutManager(new GridLayoutManager(context, data.itemsList.size()));
        productAdapter.setDefaultProvider(new MyOrderPushListProProvider());
        holder.mRecycleViewPro.setItemAnimator(new DefaultItemAnimator());
        holder.mRecycleViewPro.setHasMore(true);
        holder.mRecycleViewPro.setAdapter(productAdapter);
        holder.mRecycleViewPro.setLoadingMoreEnabled(false);
        holder.mRecycleViewPro.setPullRefreshEnabled(false);
        productAdapter.setErrorClickListener(null);
        productAdapter.setEmptyCallback(null);
        holder.mRecycleViewPro.setFocusable(false);
        holder.mRecycleViewPro.setEnabled(false);
        holder.mRecycleViewPro.setNestedScrollingEnabled(false);
        ((MyOrderPushListProProvider) productAdapter.getProviderByType(0))
                .setClickListener(new MyOrderPushListProProvider.PushItemClickListener() {
                    // The cast assumes getProviderByType(0) returns the MyOrderPushListProProvider
                    // set as default above; a product tap is reported through onOrderClick with
                    // the whole order.
                    @Override
                    public void onItemClick() {
                        if (listener != null) {
                            listener.onOrderClick(data);
                        }
                    }
                });
    }

    /**
     * Callbacks the host supplies through setListener; each is invoked on a click only while a
     * listener is set.
     */
    public interface OrderActionListener {
        void onOrderClick(OrderPushBean.ResultDataBean data);

        void onOrderNoCopy(String orderNo);

        void onLogisticsClick(OrderPushBean.ResultDataBean data);
    }
}
