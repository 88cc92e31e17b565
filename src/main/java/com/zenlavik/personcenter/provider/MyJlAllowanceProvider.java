/*
 * Displays one allowance order row in a recycler list by filling a MyJlAllowanceHolder from an
 * OrderShopAwardBean.LISTBean. bindViewHolder hands each bind to bindItem. bindItem writes the
 * order number, the first-order flag, the masked consumer name, the status text, a
 * status-dependent time label and date, the summed product commission and the logistics link, then
 * wires the click handlers. Products go into a nested grid whose adapter setupProductList rebuilds
 * on every bind. Clicks are reported through the OrderActionListener set with setListener, and the
 * hosting fragment decides whether the three-month hint appears.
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
import com.zenlavik.personcenter.order.OrderStatus;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.zenlavik.personcenter.model.bean.OrderShopAwardBean;
import com.zenlavik.personcenter.ui.fragment.MyJlAllowanceFragment;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.LogUtils2;

import java.util.List;

public class MyJlAllowanceProvider extends ItemProvider<OrderShopAwardBean.LISTBean,MyJlAllowanceProvider.MyJlAllowanceHolder> {
    private Context context;
    /**
     * Nested product adapter of the most recently bound row that has products. setupProductList
     * replaces it on each such bind, so it does not belong to any single row.
     */
    private BaseRecyclerAdapter adapter7;
    /**
     * Status names, looked up by status id minus one.
     */
    private List<String> orderStates;
    /**
     * Fragment that bindItem queries to decide whether the three-month hint is shown.
     */
    private MyJlAllowanceFragment fragment;

    public MyJlAllowanceProvider(MyJlAllowanceFragment fragment){
        orderStates= OrderStatusTables.getStatusNames();
        this.fragment = fragment;
    }
    /**
     * Fills every view of the row. bindViewHolder is its only caller shown here.
     */
    protected void bindItem(@NonNull final MyJlAllowanceHolder myOrderHolder, @NonNull final OrderShopAwardBean.LISTBean bean) {
        // Context is stored before the null check because setupProductList and the string lookups
        // below read this field.
        context = myOrderHolder.itemView.getContext();
        if (bean == null) {
            return;
        }
        LogUtils2.logError("onBindViewHolder: bean.orderStatsId = " + bean.orderStatsId);
        List<OrderShopAwardBean.LISTBean.PRODUCTLISTBean> orderShopAwardList = bean.orderShopAwardList;
        myOrderHolder.mTvOrderNoSet.setText(bean.orderNo);
        // Only isReorder equal to 1 counts as a repeat order. Any other value, including 0, shows
        // the first-order text with the view selected.
        if (bean.isReorder == 1) {
            //不是首次下单
            myOrderHolder.mTvOrderIsFirstSet.setText(context.getString(R.string.string_reorder));
            myOrderHolder.mTvOrderIsFirstSet.setSelected(false);
        } else {
            //首次下单
            myOrderHolder.mTvOrderIsFirstSet.setText(context.getString(R.string.string_first_order));
            myOrderHolder.mTvOrderIsFirstSet.setSelected(true);
        }
        myOrderHolder.mTvConNameSet.setText(TextMaskUtils.maskName(bean.conName, bean.conNo));
        myOrderHolder.mTvConNoSet.setText(bean.conNo);
        myOrderHolder.mTvOrderCreateTime.setText(bean.createDt);

        if (bean.orderStatsId > 0) {
            // Status ids start at 1, so id 3 shows orderStates.get(2). For an id of 0 or below,
            // the state text is not set and keeps whatever it held before.
            myOrderHolder.mTvOrderStateSet.setText(orderStates.get(bean.orderStatsId - 1));
        }

        // 已支付  待取消  已拒绝（已取消）  打印完成 ：显示 付款时间：
        if (bean.orderStatsId == OrderStatus.PAY_ALREADY.code || bean.orderStatsId == OrderStatus.CANCEL_ORDER_APPLY.code
                || bean.orderStatsId == OrderStatus.CANCEL_ALREADY.code || bean.orderStatsId == OrderStatus.PRINT_ALREADY.code) {
            // The label text and the date field follow the status groups named in the comments
            // above each branch. Statuses outside every group show the paid-time label with the
            // creation date.
            myOrderHolder.mTvOrderTime.setText("\u4ed8\u6b3e\u65f6\u95f4\uff1a");
            myOrderHolder.mTvOrderTimeSet.setText(bean.payDate);
            // 已发货 已退款:显示 发货时间：
        } else if (bean.orderStatsId == OrderStatus.DELIVERY_ING.code || bean.orderStatsId == OrderStatus.REFUND_ALREADY.code) {
            myOrderHolder.mTvOrderTime.setText("\u53d1\u8d27\u65f6\u95f4\uff1a");
            myOrderHolder.mTvOrderTimeSet.setText(bean.shippingDate);
            // 已收货（已完成）：显示 收货时间：
        } else if (bean.orderStatsId == OrderStatus.RECEIVER_ALREADY.code) {
            myOrderHolder.mTvOrderTime.setText("\u6536\u8d27\u65f6\u95f4\uff1a");
            myOrderHolder.mTvOrderTimeSet.setText(bean.finishDate);
            // 申请退货 已退货：显示 申请退货时间：
        } else if (bean.orderStatsId == OrderStatus.RETURN_GOODS_APPLY.code || bean.orderStatsId == OrderStatus.RETURN_GOODS_ALREADY.code) {
            myOrderHolder.mTvOrderTime.setText("\u7533\u8bf7\u9000\u8d27\u65f6\u95f4\uff1a");
            myOrderHolder.mTvOrderTimeSet.setText(bean.applyReturnDate);
        } else {
            //其他状态：显示 付款时间（下单时间）
            myOrderHolder.mTvOrderTime.setText("\u4ed8\u6b3e\u65f6\u95f4\uff1a");
            myOrderHolder.mTvOrderTimeSet.setText(bean.createDt);
        }

        // A null or empty product list hides the grid. This also keeps setupProductList from
        // building a grid with zero columns, which GridLayoutManager rejects.
        if(orderShopAwardList == null || orderShopAwardList.isEmpty()){
            myOrderHolder.mRecycleViewPro.setVisibility(View.GONE);
        }else{
            // setupProductList must run before replaceItems because it creates the adapter7 that
            // receives the items.
            setupProductList(myOrderHolder,bean);
            myOrderHolder.mRecycleViewPro.setVisibility(View.VISIBLE);
            adapter7.replaceItems(orderShopAwardList);
        }

        // 货品总额
        myOrderHolder.mRlPicContainer.setVisibility(View.GONE);
        // The picture container and the hide arrow are hidden for every row.
        myOrderHolder.mIvProListHide.setVisibility(View.GONE);
        // The total starts as the string "0", and each product's shopComm is added through
        // MoneyUtils.add. A null list therefore shows the formatted zero after the currency
        // symbol.
        String moneyTotal = "0";
        if (orderShopAwardList != null) {
            for (int i = 0; i < orderShopAwardList.size(); i++) {
                moneyTotal = MoneyUtils.add(moneyTotal, orderShopAwardList.get(i).shopComm);
            }
        }
        moneyTotal = MoneyUtils.formatMoney(moneyTotal);
        myOrderHolder.mTvMoneyProTotalSet.setText(context.getString(R.string.string_money_symbol) + moneyTotal);

        // 已发货 已收货（已完成）：显示 物流查看
        if (bean.orderStatsId == OrderStatus.DELIVERY_ING.code || bean.orderStatsId == OrderStatus.RECEIVER_ALREADY.code) {
            // The logistics link is shown only for shipped and received orders. It is set to GONE
            // otherwise, so a recycled row does not keep it.
            myOrderHolder.mTvOrderLogisticsClick.setVisibility(View.VISIBLE);
        } else {
            myOrderHolder.mTvOrderLogisticsClick.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so each click reports this row's bean rather than
        // the one a recycled holder showed earlier.
        setItemClickListeners(myOrderHolder,bean);

        // The hint appears only when fragment.initShade() returns false and the holder's absolute
        // position equals the item count from getAdapter2(). With 10 items, that means position 10
        // only.
        if (!fragment.initShade() && myOrderHolder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount()) {
            myOrderHolder.mTvThreeMonthSet.setVisibility(View.VISIBLE);
        } else {
            myOrderHolder.mTvThreeMonthSet.setVisibility(View.GONE);
        }
    }

    /**
     * Each handler checks listener at click time, so a listener set after binding is still used.
     * Every click is passed to SensorsDataAutoTrackHelper whether or not a listener exists.
     */
    private void setItemClickListeners(@NonNull MyJlAllowanceHolder myOrderHolder, @NonNull OrderShopAwardBean.LISTBean bean) {
        //  item
        myOrderHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //  复制订单号
        myOrderHolder.mLlCopyOrderNoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderNoCopy(bean.orderNo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //  物流查看
        myOrderHolder.mTvOrderLogisticsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLogisticsClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private OrderActionListener listener;

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new adapter and grid for the nested product list on each call.
     */
    private void setupProductList(MyJlAllowanceHolder myOrderHolder,OrderShopAwardBean.LISTBean bean) {
        adapter7 = new BaseRecyclerAdapter();
        // The span count equals the product count, so all products sit in one row; three products
        // give three columns.
        myOrderHolder.mRecycleViewPro.setLayoutManager(new GridLayoutManager(context, bean.orderShopAwardList.size()));
        adapter7.setDefaultProvider(new MyJlAllowanceListProProvider());
        myOrderHolder.mRecycleViewPro.setItemAnimator(new DefaultItemAnimator());
        myOrderHolder.mRecycleViewPro.setHasMore(true);
        myOrderHolder.mRecycleViewPro.setAdapter(adapter7);
        myOrderHolder.mRecycleViewPro.setLoadingMoreEnabled(false);
        myOrderHolder.mRecycleViewPro.setPullRefreshEnabled(false);
        adapter7.setErrorClickListener(null);
        adapter7.setEmptyCallback(null);
        // The nested list is made non-focusable, disabled and non-scrolling, with loading-more and
        // pull refresh turned off, so it behaves as a static part of the row.
        myOrderHolder.mRecycleViewPro.setFocusable(false);
        myOrderHolder.mRecycleViewPro.setEnabled(false);
        myOrderHolder.mRecycleViewPro.setNestedScrollingEnabled(false);
        ((MyJlAllowanceListProProvider) adapter7.getProviderByType(0)).setListener(new MyJlAllowanceListProProvider.ProClickListener() {

            // The default provider registered above is fetched as type 0. A product tap reports
            // the whole order bean as an item click.
            @Override
            public void onItemClick() {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    @NonNull
    @Override
    protected MyJlAllowanceHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is inflated with a null root, so the item's own top-level layout parameters
        // are not resolved against the parent.
        final View itemView = inflater.inflate(R.layout.my_jl_allowance_list_item,null);
        return new MyJlAllowanceHolder(itemView);
    }

    /**
     * Delegates all work to bindItem.
     */
    @Override
    protected void bindViewHolder(@NonNull MyJlAllowanceHolder myOrderHolder, @NonNull OrderShopAwardBean.LISTBean bean) {
        bindItem(myOrderHolder,bean);
    }

    /**
     * 事件接口
     */
    public interface OrderActionListener{
        /**
         * item点击事件
         * @param bean
         */
        void onItemClick(OrderShopAwardBean.LISTBean bean);

        /**
         * 复制订单号
         * @param orderNo
         */
        void onOrderNoCopy(String orderNo);

        /**
         * 物流查看
         * @param bean
         */
        void onLogisticsClick(OrderShopAwardBean.LISTBean bean);
    }

    /**
     * Holds the views of one order row. The fields have no access modifier so the binding class in
     * the same package can assign them.
     */
    public static class MyJlAllowanceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_no_set)
        TextView mTvOrderNoSet;
        @BindView(R.id.tv_order_is_first_set)
        TextView mTvOrderIsFirstSet;
        @BindView(R.id.recycler_view_product)
        BKRecyclerView mRecycleViewPro;
        @BindView(R.id.tv_con_name_set)
        TextView mTvConNameSet;
        @BindView(R.id.tv_con_no_set)
        TextView mTvConNoSet;
        @BindView(R.id.tv_order_create_time_set)
        TextView mTvOrderCreateTime;
        @BindView(R.id.tv_order_time)
        TextView mTvOrderTime;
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

        public MyJlAllowanceHolder(View itemView) {
            super(itemView);
            // Runs MyJlAllowanceProvider$MyJlAllowanceHolder_ViewBinding, which fills every
            // annotated field from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
