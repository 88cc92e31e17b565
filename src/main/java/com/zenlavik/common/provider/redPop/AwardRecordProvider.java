/*
 * Renders one award record row in a RecyclerView list. createViewHolder inflates the row layout
 * and wraps it in a TaskListHolder, whose constructor binds the child views, and bindViewHolder
 * casts each item to RedPopAwardRecordPop before bindData fills it in. bindData labels the prize
 * with its raffle type, shows the creation time, and chooses the action button's text and
 * background from the prize type and status. Taps on that button are passed to an optional
 * OnAwardClickListener after a double-click check.
 */
package com.zenlavik.common.provider.redPop;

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
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.model.bean.redPop.RedPopAwardRecordPop;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;

public class AwardRecordProvider extends ItemProvider {

    private OnAwardClickListener listener;

    private Context context;

    @NonNull
    protected TaskListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.award_record_list_item, null);
        return new TaskListHolder(root);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Items handed to this provider must be RedPopAwardRecordPop instances, or the cast throws
        // ClassCastException.
        bindData((TaskListHolder) holder, (RedPopAwardRecordPop) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater,parent);
    }


    protected void bindData(@NonNull final TaskListHolder holder, @NonNull final RedPopAwardRecordPop item) {
        if (item == null) {
            return;
        }

        this.context = holder.itemView.getContext();

        ImageLoadUtils.loadImage(holder.mIvIconSet, item.prizeImg);

        // The corner radius is 8dp converted to pixels for the current screen density.
        holder.mIvIconSet.setRound(DensityUtils.dp2px(8.0F));

        // raffleActivityType values other than 1, 2 and 3 leave this empty, so the title reads as
        // empty brackets followed by the prize name.
        String raffleTypeName = "";
        if (item.raffleActivityType == 1) {
            raffleTypeName = "彩蛋日";
        } else if (item.raffleActivityType == 2) {
            raffleTypeName = "大转盘";
        } else if (item.raffleActivityType == 3) {
            raffleTypeName = "红包雨";
        }

        holder.mTvTaskNameSet.setText("[" + raffleTypeName + "]" + item.prizeName);
        holder.mTvFinishTimeSet.setText(item.createTime);

        // Button state: prizeType 1 ignores status; prizeType 2 greys out for status 2 or 3 and is
        // red otherwise; prizeType 3 is red only for status 0 and grey for every other status.
        if (item.prizeType == 1) {
            holder.mTvActionToClick.setText("立即查看");
            holder.mTvActionToClick.setBackgroundResource(R.drawable.bg_radius_20_shape_80bd01);
        } else if (item.prizeType == 2) {
            if (item.status == 2) {
                holder.mTvActionToClick.setText("已过期");
                holder.mTvActionToClick.setBackgroundResource(R.drawable.bg_radius_20_shape_d1d1d1);
            } else if (item.status == 3) {
                holder.mTvActionToClick.setText("已使用");
                holder.mTvActionToClick.setBackgroundResource(R.drawable.bg_radius_20_shape_d1d1d1);
            } else {
                holder.mTvActionToClick.setText("立即使用");
                holder.mTvActionToClick.setBackgroundResource(R.drawable.bg_radius_100_shape_ff3939);
            }
        } else if (item.prizeType == 3) {
            if (item.status == 0) {
                holder.mTvActionToClick.setText("立即兑换");
                holder.mTvActionToClick.setBackgroundResource(R.drawable.bg_radius_100_shape_ff3939);
            } else {
                holder.mTvActionToClick.setText("已兑换");
                holder.mTvActionToClick.setBackgroundResource(R.drawable.bg_radius_20_shape_d1d1d1);
            }
        }

        holder.mTvActionToClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A tap judged a double click is still reported to the analytics tracker but never
                // reaches the listener.
                if (ViewClickManager.isDoubleClick(holder.mTvActionToClick)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (listener != null) {
                    // The position is read when the tap happens, so it reflects the row's current
                    // place in the adapter, not where it was when bound.
                    listener.onAwardClick(holder.getAbsoluteAdapterPosition(), item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, so each id must exist in the
     * inflated layout.
     */
    public static class TaskListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_icon_set)
        RoundGifImageView mIvIconSet;
        @BindView(R2.id.tv_task_name_set)
        TextView mTvTaskNameSet;
        @BindView(R2.id.tv_action_to_click)
        TextView mTvActionToClick;
        @BindView(R2.id.ll_finish_time_root_set)
        LinearLayout mLlFinishTimeRootSet;
        @BindView(R2.id.tv_finish_time_set)
        TextView mTvFinishTimeSet;
        @BindView(R2.id.view_line)
        View mViewLineSet;
        @BindView(R2.id.view_space)
        View mViewSpaceSet;
        @BindView(R2.id.ll_content)
        LinearLayout mLlContent;

        public TaskListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's adapter position and its record.
     */
    public interface OnAwardClickListener {
        void onAwardClick(int position, RedPopAwardRecordPop turnTableAwardBean);
    }

    /**
     * This can be set at any time, since the click handler reads the field when the tap happens.
     */
    public void setListener(OnAwardClickListener listener) {
        this.listener = listener;
    }

}
