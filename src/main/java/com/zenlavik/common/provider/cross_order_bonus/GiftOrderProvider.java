/*
 * Renders one cross-order bonus order row: the order number, the bonus amount, a line combining
 * the paid total with the amount counted, and a collapsible horizontal list of gift images. The
 * list framework calls onCreateViewHolder, which inflates the row and binds its views through
 * ButterKnife, and then onBindViewHolder, which casts the item to an order bean and fills the row.
 * Each bind builds a fresh inner adapter and starts the list collapsed, and tapping the arrow or
 * the amount toggles it.
 */
package com.zenlavik.common.provider.cross_order_bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.cross_order.CrossOrderOrderListBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemViewProvider;
import com.renbeto.core.recyclerview.RecyclerItemHelper;

public class GiftOrderProvider extends ItemViewProvider {

    /**
     * Taken from the row view on each bind and read by setupGiftList for its layout manager, so it
     * must be assigned before that call.
     */
    private Context context;
    /**
     * Replaced on every bind, so it refers only to the inner adapter of the row bound most
     * recently.
     */
    private BaseRecyclerAdapter recyclerAdapter;

    private OrderCallback callback;

    public interface OrderCallback {

    }

    @Override
    protected void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, @NonNull final Object item) {
        // Unchecked casts: items routed here must be OrderDTOListBean, and holders must come from
        // createHolder.
        bindData((TaskListHolder) viewHolder, (CrossOrderOrderListBean.OrderDTOListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull final LayoutInflater layoutInflater,
                                                         @NonNull final ViewGroup viewGroup) {
        return createHolder(layoutInflater, viewGroup);
    }

    @NonNull
    protected TaskListHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.gift_order_list_cross_item, null);
        TaskListHolder viewHolder = new TaskListHolder(view);
        return viewHolder;
    }

    protected void bindData(@NonNull final TaskListHolder holder, @NonNull final CrossOrderOrderListBean.OrderDTOListBean bean) {
        if (bean == null) {
            return;
        }
        context = holder.itemView.getContext();

        holder.mTvNameSet.setText(bean.orderNo);
        holder.mTvMoneySet.setText(MoneyUtils.formatMoney(bean.bonusAmount));
        // Example: if formatMoney returns "100.00" for orderTotal and "80.00" for bonusAmount, the
        // line says the order paid 100.00 yuan and 80.00 yuan counts toward the activity.
        holder.mTvDescSet.setText("订单实付" + MoneyUtils.formatMoney(bean.orderTotal) + "元，计入活动的有效金额为"
                + MoneyUtils.formatMoney(bean.bonusAmount) + "元");

        // The inner list is rebuilt and then hidden with the down arrow, so a recycled row never
        // keeps the previous order's gifts or expanded state.
        setupGiftList(holder, bean);
        holder.mRecycleViewGift.setVisibility(View.GONE);
        holder.mIvExpendClick.setImageResource(R.mipmap.arrow_bottom_6);

        // One listener shared by the arrow and the amount text; it reads the current visibility,
        // flips it and swaps the arrow to match, so either view toggles the same list.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (holder.mRecycleViewGift.getVisibility() == View.VISIBLE) {
                    holder.mRecycleViewGift.setVisibility(View.GONE);
                    holder.mIvExpendClick.setImageResource(R.mipmap.arrow_bottom_6);
                } else {
                    holder.mRecycleViewGift.setVisibility(View.VISIBLE);
                    holder.mIvExpendClick.setImageResource(R.mipmap.arrow_top_6);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        };
        holder.mIvExpendClick.setOnClickListener(onClickListener);
        holder.mTvMoneySet.setOnClickListener(onClickListener);
    }

    private void setupGiftList(TaskListHolder holder, CrossOrderOrderListBean.OrderDTOListBean bean) {
        // A new adapter and a horizontal layout manager are made on every bind, and paging, pull
        // refresh, focus and nested scrolling are turned off so the inner list only shows the
        // bean's itemList.
        recyclerAdapter = new BaseRecyclerAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRecycleViewGift.setLayoutManager(linearLayoutManager);
        recyclerAdapter.setDefaultProvider(new GiftOrderProImgProvider());
        holder.mRecycleViewGift.setItemAnimator(new DefaultItemAnimator());
        holder.mRecycleViewGift.setAdapter(recyclerAdapter);
        holder.mRecycleViewGift.setLoadingMoreEnabled(false);
        holder.mRecycleViewGift.setPullRefreshEnabled(false);
        holder.mRecycleViewGift.setFocusable(false);
        holder.mRecycleViewGift.setEnabled(false);
        holder.mRecycleViewGift.setNestedScrollingEnabled(false);
        recyclerAdapter.replaceItems(bean.itemList);
    }

    /**
     * 设置回调.
     */
    public void setCallback(OrderCallback callback) {
        this.callback = callback;
    }

    public static class TaskListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_set)
        TextView mTvNameSet;
        @BindView(R.id.tv_desc_set)
        TextView mTvDescSet;
        @BindView(R.id.tv_money_set)
        TextView mTvMoneySet;
        @BindView(R.id.recycler_view_gift)
        BKRecyclerView mRecycleViewGift;
        @BindView(R.id.iv_expend_click)
        ImageView mIvExpendClick;

        public TaskListHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
