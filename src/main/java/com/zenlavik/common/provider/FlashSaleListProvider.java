/*
 * Renders one flash sale entry in a RecyclerView: createViewHolder inflates the item layout into a
 * FlashSaleListHolder, and bindViewHolder fills it from the first goods entry of a FlashListBean.
 * bindItem chooses the state text, the action button's look and its click target by comparing a
 * cached time from SpUtils with the sale's start and end. startCountdown then drives a
 * CountdownView toward the start or the end using the device clock plus the SessionHolder offset.
 * The holder remembers its attach listener so a rebind can swap it, and taps and countdown ends go
 * to one FlashSaleListClickListener.
 */
package com.zenlavik.common.provider;

import android.content.Context;
import android.graphics.Paint;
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

import cn.iwgang.countdownview.CountdownView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.SessionHolder;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.model.bean.FlashSaleListBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.List;

public class FlashSaleListProvider extends ItemProvider {

    /**
     * Null until setClickListener is called; every click path checks it at click time, so a
     * listener set after binding still receives events.
     */
    private FlashSaleListClickListener clickListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        // The casts throw ClassCastException unless the adapter passes a FlashSaleListHolder and a
        // FlashListBean.
        bindItem((FlashSaleListHolder) holder, (FlashSaleListBean.FlashListBean) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }


    @NonNull
    protected FlashSaleListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with no parent, so layout_* attributes on the layout's root view are not
        // applied.
        View view = inflater.inflate(R.layout.flash_sale_list_item, null);
        return new FlashSaleListHolder(view);
    }

    protected void bindItem(@NonNull FlashSaleListHolder holder, @NonNull final FlashSaleListBean.FlashListBean bean) {
        // A null bean returns before anything is set, including the row's click listener.
        if (bean == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        final List<FlashSaleListBean.FlashListBean.GoodsBean> goodsList = bean.goodsList;
        // Only the first goods entry is shown; with a null or empty list, or a null first entry,
        // only the row click listener at the end is set and the other views are left as they were.
        if (goodsList != null && goodsList.size() > 0) {
            FlashSaleListBean.FlashListBean.GoodsBean goodsBean = goodsList.get(0);
            if (goodsBean != null) {
                // The image is loaded only for a non-empty URL, with corners rounded to 6dp
                // converted to pixels.
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(goodsBean.pimageUrl)) {
                    ImageLoadUtils.loadImageInternal(holder.mIvProductImageSet, goodsBean.pimageUrl, R.mipmap.place_holder_product_list, ImageView.ScaleType.CENTER_CROP, true, false);
                    holder.mIvProductImageSet.setRound(DensityUtils.dp2px(6.0F));
                }
                //product
                holder.mTvProductNameSet.setText(goodsBean.productName);

                // Both views are reset to visible before the branches below, which may hide them
                // again, because a recycled holder can still carry another row's hidden state.
                holder.mLlActionClick.setVisibility(View.VISIBLE);
                holder.cvTimeCountdownSet.setVisibility(View.VISIBLE);
                // Every state decision in this method uses this cached value, 0 when nothing is
                // stored, while startCountdown computes its own time from the clock, so the two
                // can differ near a boundary.
                long localSysTime = (Long) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", 0L);
                // Status 5 counts as ended whatever the times say, and unlike the time-based end
                // below it leaves the action text and click listener as they were.
                if (bean.status == 5) {
                    holder.mTvStateDescSet.setText("活动已结束");
                    hideCountdown(holder);
                } else if (localSysTime >= DateUtil.parseTimeMillis(bean.endTime)) {
                    //活动已结束
                    holder.mTvStateDescSet.setText("活动已结束");
                    holder.mTvActionSet.setText("已结束");
                    holder.mLlActionClick.setBackgroundResource(R.drawable.bg_radius_100_cccccc);
                    holder.mLlActionClick.setOnClickListener(null);
                    hideCountdown(holder);
                } else {
                    //活动未结束
                    if (localSysTime >= DateUtil.parseTimeMillis(bean.startTime)) {
                        //距结束
                        holder.mTvStateDescSet.setText("距结束");
                        // During the sale the button only changes its look; its own listener is
                        // removed.
                        holder.mTvActionSet.setText("马上抢");
                        holder.mLlActionClick.setBackgroundResource(R.drawable.bg_radius_100_shape_fe5500);
                        holder.mLlActionClick.setOnClickListener(null);
                        // setOnClickListener makes a view clickable even when passed null, so this
                        // call is what stops the button from taking the tap.
                        holder.mLlActionClick.setClickable(false);
                    } else {
                        //距开始
                        holder.mTvStateDescSet.setText("距开始");
                        // Only before the start is the reminder-count text made visible.
                        holder.mTvActionDescSet.setVisibility(View.VISIBLE);
                        // userSubscribe 0 means the user has not subscribed yet, so the button
                        // offers the reminder; any other value shows the subscribed look.
                        if (goodsBean.userSubscribe == 0) {
                            //未预约
                            holder.mTvActionSet.setText("提醒我");
                            holder.mLlActionClick.setBackgroundResource(R.drawable.bg_radius_100_shape_ff9039);
                        } else {
                            //已预约
                            holder.mTvActionSet.setText("已订阅");
                            holder.mLlActionClick.setBackgroundResource(R.drawable.bg_radius_100_cccccc);
                        }
                    }
                }


                // A second pass over the pre-start case decides whether the reminder button is
                // shown at all and what a tap on it does.
                if (localSysTime < DateUtil.parseTimeMillis(bean.startTime)) {
                    //未开始隐藏提醒按钮
                    if (bean.isSubscribe == 1) {
                        // bean.subscribeTime is in minutes: with 10 the window is 600000 ms, so a
                        // sale starting in 5 minutes (300000 ms) hides the button and one starting
                        // in 20 minutes shows it.
                        long subscribeTime = (DateUtil.parseTimeMillis(bean.startTime) - localSysTime);
                        long minute = bean.subscribeTime * 60 * 1000;
                        if (subscribeTime < minute) {
                            holder.mLlActionClick.setVisibility(View.GONE);
                        } else {
                            holder.mLlActionClick.setVisibility(View.VISIBLE);
                            holder.mLlActionClick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    // A repeated tap is ignored but still reported to the click
                                    // tracker, as every exit of this listener is.
                                    if (ViewClickManager.isDoubleClick(holder.mLlActionClick)) {
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        return;
                                    }
                                    //提醒
                                    LogUtils2.logError("onClick: 提醒我");
                                    if (null != clickListener) {
                                        //提醒
                                        clickListener.onItemClick(bean);
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            // The listener stays attached, but the button only takes taps while
                            // userSubscribe is 0.
                            holder.mLlActionClick.setClickable(goodsBean.userSubscribe == 0);
                        }
                    } else {
                        // Reminders are off for this entry when isSubscribe is not 1, so before
                        // the start the button is hidden.
                        holder.mLlActionClick.setVisibility(View.GONE);
                    }
                }

                // The range marker shows only when the highest SKU price exceeds the lowest,
                // meaning the shown price is a starting price.
                if (MoneyUtils.isGreater(goodsBean.maxSkuFirstPrice, goodsBean.minSkuFirstPrice)) {
                    //显示区间图标
                    holder.mTvPriceQi.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvPriceQi.setVisibility(View.GONE);
                }

                //提醒人数
                int reserveNumOrigin = goodsBean.reserveNum;
                String reserveNum = reserveNumOrigin + "";
                //1W+ "10000"
                String unit1w = "10000";
                // Counts of 10000 or more are shown in units of ten thousand with one decimal,
                // e.g. 15000 becomes "1.5W+"; 9999 stays "9999".
                if (MoneyUtils.isGreaterOrEqual(reserveNum, unit1w)) {
                    //reserveNum >= unit1w
                    reserveNum = MoneyUtils.divideToOneDecimal(reserveNumOrigin + "", unit1w) + "W+";
                } else {
                    reserveNum = reserveNumOrigin + "";
                }
                holder.mTvActionDescSet.setText("已提醒" + reserveNum + "人");

                // Hidden by default and shown only inside the window from start to end with a
                // positive quantitySum, e.g. "已抢12件" for 12.
                holder.mLlSaleCountRootSet.setVisibility(View.GONE);
                //抢购：xxx件  状态当前时间在开始时间和结束时间范围内 且 quantitySum> 0 时 展示文案
                if (localSysTime >= DateUtil.parseTimeMillis(bean.startTime) &&
                        localSysTime < DateUtil.parseTimeMillis(bean.endTime) &&
                        goodsBean.quantitySum > 0) {
                    holder.mLlSaleCountRootSet.setVisibility(View.VISIBLE);
                    holder.mTvSaleCountSet.setText("已抢" + goodsBean.quantitySum + "件");
                }
                //售价
                holder.mTvProPriceSet.setText(MoneyUtils.formatMoney(goodsBean.minSkuFirstPrice));
                holder.mFirstPriceSet.setText(context.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(goodsBean.markingPriceMax));
                //画横线
                holder.mFirstPriceSet.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // setFlags above replaced every paint flag with strike-through alone, so
                // anti-aliasing has to be switched back on.
                holder.mFirstPriceSet.getPaint().setAntiAlias(true);//抗锯齿
                // The start time is re-parsed from the full date-time pattern and shown as month
                // and day only.
                holder.mTvDataSet.setText(DateUtils.convertDatePattern(bean.startTime, "yyyy-MM-dd HH:mm:ss", "M月dd日"));
                holder.mTvDescSet.setText(goodsBean.tagDesc);

                // Runs after the time branches, so a sold-out or delisted product overrides the
                // action text and button set above; it also applies after the end time, because
                // only the start is compared.
                if (localSysTime >= DateUtil.parseTimeMillis(bean.startTime)) {
                    if (goodsBean.proStatus == 0) {
                        // With proStatus 0 the product is listed, and the overlay appears only
                        // once curStock reaches 0 or below.
                        if (goodsBean.curStock <= 0) {
                            holder.mRlNoStockRootSet.setVisibility(View.VISIBLE);
                            holder.mIvStateImageSet.setImageResource(R.mipmap.flash_sale_yishouqin);
                            holder.mLlActionClick.setBackgroundResource(R.drawable.bg_radius_100_cccccc);
                            holder.mLlActionClick.setOnClickListener(null);
                            holder.mTvActionSet.setText("已售罄");
                        } else {
                            holder.mRlNoStockRootSet.setVisibility(View.GONE);
                        }
                    } else {
                        holder.mRlNoStockRootSet.setVisibility(View.VISIBLE);
                        holder.mIvStateImageSet.setImageResource(R.mipmap.flash_sale_yixiajia);
                        holder.mLlActionClick.setBackgroundResource(R.drawable.bg_radius_100_cccccc);
                        holder.mLlActionClick.setOnClickListener(null);
                        holder.mTvActionSet.setText("已下架");
                    }
                } else {
                    holder.mRlNoStockRootSet.setVisibility(View.GONE);
                }

                // The countdown is wired last, after every view it may later change has its
                // bind-time state.
                startCountdown(holder, bean);
            }
        }
        // Set on every bind, even without goods, so tapping anywhere on the row reaches
        // onActionClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ViewClickManager.isDoubleClick(holder.itemView)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (null != clickListener) {
                    clickListener.onActionClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Works out the time left to the end during the sale, or to the start before it, shows whole
     * days in a separate view, and wires the CountdownView's tick, attach and end listeners, each
     * capturing this holder and bean.
     */
    private void startCountdown(FlashSaleListHolder holder, FlashSaleListBean.FlashListBean bean) {
        // Device clock shifted by the session offset; captured once here and reused by the end
        // listener below.
        long sysTime = System.currentTimeMillis() + SessionHolder.getInstance().getTimestamp();
        LogUtils2.logDebug("initView: SYS_TIME = " + sysTime);
        holder.mLlDaySet.setVisibility(View.VISIBLE);
        long endTimeMillis = DateUtil.parseTimeMillis(bean.endTime);
        long startTimeMillis = DateUtil.parseTimeMillis(bean.startTime);
        long millisecond = 0;
        // For example, with the start at 10:00, the end at 12:00 and sysTime at 11:00, the
        // countdown gets 3600000 ms to the end; status 5 or a time past the end gives 0 with the
        // days hidden.
        if (bean.status == 5) {
            holder.mLlDaySet.setVisibility(View.GONE);
        } else if (sysTime < endTimeMillis) {
            if (sysTime >= startTimeMillis) {
                millisecond = endTimeMillis - sysTime;
            } else {
                millisecond = startTimeMillis - sysTime;
            }
        } else {
            //已结束
            holder.mLlDaySet.setVisibility(View.GONE);
        }
        if (millisecond < 0) {
            millisecond = 0;
        }
        LogUtils2.logDebug("countTimer: millisecond= " + millisecond + ", 格式化 " + DateUtils.formatDuration(millisecond));

        // Nothing left shows "0" days; otherwise formatDays supplies the figure, and the days row
        // is hidden whenever that figure compares at or below zero.
        String days = "0";
        if (!(millisecond <= 0)) {
            days = DateUtils.formatDays(millisecond);
        }
        holder.mTvDaySet.setText("" + days);
        //时间是不是 0
        if (MoneyUtils.isLessOrEqual(days, "0")) {
            //隐藏显示天数
            holder.mLlDaySet.setVisibility(View.GONE);
        }

        // updateShow paints the starting value at once rather than waiting for the first tick.
        holder.cvTimeCountdownSet.start(millisecond);
        holder.cvTimeCountdownSet.updateShow(millisecond);
        //设置Countdown轮询监听
        holder.cvTimeCountdownSet.setOnCountdownIntervalListener(1000L, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTimeHaoMiao) {
                String days = "0";
                if (!(remainTimeHaoMiao <= 0)) {
                    days = DateUtils.formatDays(remainTimeHaoMiao);
                }
                holder.mTvDaySet.setText("" + days);
                //时间是不是 0
                if (MoneyUtils.isLessOrEqual(days, "0")) {
                    //隐藏显示天数
                    holder.mLlDaySet.setVisibility(View.GONE);
                }
            }
        });
        //设置Countdown监听View变化
        if (holder.countdownAttachListener != null) {
            // Attach listeners accumulate in a list on the view, so the previous bind's listener
            // must be removed or a recycled holder would restart the countdown from an old bean on
            // every attach.
            holder.cvTimeCountdownSet.removeOnAttachStateChangeListener(holder.countdownAttachListener);
        }
        // The countdown is stopped while detached, so on reattach the remaining time is recomputed
        // from the current clock; a start or end time parsed to 0 or less yields 0.
        holder.countdownAttachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                long secKillFlag = SessionHolder.getInstance().getTimestamp();
                final long SYS_TIME = System.currentTimeMillis() + secKillFlag;
                LogUtils2.logDebug("onViewAttachedToWindow: secKillFlag = " + secKillFlag);
                LogUtils2.logDebug("initView: addOnAttachStateChangeListener---SYS_TIME = " + SYS_TIME);
                long millisecond = 0;
                if (bean.status == 5) {
                    millisecond = 0;
                } else if (SYS_TIME < endTimeMillis) {
                    if (SYS_TIME >= startTimeMillis) {
                        millisecond = endTimeMillis > 0 ? endTimeMillis - SYS_TIME : 0;
                    } else {
                        millisecond = startTimeMillis > 0 ? startTimeMillis - SYS_TIME : 0;
                    }
                } else {
                    //已结束
                    millisecond = 0;
                }
                millisecond = millisecond > 0 ? millisecond : 0;
                holder.cvTimeCountdownSet.start(millisecond);
                holder.cvTimeCountdownSet.updateShow(millisecond);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (holder.cvTimeCountdownSet != null) {
                    LogUtils2.logDebug("onViewDetachedFromWindow: ------");
                    // Stops ticking while the row is off screen; onViewAttachedToWindow restarts
                    // it.
                    holder.cvTimeCountdownSet.stop();
                }
            }
        };
        holder.cvTimeCountdownSet.addOnAttachStateChangeListener(holder.countdownAttachListener);

        //设置Countdown监听结束回调
        holder.cvTimeCountdownSet.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                if (sysTime >= DateUtil.parseTimeMillis(bean.startTime)) {
                    holder.mRlNoStockRootSet.setVisibility(View.VISIBLE);
                    holder.mIvStateImageSet.setImageResource(R.mipmap.flash_sale_yijieshu);
                    holder.mLlActionClick.setBackgroundResource(R.drawable.bg_radius_100_cccccc);
                    holder.mLlActionClick.setOnClickListener(null);
                    holder.mTvStateDescSet.setText("距结束");
                    holder.mTvActionSet.setText("已结束");
                    holder.mLlDaySet.setVisibility(View.GONE);
                    holder.cvTimeCountdownSet.setVisibility(View.VISIBLE);
                    holder.mTvDaySet.setText("0");
                    holder.cvTimeCountdownSet.start(0L);
                    holder.cvTimeCountdownSet.updateShow(0L);
                } else {
                    if (null != clickListener) {
                        clickListener.onCountdownEnd(bean);
                    }
                }
            }
        });
    }

    /**
     * Hides both the days row and the clock, used for entries that have ended.
     */
    private void hideCountdown(@NonNull FlashSaleListHolder holder) {
        holder.mLlDaySet.setVisibility(View.GONE);
        holder.cvTimeCountdownSet.setVisibility(View.GONE);
    }

    /**
     * May be called at any time, including with null, which silences every callback.
     */
    public void setClickListener(FlashSaleListClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public static class FlashSaleListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date_set)
        TextView mTvDataSet;

        @BindView(R.id.tv_state_desc_set)
        TextView mTvStateDescSet;

        @BindView(R.id.ll_day_set)
        LinearLayout mLlDaySet;

        @BindView(R.id.tv_day_set)
        TextView mTvDaySet;

        @BindView(R.id.cv_time_countdown_set)
        CountdownView cvTimeCountdownSet;

        @BindView(R.id.iv_product_image_set)
        RoundGifImageView mIvProductImageSet;

        @BindView(R.id.iv_state_set)
        ImageView mIvStateImageSet;

        @BindView(R.id.rl_no_stock_default_set)
        RelativeLayout mRlNoStockRootSet;

        @BindView(R.id.tv_product_name_set)
        TextView mTvProductNameSet;

        @BindView(R.id.tv_desc_set)
        TextView mTvDescSet;

        @BindView(R.id.ll_sale_count_root_set)
        LinearLayout mLlSaleCountRootSet;

        @BindView(R.id.tv_sale_count_set)
        TextView mTvSaleCountSet;

        @BindView(R.id.pro_price_set)
        TextView mTvProPriceSet;

        @BindView(R.id.tv_price_qi)
        TextView mTvPriceQi;

        @BindView(R.id.ll_first_price)
        LinearLayout mLlFirstPrice;

        @BindView(R.id.fisrt_price)
        TextView mFirstPriceSet;

        @BindView(R.id.ll_action_click)
        LinearLayout mLlActionClick;

        @BindView(R.id.tv_action_set)
        TextView mTvActionSet;

        @BindView(R.id.tv_action_desc_set)
        TextView mTvActionDescSet;

        /**
         * Not bound by ButterKnife; remembers the attach listener startCountdown added so the next
         * bind can remove it, and is null until the first bind with goods.
         */
        View.OnAttachStateChangeListener countdownAttachListener;

        public FlashSaleListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onItemClick comes from the reminder button before the start, onActionClick from any tap on
     * the row, and onCountdownEnd when a countdown running toward the start reaches zero.
     */
    public interface FlashSaleListClickListener {

        void onItemClick(FlashSaleListBean.FlashListBean bean);

        void onActionClick(FlashSaleListBean.FlashListBean bean);

        void onCountdownEnd(FlashSaleListBean.FlashListBean bean);
    }
}
