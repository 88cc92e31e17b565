/*
 * Renders one allowance order as a list row: order number, first or repeat flag, an optional
 * allowance amount, CON_NO, creation time, status and a nested list of the order's products.
 * bindOrderItem first stores the row's Context in a field and fills the labels. It then calls
 * setupProductList, which builds a fresh nested adapter into the shared adapter9 field, and only
 * after that pushes the order's ITEMS into that adapter. Taps on the row and taps on any product
 * line reach the same OnOrderClickListener with the order bean.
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
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.PromotionNewAppBeanZfAllowance;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.List;

public class MyZfAllowanceProvider extends ItemProvider {

    /**
     * Set from the holder on each bind and read by the allowance label and by setupProductList, so
     * it must be assigned before either of them runs.
     */
    private Context context;
    /**
     * Replaced with a new adapter on every bind, so it only refers to the nested list of the most
     * recently bound row.
     */
    private BaseRecyclerAdapter adapter9;
    private OnOrderClickListener listener;
    /**
     * Compared with "1" to decide whether the allowance amount is shown; it must be non-null,
     * because equals is called on it.
     */
    private String allowanceType;

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createHolder(layoutInflater, viewGroup);
    }

    /**
     * Filled once per provider from OrderStatusTables and indexed by ORDER_STATUS_ID - 1.
     */
    private List<String> statusNames = OrderStatusTables.getStatusNames();

    public MyZfAllowanceProvider(String allowanceType) {
        this.allowanceType = allowanceType;
    }

    @NonNull
    protected MyZfAllowanceHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new MyZfAllowanceHolder(layoutInflater.inflate(R.layout.my_zf_allowance_list_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        bindOrderItem((MyZfAllowanceHolder) viewHolder, (PromotionNewAppBeanZfAllowance.LISTBean) o);
    }

    protected void bindOrderItem(@NonNull MyZfAllowanceHolder myZfAllowanceHolder, @NonNull final PromotionNewAppBeanZfAllowance.LISTBean orderHistoryNewBean) {
        context = myZfAllowanceHolder.itemView.getContext();
        if (orderHistoryNewBean == null) {
            return;
        }
        myZfAllowanceHolder.mTvOrderNoSet.setText(orderHistoryNewBean.ORDER_NO);
        // IS_REORDER equal to 1 shows "重"; any other value, 0 included, shows "首".
        myZfAllowanceHolder.mTvOrderIsFirstSet.setText(orderHistoryNewBean.IS_REORDER == 1 ? "重" : "首");
        // Type "1" hides the allowance label. Any other type shows the money symbol followed by
        // LEVEL_ALLOWANCE as formatted by MoneyUtils.formatTwoDecimal.
        if (allowanceType.equals("1")) {
            myZfAllowanceHolder.mTvOrderAllowanceSet.setVisibility(View.GONE);
        } else {
            myZfAllowanceHolder.mTvOrderAllowanceSet.setVisibility(View.VISIBLE);
            myZfAllowanceHolder.mTvOrderAllowanceSet.setText(context.getString(R.string.string_money_symbol) +
                    MoneyUtils.formatTwoDecimal(orderHistoryNewBean.LEVEL_ALLOWANCE));
        }
        myZfAllowanceHolder.mTvConNoSet.setText(orderHistoryNewBean.CON_NO);
        myZfAllowanceHolder.mTvOrderTimeSet.setText(orderHistoryNewBean.CREATE_DT);
        // Status ids start at 1, so id 3 reads statusNames.get(2). An id of 0 or below leaves the
        // label with the text it already had, and an id above the list size throws
        // IndexOutOfBoundsException.
        if (orderHistoryNewBean.ORDER_STATUS_ID > 0) {
            myZfAllowanceHolder.mTvOrderStateSet.setText(statusNames.get(orderHistoryNewBean.ORDER_STATUS_ID - 1));
        }
        // setupProductList must run first: it creates the adapter9 that replaceItems then fills.
        // In the reverse order, the items would go into the previous row's adapter.
        setupProductList(myZfAllowanceHolder, orderHistoryNewBean);
        adapter9.replaceItems(orderHistoryNewBean.ITEMS);

        myZfAllowanceHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderClick(orderHistoryNewBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds this holder's nested product list from scratch. It uses a new adapter whose default
     * provider is MyZfAllowanceListProProvider and a vertical LinearLayoutManager built from the
     * stored context. Load-more, pull-refresh, focus and the enabled state are all turned off, so
     * the list only displays rows.
     */
    private void setupProductList(MyZfAllowanceHolder myZfAllowanceHolder, PromotionNewAppBeanZfAllowance.LISTBean bean) {
        adapter9 = new BaseRecyclerAdapter();
        myZfAllowanceHolder.mRecycleViewPro.setLayoutManager(new LinearLayoutManager(context));
        adapter9.setDefaultProvider(new MyZfAllowanceListProProvider());
        myZfAllowanceHolder.mRecycleViewPro.setItemAnimator(new DefaultItemAnimator());
        myZfAllowanceHolder.mRecycleViewPro.setAdapter(adapter9);
        myZfAllowanceHolder.mRecycleViewPro.setLoadingMoreEnabled(false);
        myZfAllowanceHolder.mRecycleViewPro.setPullRefreshEnabled(false);
        adapter9.setErrorClickListener(null);
        adapter9.setEmptyCallback(null);
        myZfAllowanceHolder.mRecycleViewPro.setFocusable(false);
        myZfAllowanceHolder.mRecycleViewPro.setEnabled(false);
        //关闭滑动效果
        myZfAllowanceHolder.mRecycleViewPro.setNestedScrollingEnabled(false);
        // The cast relies on getProviderByType(0) returning the default provider set above; a
        // provider of another class would throw ClassCastException.
        MyZfAllowanceListProProvider proProvider = (MyZfAllowanceListProProvider) adapter9.getProviderByType(0);
        // Product-line taps go to the outer listener with this order's bean, and the listener is
        // read at tap time, so they act like taps on the order row itself.
        proProvider.setListener(new MyZfAllowanceListProProvider.ItemClickListener() {
            @Override
            public void onItemClick() {
                if (listener != null) {
                    listener.onOrderClick(bean);
                }
            }
        });
    }

    public interface OnOrderClickListener {
        void onOrderClick(PromotionNewAppBeanZfAllowance.LISTBean orderBean);
    }

    public static class MyZfAllowanceHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_order_no_set)
        TextView mTvOrderNoSet;
        @BindView(R2.id.tv_order_is_first_set)
        TextView mTvOrderIsFirstSet;
        @BindView(R2.id.tv_order_allowance_set)
        TextView mTvOrderAllowanceSet;
        @BindView(R2.id.recycler_view_product)
        BKRecyclerView mRecycleViewPro;
        @BindView(R2.id.tv_con_no_set)
        TextView mTvConNoSet;
        @BindView(R2.id.tv_order_time_set)
        TextView mTvOrderTimeSet;
        @BindView(R2.id.tv_order_state_set)
        TextView mTvOrderStateSet;

        public MyZfAllowanceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
