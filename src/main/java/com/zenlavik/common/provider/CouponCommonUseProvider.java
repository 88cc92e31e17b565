/*
 * Renders coupon rows in a selectable coupon list from CouponCommonBean items. createViewHolder
 * inflates the row and wraps it in a CouponHolder, then bindView fills the amount, texts and a
 * three-way validity line, and sets the selection icon and the top fade from the usable and
 * selectable flags. It also wires a collapsible usage-description panel and a row tap that reaches
 * the registered listener only for selectable items. The context field is set on each bind and
 * then read by updateUseDescVisibility, so that method relies on a bind having run first.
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
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import org.apache.commons.lang3.StringUtils;

public class CouponCommonUseProvider extends ItemProvider {

    /**
     * Set from the item view on each bind and shared by every row this provider binds;
     * updateUseDescVisibility uses it to load the arrow drawables and convert dp to pixels.
     */
    private Context context;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        bindView((CouponHolder) viewHolder, (CouponCommonBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createCouponHolder(inflater, parent);
    }

    @NonNull
    protected CouponHolder createCouponHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates without a parent, so the view is not attached here; the RecyclerView attaches
        // it later.
        View itemView = inflater.inflate(R.layout.coupon_list_to_get_item, null);
        return new CouponHolder(itemView);
    }

    protected void bindView(@NonNull final CouponHolder holder, @NonNull final CouponCommonBean bean) {
        // Taken before the null check, so context is set even for a null item.
        this.context = holder.itemView.getContext();

        // The position is logged before the null check, so a null bean still leaves a log line.
        LogUtils2.logInfo("onBindViewHolder: getAbsoluteAdapterPosition = " + holder.getAbsoluteAdapterPosition());
        if (bean == null) {
            return;
        }
        LogUtils2.logInfo("onBindViewHolder: "
                + bean.detailCode + ", " + bean.conditionStub
                + ", isCanBeUsedLocal = " + bean.isCanBeUsedLocal
                + ", isCanBeSelectedLocal = " + bean.isCanBeSelectedLocal
                + ", isSelectedLocal = " + bean.isSelectedLocal
                + ", calculateRule = " + bean.calculateRule);
        holder.mTvCouponMoneySet.setText(MoneyUtils.formatFlexTwo(bean.couponValue));
        holder.mTvCouponDescSet.setText(bean.conditionStub);
        holder.mTvCouponTitleSet.setText(bean.couponName);
        holder.mTvCouponTypeSet.setText(bean.couponCategoryName);
        // Picks one of three validity texts. A non-empty validityExpiresTime wins and gives an
        // hours-after-receipt text. Otherwise an empty validityStartTimeStr gives the end time
        // with every "-" turned into "." plus an expiry suffix (e.g. "a-b-c" becomes "a.b.c后失效").
        // Otherwise the start and end strings are joined by "-".
        if (StringUtils.isEmpty(bean.validityExpiresTime)) {
            if (StringUtils.isEmpty(bean.validityStartTimeStr)) {
                holder.mTvCouponTimeSet.setText(StringUtils.replace(bean.validityEndTime, "-", ".") + "后失效");
            } else {
                holder.mTvCouponTimeSet.setText(bean.validityStartTimeStr + "-" + bean.validityEndTimeStr);
            }
        } else {
            holder.mTvCouponTimeSet.setText("领取后" + MoneyUtils.formatInteger(bean.validityExpiresTime) + "小时内有效");
        }
        // Rows are recycled, so these views are reset on every bind; this provider never shows the
        // get-now button, the condition text or the state icon.
        holder.mTvCouponTimeSet.setVisibility(View.VISIBLE);
        holder.mTvGetNowClick.setVisibility(View.GONE);
        holder.mIvSelectedSet.setVisibility(View.GONE);
        holder.mTvCouponConditionSet.setVisibility(View.GONE);
        holder.mIvCouponStatesSet.setVisibility(View.GONE);
        // Only conditionType 1 shows the qi label; every other value, including 0, hides it.
        if (bean.conditionType == 1) {
            holder.mTvQiSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvQiSet.setVisibility(View.GONE);
        }

        // 优惠券是否可用
        if (bean.isCanBeUsedLocal) {
            // On the usable branch only the text changes; the panel's visibility stays as the
            // toggle or an earlier bind left it.
            holder.mTvCouponDescShowSet.setText(bean.couponDesc);
        } else {
            // For an unusable coupon the reason text fills the panel, which opens when the text is
            // non-empty and closes when it is null or empty.
            holder.mTvCouponDescShowSet.setText(bean.notText);
            if (!StringUtils.isEmpty(bean.notText)) {
                updateUseDescVisibility(true, holder);
            } else {
                updateUseDescVisibility(false, holder);
            }
        }
        // 优惠券是否可用选择
        if (bean.isCanBeUsedLocal) {
            // 可选择
            if (bean.isCanBeSelectedLocal) {
                holder.mIvSelectedSet.setEnabled(true);
                holder.mIvSelectedSet.setVisibility(View.VISIBLE);
                holder.mIvSelectedSet.setSelected(bean.isSelectedLocal);
                updateTopAlpha(holder, true);
            } else {
                holder.mIvSelectedSet.setEnabled(false);
                holder.mIvSelectedSet.setVisibility(View.VISIBLE);
                updateTopAlpha(holder, false);
            }
        } else {
            holder.mIvSelectedSet.setEnabled(false);
            holder.mIvSelectedSet.setVisibility(View.GONE);
            updateTopAlpha(holder, false);
        }

        // 使用说明
        holder.mTvUseDescClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the panel only when it is GONE; VISIBLE or INVISIBLE both lead to closing
                // it.
                boolean isVisible = holder.mLlUseDescShowSet.getVisibility() == View.GONE;
                updateUseDescVisibility(isVisible, holder);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 选择
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Non-selectable items still record the click for analytics but never reach the
                // listener.
                if (!bean.isCanBeSelectedLocal) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // With no listener set, a tap on a selectable row is only tracked.
                if (listener != null) {
                    listener.onSelect(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Shows or hides the usage panel and swaps the right-hand arrow on the toggle text to match.
     * Both branches set the same 5 dp drawable padding, converted to pixels through the stored
     * context.
     */
    void updateUseDescVisibility(boolean isVisible, @NonNull final CouponHolder holder) {
        if (isVisible) {
            holder.mLlUseDescShowSet.setVisibility(View.VISIBLE);
            Drawable drawableRight = ColorUtil.getCompatDrawable(context, R.mipmap.arrow_top_1);
            //这一步必须要做,否则不会显示.
            holder.mTvUseDescClick.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            holder.mTvUseDescClick.setCompoundDrawablePadding(DensityUtils.dipToPx(context, 5.0f));
        } else {
            holder.mLlUseDescShowSet.setVisibility(View.GONE);
            Drawable drawableRight = ColorUtil.getCompatDrawable(context, R.mipmap.arrow_bottom_1);
            //这一步必须要做,否则不会显示.
            holder.mTvUseDescClick.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            holder.mTvUseDescClick.setCompoundDrawablePadding(DensityUtils.dipToPx(context, 5.0f));
        }
    }

    /**
     * Full opacity for an enabled top area and 0.5 otherwise; only mLlTopSet is faded.
     */
    private void updateTopAlpha(@NonNull final CouponHolder holder, boolean isEnable) {
        if (isEnable) {
            holder.mLlTopSet.setAlpha(1.0f);
        } else {
            holder.mLlTopSet.setAlpha(0.5f);
        }
    }

    /**
     * Holds the row's views. ButterKnife.bind in the constructor fills every annotated field, so
     * all of them are non-null once construction returns.
     */
    public static class CouponHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.rl_left_root_set)
        RelativeLayout mRlLeftRootSet;
        @BindView(R2.id.rl_right_root_set)
        RelativeLayout mRlRightRootSet;
        @BindView(R2.id.tv_money_symbol_set)
        TextView mTvMoneySymbolSet;
        @BindView(R2.id.tv_coupon_money_set)
        TextView mTvCouponMoneySet;
        @BindView(R2.id.tv_qi_set)
        TextView mTvQiSet;
        @BindView(R2.id.tv_coupon_desc_set)
        TextView mTvCouponDescSet;
        @BindView(R2.id.tv_coupon_type_set)
        TextView mTvCouponTypeSet;
        @BindView(R2.id.tv_coupon_title_set)
        TextView mTvCouponTitleSet;
        @BindView(R2.id.tv_coupon_time_set)
        TextView mTvCouponTimeSet;
        @BindView(R2.id.tv_get_now_click)
        TextView mTvGetNowClick;
        @BindView(R2.id.iv_selected_set)
        ImageView mIvSelectedSet;
        @BindView(R2.id.tv_coupon_condition_set)
        TextView mTvCouponConditionSet;
        @BindView(R2.id.iv_coupon_states_set)
        ImageView mIvCouponStatesSet;
        // 优惠券使用说明
        @BindView(R2.id.ll_use_desc_show_set)
        LinearLayout mLlUseDescShowSet;
        @BindView(R2.id.tv_use_desc_click)
        TextView mTvUseDescClick;
        @BindView(R2.id.tv_use_desc_show_set)
        TextView mTvCouponDescShowSet;
        @BindView(R2.id.ll_top_set)
        LinearLayout mLlTopSet;

        public CouponHolder(View view) {
            super(view);
            // Every R2 id below must exist in the inflated layout, otherwise binding throws while
            // the holder is built.
            ButterKnife.bind(this, view);
        }
    }

    public void setListener(CouponSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setListener is called; one listener serves all rows and receives the tapped
     * item's bean.
     */
    private CouponSelectListener listener;

    /**
     * Callback for a tap on a selectable row; the provider does not change isSelectedLocal itself.
     */
    public interface CouponSelectListener {
        void onSelect(CouponCommonBean item);
    }
}
