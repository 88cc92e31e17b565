/*
 * Binds one allowance order row in a list. The row shows a reorder or first-order tag, the masked
 * customer name, the creation date and a status label looked up by id. It also shows a total of
 * the products' shopComm values and a nested product list that does not scroll. Clicks on the row
 * and clicks on any nested product both go to the single AwardClickListener set through
 * setClickListener, which receives the outer row's item. setupProductList must run before
 * replaceItems because it creates the productAdapter field that replaceItems then fills.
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
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.zenlavik.personcenter.model.bean.OrderShopAwardBean;
import com.zenlavik.personcenter.ui.fragment.MyJlAllowanceFragment;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.List;

/**
 *@描述 : 我的JL津贴
 */
public class MyJlAllowanceProviderSimpleV extends ItemProvider<OrderShopAwardBean.LISTBean, MyJlAllowanceProviderSimpleV.MyJlAllowanceHolderSimpleV> {

    /**
     * Overwritten from the holder's view on every bind; setupProductList reads it to build the
     * nested layout manager.
     */
    private Context context;
    private AwardClickListener listener;
    /**
     * Loaded once in the constructor and indexed by status id minus one, so status id 1 reads
     * index 0.
     */
    private List<String> orderStatusNames;
    /**
     * Replaced by a fresh adapter on each bind, so it only ever refers to the adapter of the row
     * bound most recently.
     */
    private BaseRecyclerAdapter productAdapter;
    /**
     * Asked on every bind whether to hide the three-month note.
     */
    private MyJlAllowanceFragment fragment;

    public MyJlAllowanceProviderSimpleV(MyJlAllowanceFragment fragment) {
        this.orderStatusNames = OrderStatusTables.getStatusNames();
        this.fragment = fragment;
    }

    @NonNull
    @Override
    protected MyJlAllowanceHolderSimpleV createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a null parent means the root view's layout_ attributes from the XML are
        // not applied against a parent.
        return new MyJlAllowanceHolderSimpleV(inflater.inflate(R.layout.my_jl_allowance_list_item_simple_v, null));
    }

    @Override
    protected void bindViewHolder(@NonNull MyJlAllowanceHolderSimpleV holder, @NonNull OrderShopAwardBean.LISTBean item) {
        // Read before the null check, so the field is refreshed even when the item is null.
        context = holder.itemView.getContext();
        if (item == null) {
            return;
        }

        String shopGoodTotal = "0";
        // The loops below and replaceItems all dereference this list, so binding needs
        // orderShopAwardList to be non-null.
        List<OrderShopAwardBean.LISTBean.PRODUCTLISTBean> productLists = item.orderShopAwardList;
        String proMoneyTotal = "0";
        for (OrderShopAwardBean.LISTBean.PRODUCTLISTBean bean : productLists) {
            proMoneyTotal = MoneyUtils.add(proMoneyTotal, bean.shopComm);
        }

        // 是否首次
        if (item.isReorder == 1) {
            // Only isReorder equal to 1 counts as a reorder. Any other value, 0 included, takes
            // the first-order branch. The selected state lets a selector resource style the two
            // tags differently.
            holder.mTvOrderIsFirstSet.setText(context.getString(R.string.string_reorder));
            holder.mTvOrderIsFirstSet.setSelected(false);
        } else {
            holder.mTvOrderIsFirstSet.setText(context.getString(R.string.string_first_order));
            holder.mTvOrderIsFirstSet.setSelected(true);
        }

        // 设置姓名
        holder.mTvConNameSet.setText(TextMaskUtils.maskName(item.conName, item.conNo));
        // 设置时间
        holder.mTvOrderCreateTimeSet.setText(item.createDt);
        // 设置订单状态
        if (item.orderStatsId > 0) {
            // A status id of 3 shows orderStatusNames.get(2). When the id is 0 or less, the text
            // is not set and the view keeps whatever text it already had.
            holder.mTvOrderStateSet.setText(orderStatusNames.get(item.orderStatsId - 1));
        }

        // Must come before the next line, which uses the productAdapter created here.
        setupProductList(holder, item);
        productAdapter.replaceItems(productLists);

        for (int i = 0; i < productLists.size(); i++) {
            // Starts from "0", so an empty product list gives a total of "0". Each product's
            // shopComm is added to the running string with MoneyUtils.add.
            shopGoodTotal = MoneyUtils.add(shopGoodTotal, productLists.get(i).shopComm);
        }
        // 津贴总价
        String wholeShopGoodTotal = MoneyUtils.formatMoney(shopGoodTotal);
        // The money symbol resource is placed in front of the formatted total.
        holder.mTvMoneyProTotalSet.setText(context.getString(R.string.string_money_symbol) + wholeShopGoodTotal);
        // A new listener is attached on each bind and captures the current item, so a recycled row
        // reports the item it shows now. The listener field is read at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAwardClick(item);
                }
                // The analytics call runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The note shows only when initShade() returns false and the absolute position equals the
        // item count. For example, with getItemCount() 5, only the holder at position 5 shows it;
        // every other row hides it.
        if (!fragment.initShade() && holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount()) {
            holder.mTvThreeMonthSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvThreeMonthSet.setVisibility(View.GONE);
        }
    }

    /**
     * Handlers read this field when a click happens, so a listener set after binding still takes
     * effect.
     */
    public void setClickListener(AwardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new adapter and configures the nested list on every bind. Loading, refresh, focus,
     * the enabled state and nested scrolling are turned off so that the outer list handles
     * scrolling.
     */
    private void setupProductList(@NonNull MyJlAllowanceHolderSimpleV holder, OrderShopAwardBean.LISTBean item) {
        // 初始化production列表
        productAdapter = new BaseRecyclerAdapter();
        holder.mRecyclerViewProduct.setLayoutManager(new LinearLayoutManager(context));
        productAdapter.setDefaultProvider(new MyJlAllowanceListProProviderSimpleV());
        holder.mRecyclerViewProduct.setItemAnimator(new DefaultItemAnimator());
        holder.mRecyclerViewProduct.setAdapter(productAdapter);
        // 禁用上拉加载更多和下拉刷新
        holder.mRecyclerViewProduct.setLoadingMoreEnabled(false);
        holder.mRecyclerViewProduct.setPullRefreshEnabled(false);
        // 去掉点击事件
        productAdapter.setErrorClickListener((View.OnClickListener) null);
        // 去掉空布局
        productAdapter.setEmptyCallback((EmptyTypeProvider.EmptyViewCallback) null);

        // 不能响应滑动
        holder.mRecyclerViewProduct.setFocusable(false);
        holder.mRecyclerViewProduct.setEnabled(false);
        holder.mRecyclerViewProduct.setNestedScrollingEnabled(false);

        // The cast assumes type 0 resolves to the default provider registered above.
        MyJlAllowanceListProProviderSimpleV proItem = (MyJlAllowanceListProProviderSimpleV) productAdapter.getProviderByType(0);
        proItem.setListener(new MyJlAllowanceListProProviderSimpleV.SimpleVClickListener() {
            @Override
            public void onItemClick() {
                // A click on a nested product is reported as a click on the whole allowance row.
                if (listener != null) {
                    listener.onAwardClick(item);
                }
            }
        });
    }

    /**
     * The fields are package-private so that the binding class in the same package can assign
     * them; ButterKnife.bind fills them in the constructor.
     */
    public static class MyJlAllowanceHolderSimpleV extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_order_state_set)
        TextView mTvOrderStateSet;
        @BindView(R2.id.tv_con_name_set)
        TextView mTvConNameSet;
        @BindView(R2.id.tv_order_create_time_set)
        TextView mTvOrderCreateTimeSet;
        @BindView(R2.id.recycler_view_product)
        BKRecyclerView mRecyclerViewProduct;
        @BindView(R2.id.tv_money_pro_total_set)
        TextView mTvMoneyProTotalSet;
        @BindView(R2.id.tv_order_is_first_set)
        TextView mTvOrderIsFirstSet;
        @BindView(R2.id.tv_three_month_set)
        TextView mTvThreeMonthSet;

        public MyJlAllowanceHolderSimpleV(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the row item for both row clicks and nested product clicks.
     */
    public interface AwardClickListener {
        void onAwardClick(OrderShopAwardBean.LISTBean item);
    }
}
