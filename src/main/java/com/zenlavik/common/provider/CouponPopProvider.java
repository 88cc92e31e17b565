/*
 * Renders display-only coupon rows for a pop-up list from CouponCommonBean items. createViewHolder
 * inflates the pop item layout. bindView then fills the amount, description, category, a title in
 * two styles and a validity text. Unlike CouponCommonUseProvider, it has no listener, selection
 * state or usage panel.
 */
package com.zenlavik.common.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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

import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.ColorUtil;
import org.apache.commons.lang3.StringUtils;

public class CouponPopProvider extends ItemProvider {

    private Context context;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        // Casts like the other provider, so it must only receive CouponHolder views and
        // CouponCommonBean items.
        bindView((CouponHolder) viewHolder, (CouponCommonBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createCouponHolder(inflater, parent);
    }

    @NonNull
    protected CouponHolder createCouponHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.coupon_pop_list_item, null);
        return new CouponHolder(itemView);
    }

    protected void bindView(@NonNull final CouponHolder holder, @NonNull final CouponCommonBean bean) {
        this.context = holder.itemView.getContext();

        if (bean == null) {
            return;
        }

        holder.mTvCouponMoneySet.setText(MoneyUtils.formatFlexTwo(bean.couponValue));
        // Uses couponDescription, not the conditionStub that the use provider shows.
        holder.mTvCouponDescSet.setText(bean.couponDescription);
        holder.mTvCouponTypeSet.setText(bean.couponCategoryName);
        // The title joins category and name with two spaces, and the spans are cut at the
        // category's length. For example, "AB" and "CD" give "AB  CD" (6 chars), with the category
        // style on [0,2) and the name style on [2,6), so the spaces take the name style.
        final String strings = bean.couponCategoryName + "  " + bean.couponName;
        SpannableString ss = new SpannableString(strings);
        int color1 = ColorUtil.getColorRes(R.color.text_color_5);
        int color2 = ColorUtil.getColorRes(R.color.text_color_1);
        // SPAN_INCLUSIVE_EXCLUSIVE ranges exclude their end; text inserted at a span's start joins
        // it, while text inserted at its end does not.
        ss.setSpan(new ForegroundColorSpan(color1), 0, StringUtils.length(bean.couponCategoryName), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The true flag makes 11 a dp size, scaled by display density; the name part below uses
        // 14.
        ss.setSpan(new AbsoluteSizeSpan(11, true), 0, StringUtils.length(bean.couponCategoryName), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(color2), StringUtils.length(bean.couponCategoryName), StringUtils.length(strings), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(14, true), StringUtils.length(bean.couponCategoryName), StringUtils.length(strings), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.mTvCouponTitleSet.setText(ss);
        // Same three-way validity choice as the use provider, but it reads validityStartTime and
        // validityEndTime as given, without replacing "-".
        if (StringUtils.isEmpty(bean.validityExpiresTime)) {
            if (StringUtils.isEmpty(bean.validityStartTime)) {
                holder.mTvCouponTimeSet.setText(bean.validityEndTime + "后失效");
            } else {
                holder.mTvCouponTimeSet.setText(bean.validityStartTime + "-" + bean.validityEndTime);
            }
        } else {
            holder.mTvCouponTimeSet.setText("领取后" + MoneyUtils.formatInteger(bean.validityExpiresTime) + "小时内有效");
        }
        holder.mTvCouponTimeSet.setVisibility(View.VISIBLE);
        // Only conditionType 1 shows the qi label; any other value hides it.
        if (bean.conditionType == 1) {
            holder.mTvQiSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvQiSet.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for the pop row; ButterKnife.bind fills all ten fields when it is constructed, so
     * each id must exist in coupon_pop_list_item.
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
        @BindView(R2.id.ll_coupon_root)
        LinearLayout mLlCouponRootSet;

        public CouponHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
