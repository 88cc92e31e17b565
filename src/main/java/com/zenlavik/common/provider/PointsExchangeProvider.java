/*
 * Lists coupon items that can be exchanged for points. ItemProvider's createViewHolder and
 * bindViewHolder delegate to createHolder and bindItem after casting to PointsProductHolder and
 * PointExchangeProductBean. bindItem copies the coupon value, condition text, exchange name and
 * formatted points price into the row. It then makes the whole row report taps to the listener
 * with the item and its current position. The listener comes from setListener and may be null.
 */
package com.zenlavik.common.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.PointExchangeProductBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * 积分商城--积分兑换
 *
 */
public class PointsExchangeProvider extends ItemProvider {

    /**
     * Read when a tap happens rather than when binding, so it can be set or replaced at any time.
     */
    private OnExchangeItemClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        // Passing another holder or item type here fails the cast.
        bindItem((PointsProductHolder) viewHolder, (PointExchangeProductBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected PointsProductHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.points_exchange_list_item, null);
        return new PointsProductHolder(view);
    }

    protected void bindItem(@NonNull PointsProductHolder holder, @NonNull PointExchangeProductBean bean) {
        holder.itemView.getContext();
        if (bean == null) return;
        PointExchangeProductBean.GoodsInfoVoBean goodsInfoVo = bean.goodsInfoVo;
        // Both a null bean and a bean without goodsInfoVo return before any text or listener is
        // set, so the row keeps what a previous bind left.
        if (goodsInfoVo == null) return;

        holder.tvCouponMoneySet.setText(goodsInfoVo.couponValue);
        holder.tvCouponDescSet.setText(goodsInfoVo.conditionStub);
        holder.tvDescTitleSet.setText(bean.exchangeName);
        // pointsPrice goes through MoneyUtils.formatInteger, unlike the coupon texts, which are
        // set as they arrive.
        holder.tvPointValueSet.setText(MoneyUtils.formatInteger(bean.pointsPrice));

        holder.llContentRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (PointsExchangeProvider.this.listener != null) {
                    // The position is taken at click time rather than bind time, so it follows
                    // insertions and removals. RecyclerView gives NO_POSITION (-1) if the holder
                    // is no longer in the adapter.
                    PointsExchangeProvider.this.listener.onItemClick(bean,holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public static class PointsProductHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_coupon_money_set)
        TextView tvCouponMoneySet;
        @BindView(R2.id.tv_coupon_desc_set)
        TextView tvCouponDescSet;
        @BindView(R2.id.tv_desc_title_set)
        TextView tvDescTitleSet;
        @BindView(R2.id.tv_point_value_set)
        TextView tvPointValueSet;
        @BindView(R2.id.tv_to_exchange_click)
        TextView tvToExchangeClick;

        @BindView(R2.id.ll_content_root)
        LinearLayout llContentRoot;
        public PointsProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnExchangeItemClickListener {
        void onItemClick(PointExchangeProductBean pointsProductBean, int position);
    }

    public void setListener(OnExchangeItemClickListener listener) {
        this.listener = listener;
    }
}
