/*
 * Renders flash-sale goods as RecyclerView rows and reports reminder taps and buy taps to a
 * SecKillActionListener. setBean must be called with the sale's SecKillListBean before any row is
 * bound, because it stores the bean and its subscription flags and bindData reads them for every
 * GoodsBean row. bindData compares the sale's start and end times with a cached system time to
 * choose one of two bottom bars, decides whether the reminder button appears, and fills in names,
 * prices and the reserve count. Listeners are read at tap time.
 */
package com.zenlavik.homepage.provider;

import android.content.Context;
import android.graphics.Paint;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.model.bean.SecKillListBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

public class SecKillListProvider extends ItemProvider {

    /**
     * These are copies of the sale-wide flags taken in setBean. isSubscribe decides whether the
     * reminder button can appear, and userSubscribe picks its booked or unbooked look.
     */
    private int status = 0;
    private int isSubscribe = 0;
    private int userSubscribe = 0;
    private SecKillListBean bean;
    private SecKillActionListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindData((PrizeRecordHolder) holder, (SecKillListBean.GoodsBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder4(inflater, parent);
    }

    /**
     * bean is dereferenced at once, so passing null throws NullPointerException. bindData also
     * reads bean directly, so binding a row before this call fails.
     */
    public void setBean(SecKillListBean bean) {
        this.bean = bean;
        this.status = bean.status;
        this.isSubscribe = bean.isSubscribe;
        this.userSubscribe = bean.userSubscribe;
    }

    @NonNull
    protected PrizeRecordHolder createViewHolder4(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.sec_kill_list_item, null);
        return new PrizeRecordHolder(view);
    }

    protected void bindData(@NonNull PrizeRecordHolder holder, @NonNull SecKillListBean.GoodsBean goods) {
        // A null goods returns early even though the parameter is annotated NonNull, and the row
        // keeps its previous content.
        if (goods == null) {
            return;
        }
        final Context context = holder.itemView.getContext();

        // No load starts for an empty URL, and the image view keeps whatever it last showed.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(goods.imageUrl)) {
            FrescoImageUtils.loadThumbnail(holder.ivProductImageSet, goods.imageUrl);
        }

        holder.tvProductNameSet.setText(goods.spuName);

        // The discount label is shown only when the formatted gapPrice compares greater than "0".
        // It reads as a fixed prefix, then the formatted gap, then a currency suffix.
        if (MoneyUtils.isGreater(MoneyUtils.formatMoney(goods.gapPrice), "0")) {
            String disPriceContent = "限时直降";
            holder.tvDisPriceSet.setText(disPriceContent + MoneyUtils.formatMoney(goods.gapPrice) + "元");
            holder.tvDisPriceSet.setVisibility(View.VISIBLE);
        } else {
            holder.tvDisPriceSet.setVisibility(View.GONE);
        }

        // The current time comes from a value cached in shared preferences and is 0 when nothing
        // is stored. It is compared with times parsed from the bean's start and end strings.
        long secKillTime = (Long) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", 0L);
        // Status 5, a passed end time and a passed start time all lead to the second bar; only a
        // sale that has not started shows the first bar with the reminder styling. For example,
        // with the start at 10:00 and a cached time of 09:50, the else branch runs.
        if (bean.status == 5) {
            showFinishedState(holder);
        } else if (secKillTime >= DateUtil.parseTimeMillis(bean.endTime)) {
            showFinishedState(holder);
        } else if (secKillTime >= DateUtil.parseTimeMillis(bean.startTime)) {
            showFinishedState(holder);
        } else {
            holder.llBottomRootSet_1.setVisibility(View.VISIBLE);
            holder.rlBottomRootSet_2.setVisibility(View.GONE);

            // A userSubscribe of 0 gives the unbooked label and colours, and any other value gives
            // the booked ones.
            if (userSubscribe == 0) {
                holder.tvRemindSet.setText("预约提醒");
                holder.llRemindClick.setBackgroundResource(R.mipmap.sec_kill_remind_1);
                holder.tvRemindSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_5));
                holder.tvRemindCountSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_5));
            } else {
                holder.tvRemindSet.setText("已预约");
                holder.llRemindClick.setBackgroundResource(R.mipmap.sec_kill_remind_2);
                holder.tvRemindSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_10));
                holder.tvRemindCountSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_10));
            }
        }

        if (isSubscribe == 1) {
            // This is the milliseconds left until the start, and subscribeTime is converted from
            // minutes to milliseconds. With subscribeTime 5 the limit is 300000 ms, so a sale
            // starting in 4 minutes (240000 ms) hides the button and one starting in 10 minutes
            // shows it. A start that has already passed gives a negative value, which also hides
            // it.
            long remindTime = DateUtil.parseTimeMillis(bean.startTime) - secKillTime;
            if (remindTime < bean.subscribeTime * 60 * 1000) {
                holder.llRemindClick.setVisibility(View.GONE);
            } else {
                holder.llRemindClick.setVisibility(View.VISIBLE);
                holder.llRemindClick.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // A rapid repeat tap is only tracked and is not passed to the listener.
                        if (ViewClickManager.isDoubleClick(holder.llRemindClick)) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        LogUtils2.logError("onClick: 提醒我");
                        if (listener != null) {
                            listener.onRemind(goods);
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // This call must follow setOnClickListener, which makes the view clickable. It
                // leaves the button tappable only while userSubscribe is 0.
                holder.llRemindClick.setClickable(userSubscribe == 0);
            }
        } else {
            holder.llRemindClick.setVisibility(View.GONE);
        }

        // The qi labels on both bars appear only when the max sales price is greater than the min,
        // for example min 10 and max 20; equal prices hide them.
        boolean greater = MoneyUtils.isGreater(goods.maxSalesPrice, goods.minSalesPrice);
        if (greater) {
            holder.tvQiSet_1.setVisibility(View.VISIBLE);
            holder.tvQiSet_2.setVisibility(View.VISIBLE);
        } else {
            holder.tvQiSet_1.setVisibility(View.GONE);
            holder.tvQiSet_2.setVisibility(View.GONE);
        }

        // Both bars receive the same prices on every bind, and visibility alone decides which one
        // the user sees.
        holder.tvRemindCountSet.setText("已预约" + bean.reserveNum + "人");
        holder.tvPriceNowSet_1.setText(MoneyUtils.formatMoney(goods.minSalesPrice));
        holder.tvPriceOriginalSet_1.setText(context.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(goods.minMarkingPrice));
        // setFlags replaces all paint flags with strike-through and so drops anti-aliasing, which
        // is why setAntiAlias(true) has to come after it.
        holder.tvPriceOriginalSet_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvPriceOriginalSet_1.getPaint().setAntiAlias(true);
        holder.tvPriceNowSet_2.setText(MoneyUtils.formatMoney(goods.minSalesPrice));
        holder.tvPriceOriginalSet_2.setText(context.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(goods.minMarkingPrice));
        holder.tvPriceOriginalSet_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvPriceOriginalSet_2.getPaint().setAntiAlias(true);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // This is the same double-tap guard as the reminder's, keyed on itemView. The
                // listener receives the goods captured at this bind.
                if (ViewClickManager.isDoubleClick(holder.itemView)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onBuy(goods);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Hides the pre-start bar and shows the second bar. The reminder button's own visibility is
     * still set afterwards by the isSubscribe check.
     */
    private void showFinishedState(@NonNull PrizeRecordHolder holder) {
        holder.llBottomRootSet_1.setVisibility(View.GONE);
        holder.rlBottomRootSet_2.setVisibility(View.VISIBLE);
    }

    public static class PrizeRecordHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_product_image_set)
        SimpleDraweeView ivProductImageSet;
        @BindView(R2.id.tv_product_name_set)
        TextView tvProductNameSet;
        @BindView(R2.id.tv_dis_price_set)
        TextView tvDisPriceSet;
        @BindView(R2.id.ll_bottom_root_1_set)
        LinearLayout llBottomRootSet_1;
        @BindView(R2.id.tv_price_now_1_set)
        TextView tvPriceNowSet_1;
        @BindView(R2.id.tv_qi_1_set)
        TextView tvQiSet_1;
        @BindView(R2.id.tv_price_original_1_set)
        TextView tvPriceOriginalSet_1;
        @BindView(R2.id.ll_remind_click)
        LinearLayout llRemindClick;
        @BindView(R2.id.tv_remind_count_set)
        TextView tvRemindCountSet;
        @BindView(R2.id.tv_remind_set)
        TextView tvRemindSet;
        @BindView(R2.id.rl_bottom_root_2_set)
        RelativeLayout rlBottomRootSet_2;
        @BindView(R2.id.tv_price_now_2_set)
        TextView tvPriceNowSet_2;
        @BindView(R2.id.tv_qi_2_set)
        TextView tvQiSet_2;
        @BindView(R2.id.tv_price_original_2_set)
        TextView tvPriceOriginalSet_2;

        public PrizeRecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(SecKillActionListener listener) {
        this.listener = listener;
    }

    /**
     * onRemind fires from the reminder button and onBuy from a tap on the whole row; both receive
     * the row's GoodsBean.
     */
    public interface SecKillActionListener {
        void onRemind(SecKillListBean.GoodsBean remindBean);

        void onBuy(SecKillListBean.GoodsBean buyBean);
    }
}
