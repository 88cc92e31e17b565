/*
 * Shows one exchange record per RecyclerView row. The ItemProvider base calls createViewHolder to
 * inflate exchange_list_item into an ExchangeListHolder, and bindViewHolder to fill it from an
 * ExchangeMyListBean.ResultDataBean. bindItem writes the coupon value and name parsed from the
 * record's JSON, the point price, the order number and the exchange time, then attaches click
 * listeners. Clicks on the copy area and on the whole row go to the single
 * ExchangeItemClickListener given to setListener. It can be set or replaced at any time, because
 * it is read only when a click happens.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.points.ExchangeMyListBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.GsonUtils;

import org.apache.commons.lang3.StringUtils;

public class ExchangeListItemProvider extends ItemProvider {

    /**
     * Context of the most recently bound row, replaced on every bind; used here to read the money
     * symbol string.
     */
    private Context mContext;
    /**
     * Receiver for both kinds of click; while it is null, clicks are only tracked.
     */
    private ExchangeItemClickListener mListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        // The casts require that this provider is given only ExchangeListHolder instances and
        // ResultDataBean items; anything else throws ClassCastException.
        bindItem((ExchangeListHolder) holder, (ExchangeMyListBean.ResultDataBean) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected ExchangeListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ExchangeListHolder(inflater.inflate(
                R.layout.exchange_list_item,
                null));
    }

    protected void bindItem(@NonNull final ExchangeListHolder holder, @NonNull final ExchangeMyListBean.ResultDataBean bean) {
        // A null item returns before any view is touched, so the row keeps whatever the previous
        // binding wrote.
        if (bean == null) {
            return;
        }
        mContext = holder.itemView.getContext();

        // Coupon value and name are set only when exchangeGoodsInfo passes StringUtils.isNotEmpty and parses to a
        // non-null CouponCommonBean.
        if (StringUtils.isNotEmpty(bean.exchangeGoodsInfo)) {
            CouponCommonBean couponCommonBean = GsonUtils.fromJson(
                    bean.exchangeGoodsInfo, CouponCommonBean.class);
            if (couponCommonBean != null) {
                holder.tvCouponMoneySet.setText(couponCommonBean.couponValue);
                holder.tvCouponTitleSet.setText(couponCommonBean.couponName);
            }
        }

        String strPointValue = "";
        // A pointsPrice that fails StringUtils.isNotEmpty is shown as 0, so the row reads "0积分".
        if (StringUtils.isNotEmpty(bean.pointsPrice)) {
            strPointValue = MoneyUtils.formatInteger(bean.pointsPrice);
        } else {
            strPointValue = "0";
        }
        holder.tvPointValueSet.setText(strPointValue + "积分");

        // No bean field feeds the order money, so every row shows the money symbol followed by
        // 0.00.
        String strRealPayMoney = "0.00";
        holder.tvOrderMoneySet.setText(mContext.getString(R.string.string_money_symbol_)
                + strRealPayMoney);

        // Order number and exchange time are shown exactly as received; a null value leaves the
        // TextView empty.
        holder.mTvOrderNoSet.setText(bean.id);
        holder.tvOrderTimeSet.setText(bean.exchangeTime);

        // Listeners are set again on every bind and replace the previous ones, so a recycled row
        // reports only the bean it now shows.
        holder.flCopyOrderNoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mListener != null) {
                    // Only the bean is handed over; what gets copied is decided by the listener.
                    mListener.onCopyClick(bean);
                }
                // Tracking runs after the listener, and it also runs when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time, so it follows later moves of the row;
                    // RecyclerView returns NO_POSITION (-1) once the row no longer has one.
                    mListener.onItemClick(holder.getAbsoluteAdapterPosition(), bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Holder for one exchange row. Its fields stay non-private so the ViewBinding class can fill
     * them when the constructor calls ButterKnife.bind.
     */
    public static class ExchangeListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_order_no_set)
        TextView mTvOrderNoSet;
        @BindView(R2.id.tv_coupon_money_set)
        TextView tvCouponMoneySet;
        @BindView(R2.id.tv_coupon_title_set)
        TextView tvCouponTitleSet;
        @BindView(R2.id.tv_point_value_set)
        TextView tvPointValueSet;
        @BindView(R2.id.tv_order_time_set)
        TextView tvOrderTimeSet;
        @BindView(R2.id.tv_order_money_set)
        TextView tvOrderMoneySet;
        @BindView(R2.id.fl_copy_order_no_click)
        FrameLayout flCopyOrderNoClick;

        public ExchangeListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setListener(ExchangeItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Callbacks for the two click targets; they run on the main thread, from the views' click
     * handling.
     */
    public interface ExchangeItemClickListener {
        void onCopyClick(ExchangeMyListBean.ResultDataBean bean);

        void onItemClick(int position, ExchangeMyListBean.ResultDataBean bean);
    }
}
