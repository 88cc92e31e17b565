/*
 * Binds one bargain activity entry to a list row. It sets the product image and name, a status
 * line and action button chosen from bargainStatus and whether helping is still open, a countdown,
 * a price progress bar, a finger guide on the first row and extra spacing on the last. helpable is
 * worked out once per bind from allowHelperTime against serverTime, then drives bindButtons,
 * bindCountdown, the guide and the tap routing, so all four agree. The host sets server times, the
 * closed flag, the guide flag and the listener before rows bind, since each bind reads them.
 */
package com.zenlavik.market.provider;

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

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.model.bean.BargainHomeBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.widget.FingerGuideView;
import com.zenlavik.market.R;
import com.zenlavik.market.R2;
import com.zenlavik.market.widget.BargainProgressView;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import org.apache.commons.lang3.StringUtils;

/**
 * 我要免费拿列表
 */
public class BargainHomeProvider extends ItemProvider<BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean, BargainHomeProvider.BargainHomeHolder> {

    /**
     * Receives taps and countdown ends. While null, taps are only tracked and countdown ends are
     * dropped.
     */
    private BargainActionListener listener;
    /**
     * Used as "now" for both remaining-time calculations and read on every bind, so it must be set
     * before rows bind.
     */
    public String serverTime;
    public String serverDate;
    /**
     * When true, every row counts as not helpable whatever time remains.
     */
    private boolean bargainClosed = false;

    public void setServerTimes(String serverTime, String serverDate) {
        this.serverTime = serverTime;
        this.serverDate = serverDate;
    }

    public void setBargainClosed(boolean closed) {
        this.bargainClosed = closed;
    }

    /**
     * Forces the finger guide onto the first row even when its bargain state would not call for
     * it.
     */
    private boolean showGuide;

    public void setShowGuide(boolean show) {
        this.showGuide = show;
    }

    @NonNull
    @Override
    protected BargainHomeHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View rootView = layoutInflater.inflate(R.layout.bargain_home_list_item, null);
        return new BargainHomeHolder(rootView);
    }

    @Override
    protected void bindViewHolder(@NonNull BargainHomeHolder holder, @NonNull BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean bean) {
        if (null == bean) return;
        Context context = holder.itemView.getContext();
        LogUtils2.logError("onBindViewHolder: bean = " + GsonUtils.toJson(bean));

        /*设置图片*/
        if (StringUtils.isNotEmpty(bean.bargainGoodsImage)) {
            // The tag holds the URL last loaded into this recycled image view. The image is
            // reloaded only when the tag is empty or names a different URL. For example, a holder
            // last showing a.jpg and rebound with a.jpg keeps its image, while rebound with b.jpg
            // it loads b.jpg and retags.
            String tag = (String) holder.mIvProImageSet.getTag();
            if (!StringUtils.isNotEmpty(tag) || !StringUtils.equals(bean.bargainGoodsImage, tag)) {
                FrescoImageUtils.loadThumbnail(holder.mIvProImageSet, bean.bargainGoodsImage);
                holder.mIvProImageSet.setTag(bean.bargainGoodsImage);
            }
        } else {
            FrescoImageUtils.setResourceImage(holder.mIvProImageSet, R.mipmap.place_holder_product_list);
            // Clearing the tag makes the next bind with a URL load it, even if this view showed
            // that URL before.
            holder.mIvProImageSet.setTag(null);
        }

        /*标题*/
        holder.mTvProNameSet.setText(bean.spuName);

        /*是否免费*/
        boolean free = bean.bargainFinishType == 0;

        /*是否可帮砍*/
        long helpRemaining = DateUtil.parseTimeMillis(bean.allowHelperTime)
                - DateUtil.parseTimeMillis(serverTime);
        // Both remainders are milliseconds past serverTime. If allowHelperTime parses to 30000 ms
        // after serverTime, helpRemaining is 30000, and unless the activity is closed the row is
        // helpable with a 30 s countdown.
        long orderRemaining = DateUtil.parseTimeMillis(bean.allowOrderTime)
                - DateUtil.parseTimeMillis(serverTime);
        // Final because the tap listener captures it, so a tap acts on the state at bind time, not
        // at tap time.
        final boolean helpable = !bargainClosed && helpRemaining > 0;

        /*判断按钮显示逻辑*/
        bindButtons(holder, bean, context, free, helpable);

        /*倒计时*/
        bindCountdown(holder, helpRemaining, orderRemaining, helpable);

        // 手指引导：首个item，开启引导 或 不可帮砍且已砍/砍价成功时显示
        if (holder.getAbsoluteAdapterPosition() == 0) {
            // Every branch that doesn't show the guide removes any existing one, so a recycled
            // holder that once sat at position 0 doesn't carry the guide into another row.
            int bStatus = bean.bargainStatus;
            if (showGuide || (!helpable && (bStatus == 1 || bStatus == 2))) {
                // The guide is created once per holder and reused. A reused guide is first
                // detached from its current parent, because Android refuses to add a view that
                // already has a parent.
                if (holder.guideView == null) {
                    holder.guideView = new FingerGuideView(context);
                } else {
                    ViewGroup old = (ViewGroup) holder.guideView.getParent();
                    if (old != null) old.removeView(holder.guideView);
                }
                // Positions the guide at the right edge, bottom-aligned with ll_product_detail,
                // with the dp_60 top padding pushing its content down.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_product_detail);
                int mg = context.getResources().getDimensionPixelOffset(com.zenlavik.common.R.dimen.dp_60);
                holder.guideView.setPadding(0, mg, 0, 0);
                holder.guideView.setLayoutParams(lp);
                ((ViewGroup) holder.itemView).addView(holder.guideView);
            } else if (holder.guideView != null) {
                ((ViewGroup) holder.itemView).removeView(holder.guideView);
            }
        } else if (holder.guideView != null) {
            ((ViewGroup) holder.itemView).removeView(holder.guideView);
        }

        /*进度条*/
        float salePrice = MoneyUtils.toFloat(bean.salePrice);
        float bargainAmount = MoneyUtils.toFloat(bean.bargainAmount);
        float threshold = MoneyUtils.toFloat(bean.bargainPriceThreshold);
        float minPrice = MoneyUtils.toFloat(bean.bargainPriceMin);
        // For example, salePrice 99.0 with bargainAmount 30.5 gives a current price of 68.5. The
        // bar also receives the threshold, the full sale price and the floor price.
        float currentPrice = salePrice - bargainAmount;
        holder.bargainProgressView.setBargainData(currentPrice, threshold, salePrice, minPrice, false, false);


        /*最后一个item，加大底部间距*/
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            // Both branches set all three views because holders are recycled. The last row hides
            // its divider and swaps the normal spacer for the larger one, and every other row must
            // undo that.
            holder.mViewLineSet.setVisibility(View.INVISIBLE);
            holder.mViewSet1.setVisibility(View.GONE);
            holder.mViewSet2.setVisibility(View.VISIBLE);
        } else {
            holder.mViewLineSet.setVisibility(View.VISIBLE);
            holder.mViewSet1.setVisibility(View.VISIBLE);
            holder.mViewSet2.setVisibility(View.GONE);
        }

        /*按钮点击事件*/
        holder.mTvActionClick.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // A repeated tap within the double-click window is ignored but still reported to
                // Sensors Data before returning.
                if (ViewClickManager.isDoubleClick(holder.mTvActionClick)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Helpable rows go to onHelpClick. All others, including successful ones, go to
                // onBargainClick.
                if (helpable) {
                    if (listener != null) {
                        listener.onHelpClick(bean);
                    }
                } else {
                    if (listener != null) {
                        listener.onBargainClick(bean);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * The background is first set from helpable, then each known status sets the text and may
     * reset the background. A bargainStatus other than 0, 1 or 2 leaves both status texts hidden
     * and the button text as the recycled view last had it. assistPrice and realPrice come from
     * MoneyUtils.subtract on salePrice, bargainAmount and bargainPriceThreshold. realPrice is
     * shown formatted, while assistPrice goes unformatted into the buy label.
     */
    private void bindButtons(@NonNull BargainHomeHolder holder, @NonNull BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean bean, Context context, boolean free, boolean helpable) {
        if (helpable) {
            holder.mTvActionClick.setBackgroundResource(R.mipmap.bargain_button);
        } else {
            holder.mTvActionClick.setBackgroundResource(R.mipmap.bargain_button_green);
        }
        String moneyStr = context.getString(R.string.string_money_symbol_);
        String assistPrice = MoneyUtils.subtract(bean.salePrice, bean.bargainAmount);
        String realPrice = MoneyUtils.subtract(assistPrice, bean.bargainPriceThreshold);
        int bargainStatus = bean.bargainStatus;
        /*默认隐藏文字*/
        holder.mTvSuccessSet.setVisibility(View.GONE);
        // Both optional texts start hidden so that a recycled row shows only the one its status
        // turns back on.
        holder.mLl123Root.setVisibility(View.GONE);
        if (helpable) {
            /*可帮助砍价，可能还未砍或已砍*/
            if (bargainStatus == 0) {
                holder.mLl123Root.setVisibility(View.VISIBLE);
                holder.mTv1Set.setText("再砍掉");
                holder.mTv2Set.setText(moneyStr + MoneyUtils.formatMoney(realPrice));
                holder.mTv3Set.setText("即可优惠购买");
                holder.mTvActionClick.setBackgroundResource(R.mipmap.bargain_button);
                holder.mTvActionClick.setText("继续砍价");
            } else if (bargainStatus == 1) {
                holder.mLl123Root.setVisibility(View.VISIBLE);
                holder.mTv1Set.setText("已砍掉");
                holder.mTv2Set.setText(context.getString(R.string.string_money_symbol_)
                        + MoneyUtils.formatMoney(bean.bargainAmount) + "，");
                holder.mTv3Set.setText("继续砍更划算");
                holder.mTvActionClick.setBackgroundResource(R.mipmap.bargain_button);
                holder.mTvActionClick.setText("继续砍价");
            } else if (bargainStatus == 2) {
                holder.mTvSuccessSet.setVisibility(View.VISIBLE);
                holder.mTvSuccessSet.setText("恭喜您，砍价成功！");
                holder.mTvActionClick.setBackgroundResource(R.mipmap.bargain_button);

                if (free) {
                    holder.mTvActionClick.setText("立即免费拿");
                } else {
                    holder.mTvActionClick.setText("立即优惠拿");
                }
            }
        } else {
            /*不可帮助砍价，可能已砍或未砍*/
            if (bargainStatus == 1) {
                holder.mLl123Root.setVisibility(View.VISIBLE);
                holder.mTv1Set.setText("已砍掉");
                holder.mTv2Set.setText(context.getString(R.string.string_money_symbol_)
                        + MoneyUtils.formatMoney(bean.bargainAmount) + "，");
                holder.mTv3Set.setText("立即优惠拿");
                holder.mTvActionClick.setBackgroundResource(R.mipmap.bargain_button_green);
                holder.mTvActionClick.setText(moneyStr + assistPrice + "购买");
            } else if (bargainStatus == 0) {
                // Not yet at the threshold: the tap still goes to onBargainClick, so the button names
                // the price as for status 1.
                holder.mTvActionClick.setBackgroundResource(R.mipmap.bargain_button_green);
                holder.mTvActionClick.setText(moneyStr + assistPrice + "购买");
            } else if (bargainStatus == 2) {
                holder.mTvSuccessSet.setVisibility(View.VISIBLE);
                holder.mTvSuccessSet.setText("恭喜您，砍价成功！");
                // A successful bargain uses the bargain_button background even once helping is
                // over, unlike the other non-helpable states, which use the green one.
                holder.mTvActionClick.setBackgroundResource(R.mipmap.bargain_button);
                if (free) {
                    holder.mTvActionClick.setText("立即免费拿");
                } else {
                    holder.mTvActionClick.setText("立即优惠拿");
                }
            }
        }
    }

    /**
     * Shows the time left to help while helpable, otherwise the time left to order. For example,
     * helpRemaining -5000 with orderRemaining 120000 gives a non-helpable row counting down 120 s
     * labelled 距失效.
     */
    private void bindCountdown(@NonNull BargainHomeHolder holder, long helpRemaining, long orderRemaining, boolean helpable) {
        // 根据状态选择倒计时基准
        long countdownMs;
        if (helpable) {
            holder.mTvDisSet.setText("距结束");
            countdownMs = helpRemaining;
        } else {
            holder.mTvDisSet.setText("距失效");
            countdownMs = orderRemaining;
        }
        // 确保不会为负数
        if (countdownMs < 0) countdownMs = 0;
        // 设置倒计时
        holder.mCountdownView.start(countdownMs);
        holder.mCountdownView.updateShow(countdownMs);

        //调用监听
        holder.mCountdownView.setOnCountdownIntervalListener(1 * 1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {

            }
        });
        // Each bind replaces the end listener. The position is read when the countdown ends, so it
        // reflects where the holder sits at that moment, which can be RecyclerView.NO_POSITION
        // once it has left the adapter.
        holder.mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                if (listener != null) {
                    listener.onCountdownEnd(holder.getAbsoluteAdapterPosition());
                }
            }
        });
    }

    public void setListener(BargainActionListener listener) {
        this.listener = listener;
    }

    /**
     * The bound fields are package-visible so the binding class can assign them, and
     * ButterKnife.bind fills them in the constructor. guideView is not bound from the layout: it
     * stays null until the first row needs it.
     */
    public static class BargainHomeHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_product_image_set)
        SimpleDraweeView mIvProImageSet;

        @BindView(R2.id.tv_product_name_set)
        TextView mTvProNameSet;

        @BindView(R2.id.bargainProgressView)
        BargainProgressView bargainProgressView;

        @BindView(R2.id.tv_success_set)
        TextView mTvSuccessSet;

        @BindView(R2.id.ll_123_root_set)
        LinearLayout mLl123Root;

        @BindView(R2.id.tv_1_set)
        TextView mTv1Set;

        @BindView(R2.id.tv_2_set)
        TextView mTv2Set;

        @BindView(R2.id.tv_3_set)
        TextView mTv3Set;

        @BindView(R2.id.tv_dis_set)
        TextView mTvDisSet;

        @BindView(R2.id.tv_to_end_set)
        TextView mTvToEndSet;

        @BindView(R2.id.CountdownView)
        CountdownView mCountdownView;

        @BindView(R2.id.tv_action_click)
        TextView mTvActionClick;

        @BindView(R2.id.view_line_set)
        View mViewLineSet;

        @BindView(R2.id.view_set_1)
        View mViewSet1;

        @BindView(R2.id.view_set_2)
        View mViewSet2;

        // 手指引导遮罩
        FingerGuideView guideView;

        public BargainHomeHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * onHelpClick and onBargainClick receive the bean captured at bind time. onCountdownEnd
     * receives the adapter position at the moment that row's countdown finished.
     */
    public interface BargainActionListener {
        void onHelpClick(BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean bean);

        void onBargainClick(BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean bean);

        void onCountdownEnd(int position);
    }
}
