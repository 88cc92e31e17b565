/*
 * Renders one row of an award list from a DailyMyAwardBean.ResultDataBean and passes taps on its
 * check button to a listener. createViewHolder and bindViewHolder hand off to createHolder and
 * bindData, which inflate list_item_daily_award_pop into a ButterKnife-bound SaleLadderHolder and
 * fill it. rewardType picks which header block is shown, and prizeType picks the prize text and
 * button style. An OnAwardClickListener receives the bean and position of the tapped row.
 */
package com.zenlavik.common.provider.daily_sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * @desc 每日签到-奖励弹窗
 */
public class DailyAwardPopProvider extends ItemProvider {

    /**
     * Taken from the row's item view on each bind and used to resolve the button drawables.
     */
    private Context context;
    private OnAwardClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object dataModel) {
        // These casts are unchecked, so the adapter must supply SaleLadderHolder holders and
        // ResultDataBean items.
        bindData((SaleLadderHolder) holder, (DailyMyAwardBean.ResultDataBean) dataModel);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected SaleLadderHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item_daily_award_pop, null);
        return new SaleLadderHolder(view);
    }

    protected void bindData(@NonNull SaleLadderHolder holder, @NonNull DailyMyAwardBean.ResultDataBean beanData) {
        this.context = holder.itemView.getContext();
        if (null == beanData) {
            return;
        }

        ImageLoadUtils.loadImage(holder.mIvAwardSet, beanData.prizeImg);
        // A corner radius of 6 dp is converted to pixels by DensityUtils.dip2px before it is
        // applied to the image.
        holder.mIvAwardSet.setRound(DensityUtils.dip2px(6.0F));
        // Both header blocks are hidden first so a recycled row never shows its previous bean's
        // block. rewardType 1 and 3 then show rewardName, 2 shows the streak block, and any other
        // type leaves both hidden.
        holder.mTvSignTypeSet.setVisibility(View.GONE);
        holder.mLlLianxuDaysSet.setVisibility(View.GONE);
        if (beanData.rewardType == 1) {
            holder.mTvSignTypeSet.setVisibility(View.VISIBLE);
            holder.mTvSignTypeSet.setText(beanData.rewardName);
        } else if (beanData.rewardType == 2) {
            holder.mLlLianxuDaysSet.setVisibility(View.VISIBLE);
            holder.mTvLianxuDaysSet.setText(beanData.actContinuitySignDays + "");
            // The activity period joins startTime and endTime with a hyphen. Each is passed to
            // DateUtils.convertDatePattern with source pattern yyyy-MM-dd and target pattern
            // yyyy.MM.dd.
            holder.mTvLianxuTimeSet.setText("活动时间: " +
                DateUtils.convertDatePattern(beanData.startTime, "yyyy-MM-dd", "yyyy.MM.dd") + "-" +
                DateUtils.convertDatePattern(beanData.endTime, "yyyy-MM-dd", "yyyy.MM.dd")
            );
        } else if (beanData.rewardType == 3) {
            holder.mTvSignTypeSet.setVisibility(View.VISIBLE);
            holder.mTvSignTypeSet.setText(beanData.rewardName);
        }

        // prizeType 3 gets the use-now label and the ff3939 drawable; every other prizeType gets
        // the view-now label and the green 80bd01 drawable.
        if (beanData.prizeType == 3) {
            // prizeType 3 文案"立即使用"
            holder.mTvAwardNameSet.setText(beanData.prizeName);
            holder.mTvCheckAwardSet.setText("立即使用");
            holder.mTvCheckAwardSet.setBackground(ColorUtil.getCompatDrawable(this.context,
                R.drawable.bg_radius_100_shape_ff3939_no_line));
        } else {
            if (beanData.prizeType == 2) {
                holder.mTvAwardNameSet.setText(beanData.prizeName);
            } else {
                // Types other than 2 and 3 put prizeValue before prizeName: prizeValue 10 with
                // prizeName "points" shows "10points".
                holder.mTvAwardNameSet.setText(beanData.prizeValue + beanData.prizeName);
            }
            holder.mTvCheckAwardSet.setText("立即查看");
            holder.mTvCheckAwardSet.setBackground(ColorUtil.getCompatDrawable(this.context,
                R.drawable.bg_radius_100_shape_80bd01));
        }

        // The listener is rebound on every bind so the captured bean matches the current row. It
        // is read at tap time, and the position is the holder's absolute adapter position at that
        // moment; unlike the task list, no repeat-tap filter is applied.
        holder.mTvCheckAwardSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAwardClick(beanData, holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * The package-private fields let the SaleLadderHolder_ViewBinding class in this package assign
     * and clear them.
     */
    public static class SaleLadderHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ll_root_set)
        LinearLayout mLlRootSet;
        @BindView(R2.id.tv_sign_type_set)
        TextView mTvSignTypeSet;
        @BindView(R2.id.ll_lianxu_days_set)
        LinearLayout mLlLianxuDaysSet;
        @BindView(R2.id.tv_lianxu_days_set)
        TextView mTvLianxuDaysSet;
        @BindView(R2.id.tv_lianxu_time_set)
        TextView mTvLianxuTimeSet;
        @BindView(R2.id.iv_award_set)
        RoundGifImageView mIvAwardSet;
        @BindView(R2.id.tv_award_name_set)
        TextView mTvAwardNameSet;
        @BindView(R2.id.tv_check_award_click)
        TextView mTvCheckAwardSet;

        public SaleLadderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only one listener is kept, so a later call replaces it; passing null stops the callback,
     * while taps are still tracked.
     */
    public void setOnAwardClickListener(OnAwardClickListener onTapListener) {
        listener = onTapListener;
    }

    public interface OnAwardClickListener {
        void onAwardClick(DailyMyAwardBean.ResultDataBean beanData, int position);
    }
}
