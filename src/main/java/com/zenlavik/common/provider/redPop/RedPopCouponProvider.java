/*
 * Renders one prize row in a red-packet coupon list, bound from the same RedPopAwardRecordPop
 * records as the award list. createViewHolder inflates the row into a CouponHolder, and bindData
 * first hides the optional views, then fills the left side according to prizeType, then sets the
 * action button's text and opacity from prizeType and status. For coupons, details such as value,
 * condition and expiry come from a JSON string in prizeInfo rather than from the record's own
 * fields. Taps on the button go to an optional OnCouponClickListener together with the bound
 * record.
 */
package com.zenlavik.common.provider.redPop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.redPop.RedPopAwardRecordPop;
import com.zenlavik.common.model.bean.redPop.RedPopLuckyBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

public class RedPopCouponProvider extends ItemProvider {

    private OnCouponClickListener listener;

    private Context context;

    /**
     * ButterKnife.bind in the constructor fills these fields, and each one must exist in the
     * inflated coupon layout.
     */
    public static class CouponHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ll_left_root)
        LinearLayout mLlLeftRoot;
        @BindView(R2.id.iv_image_set)
        RoundGifImageView mIvImageSet;
        @BindView(R2.id.tv_coupon_money_set)
        TextView mTvCouponMoneySet;
        @BindView(R2.id.tv_qi_set)
        TextView mTvQiSet;
        @BindView(R2.id.tv_coupon_desc_set)
        TextView mTvCouponDescSet;
        @BindView(R2.id.rl_left_root_set)
        RelativeLayout mRlLeftRootSet;
        @BindView(R2.id.rl_right_root_set)
        RelativeLayout mRlRightRootSet;
        @BindView(R2.id.tv_coupon_title_set)
        TextView mTvCouponTitleSet;
        @BindView(R2.id.tv_coupon_time_set)
        TextView mTvCouponTimeSet;
        @BindView(R2.id.tv_get_now_click)
        TextView mTvGetNowClick;

        public CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    protected CouponHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.coupon_list_red_pop_item, null);
        return new CouponHolder(root);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Any item passed here must be a RedPopAwardRecordPop, or the cast throws.
        bindData((CouponHolder) holder, (RedPopAwardRecordPop) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }


    protected void bindData(@NonNull final CouponHolder holder, @NonNull final RedPopAwardRecordPop item) {

        this.context = holder.itemView.getContext();

        // （奖品类型）1，积分 2，优惠券 3，实物

        LogUtils2.logInfo("onBindViewHolder: getAbsoluteAdapterPosition = " + holder.getAbsoluteAdapterPosition());

        if (item == null) {
            return;
        }

        // The whole record is serialized to JSON for this log line.
        LogUtils2.logInfo("onBindViewHolder: " + GsonUtils.toJson(item));

        // 一个页面复用同一个 item，每次都需要初始化，不然奖品类型错乱，界面图片错乱
        holder.mTvCouponDescSet.setVisibility(View.GONE);
        holder.mIvImageSet.setVisibility(View.GONE);
        holder.mLlLeftRoot.setVisibility(View.GONE);
        holder.mTvCouponTimeSet.setVisibility(View.GONE);

        // Each branch turns on only the views it fills; for example, prizeType 3 shows the image
        // but keeps the left money block hidden.
        if (item.prizeType == 1) {
           holder.mLlLeftRoot.setVisibility(View.VISIBLE);
            holder.mTvQiSet.setText("积分");
            String prizeName = item.prizeName;
            // The points word is stripped from the name so the number stands alone beside its unit
            // label; for example, 100积分 becomes 100.
            if (org.apache.commons.lang3.StringUtils.contains(item.prizeName, "积分")) {
                prizeName = org.apache.commons.lang3.StringUtils.replace(item.prizeName, "积分", "");
            }
            holder.mTvCouponMoneySet.setText(prizeName);
            holder.mTvCouponTitleSet.setText("积分可当现金花");


        } else if (item.prizeType == 2) {

            holder.mTvCouponDescSet.setVisibility(View.VISIBLE);
            holder.mLlLeftRoot.setVisibility(View.VISIBLE);

            holder.mTvQiSet.setText("元");

            // The prize name is a fallback title, replaced below when prizeInfo parses into a
            // popup bean.
            holder.mTvCouponTitleSet.setText(item.prizeName);

            // prizeInfo
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(item.prizeInfo)) {
                // An empty prizeInfo, or one that parses to null, skips the money, condition and
                // expiry text, and the expiry view stays hidden.
                RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean activityInfo = GsonUtils.fromJson(item.prizeInfo, RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean.class);
                if (activityInfo != null) {
                    holder.mTvCouponMoneySet.setText(MoneyUtils.formatFlexTwo(activityInfo.couponValue));
                    holder.mTvCouponTitleSet.setText(activityInfo.name);
                    // conditionType 0 selects the first wording and any other value selects the
                    // second, both built around the same formatted conditionValue.
                    if (activityInfo.conditionType == 0) {
                        holder.mTvCouponDescSet.setText("满" + MoneyUtils.formatFlexTwo(activityInfo.conditionValue) + "可用");
                    } else {
                        holder.mTvCouponDescSet.setText("每满" + MoneyUtils.formatFlexTwo(activityInfo.conditionValue) + "可用");
                    }
                    // Both branches read validityEndTime. The StringUtils.isEmpty check on validityExpiresTime
                    // picks which input pattern is used, so validityEndTime must match that
                    // pattern. For example, 2020-05-01 becomes 2020.05.01.
                    if (org.apache.commons.lang3.StringUtils.isEmpty(activityInfo.validityExpiresTime)) {
                        String endTime = DateUtil.convertDateFormat(activityInfo.validityEndTime, "yyyy-MM-dd", "yyyy.MM.dd");
                        holder.mTvCouponTimeSet.setText("有效期至" + endTime);
                    } else {
                        String endTime = DateUtil.convertDateFormat(activityInfo.validityEndTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm:ss");
                        holder.mTvCouponTimeSet.setText(endTime + "后失效");
                    }
                    holder.mTvCouponTimeSet.setVisibility(View.VISIBLE);
                }
            }

        } else if (item.prizeType == 3) {
            holder.mIvImageSet.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(holder.mIvImageSet, item.prizeImg);
            // Product images get a 4dp corner radius converted to pixels.
            holder.mIvImageSet.setRound(DensityUtils.dp2px(4.0F));
            holder.mTvCouponTitleSet.setText(item.prizeName);
        }

        // Opacity is reset before each state is chosen, so a recycled row dimmed to 0.6 for an
        // earlier record does not stay dimmed.
        holder.mTvGetNowClick.setAlpha(1.0f);

        // prizeType 1 shows the same label whatever its status; prizeType 2 dims only for status
        // 2; prizeType 3 is active only for status 0.
        if (item.prizeType == 1) {
            holder.mTvGetNowClick.setText("立即使用");
        } else if (item.prizeType == 2) {
            if (item.status == 2) {
                holder.mTvGetNowClick.setText("已过期");
                holder.mTvGetNowClick.setAlpha(0.6f);
            } else {
                holder.mTvGetNowClick.setText("立即使用");
            }
        } else if (item.prizeType == 3) {
            if (item.status == 0) {
                holder.mTvGetNowClick.setText("立即兑换");
            } else {
                holder.mTvGetNowClick.setText("已兑换");
                holder.mTvGetNowClick.setAlpha(0.6f);
            }
        }

        holder.mTvGetNowClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Unlike the award list, this handler has no double-click guard, so each tap
                // reaches the listener when one is set.
                if (listener != null) {
                    listener.onCouponClick(item);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public interface OnCouponClickListener {
        void onCouponClick(RedPopAwardRecordPop couponBean);
    }

    /**
     * The handler reads this field at tap time, so setting it after binding still takes effect.
     */
    public void setListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

}
