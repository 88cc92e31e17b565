/*
 * Renders one logistics record per row: a one-line newest-status header, a vertical list of trace
 * steps and a horizontal strip of goods. bindHolder stores the row's context, rebuilds both inner
 * lists through setupRecyclerViews and fills them from the record's two lists. It then calls
 * toggleDetail so that either the header bar or the trace list is shown. A row tap passes the
 * bound record to the listener given to setListener. The context and both adapters live in
 * provider fields, not in the row, so each bind overwrites them.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.LogisticsBean;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.List;

/**
 * 物流参数 列表
 *
 */
public class OrderLogisticsProvider extends ItemProvider<LogisticsBean.ResultDataBean, OrderLogisticsProvider.OrderLogisticsHolder> {

    private OnLogisticsClickListener listener;
    /**
     * Overwritten on each bind with the bound row's context, and shared by all rows of this
     * provider.
     */
    private Context context;

    public OrderLogisticsProvider() {
    }

    @Override
    protected void bindViewHolder(@NonNull OrderLogisticsHolder holder, @NonNull LogisticsBean.ResultDataBean data) {
        bindHolder(holder, data);
    }

    @Override
    @NonNull
    protected OrderLogisticsHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent){
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected OrderLogisticsHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent){
        return new OrderLogisticsHolder(inflater.inflate(R.layout.order_logistics_item,null));
    }

    protected void bindHolder(@NonNull OrderLogisticsHolder holder, @NonNull LogisticsBean.ResultDataBean item){
        Context context = holder.itemView.getContext();
        // Must be stored before setupRecyclerViews runs, because that method builds its layout
        // managers, divider and divider drawable from this field.
        this.context = context;
        // On a null item the row keeps whatever text, lists and click listener it had from its
        // last bind.
        if(item == null){
            return;
        }

        // Default header text. It stays when tracesList is null; the branch below replaces it when
        // the list has entries.
        holder.mTvLogisticsNewestSet.setText("请点击查看最新物流进度");
        List<LogisticsBean.ResultDataBean.TracesListBean> tracesList = item.tracesList;
        List<LogisticsBean.ResultDataBean.TracesGoodsVoBean> tracesGoodsVoList = item.tracesGoodsVoList;

        // Runs on every bind, so both inner lists get fresh adapters before the replaceItems calls
        // below fill them.
        setupRecyclerViews(holder);

        // A null goods list leaves goodsLayout at its previous visibility, and an empty list hides
        // it. For example, two goods show the strip with two cells.
        if (tracesGoodsVoList != null) {
            if (tracesGoodsVoList.isEmpty()) {
                holder.goodsLayout.setVisibility(View.GONE);
            } else {
                goodsAdapter.replaceItems(tracesGoodsVoList);
                holder.goodsLayout.setVisibility(View.VISIBLE);
            }
        }

        if (tracesList != null) {
            // Only the first trace's remark feeds the header. With remarks ["Delivered",
            // "Shipped"], the header reads Delivered and the whole list goes to the detail
            // adapter.
            if (!tracesList.isEmpty()) {
                String remark = tracesList.get(0).remark;
                if(!org.apache.commons.lang3.StringUtils.isEmpty(remark)){
                    holder.mTvLogisticsNewestSet.setText(remark);
                }else {
                    holder.mTvLogisticsNewestSet.setText("请点击查看最新物流进度");
                }
                tracesListAdapter.replaceItems(tracesList);
            } else {
                // An empty trace list replaces the header with a fixed message and collapses the
                // detail; the flagOpen step below still decides the final state.
                holder.mTvLogisticsNewestSet.setText("商品出库中");
                toggleDetail(holder,false);
            }
        }


        // Runs after the list branches, so flagOpen decides what is finally visible. true shows
        // the trace list and hides the header bar; false does the reverse.
        if (item.flagOpen) {
            toggleDetail(holder,true);
        } else {
            toggleDetail(holder,false);
        }

        /**
         *
         *  点击事件
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The item used here is the one captured at this bind. The listener field is read
                // at tap time, and the tap is tracked whether or not a listener is set.
                if(listener != null){
                    listener.onLogisticsClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface OnLogisticsClickListener {
        void onLogisticsClick(LogisticsBean.ResultDataBean bean);
    }

    public void setListener(OnLogisticsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaced on every bind, so these always refer to the adapters of the most recently bound
     * row.
     */
    BaseRecyclerAdapter<LogisticsBean.ResultDataBean.TracesListBean> tracesListAdapter;
    BaseRecyclerAdapter<LogisticsBean.ResultDataBean.TracesGoodsVoBean> goodsAdapter;

    /**
     * The header bar and the trace list are never visible together; open picks the list.
     */
    private void toggleDetail(@NonNull OrderLogisticsHolder holder,boolean open) {
        if (open) {
            holder.mLlLogisticsSet.setVisibility(View.GONE);
            holder.mRecyclerViewLogisticsDetail.setVisibility(View.VISIBLE);
        } else {
            holder.mLlLogisticsSet.setVisibility(View.VISIBLE);
            holder.mRecyclerViewLogisticsDetail.setVisibility(View.GONE);
        }
    }


    private void setupRecyclerViews(OrderLogisticsHolder holder) {
        /**
         *  物流信息
         */
        tracesListAdapter = new BaseRecyclerAdapter<>();
        holder.mRecyclerViewLogisticsDetail.setLayoutManager(new LinearLayoutManager(context));
        tracesListAdapter.setDefaultProvider(new OrderLogisticsDetailInfoProvider());
        holder.mRecyclerViewLogisticsDetail.setItemAnimator(new DefaultItemAnimator());
        holder.mRecyclerViewLogisticsDetail.setHasFixedSize(true);
        holder.mRecyclerViewLogisticsDetail.setAdapter(tracesListAdapter);
        // Pull refresh and load-more are switched off, so the list shows only what replaceItems
        // gives it.
        holder.mRecyclerViewLogisticsDetail.setLoadingMoreEnabled(false);
        holder.mRecyclerViewLogisticsDetail.setPullRefreshEnabled(false);
        tracesListAdapter.setErrorClickListener(null);
        tracesListAdapter.setEmptyCallback(null);
        holder.mRecyclerViewLogisticsDetail.setNestedScrollingEnabled(false);



        /**
         *  商品列表
         */
        goodsAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context,LinearLayoutManager.HORIZONTAL);
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.bg_line_logistics_goods));
        // Removes any DividerItemDecoration left by an earlier bind of this recycled holder before
        // the new one is added, so dividers do not stack. The loop runs from the last index down,
        // so removing at i does not shift indices still to visit. With two dividers it removes
        // index 1, then index 0.
        for (int i = holder.mRecyclerViewGoodsDetail.getItemDecorationCount() - 1; i >= 0; i--) {
            if (holder.mRecyclerViewGoodsDetail.getItemDecorationAt(i) instanceof DividerItemDecoration) {
                holder.mRecyclerViewGoodsDetail.removeItemDecorationAt(i);
            }
        }
        holder.mRecyclerViewGoodsDetail.addItemDecoration(itemDecoration);
        // Each goods cell is drawn by OrderGoodsProvider and laid out left to right by the
        // horizontal manager.
        goodsAdapter.setDefaultProvider(new OrderGoodsProvider());
        holder.mRecyclerViewGoodsDetail.setLayoutManager(manager);
        holder.mRecyclerViewGoodsDetail.setItemAnimator(new DefaultItemAnimator());
        holder.mRecyclerViewGoodsDetail.setHasFixedSize(true);
        holder.mRecyclerViewGoodsDetail.setAdapter(goodsAdapter);
        holder.mRecyclerViewGoodsDetail.setLoadingMoreEnabled(false);
        holder.mRecyclerViewGoodsDetail.setPullRefreshEnabled(false);
        goodsAdapter.setErrorClickListener(null);
        goodsAdapter.setEmptyCallback(null);
        holder.mRecyclerViewGoodsDetail.setNestedScrollingEnabled(false);
    }

    public static class OrderLogisticsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_logistics_newest_set)
        TextView mTvLogisticsNewestSet;
        @BindView(R.id.ll_logistics_set)
        LinearLayout mLlLogisticsSet;
        @BindView(R.id.recycler_view_logistics_detail)
        BKRecyclerView mRecyclerViewLogisticsDetail;

        @BindView(R.id.goodsLayout)
        LinearLayout goodsLayout;
        @BindView(R.id.recycler_view_goods_detail)
        BKRecyclerView mRecyclerViewGoodsDetail;

        public OrderLogisticsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
