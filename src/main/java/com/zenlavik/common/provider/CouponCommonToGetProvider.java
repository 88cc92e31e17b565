/*
 * Displays one coupon of the to-be-claimed list as a RecyclerView item and reports claim taps to a
 * listener. createViewHolder inflates the item layout into a CouponHolder, whose constructor binds
 * its annotated view fields. bindViewHolder fills the left panel with value and condition, and the
 * right panel with name, category and a validity text. It then picks the claim button and status
 * image from the status that CouponCommonBean.getCouponStatesNew computes. The context field is
 * refreshed on each bind and read by toggleUseDesc, which expands or collapses the usage
 * description, and claim taps pass a throttle check before reaching the CouponClickListener given
 * to setClickListener.
 */
package com.zenlavik.common.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import org.apache.commons.lang3.StringUtils;

/**
 * @Description 优惠券-待领取
 */
public class CouponCommonToGetProvider
        extends ItemProvider<CouponCommonBean, CouponCommonToGetProvider.CouponHolder> {

    /**
     * Receiver of claim taps; it may be null, in which case taps are only tracked.
     */
    private CouponClickListener clickListener;
    /**
     * Context of the most recently bound item view. toggleUseDesc needs it to load the arrow icons
     * and convert dp to pixels.
     */
    private Context context;

    @Override
    protected void bindViewHolder(@NonNull CouponHolder holder, @NonNull CouponCommonBean bean) {
        // Set before the null check, so toggleUseDesc, called below and from the description click
        // handler, has a context to use.
        context = holder.itemView.getContext();

        if (bean == null) {
            return;
        }

        //设置左面板信息
        holder.mTvCouponMoneySet.setText(MoneyUtils.formatFlexTwo(bean.couponValue));
        holder.mTvCouponDescSet.setText(bean.conditionStub);

        //右面板信息
        holder.mTvCouponTitleSet.setText(bean.couponName);
        holder.mTvCouponTypeSet.setText(bean.couponCategoryName);

        // Three time texts. When StringUtils.isEmpty holds for both validityExpiresTime and validityStartTime,
        // the end time plus "后失效" is shown. When it holds only for validityExpiresTime, a
        // start-end range is shown. Otherwise the hours counted from claiming are shown.
        if (StringUtils.isEmpty(bean.validityExpiresTime)) {
            if (StringUtils.isEmpty(bean.validityStartTime)) {
                // Each '-' in the end time becomes '.', and the result is followed by text meaning
                // it expires after that time.
                String timeTemp = StringUtils.replace(bean.validityEndTime, "-", ".");
                holder.mTvCouponTimeSet.setText(timeTemp + "后失效");
            } else {
                holder.mTvCouponTimeSet.setText(bean.validityStartTimeStr + "-" + bean.validityEndTimeStr);
            }

        } else {
            // The hours value passes through MoneyUtils.formatInteger and is wrapped in text
            // meaning valid within that many hours after claiming.
            holder.mTvCouponTimeSet.setText("领取后" + MoneyUtils.formatInteger
                    (bean.validityExpiresTime) + "小时内有效");
        }

        // Reset to hidden before the status decides, because a recycled holder would otherwise
        // keep the visibility it had for the coupon it showed before.
        holder.mTvGetNowClick.setVisibility(View.GONE);
        holder.mTvCouponConditionSet.setVisibility(View.GONE);
        holder.mIvCouponStatesSet.setVisibility(View.GONE);

        //券属性标志
        if (bean.conditionType == 1) {
            holder.mTvQiSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvQiSet.setVisibility(View.GONE);
        }
        // Each bind shows the description collapsed; the user expands it by tapping
        // mTvUseDescClick.
        holder.mTvCouponDescShowSet.setText(bean.couponDesc);
        if (StringUtils.isNotEmpty(bean.couponDesc)) {
            toggleUseDesc(false, holder);
        } else {
            toggleUseDesc(false, holder);
        }

        LogUtils2.logError("onBindViewHolder: bean = " + bean.toString());
        //优惠券状态判断
        bean.detailStatus = CouponCommonBean.getCouponStatesNew(bean);
        LogUtils2.logError("onBindViewHolder: detailStatus = " + bean.detailStatus);

        holder.mTvGetNowClick.setVisibility(View.GONE);
        holder.mIvCouponStatesSet.setVisibility(View.GONE);

        // Status 1 shows the button labelled claim now. Status 3 shows the button labelled
        // continue claiming plus the status image. Status 2 shows only the status image, and any
        // other value leaves both hidden.
        if (bean.detailStatus == 1) {
            holder.mTvGetNowClick.setVisibility(View.VISIBLE);
            holder.mTvGetNowClick.setText("立即领取");
            updateStateButton(holder, true);
        } else if (bean.detailStatus == 3) {
            holder.mTvGetNowClick.setVisibility(View.VISIBLE);
            holder.mTvGetNowClick.setText("继续领取");
            holder.mIvCouponStatesSet.setVisibility(View.VISIBLE);
            updateStateButton(holder, true);
        } else if (bean.detailStatus == 2) {
            holder.mIvCouponStatesSet.setVisibility(View.VISIBLE);
            updateStateButton(holder, true);
        }
        // A panel that is GONE counts as collapsed, so a tap expands it; otherwise the tap
        // collapses it. The listener is replaced on each bind so that it refers to this holder.
        holder.mTvUseDescClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                boolean show = holder.mLlUseDescShowSet.getVisibility() == View.GONE;
                toggleUseDesc(show, holder);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // One listener object serves both the button and the item root, so tapping either calls
        // onCouponClick with the bean captured for this bind.
        View.OnClickListener nowClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Taps that ThrottleUtils reports as too recent are dropped, but they are still
                // passed to the click tracking, as on the normal path. clickListener is read at
                // tap time, not at bind time.
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (clickListener != null) {
                    clickListener.onCouponClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        holder.mTvGetNowClick.setOnClickListener(nowClickListener);
        // The whole item acts as a claim target only while the button is visible, which means
        // statuses 1 and 3. Otherwise the root listener is cleared, so a listener from an earlier
        // bind is not kept.
        if (holder.mTvGetNowClick.getVisibility() == View.VISIBLE) {
            holder.mLlCouponRoot.setOnClickListener(nowClickListener);
        } else {
            holder.mLlCouponRoot.setOnClickListener(null);
        }
    }

    private void updateStateButton(@NonNull CouponHolder holder, boolean isShow) {
    }

    /**
     * The expanded state shows the description panel with the upward arrow, and the collapsed
     * state hides it with the downward arrow. Both put the arrow as the right-hand compound
     * drawable with 5 dp padding converted through context, so context must be set first.
     */
    void toggleUseDesc(boolean show, @NonNull CouponHolder holder) {
        if (show) {
            holder.mLlUseDescShowSet.setVisibility(View.VISIBLE);
            Drawable iconToUse = ColorUtil.getCompatDrawable(context, R.mipmap.arrow_top_1);
            holder.mTvUseDescClick.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    iconToUse, null);
            holder.mTvUseDescClick.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 5.0F));

        } else {
            holder.mLlUseDescShowSet.setVisibility(View.GONE);
            Drawable iconToUse = ColorUtil.getCompatDrawable(context, R.mipmap.arrow_bottom_1);
            holder.mTvUseDescClick.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    iconToUse, null);
            holder.mTvUseDescClick.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 5.0F));

        }
    }

    @NonNull
    @Override
    protected CouponHolder createViewHolder(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // With a null parent, the root element's layout_ attributes are not turned into
        // LayoutParams; the parent argument goes unused.
        return new CouponHolder(inflater.inflate(R.layout.coupon_list_to_get_item, null));
    }

    public void setClickListener(CouponClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface CouponClickListener {
        void onCouponClick(CouponCommonBean bean);
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, so they are usable as soon as the
     * holder exists. The R2 ids in the annotations have the same names as the R ids used during
     * binding.
     */
    public static class CouponHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ll_top_set)
        LinearLayout mLlTopSet;
        @BindView(R2.id.ll_coupon_root)
        LinearLayout mLlCouponRoot;
        @BindView(R2.id.tv_coupon_money_set)
        TextView mTvCouponMoneySet;
        @BindView(R2.id.tv_money_symbol_set)
        TextView mTvMoneySymbolSet;
        @BindView(R2.id.tv_qi_set)
        TextView mTvQiSet;
        @BindView(R2.id.tv_coupon_desc_set)
        TextView mTvCouponDescSet;
        @BindView(R2.id.rl_left_root_set)
        RelativeLayout mRlLeftRootSet;
        @BindView(R2.id.rl_right_root_set)
        RelativeLayout mRlRightRootSet;
        @BindView(R2.id.tv_coupon_type_set)
        TextView mTvCouponTypeSet;
        @BindView(R2.id.tv_coupon_title_set)
        TextView mTvCouponTitleSet;
        @BindView(R2.id.tv_coupon_time_set)
        TextView mTvCouponTimeSet;
        @BindView(R2.id.tv_use_desc_click)
        TextView mTvUseDescClick;
        @BindView(R2.id.tv_get_now_click)
        TextView mTvGetNowClick;
        @BindView(R2.id.tv_coupon_condition_set)
        TextView mTvCouponConditionSet;
        @BindView(R2.id.iv_coupon_states_set)
        ImageView mIvCouponStatesSet;
        @BindView(R2.id.ll_use_desc_show_set)
        LinearLayout mLlUseDescShowSet;
        @BindView(R2.id.tv_use_desc_show_set)
        TextView mTvCouponDescShowSet;

        public CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
