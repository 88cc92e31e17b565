/*
 * Renders the coupon rows of a product detail list from CouponCommonBean items through the
 * ItemProvider hooks: createViewHolder inflates pro_detail_coupon_item into a CouponHolder, and
 * bindViewHolder hands each item to bindCoupon. bindCoupon writes a threshold-and-discount label
 * and attaches a row click handler. setListener supplies the callback that the handler reads on
 * each tap, and ThrottleUtils filters repeated taps before they reach it.
 */
package com.zenlavik.homepage.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.recyclerview.ItemProvider;

public class ProDetailCouponProvider extends ItemProvider<CouponCommonBean, ProDetailCouponProvider.CouponHolder> {

    /**
     * Set through setListener and may stay null, in which case taps are only tracked.
     */
    private OnCouponClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull CouponHolder viewHolder, @NonNull CouponCommonBean couponBean) {
        bindCoupon(viewHolder, couponBean);
    }

    @NonNull
    @Override
    protected CouponHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createHolder(layoutInflater, viewGroup);
    }


    @NonNull
    protected CouponHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a null root the row is inflated unattached, and its root layout attributes produce
        // no LayoutParams.
        return new CouponHolder(inflater.inflate(R.layout.pro_detail_coupon_item, null));
    }

    protected void bindCoupon(@NonNull CouponHolder viewHolder, @NonNull CouponCommonBean couponBean) {
        if (couponBean == null) {
            return;
        }

        // conditionType 0 gets the "满" prefix and any other value gets "每满"; both amounts pass
        // through MoneyUtils.formatFlexTwo, with conditionValue first and couponValue after "减".
        if (couponBean.conditionType == 0) {
            viewHolder.mTvCouponSet.setText("满" + MoneyUtils.formatFlexTwo(couponBean.conditionValue) + "减" + MoneyUtils.formatFlexTwo(couponBean.couponValue));
        } else {
            viewHolder.mTvCouponSet.setText("每满" + MoneyUtils.formatFlexTwo(couponBean.conditionValue) + "减" + MoneyUtils.formatFlexTwo(couponBean.couponValue));
        }


        // A new handler replaces the old one on each bind, so a reused row never fires a handler
        // set for an earlier coupon.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When ThrottleUtils.isRecentCall() reports a recent call, the tap is still
                // tracked but the listener is skipped.
                if (ThrottleUtils.isRecentCall()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onCouponClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Can be called before or after rows are bound, because handlers read the field at tap time.
     */
    public void setListener(ProDetailCouponProvider.OnCouponClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the single coupon label, which ButterKnife.bind assigns in the constructor.
     */
    public static class CouponHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_coupon_set)
        TextView mTvCouponSet;

        public CouponHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点击优惠券
     */
    public interface OnCouponClickListener {
        void onCouponClick();
    }

}
