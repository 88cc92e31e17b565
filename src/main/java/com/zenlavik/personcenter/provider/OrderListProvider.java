/*
 * Shows one order per row of a list: createOrderHolder inflates the row and binds its views, and
 * bindOrderItem fills them from an OrderDetailBean with order number, time, status text, item
 * count, total, freight, a countdown line, a nested product list and a set of action buttons.
 * Which buttons show is looked up by status id in buttonIndexes, then narrowed for after-sale
 * orders and certain discount types. Each bind builds a fresh product adapter into the adapter10
 * field, then wires click listeners that forward to one OrderActionListener. context, adapter10
 * and orderHolder are fields shared across rows, each holding the value from the latest bind or
 * creation.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.model.bean.ProItemsBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.order.OrderStatus;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单列表项
 */
public class OrderListProvider extends ItemProvider {

    /**
     * Holder from the most recent createOrderHolder call; overwritten for every new row and read
     * only by stopCountdown.
     */
    private OrderHolder orderHolder;
    /**
     * Context of the row bound last; set at the start of each bind and used for strings, the
     * product list layout manager and the copy action.
     */
    private Context context;
    /**
     * Product adapter of the row bound last; setupProductList replaces it on each bind, and
     * bindOrderItem and bindClickListeners read it afterwards, so they must run after
     * setupProductList.
     */
    private BaseRecyclerAdapter adapter10;

    /**
     * Status names indexed by orderStatusId - 1, so status id 1 reads index 0.
     */
    private List<String> statusTexts = OrderStatusTables.getStatusNames();
    /**
     * Maps a status id to indexes into OrderHolder.actionButtons; bindOrderItem rewrites keys 8
     * and 6 per order, and because it reads the entry right after writing it each row gets the
     * buttons for its own order.
     */
    private Map<Integer, int[]> buttonIndexes = OrderStatusTables.getNextStatusMap();

    /**
     * The item must be an OrderDetailBean and the holder one made by createViewHolder, or the
     * casts throw ClassCastException.
     */
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        OrderHolder orderHolder = (OrderHolder) holder;
        bindOrderItem(orderHolder, (OrderDetailBean) item);
    }

    /**
     * Delegates to createOrderHolder so a subclass can swap in its own holder while the provider
     * API stays the same.
     */
    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createOrderHolder(layoutInflater, viewGroup);
    }

    /**
     * 创建viewHolder
     */
    @NonNull
    protected OrderHolder createOrderHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflating with a null parent means the layout_* attributes on the row's root element are
        // not applied by the inflater.
        orderHolder = new OrderHolder(layoutInflater.inflate(R.layout.order_list_item, null));
        return orderHolder;

    }

    /**
     * 绑定数据
     *
     * @param holder 订单条目
     * @param bean   订单
     */
    protected void bindOrderItem(@NonNull OrderHolder holder, @NonNull OrderDetailBean bean) {
        // Set before the null check, so even an empty call updates the shared context.
        context = holder.itemView.getContext();

        if (bean == null) {
            return;
        }
        //订单号
        holder.mTvOrderNoSet.setText(bean.orderNo);
        //下单时间
        holder.mTvOrderTimeSet.setText(bean.createDt);
        // 订单状态
        if (bean.orderStatusId > 0) {
            // Ids 0 and below are skipped and the view keeps its earlier text; an id larger than
            // the list size makes get throw.
            holder.mTvOrderStateSet.setText(statusTexts.get(bean.orderStatusId - 1));
        }
        // Runs after the normal status text so that, for after-sale orders, status 2 or 3
        // overrides it.
        if (bean.IsAfterSaleOrderLocal && bean.status == 2) {
            holder.mTvOrderStateSet.setText("申请失败"); // 已驳回
        } else if (bean.IsAfterSaleOrderLocal && bean.status == 3) {
            holder.mTvOrderStateSet.setText("已取消");
        }
        // Logs number, status id and status name of each bound order.
        LogUtils2.logInfo("onBindViewHolder: orderbean= " + bean.orderNo + "----" + bean.orderStatusId + "----" + bean.orderStatusName);

        // 订单内 商品总数量
        int totalCount = 0;

        // Null or empty itemsList leaves the total at 0; two items with quantities 2 and 3 show
        // "5".
        if (bean.itemsList != null && !bean.itemsList.isEmpty()) {
            for (ProItemsBean proItemsBean : bean.itemsList) {
                totalCount += proItemsBean.quantity;
            }
        }
        holder.mTvOrderProCountSet.setText(totalCount + "");
        // 订单总金额
        holder.mTvProTotalPriceSet.setText(MoneyUtils.formatMoney(bean.orderTotal));
        // 订单邮费
        if (MoneyUtils.isEqual(bean.adjustedFreight, "0")) {
            holder.mTvProFreightSet.setText("(包邮)");
        } else {
            holder.mTvProFreightSet.setText("(含运费" + context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(bean.adjustedFreight) + ")");
        }
        //倒计时显示
        updateCountdown(holder,bean);
        // 订单商品列表
        setupProductList(holder);
        // Relies on type 0 resolving to the OrderListProProvider registered as default in
        // setupProductList just above.
        OrderListProProvider orderListProProvider = (OrderListProProvider) adapter10.getProviderByType(0);
        // Order type "3" marks the products as award items; any other value, including null,
        // clears the flag so a reused provider does not keep it.
        if (StringUtils.equals(bean.orderType, "3")) {
            orderListProProvider.setAwardOrderFlag(true);
        } else {
            orderListProProvider.setAwardOrderFlag(false);
        }
        orderListProProvider.setLastItem(bean.IsAfterSaleOrderLocal);
        // Items are handed to the adapter created in this bind, so each row shows its own
        // products.
        adapter10.replaceItems(bean.itemsList);
        // 退货申请
        if (bean.orderStatusId == OrderStatus.RETURN_GOODS_APPLY.code) {
            if (bean.isCancelRefund == 1) {
                // With isCancelRefund 1 only urgent return (5) and details (6) show; otherwise
                // cancel return (4) is added.
                buttonIndexes.put(8, new int[]{ 5, 6 });
            } else {
                buttonIndexes.put(8, new int[]{ 4, 5, 6 }); // 含取消退货按钮
            }
        }

        // 已发货
        if (bean.orderStatusId == OrderStatus.DELIVERY_ING.code) {
            if (bean.delayDay == 0 && bean.confirmDt <= 3) {
                // Example: delayDay 0 and confirmDt 2 give delay (3), logistics (6) and confirm
                // (7); confirmDt 5 gives only 6 and 7.
                buttonIndexes.put(6, new int[]{ 3, 6, 7 });
            } else {
                buttonIndexes.put(6, new int[]{ 6, 7 });
            }
            // 未延长收货且剩余确认天数不超过3天时显示延长收货(3)
            // 6 物流详情  7 确认收货
        }
        // A status with no entry in the map passes null, and updateActionButtons then leaves every
        // button as it was.
        updateActionButtons(bean, holder.actionButtons, bean.orderStatusId, buttonIndexes.get(bean.orderStatusId), bean.isCommented == 1);

        //是否是售后订单
        if (bean.IsAfterSaleOrderLocal) {
            // Runs after updateActionButtons so, for after-sale orders, these visibility rules
            // override the status-based ones.
            for (TextView actionButton : holder.actionButtons) {
                //隐藏所有
                actionButton.setVisibility(View.GONE);
            }
            //显示查看详情
            holder.actionButtons.get(6).setVisibility(View.VISIBLE);
            // Only return applications get cancel (4) and urgent (5) back.
            if (bean.orderStatusId == OrderStatus.RETURN_GOODS_APPLY.code){
                //退货申请 显示取消退货和急速退货
                holder.actionButtons.get(4).setVisibility(View.VISIBLE);
                holder.actionButtons.get(5).setVisibility(View.VISIBLE);
            }
            // 已驳回、已取消的订单(0：申请中，1：通过，2：驳回，3：取消)
            if (bean.status == 2 || bean.status == 3) {
                //隐藏取消退货和急速退货
                holder.actionButtons.get(4).setVisibility(View.GONE);
                holder.actionButtons.get(5).setVisibility(View.GONE);
            }
        }

        //指定优惠类型隐藏再次购买
        String discountType = bean.discountType;
        // Only hides; for other discount types the buy-again button keeps whatever visibility
        // updateActionButtons gave it.
        if (StringUtils.isNotEmpty(discountType)) {
            if (StringUtils.equals(discountType, "0")
                    || StringUtils.equals(discountType, "1")
                    || StringUtils.equals(discountType, "2")
                    || StringUtils.equals(discountType, "5")) {
                holder.mTvBuyAgainClick.setVisibility(View.GONE);
            }
        }

        // Reset to visible first because recycled rows may carry the hidden state of an earlier
        // after-sale order.
        holder.mLlMoneySet.setVisibility(View.VISIBLE);
        holder.mLlTimeSet.setVisibility(View.VISIBLE);
        if (bean.IsAfterSaleOrderLocal) {//是否是售后订单
            holder.mLlMoneySet.setVisibility(View.GONE);
            holder.mLlTimeSet.setVisibility(View.GONE);
            // Also overrides the countdown row that updateCountdown may have shown.
            holder.mLlCountdownSet.setVisibility(View.GONE);
        }

        // Wired last so the listeners capture this bean, this holder and the adapter10 built in
        // this bind.
        bindClickListeners(holder, bean);
    }

    /**
     * Picks one of three layouts for the countdown row by status: a running cancel countdown for
     * new orders, a day count or notice for shipped orders, or nothing.
     */
    private void updateCountdown(@NonNull OrderHolder holder, @NonNull OrderDetailBean bean) {
        if (bean.orderStatusId == OrderStatus.ORDER_NEW_ADDED.code) {
            holder.mLlCountdownSet.setVisibility(View.VISIBLE);
            holder.mTvCountdownDescPreSet.setVisibility(View.VISIBLE);
            holder.mCvCancelTimeCountdownSet.setVisibility(View.VISIBLE);
            // cancleOverDt is in seconds and start takes milliseconds, so 900 becomes 900000, a
            // 15-minute countdown.
            holder.mCvCancelTimeCountdownSet.start(bean.cancleOverDt * 1000);
            holder.mCvCancelTimeCountdownSet.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // The listener field is read when the countdown ends, so a listener set after
                    // binding still receives the event.
                    if (listener != null) {
                        listener.onCountdownEnd();
                    }
                }
            });
            holder.mTvCountdownConfirmReceiveTimeSet.setVisibility(View.GONE);
            holder.mTvCountdownDescSet.setText("后自动取消");
        } else if (bean.orderStatusId == OrderStatus.DELIVERY_ING.code) {
            holder.mLlCountdownSet.setVisibility(View.VISIBLE);
            holder.mCvCancelTimeCountdownSet.setVisibility(View.GONE);
            // confirmDt 0 shows only the imminent-confirmation text; confirmDt 2 shows "2天"
            // followed by 后自动确认收货.
            if (bean.confirmDt == 0) {
                holder.mTvCountdownConfirmReceiveTimeSet.setVisibility(View.GONE);
                holder.mTvCountdownDescPreSet.setVisibility(View.GONE);
                holder.mTvCountdownDescSet.setText("即将为您自动确认收货");
            } else {
                holder.mTvCountdownDescPreSet.setVisibility(View.VISIBLE);
                holder.mTvCountdownConfirmReceiveTimeSet.setVisibility(View.VISIBLE);
                holder.mTvCountdownConfirmReceiveTimeSet.setText(bean.confirmDt + "天");
                holder.mTvCountdownDescSet.setText("后自动确认收货");
            }
        } else {
            holder.mLlCountdownSet.setVisibility(View.GONE);
        }
    }

    /**
     * Stops only the countdown of the holder created last; countdowns in other rows keep running.
     */
    public void stopCountdown() {
        if (orderHolder != null && orderHolder.mCvCancelTimeCountdownSet != null) {
            orderHolder.mCvCancelTimeCountdownSet.stop();
        }
    }

    /**
     * 更新操作按钮显示
     *
     * @param bean          订单
     * @param actionButtons 所有操作按钮列表
     * @param orderStatusId 订单状态ID
     * @param indexes       需要显示的按钮索引
     * @param isCommented   是否已评价
     */
    private void updateActionButtons(OrderDetailBean bean, List<TextView> actionButtons,
                                     int orderStatusId, int[] indexes, boolean isCommented) {
        // Returning early here means no button is hidden or shown for this row.
        if (indexes == null) {
            return;
        }
        // Hide all first, then show only the listed indexes, so a recycled row drops buttons from
        // its previous order.
        for (TextView  b : actionButtons) {
            b.setVisibility(View.GONE);
        }
        // Every listed button starts unselected with the plain line background; selection is then
        // applied to one button.
        for (int i = 0; i < indexes.length; i++) {
            actionButtons.get(indexes[i]).setVisibility(View.VISIBLE);
            actionButtons.get(indexes[i]).setSelected(false);
            actionButtons.get(indexes[i]).setBackgroundResource(R.drawable.textview_line_selector); // 更新背景
            // For after-sale orders, every pass marks cancel-application (4) as highlighted and
            // renames button 6, whether or not they are listed.
            if (bean.IsAfterSaleOrderLocal) {
                actionButtons.get(4).setSelected(true); //关闭申请
                actionButtons.get(4).setBackgroundResource(R.drawable.bg_radius_100_shape_fffff_line_ff3939); // 更新背景
                actionButtons.get(6).setText("查看详情"); //查看详情
            }
            // 最后一个按钮默认选中
            else if (i == indexes.length - 1) {
                actionButtons.get(indexes[i]).setSelected(true);
                actionButtons.get(indexes[i]).setBackgroundResource(R.drawable.bg_radius_100_shape_fffff_line_ff3939); // 更新背景
                // 动态更新评价按钮文字
                if (orderStatusId == OrderStatus.RECEIVER_ALREADY.code) { // 已收货状态
                    if (isCommented) {
                        actionButtons.get(indexes[i]).setText("已评价");
                    } else {
                        actionButtons.get(indexes[i]).setText("评价");
                    }
                }
            }
        }
    }

    /**
     * 设置商品列表
     *
     * @param holder 订单条目
     */
    private void setupProductList(OrderHolder holder) {
        // A new adapter per bind replaces whatever adapter the recycled holder's product list had.
        adapter10 = new BaseRecyclerAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.mRecyclerViewProduct.setLayoutManager(layoutManager);
        // Registering the default provider here is what lets bindOrderItem fetch it by type 0 and
        // cast it.
        adapter10.setDefaultProvider(new OrderListProProvider());
        holder.mRecyclerViewProduct.setItemAnimator(new DefaultItemAnimator());
        holder.mRecyclerViewProduct.setAdapter(adapter10);
        holder.mRecyclerViewProduct.setLoadingMoreEnabled(false);
        holder.mRecyclerViewProduct.setPullRefreshEnabled(false);
        adapter10.setErrorClickListener(null);
        adapter10.setEmptyCallback(null);
        // Unfocusable, disabled and without nested scrolling, so the inner list does not take
        // focus or scroll on its own and the outer list scrolls the whole row.
        holder.mRecyclerViewProduct.setFocusable(false);
        holder.mRecyclerViewProduct.setEnabled(false);
        holder.mRecyclerViewProduct.setNestedScrollingEnabled(false);
    }

    /**
     * 订单操作监听器
     */
    public interface OrderActionListener {

        /**
         * Called when a new order's cancel countdown reaches zero.
         */
        void onCountdownEnd();

        /**
         * Methods that take a position receive getAbsoluteAdapterPosition at click time, which is
         * NO_POSITION (-1) if the holder is no longer in the adapter.
         */
        void onItemClick(int position, OrderDetailBean order);

        void onUrgeReturn(OrderDetailBean order);

        void onCancelReturn(OrderDetailBean order);

        void onPayNow(int position, OrderDetailBean order);

        void onCancelOrder(int position, OrderDetailBean order);

        void onViewLogistics(OrderDetailBean order);

        void onConfirmReceipt(int position, OrderDetailBean order);

        void onComment(OrderDetailBean order);

        void onBuyAgain(OrderDetailBean order);

        void onRebuy(OrderDetailBean order);

        void onDelayReceive(OrderDetailBean order);
    }

    /**
     * Single receiver for all row actions; while null, every click and countdown end is ignored.
     */
    private OrderActionListener listener;

    public void setOrderActionListener(OrderActionListener listener) {
        this.listener = listener;
    }

    // 绑定点击事件
    private void bindClickListeners(@NonNull OrderHolder holder, @NonNull OrderDetailBean bean) {
        // Product taps inside the nested list are forwarded as a tap on the whole order.
        OrderListProProvider orderListProProvider = (OrderListProProvider) adapter10.getProviderByType(0);
        orderListProProvider.setClickListener(new OrderListProProvider.ClickListener() {
            @Override
            public void onClick() {
                if (listener != null && bean != null) {
                    listener.onItemClick(holder.getAbsoluteAdapterPosition(), bean);
                }
            }
        });
        // Tapping the row opens the order the same way as tapping a product.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && bean != null) {
                    listener.onItemClick(holder.getAbsoluteAdapterPosition(), bean);
                }
            }
        });
        holder.mTvPayNowClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && bean != null) {
                    listener.onPayNow(holder.getAbsoluteAdapterPosition(), bean);
                }
            }
        });
        holder.mTvCancelOrderClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && bean != null) {
                    listener.onCancelOrder(holder.getAbsoluteAdapterPosition(), bean);
                }
            }
        });
        // Sensors 忽略再次购买按钮
        SensorsTracker.ignoreView2(holder.mTvBuyAgainClick);
        // Order type "2" always goes to onRebuy without looking at the items.
        holder.mTvBuyAgainClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && bean != null) {
                    // For other order types, any item with productType 1 routes to onRebuy instead
                    // of onBuyAgain. A null itemsList is treated as having no items.
                    if (StringUtils.equals(bean.orderType, "2")) {
                        listener.onRebuy(bean);
                    } else {
                        List<ProItemsBean> proItemsBeans = bean.itemsList;
                        boolean isGift = false;
                        for (ProItemsBean proItemsBean : proItemsBeans != null ? proItemsBeans : new ArrayList<ProItemsBean>()) {
                            if (proItemsBean.productType == 1) {
                                isGift = true;
                            }
                        }
                        if (isGift) {
                            listener.onRebuy(bean);
                        } else {
                            listener.onBuyAgain(bean);
                        }
                    }
                }
            }
        });
        // The return button forwards as an item click, so the details screen handles it.
        holder.mTvDrawbackClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && bean != null) {
                    listener.onItemClick(holder.getAbsoluteAdapterPosition(), bean);
                }
            }
        });
        holder.mTvLogisticsDetailClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && bean != null) {
                    // For after-sale orders this button reads 查看详情, so it opens the order instead
                    // of logistics.
                    if (bean.IsAfterSaleOrderLocal) {
                        listener.onItemClick(holder.getAbsoluteAdapterPosition(), bean);
                    } else {
                        listener.onViewLogistics(bean);
                    }

                }
            }
        });
        holder.mTvConfirmReceiptClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && bean != null) {
                    listener.onConfirmReceipt(holder.getAbsoluteAdapterPosition(), bean);
                }
            }
        });
        holder.mTvCommentClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && bean != null) {
                    listener.onComment(bean);
                }
            }
        });
        holder.mTvDelayReceiverClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && bean != null) {
                    listener.onDelayReceive(bean);
                }
            }
        });

        holder.mTvUrgentReturnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && bean != null) {
                    listener.onUrgeReturn(bean);
                }
            }
        });

        holder.mTvCancelReturnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && bean != null) {
                    listener.onCancelReturn(bean);
                }
            }
        });

        holder.mFlCopyOrderNoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getClass() here is the anonymous listener's class, so the click value is its
                // name, not OrderListProvider.
                UmengAnalytics.onEventWithMap(context, "orderlist_copy", ParamsBuilder.toMap(new String[]{ "click" }, new String[]{ getClass().getName() }));

                // Copies the text currently shown, which bindOrderItem set from bean.orderNo.
                String orderNo = holder.mTvOrderNoSet.getText().toString();
                ClipboardUtils clipboardUtils = ClipboardUtils.getInstance(context);
                clipboardUtils.copyText("holder.mTvOrderNoSet", orderNo);
                ToastFacade.show(context.getString(R.string.string_copy_success));
            }
        });
    }

    /**
     * 创建holder
     */
    public static class OrderHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is filled by ButterKnife.bind in the constructor and must exist in
         * order_list_item.
         */
        @BindView(R2.id.tv_order_no_set)
        TextView mTvOrderNoSet;
        @BindView(R2.id.tv_order_time_set)
        TextView mTvOrderTimeSet;
        @BindView(R2.id.tv_order_state_set)
        TextView mTvOrderStateSet;
        @BindView(R2.id.fl_copy_order_no_click)
        FrameLayout mFlCopyOrderNoClick;
        @BindView(R2.id.recycler_view_product)
        BKRecyclerView mRecyclerViewProduct;
        @BindView(R2.id.tv_order_pro_count_set)
        TextView mTvOrderProCountSet;
        @BindView(R2.id.tv_pro_total_price_set)
        TextView mTvProTotalPriceSet;
        @BindView(R2.id.tv_pro_freight_set)
        TextView mTvProFreightSet;
        @BindView(R2.id.ll_time_set)
        LinearLayout mLlTimeSet;
        @BindView(R2.id.ll_money_set)
        LinearLayout mLlMoneySet;
        @BindView(R2.id.tv_cancel_order_click)
        TextView mTvCancelOrderClick;
        @BindView(R2.id.tv_pay_now_click)
        TextView mTvPayNowClick;
        @BindView(R2.id.tv_drawback_click)
        TextView mTvDrawbackClick;
        @BindView(R2.id.tv_delay_receiver_click)
        TextView mTvDelayReceiverClick;
        @BindView(R2.id.tv_cancel_return_click)
        TextView mTvCancelReturnClick;
        @BindView(R2.id.tv_urgent_return_click)
        TextView mTvUrgentReturnClick;
        @BindView(R2.id.tv_logistics_detail_click)
        TextView mTvLogisticsDetailClick;
        @BindView(R2.id.tv_confirm_receipt_click)
        TextView mTvConfirmReceiptClick;
        @BindView(R2.id.tv_comment_click)
        TextView mTvCommentClick;
        @BindView(R2.id.tv_buy_again_click)
        TextView mTvBuyAgainClick;
        @BindView(R2.id.ll_countdown_set)
        LinearLayout mLlCountdownSet;
        @BindView(R2.id.tv_countdown_desc_pre_set)
        TextView mTvCountdownDescPreSet;
        @BindView(R2.id.cv_cancel_time_countdown_set)
        CountdownView mCvCancelTimeCountdownSet;
        @BindView(R2.id.tv_confirm_receive_time_set)
        TextView mTvCountdownConfirmReceiveTimeSet;
        @BindView(R2.id.tv_countdown_desc_set)
        TextView mTvCountdownDescSet;

        // 按钮列表（用于统一处理显示逻辑）
        List<TextView> actionButtons;

        public OrderHolder(View itemView) {
            super(itemView);
            // Binding must run before the list below is built, or the list would hold null
            // entries.
            ButterKnife.bind(this, itemView);

            if (actionButtons == null || actionButtons.isEmpty()) {
                // List positions are the indexes used by buttonIndexes and by the fixed 4, 5 and 6
                // in bindOrderItem and updateActionButtons, so reordering them changes which
                // buttons those numbers refer to.
                actionButtons = new ArrayList<>();
                actionButtons.add(mTvCancelOrderClick);       // 0: 取消订单
                actionButtons.add(mTvPayNowClick);            // 1: 立即付款
                actionButtons.add(mTvDrawbackClick);          // 2: 查看退货
                actionButtons.add(mTvDelayReceiverClick);     // 3: 延长收货
                actionButtons.add(mTvCancelReturnClick);      // 4: 取消申请
                actionButtons.add(mTvUrgentReturnClick);      // 5: 急速退货
                actionButtons.add(mTvLogisticsDetailClick);     // 6: 物流详情
                actionButtons.add(mTvConfirmReceiptClick);   // 7: 确认收货
                actionButtons.add(mTvCommentClick);           // 8: 评价
                actionButtons.add(mTvBuyAgainClick);          // 9: 再次购买
            }
        }
    }
}
