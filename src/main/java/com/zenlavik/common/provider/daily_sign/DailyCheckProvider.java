/*
 * Renders one day cell of the sign-in calendar grid. Each bind sizes the cell to one seventh of
 * the usable screen width, then compares the cell's date with a cached system time to pick one
 * badge. A signed day shows a check mark and an unsigned day shows a coin, dimmed and labelled 已过
 * once the day has passed. A future day flagged as an egg shows its egg image instead. Callers set
 * the shared state before binding: setMonthAndCoin supplies the value given to the check-mark
 * background helper and the coin text, and setSignMap supplies the per-day sign records.
 */
package com.zenlavik.common.provider.daily_sign;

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

import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.daily_sign.DailyCheckBean;
import com.zenlavik.common.model.bean.daily_sign.DailyLandingBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ViewBackgroundUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.SpUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc  : 每日签到 - Model对应的ItemProvider
 * </pre>
 */
public class DailyCheckProvider extends ItemProvider {

    private Context mContext;
    private String mMonth, mCoinText;
    /**
     * Keyed by the same yyyy-MM-dd string that bindCheckItem builds from each cell's date; a day
     * with no entry is treated as unsigned and not an egg.
     */
    private Map<String, DailyLandingBean.SignUserSignVOBean.UserSignsBean> mSignMap = new HashMap<>();

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindCheckItem((DailyCheckHolder) holder, (DailyCheckBean) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    public void setMonthAndCoin(String month, String coinText) {
        mMonth = month;
        mCoinText = coinText;
    }

    /**
     * A null map is ignored, so the field keeps its previous map and lookups never run on null.
     */
    public void setSignMap(Map<String, DailyLandingBean.SignUserSignVOBean.UserSignsBean> signMap) {
        if (signMap != null) {
            mSignMap = signMap;
        }
    }

    @NonNull
    protected DailyCheckHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new DailyCheckHolder(inflater.inflate(R.layout.daily_check_item, null));
    }

    protected void bindCheckItem(@NonNull DailyCheckHolder holder, @NonNull final DailyCheckBean bean) {
        if (bean == null) {
            return;
        }

        mContext = holder.itemView.getContext();
        // Today comes from the time cached in shared preferences, not from the device clock. With
        // no cached value it falls back to 0L, the epoch, so each cell compares as a future day.
        long time = (Long) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", 0L);
        Date now = new Date(time);
        // Screen width minus 2×10dp, 2×12dp and 6×6dp, split over seven columns. For example, a
        // 360px screen at density 1 gives (360 − 20 − 24 − 36) / 7 = 40px.
        int width = (DisplayUtils.getScreenWidth()
                - DensityUtils.dp2px(10.0F) * 2 - DensityUtils.dp2px(12.0F) * 2
                - DensityUtils.dp2px(6.0F) * 6) / 7;
        // The cast requires the cell root to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mLlRootSet.getLayoutParams();
        params.width = width;
        holder.mLlRootSet.setLayoutParams(params);

        ViewBackgroundUtils.setRoundedBackground(holder.mRlGouSet, mMonth, 6);
        // The coin text is reset on every bind because the past-day branch overwrites it with 已过
        // and the view may be recycled.
        holder.mTvDescCoinSet.setText("+" + mCoinText);
        String dateStr = DateUtils.formatDate(bean.date, "MM.dd");
        holder.mTvDailyStateSet.setText(dateStr);
        // All three badges start hidden, and each path below shows exactly one of them.
        holder.mRlGouSet.setVisibility(View.GONE);
        holder.mRlCoinSet.setVisibility(View.GONE);
        holder.mRlCaidanSet.setVisibility(View.GONE);

        String todayStr = DateUtils.formatDate(now, "yyyy-MM-dd");
        String beanStr = DateUtils.formatDate(bean.date, "yyyy-MM-dd");
        int textColorResId;
        DailyLandingBean.SignUserSignVOBean.UserSignsBean signsBean = mSignMap.get(beanStr);
        // Today is matched by day-level strings, so the time of day does not matter. The later
        // compareTo uses full timestamps and only ever sees cells that are not today.
        if (org.apache.commons.lang3.StringUtils.equals(todayStr, beanStr)) {
            holder.mTvDailyStateSet.setText("今天");
            if (signsBean != null && signsBean.signStatus == 1) {
                holder.mRlGouSet.setVisibility(View.VISIBLE);
                textColorResId = R.color.text_color_1;
            } else {
                holder.mRlCoinSet.setVisibility(View.VISIBLE);
                // Alpha is restored because a recycled view may still carry 0.5 from the past-day
                // branch.
                holder.mRlCoinSet.setAlpha(1);
                holder.mTvDescCoinSet.setAlpha(1);
                textColorResId = R.color.text_color_2;
            }
        } else {
            // A now earlier than the cell's date means the day is in the future.
            if (now.compareTo(bean.date) < 0) {
                //future date
                if (signsBean != null && signsBean.isEgg == 1) {
                    //蛋
                    holder.mRlCaidanSet.setVisibility(View.VISIBLE);
                    if (org.apache.commons.lang3.StringUtils.isNotEmpty(signsBean.eggPrizeImg)) {
                        ImageLoadUtils.loadImage(holder.mIvCaidanSet, signsBean.eggPrizeImg);
                    } else {
                        holder.mIvCaidanSet.setImageResource(R.mipmap.daily_caidan);
                    }
                } else {
                    holder.mRlCoinSet.setVisibility(View.VISIBLE);
                    holder.mRlCoinSet.setAlpha(1);
                    holder.mTvDescCoinSet.setAlpha(1);
                }
            } else {
                //past date
                if (signsBean != null && signsBean.signStatus == 1) {
                    holder.mRlGouSet.setVisibility(View.VISIBLE);
                } else {
                    holder.mRlCoinSet.setVisibility(View.VISIBLE);
                    // A past unsigned day keeps the coin badge at half opacity, with its text
                    // replaced.
                    holder.mRlCoinSet.setAlpha(0.5f);
                    holder.mTvDescCoinSet.setText("已过");
                }
            }
            String nowMonth = DateUtils.formatDate(now, "MM");
            String itemMonth = DateUtils.formatDate(bean.date, "MM");
            // Cells other than today take their colour from a month-only comparison of the
            // two-digit MM strings: matching months use text_color_2 and others use color_cccccc.
            textColorResId = MoneyUtils.isEqual(nowMonth, itemMonth) ? R.color.text_color_2 : R.color.color_cccccc;
        }
        holder.mTvDailyStateSet.setTextColor(ColorUtil.getColorRes(textColorResId));
    }

    public static class DailyCheckHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ll_root_set)
        LinearLayout mLlRootSet;
        @BindView(R2.id.rl_gou_set)
        RelativeLayout mRlGouSet;
        @BindView(R2.id.rl_coin_set)
        RelativeLayout mRlCoinSet;
        @BindView(R2.id.tv_desc_coin_set)
        TextView mTvDescCoinSet;
        @BindView(R2.id.rl_caidan_set)
        RelativeLayout mRlCaidanSet;
        @BindView(R2.id.iv_caidan_set)
        RoundGifImageView mIvCaidanSet;
        @BindView(R2.id.tv_daily_state_set)
        TextView mTvDailyStateSet;

        public DailyCheckHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
