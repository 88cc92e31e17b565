/*
 * Draws one order row of an earnings list. bindViewHolder casts the item to ResultDataBean and
 * passes it to bindItem. bindItem fills the commission, any refund deduction, the first-order or
 * reorder tag, the masked customer name, the status with a matching time label, a nested product
 * grid, the source marker and the divider, and then attaches click handlers. Row taps, product
 * picture taps and copy requests all go to the one EarningActionListener stored by setListener.
 * context is reset on every bind, and adapter6 each time a row with products is bound, so both
 * hold values from the latest such row.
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
import com.zenlavik.personcenter.model.bean.agency.MyEarningBean;
import com.zenlavik.personcenter.order.OrderStatus;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.List;

public class MyEarningFragmentProvider extends ItemProvider {
    /**
     * Set from the item view of the row being bound. setupProductList uses it to build the grid
     * layout manager.
     */
    Context context;
    /**
     * 订单状态列表
     */
    private List<String> orderStates = OrderStatusTables.getStatusNames();

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        MyEarningFragmentHolder myHolder = (MyEarningFragmentHolder) holder;
        // The cast assumes the adapter sends only ResultDataBean items to this provider.
        MyEarningBean.PageInfoBean.ResultDataBean resultDataBean = (MyEarningBean.PageInfoBean.ResultDataBean) item;
        bindItem(myHolder, resultDataBean);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected MyEarningFragmentHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_earning_provider, null);
        return new MyEarningFragmentHolder(view);
    }

    protected void bindItem(@NonNull MyEarningFragmentHolder holder, @NonNull MyEarningBean.PageInfoBean.ResultDataBean bean) {
        context = holder.itemView.getContext();
        List<MyEarningBean.PageInfoBean.ResultDataBean.OrderListsBean> orderLists = bean.orderLists;

        holder.mTvOrderNoSet.setText(bean.orderNo);
        holder.mTvMoneyProTotalSet.setText(context.getString(R.string.string_money_symbol_)+bean.commission);

        //退款金额显示
        String refund = MoneyUtils.subtract(bean.commission, bean.actualCommission);
        holder.mTvRefundMoneySet.setVisibility(View.GONE);
        if(MoneyUtils.isGreater(refund,"0")){
            holder.mTvRefundMoneySet.setText("退款扣除"+context.getString(R.string.string_money_symbol_)+refund);
            holder.mTvRefundMoneySet.setVisibility(View.VISIBLE);
        }

        //是否复购 1是
        if(bean.isReorder==1){
            holder.mTvOrderIsFirstSet.setText(context.getString(R.string.string_reorder));
            holder.mTvOrderIsFirstSet.setSelected(false);
        }else{
            holder.mTvOrderIsFirstSet.setText(context.getString(R.string.string_first_order));
            holder.mTvOrderIsFirstSet.setSelected(true);
        }

        //客户显示
        String nameStr = TextMaskUtils.maskName(bean.fromConName, bean.fromConNo);
        holder.mTvConNameSet.setText(nameStr);
        holder.mTvConNoSet.setText(bean.fromConNo);
        //时间显示
        holder.mTvOrderCreateTime.setText(bean.createDt);
        //订单状态显示
        if(bean.orderStatusId!=null){
            int index = Integer.valueOf(bean.orderStatusId);
            if(index>0){
                holder.mTvOrderStateSet.setText(orderStates.get(index - 1));
            }

            //未发货，显示付款时间
            if(index==OrderStatus.PAY_ALREADY.code
                    ||index==OrderStatus.CANCEL_ORDER_APPLY.code
                    ||index==OrderStatus.CANCEL_ALREADY.code
                    ||index==OrderStatus.PRINT_ALREADY.code){
                // These four status codes show the payment date. The shipping and partial-refund
                // codes show shippingDate, the received code shows finishDate, and the two return
                // codes show applyReturnDate.
                holder.mTvOrderTime.setText("付款时间：");
                holder.mTvOrderTimeSet.setText(bean.payDate);

            }else if(index==OrderStatus.DELIVERY_ING.code||index==OrderStatus.REFUND_ALREADY.code){ //已发货，部分退货完成  显示 (发货时间)
                holder.mTvOrderTime.setText("发货时间：");
                holder.mTvOrderTimeSet.setText(bean.shippingDate);

            }else if(index==OrderStatus.RECEIVER_ALREADY.code){  //已收货 显示(收货时间)
                holder.mTvOrderTime.setText("收货时间：");
                holder.mTvOrderTimeSet.setText(bean.finishDate);

            }else if(index==OrderStatus.RETURN_GOODS_APPLY.code||index==OrderStatus.RETURN_GOODS_ALREADY.code){ //申请退货/已退货--(申请退货时间)
                holder.mTvOrderTime.setText("申请退货时间：");
                holder.mTvOrderTimeSet.setText(bean.applyReturnDate);
            }else{
                // Any status code not listed above falls back to createDt under the payment label.
                holder.mTvOrderTime.setText("付款时间：");
                holder.mTvOrderTimeSet.setText(bean.createDt);
            }
        }
        //对应商品列表--GridView
        if(orderLists!=null&&!orderLists.isEmpty()){
            setupProductList(holder, bean);//关联适配器
            holder.mRecycleViewPro.setVisibility(View.VISIBLE);
            adapter6.replaceItems(orderLists);
        }else{
            holder.mRecycleViewPro.setVisibility(View.GONE);
        }
        //订单来源标识显示
        if(bean.orderSource == 9) {
            holder.mLlOrderSourceSet.setVisibility(View.VISIBLE);
        } else {
            holder.mLlOrderSourceSet.setVisibility(View.GONE);
        }
        //分割线
        if(holder.getAbsoluteAdapterPosition()==0) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        //监听
        setClickListeners(holder, bean);
    }

    /**
     * gridView 适配器
     */
    private BaseRecyclerAdapter adapter6;

    private void setupProductList(MyEarningFragmentHolder holder, MyEarningBean.PageInfoBean.ResultDataBean bean) {
        // A new adapter is created for each bound row that has products. It replaces whatever
        // adapter6 held before.
        adapter6 = new BaseRecyclerAdapter();
        // The span count equals the product count, so every product sits in a single row. Three
        // products give one row of three columns.
        holder.mRecycleViewPro.setLayoutManager(new GridLayoutManager(context, bean.orderLists.size()));
        //适配器
        adapter6.setDefaultProvider(new MyEarningGridPicProvider());
        //设置
        holder.mRecycleViewPro.setItemAnimator(new DefaultItemAnimator());
        holder.mRecycleViewPro.setHasMore(true);
        holder.mRecycleViewPro.setAdapter(adapter6);
        holder.mRecycleViewPro.setLoadingMoreEnabled(false);
        holder.mRecycleViewPro.setPullRefreshEnabled(false);
        adapter6.setErrorClickListener((View.OnClickListener) null);
        adapter6.setEmptyCallback((EmptyTypeProvider.EmptyViewCallback) null);
        // Focus, the enabled state and nested scrolling are switched off so the grid does not take
        // focus or scroll on its own inside the outer list.
        holder.mRecycleViewPro.setFocusable(false);
        holder.mRecycleViewPro.setEnabled(false);
        holder.mRecycleViewPro.setNestedScrollingEnabled(false);

        // The cast assumes the provider for type 0 is the MyEarningGridPicProvider set as the
        // default above.
        MyEarningGridPicProvider provider = (MyEarningGridPicProvider) adapter6.getProviderByType(0);
        // A tap on a product picture reports the whole order, the same as a tap on the row. The
        // listener field is read at tap time.
        provider.setListener(new MyEarningGridPicProvider.GridPicClickListener() {
            @Override
            public void onItemClick() {
                if(listener != null){
                    listener.onItemClick(bean);
                }
            }
        });
    }

    /**
     * Both handlers are replaced on every bind, so a recycled holder reports the bean it was last
     * bound to. A later setListener takes effect on the next tap.
     */
    private void setClickListeners(@NonNull MyEarningFragmentHolder holder, @NonNull MyEarningBean.PageInfoBean.ResultDataBean bean) {
        //item挑转
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //订单号复制
        holder.mLlCopyOrderNoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only the order number is passed; any copying is done by the listener.
                if (listener != null) {
                    listener.onOrderNoCopy(bean.orderNo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    /**
     * ButterKnife.bind fills every field in the constructor, so each id must exist in the inflated
     * row layout.
     */
    public static class MyEarningFragmentHolder extends RecyclerView.ViewHolder {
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
        @BindView(R2.id.tv_refund_money_set)
        TextView mTvRefundMoneySet;

        @BindView(R2.id.rl_pic_container)
        RelativeLayout mRlPicContainer;
        @BindView(R2.id.iv_pic_set)
        ImageView mIvPicSet;
        @BindView(R2.id.iv_pro_list_hide)
        ImageView mIvProListHide;
        @BindView(R2.id.ll_copy_order_no_click)
        LinearLayout mLlCopyOrderNoClick;

        @BindView(R2.id.view_line)
        View viewLine;
        @BindView(R2.id.ll_order_source_set)
        LinearLayout mLlOrderSourceSet;

        public MyEarningFragmentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



    /**
     * 点击复制/item跳转回调
     */
    private EarningActionListener listener;
    /**
     * onItemClick receives the full order bean from row or picture taps. onOrderNoCopy receives
     * only orderNo.
     */
    public interface EarningActionListener {
        void onOrderNoCopy(String orderNo);
        void onItemClick(MyEarningBean.PageInfoBean.ResultDataBean bean);

    }

    /**
     * 点击复制/item调转
     * @param listener
     */
    public void setListener(EarningActionListener listener) {
        this.listener = listener;
    }


}
