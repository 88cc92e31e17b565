/*
 * Binds one bonus-condition level per row. The left label shows conditionLimit. The right side is
 * chosen by comparing the row's absolute adapter position with the level index given to
 * setPosition. Under it, the level's goods are rendered through a nested adapter that uses
 * GiftOderProProvider. Row clicks go to listener unless ThrottleUtils reports a recent call. The
 * fields context, position and adapter are shared by every row this provider binds, and each bind
 * overwrites context and adapter.
 */
package com.zenlavik.common.provider.cross_order_bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenlavik.common.model.bean.cross_order.CrossOrderGiftDetailBean;
import com.zenlavik.common.model.bean.cross_order.CrossOrderGiftRecordBean;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.LogUtils2;

import java.util.List;

public class GiftDetailInfoProvider extends BaseItemProvider<CrossOrderGiftDetailBean.BonusConditionDTOListBean,GiftDetailInfoProvider.SaleHolder> {

    private OnSaleClickListener listener;
    private Context context;
    /**
     * Index of the current level, compared with each row's absolute adapter position. It stays 0
     * until setPosition is called.
     */
    private int position;
    /**
     * Reassigned on every bind, so it only refers to the inner adapter of the most recently bound
     * row.
     */
    private BaseRecyclerAdapter adapter;

    /**
     * Only stores the index. Rows already on screen keep their look until they are bound again.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @NonNull
    @Override
    protected SaleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.gift_detail_info_item, null);
        return new SaleHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull SaleHolder holder, @NonNull CrossOrderGiftDetailBean.BonusConditionDTOListBean o) {
        // A null bean returns before any view is touched and before the click listener is set.
        if (o == null) {
            return;
        }
        // Kept so that bindGoodsList can build its LinearLayoutManager with the row's context.
        context = holder.itemView.getContext();
        holder.mTvTextLeftSet.setText("累计满"+o.conditionLimit+"元");
        // This can be RecyclerView.NO_POSITION (-1). With a non-negative position, such a row
        // falls into the last branch and both right-side views are hidden.
        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
        LogUtils2.debug("onBindViewHolder: absoluteAdapterPosition = "+absoluteAdapterPosition);
        // rows after the current level show the missing amount, the current level shows the mark
        if(position < absoluteAdapterPosition) {
            holder.mLlRightText.setVisibility(View.VISIBLE);
            holder.mIvCrossComission.setVisibility(View.GONE);
            holder.mTvRightTextSet_1.setText(MoneyUtils.formatMoney(o.diffPrice));
            // Inside this branch, row 0 is only reachable when position is negative, for example
            // setPosition(-1). Then every row shows a missing amount and row 0 gets the shorter
            // wording.
            if(absoluteAdapterPosition == 0) {
                holder.mTvRightTextSet_2.setText("可领");
            } else {
                holder.mTvRightTextSet_2.setText("可升级领");
            }
        } else if(position == absoluteAdapterPosition) {
            holder.mLlRightText.setVisibility(View.GONE);
            holder.mIvCrossComission.setVisibility(View.VISIBLE);
        } else {
            holder.mLlRightText.setVisibility(View.GONE);
            holder.mIvCrossComission.setVisibility(View.GONE);
        }
        // Runs on every bind, so the nested list is rebuilt each time the holder is reused.
        bindGoodsList(holder,o.bonusConditionGoodsList);
        // Each bind installs a new listener that captures o, so a click always reports the bean
        // last bound to this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A throttled click is still reported to the Sensors tracker but is not passed to
                // listener.
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onSaleSelected(o);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Creates a fresh adapter for each call. The nested list has paging, pull refresh, focus,
     * enabling and nested scrolling turned off, so it acts as a static block inside the outer row.
     * The items are supplied last, after the adapter is attached.
     */
    private void bindGoodsList(SaleHolder holder, List<CrossOrderGiftRecordBean.ItemListBean> bonusConditionGoodsList) {
        adapter = new BaseRecyclerAdapter();
        holder.mRvRecycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setDefaultProvider(new GiftOderProProvider());
        holder.mRvRecycleView.setItemAnimator(new DefaultItemAnimator());
        holder.mRvRecycleView.setAdapter(adapter);
        holder.mRvRecycleView.setLoadingMoreEnabled(false);
        holder.mRvRecycleView.setPullRefreshEnabled(false);
        holder.mRvRecycleView.setFocusable(false);
        holder.mRvRecycleView.setEnabled(false);
        holder.mRvRecycleView.setNestedScrollingEnabled(false);
        adapter.replaceItems(bonusConditionGoodsList);
    }

    /**
     * The constructor calls ButterKnife.bind, which fills the annotated fields through the
     * SaleHolder binding class.
     */
    public static class SaleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_text_left_set)
        TextView mTvTextLeftSet;
        @BindView(R.id.ll_right_text_set)
        LinearLayout mLlRightText;
        @BindView(R.id.tv_right_text_set_1)
        TextView mTvRightTextSet_1;
        @BindView(R.id.tv_right_text_set_2)
        TextView mTvRightTextSet_2;
        @BindView(R.id.iv_cross_comission_set)
        ImageView mIvCrossComission;
        @BindView(R.id.rv_gift_info)
        BKRecyclerView mRvRecycleView;

        public SaleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bean of the clicked row, as captured in onBindViewHolder.
     */
    public interface OnSaleClickListener {
        void onSaleSelected(CrossOrderGiftDetailBean.BonusConditionDTOListBean record);
    }
}
