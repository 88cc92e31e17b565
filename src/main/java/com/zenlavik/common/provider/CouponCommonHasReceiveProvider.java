/*
 * Binds coupon beans to rows of a RecyclerView list through the ItemProvider hooks.
 * createViewHolder inflates the coupon_list_item layout into a CouponHolder whose fields
 * ButterKnife fills. bindViewHolder casts the bean to CouponCommonBean and sets the texts,
 * visibilities and colours. A row's expanded state lives only in the visibility of its description
 * view, which a click listener flips through setDescExpanded. The context field is shared by all
 * rows: bindView sets it from the row's view first, then setDescExpanded and setCouponStyle read
 * it to load drawables, colours and padding.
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

import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;

public class CouponCommonHasReceiveProvider extends ItemProvider {

    /**
     * Context of the most recently bound row. It stays null until the first bindView, so both
     * styling helpers depend on a bind having run first.
     */
    private Context context;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object bean) {
        // Casts without checks, so the list must route only CouponHolder instances and
        // CouponCommonBean items to this provider, or a ClassCastException follows.
        bindView((CouponHolder) viewHolder, (CouponCommonBean) bean);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Goes through the protected createHolder, which a subclass may override to supply its own
        // CouponHolder.
        return createHolder(inflater, parent);
    }

    @NonNull
    protected CouponHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflated view goes to the CouponHolder constructor, which runs ButterKnife.bind on
        // it.
        View view = inflater.inflate(R.layout.coupon_list_item, null);
        return new CouponHolder(view);
    }

    protected void bindView(@NonNull CouponHolder holder, @NonNull CouponCommonBean bean) {
        // Taken before the null check, so even a bind that returns early updates the shared
        // context.
        context = holder.itemView.getContext();
        if (bean == null) {
            return;
        }
        holder.mTvCouponMoneySet.setText(MoneyUtils.formatMoney(bean.couponValue));
        holder.mTvCouponDescSet.setText(bean.conditionStub);
        holder.mTvCouponTitleSet.setText(bean.couponName);
        // When StringUtils.isEmpty holds for the start string, only the end time and the expiry suffix are
        // shown. Otherwise the row shows "start~end".
        if (StringUtils.isEmpty(bean.validityStartTimeStr)) {
            holder.mTvCouponTimeSet.setText(bean.validityEndTime + "后失效");
        } else {
            holder.mTvCouponTimeSet.setText(bean.validityStartTimeStr + "~" + bean.validityEndTimeStr);
        }
        holder.mTvCouponTimeSet.setVisibility(View.VISIBLE);
        holder.mTvCouponDescShowSet.setText(bean.couponDesc);

        // Hides the get-now button, condition text and state icon on every bind. The status check
        // below only re-shows the condition text, so recycled rows start from the same hidden
        // state.
        holder.mTvGetNowClick.setVisibility(View.GONE);
        holder.mTvCouponConditionSet.setVisibility(View.GONE);
        holder.mIvCouponStatesSet.setVisibility(View.GONE);

        // The qi label is shown only for conditionType 1. Any other value, including 0, hides it.
        if (bean.conditionType == 1) {
            holder.mTvQiSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvQiSet.setVisibility(View.GONE);
        }

        // The starting description state depends on StringUtils.isEmpty applied to couponDesc. The user can
        // toggle it afterwards.
        if (!StringUtils.isEmpty(bean.couponDesc)) {
            setDescExpanded(true, holder);
        } else {
            setDescExpanded(false, holder);
        }


        LogUtils2.logDebug("onBindViewHolder: bean = " + bean.toString());
        LogUtils2.logDebug("onBindViewHolder: status = " + bean.status);
        // Only status 0 shows the condition text and calls setCouponStyle with true, which applies
        // the coupon_1 and coupon_2 backgrounds and the text_color_1 to text_color_3 colours.
        if (bean.status == 0) {
            holder.mTvCouponConditionSet.setVisibility(View.VISIBLE);
            setCouponStyle(holder, true);
        }

        // Each bind sets a new listener that replaces the previous one and captures this holder. A
        // click reads the current visibility: GONE expands the description and anything else
        // collapses it. So a row first bound with a non-empty couponDesc collapses on its first
        // click.
        holder.mTvUseDescClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean shouldExpand = holder.mTvCouponDescShowSet.getVisibility() == View.GONE;
                setDescExpanded(shouldExpand, holder);
            }
        });

    }

    /**
     * Shows or hides the full description text. It also swaps the end drawable of the toggle text:
     * arrow_top_1 when expanded, arrow_bottom_1 when collapsed. Both branches set a 5 dp drawable
     * padding, converted to pixels with the shared context.
     */
    void setDescExpanded(boolean isExpanded, @NonNull CouponHolder holder) {
        if (isExpanded) {
            holder.mTvCouponDescShowSet.setVisibility(View.VISIBLE);
            Drawable drawable = ColorUtil.getCompatDrawable(context, R.mipmap.arrow_top_1);
            holder.mTvUseDescClick.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    drawable, null);
            holder.mTvUseDescClick.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5.0F));
        } else {
            holder.mTvCouponDescShowSet.setVisibility(View.GONE);
            Drawable drawable = ColorUtil.getCompatDrawable(context, R.mipmap.arrow_bottom_1);
            holder.mTvUseDescClick.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    drawable, null);
            holder.mTvUseDescClick.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5.0F));
        }
    }

    /**
     * With true, uses the coupon_1 and coupon_2 backgrounds: the left money, symbol, qi and
     * mTvCouponDescSet texts get text_color_3, the title gets text_color_1, and the time, toggle
     * and shown description get text_color_2. With false, uses coupon_3 and coupon_4 with the
     * matching alpha_0_5 colour variants. Both branches colour the same views.
     */
    private void setCouponStyle(@NonNull CouponHolder holder, boolean isExpired) {
        if (isExpired) {
            holder.mRlLeftRootSet.setBackground(ColorUtil.getCompatDrawable(context, R.mipmap.coupon_1));
            holder.mTvCouponMoneySet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_3));
            holder.mTvMoneySymbolSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_3));
            holder.mTvQiSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_3));//qi
            holder.mTvCouponDescSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_3));

            holder.mRlRightRootSet.setBackground(ColorUtil.getCompatDrawable(context, R.mipmap.coupon_2));
            holder.mTvCouponTitleSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_1));
            holder.mTvCouponTimeSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2));
            holder.mTvUseDescClick.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2));
            holder.mTvCouponDescShowSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2));
        } else {
            holder.mRlLeftRootSet.setBackground(ColorUtil.getCompatDrawable(context, R.mipmap.coupon_3));
            holder.mTvCouponMoneySet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_1_alpha_0_5));
            holder.mTvMoneySymbolSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_1_alpha_0_5));
            holder.mTvQiSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_1_alpha_0_5));
            holder.mTvCouponDescSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_1_alpha_0_5));

            holder.mRlRightRootSet.setBackground(ColorUtil.getCompatDrawable(context, R.mipmap.coupon_4));
            holder.mTvCouponTitleSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_1_alpha_0_5));
            holder.mTvCouponTimeSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2_alpha_0_5));
            holder.mTvUseDescClick.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2_alpha_0_5));
            holder.mTvCouponDescShowSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2_alpha_0_5));
        }
    }

    /**
     * Row holder for coupon_list_item. Its annotated fields are filled by CouponHolder_ViewBinding
     * when the constructor calls ButterKnife.bind, so they are null before that call and again
     * after the binding unbinds.
     */
    public static class CouponHolder extends RecyclerView.ViewHolder {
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
        @BindView(R2.id.tv_use_desc_show_set)
        TextView mTvCouponDescShowSet;

        public CouponHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
