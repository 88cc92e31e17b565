/*
 * Turns each order record of the member order query into one list row. A row shows the order
 * number, a first-order or reorder tag, an equity tag, the masked contact name, contact number,
 * creation time, a status label, a status-dependent time line, a nested product grid and a
 * commission total. bindHolder fills the views, builds a fresh product adapter through
 * setupProductList when the order has items, and then wires the click handlers. Row taps, product
 * taps, order-number copy and logistics taps all go to the single OrderActionListener given to
 * setListener.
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.order.OrderStatus;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.zenlavik.personcenter.model.bean.OrderPushBean;
import com.zenlavik.personcenter.ui.fragment.CheckMemberOrderFragment;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.List;

/**
 * des:订单查询使用provider
 */
public class CheckMemberOrderProvider extends ItemProvider {

    /**
     * Status labels, loaded once in the constructor and indexed by status id minus one.
     */
    private List<String> statusNames;
    /**
     * Receiver of every click; while it is null, clicks only reach analytics tracking.
     */
    private OrderActionListener listener;
    /**
     * Overwritten on each bind with the row's context; setupProductList reuses it to build the
     * grid layout manager.
     */
    private Context context;
    /**
     * Set only in setupProductList, so it refers to the product adapter of the last bound row that
     * had products.
     */
    private BaseRecyclerAdapter adapter5;
    private CheckMemberOrderFragment fragment;


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindHolder((MyOrderPushHolder) holder, (OrderPushBean.ResultDataBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    /**
     * Status names are fetched here once instead of on every bind.
     */
    public CheckMemberOrderProvider(CheckMemberOrderFragment fragment) {
        this.fragment = fragment;
        statusNames = OrderStatusTables.getStatusNames();
    }

    @NonNull
    protected MyOrderPushHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MyOrderPushHolder(inflater.inflate(R.layout.check_member_order_list_item, null));
    }

    protected void bindHolder(@NonNull MyOrderPushHolder holder, @NonNull OrderPushBean.ResultDataBean data) {
        context = holder.itemView.getContext();
        if (data == null) {
            return;
        }
        List<OrderPushBean.ResultDataBean.ItemsListBean> itemsList = data.itemsList;
        holder.mTvOrderNoSet.setText(data.orderNo);
        // 是否首单
        // 复购1是0否
        if (data.isReorder == 1) {
            // An isReorder of 1 shows the reorder label unselected. Any other value, including 0,
            // shows the first-order label selected, so selected-state styling in the layout marks
            // first orders.
            holder.mTvOrderIsFirstSet.setText(context.getString(R.string.string_reorder));
            holder.mTvOrderIsFirstSet.setSelected(false);
        } else {
            holder.mTvOrderIsFirstSet.setText(context.getString(R.string.string_first_order));
            holder.mTvOrderIsFirstSet.setSelected(true);
        }
        if (data.isEquity == 1) {
            holder.mTvEquityFlagSet.setText(context.getString(R.string.string_equity_order));
            holder.mTvEquityFlagSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvEquityFlagSet.setVisibility(View.GONE);
        }
        // The displayed name comes from TextMaskUtils.maskName, which takes both the name and the
        // contact number, while the number itself is shown unchanged.
        holder.mTvConNameSet.setText(TextMaskUtils.maskName(data.conName, data.conNo));
        holder.mTvConNoSet.setText(data.conNo);
        //下单时间
        holder.mTvOrderCreateTime.setText(data.createDt);
        //订单状态
        if (data.orderStatusId > 0) {
            // Status ids are 1-based: id 3 reads statusNames index 2. Ids of 0 or below leave the
            // view's current text unchanged, and statusNames must hold at least as many entries as
            // the largest id received.
            holder.mTvOrderStateSet.setText(statusNames.get(data.orderStatusId - 1));
        }
        //时间
        if (data.orderStatusId == OrderStatus.PAY_ALREADY.code ||
                data.orderStatusId == OrderStatus.CANCEL_ORDER_APPLY.code ||
                data.orderStatusId == OrderStatus.CANCEL_ALREADY.code ||
                data.orderStatusId == OrderStatus.PRINT_ALREADY.code) {
            // Paid, cancel-requested, cancelled and printed orders show the payment time from
            // payDate.
            holder.mTvOrderTime.setText("付款时间：");
            holder.mTvOrderTimeSet.setText(data.payDate);
        } else if (data.orderStatusId == OrderStatus.DELIVERY_ING.code ||
                data.orderStatusId == OrderStatus.RETURN_GOODS_APPLY.code ||
                data.orderStatusId == OrderStatus.RETURN_GOODS_ALREADY.code ||
                data.orderStatusId == OrderStatus.REFUND_ALREADY.code) {
            // Shipping, return-requested, returned and refunded orders show the shipping time
            // instead.
            holder.mTvOrderTime.setText("发货时间：");
            holder.mTvOrderTimeSet.setText(data.shippingDate);
        } else if (data.orderStatusId == OrderStatus.RECEIVER_ALREADY.code) {
            holder.mTvOrderTime.setText("收货时间：");
            holder.mTvOrderTimeSet.setText(data.finishDate);
        } else {
            // Any other status falls back to the payment label with the creation time, so every
            // status sets both time views.
            holder.mTvOrderTime.setText("付款时间：");
            holder.mTvOrderTimeSet.setText(data.createDt);
        }

        //商品信息
        if (itemsList == null || itemsList.isEmpty()) {
            // A null or empty item list hides the product grid and skips setupProductList, which
            // also keeps the grid's span count from being zero.
            holder.mRecycleViewPro.setVisibility(View.GONE);
        } else {
            // setupProductList must run before replaceItems because it creates the adapter5
            // instance that receives the items; each bind builds a new adapter for this row.
            setupProductList(holder, data);
            holder.mRecycleViewPro.setVisibility(View.VISIBLE);
            adapter5.replaceItems(itemsList);
        }

        //图片展示列表
        holder.mRlPicContainer.setVisibility(View.GONE);
        holder.mIvProListHide.setVisibility(View.GONE);

        holder.mTvMoneyProTotalSet.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(data.levelUp1Commission));

        // Handlers are reattached on every bind so a recycled holder reports the record it now
        // shows, not the one it showed before.
        bindClickListeners(holder, data);
    }

    /**
     * Each handler captures this bind's data and reads listener at click time, then always reports
     * the click to Sensors Data tracking.
     */
    private void bindClickListeners(@NonNull MyOrderPushHolder holder, @NonNull OrderPushBean.ResultDataBean data) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderClick(data);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.mLlCopyOrderNoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderNoCopy(data.orderNo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.mTvOrderLogisticsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLogisticsClick(data);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class MyOrderPushHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_order_no_set)
        TextView mTvOrderNoSet;

        @BindView(R2.id.tv_order_is_first_set)
        TextView mTvOrderIsFirstSet;

        @BindView(R2.id.recycler_view_product)
        BKRecyclerView mRecycleViewPro;
        @BindView(R2.id.tv_con_name_set)
        TextView mTvConNameSet;
        @BindView(R2.id.tv_con_no_set)
        TextView mTvConNoSet;
        @BindView(R2.id.tv_order_create_time_set)
        TextView mTvOrderCreateTime;
        @BindView(R2.id.tv_order_time)
        TextView mTvOrderTime;
        @BindView(R2.id.tv_order_time_set)
        TextView mTvOrderTimeSet;
        @BindView(R2.id.tv_order_state_set)
        TextView mTvOrderStateSet;
        @BindView(R2.id.tv_money_pro_total_set)
        TextView mTvMoneyProTotalSet;
        @BindView(R2.id.tv_order_logistics_click)
        TextView mTvOrderLogisticsClick;

        @BindView(R2.id.rl_pic_container)
        RelativeLayout mRlPicContainer;
        @BindView(R2.id.iv_pic_set)
        ImageView mIvPicSet;
        @BindView(R2.id.iv_pro_list_hide)
        ImageView mIvProListHide;

        @BindView(R2.id.ll_copy_order_no_click)
        LinearLayout mLlCopyOrderNoClick;

        @BindView(R2.id.tv_equity_flag_set)
        TextView mTvEquityFlagSet;


        public MyOrderPushHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Configures the row's nested product list as a grid that takes no input of its own, and
     * routes taps on any product back to the listener as a tap on the whole order.
     */
    private void setupProductList(MyOrderPushHolder holder, OrderPushBean.ResultDataBean orderList) {
        adapter5 = new BaseRecyclerAdapter();
        // Span count equals the number of products: for example, 3 items give 3 columns, so the
        // whole list sits in one row. The caller's empty check keeps this at 1 or more.
        holder.mRecycleViewPro.setLayoutManager(new GridLayoutManager(context, orderList.itemsList.size()));
        adapter5.setDefaultProvider(new CheckMemberOrderListProProvider());
        holder.mRecycleViewPro.setItemAnimator(new DefaultItemAnimator());
        holder.mRecycleViewPro.setHasMore(true);
        holder.mRecycleViewPro.setAdapter(adapter5);
        // Paging and pull-to-refresh are off, and the list is made unfocusable, disabled and not
        // nested-scrolling, leaving scrolling and focus to the outer list.
        holder.mRecycleViewPro.setLoadingMoreEnabled(false);
        holder.mRecycleViewPro.setPullRefreshEnabled(false);
        adapter5.setErrorClickListener(null);
        adapter5.setEmptyCallback(null);
        holder.mRecycleViewPro.setFocusable(false);
        holder.mRecycleViewPro.setEnabled(false);
        holder.mRecycleViewPro.setNestedScrollingEnabled(false);

        ((CheckMemberOrderListProProvider) adapter5.getProviderByType(0)).setListener(new CheckMemberOrderListProProvider.OnOrderItemClickListener() {

            // A product tap reports the enclosing order, so it behaves like tapping the order row
            // itself.
            @Override
            public void onItemClick() {
                if (listener != null) {
                    listener.onOrderClick(orderList);
                }
            }
        });
    }

    public interface OrderActionListener {
        void onOrderClick(OrderPushBean.ResultDataBean order);

        void onOrderNoCopy(String orderNo);

        void onLogisticsClick(OrderPushBean.ResultDataBean order);
    }

    /**
     * Replaces any earlier listener; since the handlers read the field on click, rows that are
     * already bound use the new one.
     */
    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }
}
