/*
 * Renders one reward record from the daily sign-in history as a list row and passes taps back to a
 * registered listener. The list framework calls createViewHolder, which inflates the row into a
 * SaleLadderHolder, and then bindViewHolder, which casts the item to
 * DailyMyAwardBean.ResultDataBean and fills the row. Callers should call setMonth before rows are
 * bound, because each row's month header reads that one shared value. setOnAwardClickListener
 * registers the receiver for award-button and month-header taps; the listener field is read when a
 * click happens, not when the row is bound.
 */
package com.zenlavik.common.provider.daily_sign;

import android.content.Context;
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
import com.zenlavik.common.model.bean.daily_sign.DailyMyAwardBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DensityUtils;

/**
 * <pre>
 *     desc  : 每日签到 - Model对应的ItemProvider
 * </pre>
 */
public class DailyAwardProvider extends ItemProvider {

    /**
     * May be null; clicks are dropped while no listener is set.
     */
    private AwardClickListener mListener;
    /**
     * Context of the row bound most recently, reassigned on every bind and used to resolve button
     * backgrounds.
     */
    private Context mContext;
    /**
     * Month in the yyyyMM pattern the header conversion expects; one value shared by all rows and
     * also passed to onTimeClick.
     */
    private String mMonth;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Unchecked casts: the item must be a ResultDataBean and the holder one built by
        // createHolder.
        bindAwardItem((SaleLadderHolder) holder, (DailyMyAwardBean.ResultDataBean) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    @NonNull
    protected SaleLadderHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with a null parent, so layout_ attributes on the row's root are not resolved
        // against the list.
        return new SaleLadderHolder(inflater.inflate(R.layout.list_item_daily_award, null));
    }

    protected void bindAwardItem(@NonNull SaleLadderHolder holder, @NonNull final DailyMyAwardBean.ResultDataBean bean) {
        mContext = holder.itemView.getContext();
        if (bean == null) {
            return;
        }
        // prizeType picks the card tint: 1 and 2 get different rounded backgrounds, and any other
        // value clears it with resource 0, so a recycled row does not keep an earlier tint.
        if (bean.prizeType == 1) {
            holder.mRlBgImgSet.setBackgroundResource(R.drawable.bg_radius_12_fff6e3);
        } else if (bean.prizeType == 2) {
            holder.mRlBgImgSet.setBackgroundResource(R.drawable.bg_radius_12_ffe5dc);
        } else {
            holder.mRlBgImgSet.setBackgroundResource(0);
        }

        // Clearing the image first stops a recycled row from showing the previous award while the
        // new image loads.
        holder.mIvAwardSet.setImageDrawable(null);
        ImageLoadUtils.loadImageInternal(holder.mIvAwardSet, bean.prizeImg,
                R.mipmap.place_holder_comment, ImageView.ScaleType.CENTER_CROP, true, false);
        holder.mIvAwardSet.setRound(DensityUtils.dp2px(12.0F));

        // The month selector shows only in the row at adapter position 1, read when the row is
        // bound.
        if (holder.getAbsoluteAdapterPosition() == 1) {
            holder.mLlSelectTimeSet.setVisibility(View.VISIBLE);
        } else {
            holder.mLlSelectTimeSet.setVisibility(View.GONE);
        }
        holder.mTvTimeSet.setText(DateUtils.convertDatePattern(mMonth, "yyyyMM", "yyyy年MM月"));
        holder.mTvAwardTimeSet.setText("签到时间: " + bean.signTime);

        // The description and action button start hidden, and each rewardType branch turns on what
        // it needs. For a rewardType other than 1, 2 or 3 both stay hidden, and the name text is
        // left as the recycled row had it.
        holder.mTvAwardDescSet.setVisibility(View.GONE);
        holder.mTvCheckAwardSet.setVisibility(View.GONE);
        // Type 1 is a plain daily check-in with a fixed title. Its description is "+", the value
        // and the prize name; for example, prizeValue 5 with prizeName 积分 shows +5积分.
        if (bean.rewardType == 1) {
            holder.mTvAwardNameSet.setText("每日签到");
            holder.mTvAwardDescSet.setText("+" + bean.prizeValue + bean.prizeName);
            holder.mTvAwardDescSet.setVisibility(View.VISIBLE);
        } else if (bean.rewardType == 2) {
            holder.mTvAwardNameSet.setText("连续签到" + bean.actContinuitySignDays + "天");
            holder.mTvAwardDescSet.setVisibility(View.VISIBLE);
            if (bean.prizeType == 2) {
                holder.mTvAwardDescSet.setText(bean.prizeName);
            } else {
                holder.mTvAwardDescSet.setText("+" + bean.prizeValue + bean.prizeName);
            }
        } else if (bean.rewardType == 3) {
            holder.mTvAwardTimeSet.setText("抽奖时间: " + bean.signTime);
            holder.mTvCheckAwardSet.setVisibility(View.VISIBLE);
            if (bean.prizeType == 3) {
                holder.mTvAwardNameSet.setText(bean.prizeName);
                holder.mTvCheckAwardSet.setText("立即使用");
                holder.mTvCheckAwardSet.setBackground(ColorUtil.getCompatDrawable(mContext, R.drawable.bg_radius_100_shape_ff3939_no_line));
            } else {
                if (bean.prizeType == 2) {
                    holder.mTvAwardNameSet.setText(bean.prizeName);
                } else {
                    holder.mTvAwardNameSet.setText("+" + bean.prizeValue + bean.prizeName);
                }
                holder.mTvCheckAwardSet.setText("立即查看");
                holder.mTvCheckAwardSet.setBackground(ColorUtil.getCompatDrawable(mContext, R.drawable.bg_radius_100_shape_80bd01));
            }
        }

        // Listeners are replaced on every bind so they capture the current bean. The adapter
        // position is read at click time, not at bind time.
        holder.mTvCheckAwardSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only draw results report an award click, and the button is visible only for
                // them. The tracking call below runs whether or not a listener is set.
                if (bean.rewardType == 3) {
                    if (mListener != null) {
                        mListener.onAwardClick(bean, holder.getAbsoluteAdapterPosition());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.mLlSelectTimeSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mListener != null) {
                    // Passes the shared month as it stands at click time, which may differ from
                    // what the header shows if setMonth was called after this row was bound.
                    mListener.onTimeClick(mMonth, holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    public void setOnAwardClickListener(AwardClickListener listener) {
        mListener = listener;
    }

    public static class SaleLadderHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ll_select_time_click)
        LinearLayout mLlSelectTimeSet;
        @BindView(R2.id.tv_time_set)
        TextView mTvTimeSet;
        @BindView(R2.id.rl_bg_img_set)
        RelativeLayout mRlBgImgSet;
        @BindView(R2.id.iv_award_award_set)
        RoundGifImageView mIvAwardSet;
        @BindView(R2.id.tv_check_award_click)
        TextView mTvCheckAwardSet;
        @BindView(R2.id.tv_award_name_set)
        TextView mTvAwardNameSet;
        @BindView(R2.id.tv_award_time_set)
        TextView mTvAwardTimeSet;
        @BindView(R2.id.tv_award_desc_set)
        TextView mTvAwardDescSet;

        public SaleLadderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * position is the adapter position at click time and can be RecyclerView.NO_POSITION while the
     * row is being removed.
     */
    public interface AwardClickListener {

        void onAwardClick(DailyMyAwardBean.ResultDataBean bean, int position);

        void onTimeClick(String mMonth, int position);
    }

}
