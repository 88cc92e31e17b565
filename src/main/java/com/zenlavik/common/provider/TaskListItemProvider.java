/*
 * Renders one task row of a RecyclerView task list from a TaskNewBean and passes taps on its
 * action button to a listener. The ItemProvider hooks createViewHolder and bindViewHolder hand off
 * to createHolder and bindData, which inflate task_list_item and fill a ButterKnife-bound
 * TaskListHolder. The finished flag, fixed at construction, switches between the finished-list
 * look and the active-list look. The status fields of each bean choose the button label and
 * colour, and one OnTaskClickListener receives the position and bean of the tapped row.
 */
package com.zenlavik.common.provider;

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
import com.zenlavik.common.model.bean.TaskNewBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.renbeto.core.recyclerview.ItemProvider;

import pl.droidsonroids.gif.GifImageView;

/**
 *
 * 任务中心
 */
public class TaskListItemProvider extends ItemProvider {

    /**
     * Reassigned from the bound row's item view on each bindData call.
     */
    private Context context;
    private boolean finished = false;// 是否是查看已完成列表
    private OnTaskClickListener itemClickListener;

    /**
     * The flag is set only here, so one provider instance serves only one of the two list modes.
     */
    public TaskListItemProvider(boolean isFinished) {
        this.finished = isFinished;
    }

    /**
     * These casts are unchecked, so the adapter must pair this provider with TaskListHolder
     * holders and TaskNewBean items; any other type throws ClassCastException.
     */
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object dataModel) {
        bindData((TaskListHolder) holder, (TaskNewBean) dataModel);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected TaskListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.task_list_item, null);
        return new TaskListHolder(view);
    }

    /**
     * Rewrites the row's views from the bean on every bind, because recycled holders keep whatever
     * the previous row set; a null bean returns early and leaves the views as they were.
     */
    protected void bindData(@NonNull final TaskListHolder holder, @NonNull final TaskNewBean beanData) {
        if (null == beanData) {
            return;
        }
        this.context = holder.itemView.getContext();
        ImageLoadUtils.loadImage(holder.mIvIconSet, beanData.taskIcon);
        // Multi-step tasks show progress after the name: with taskName "Sign in", userTaskCount 1
        // and taskCount 3 the label is "Sign in(1/3)". A taskCount of 1 or less shows the bare
        // name.
        if (beanData.taskCount > 1) {
            holder.mTvTaskNameSet.setText(beanData.taskName + "(" + beanData.userTaskCount + "/" + beanData.taskCount + ")");
        } else {
            holder.mTvTaskNameSet.setText(beanData.taskName);
        }
        holder.mTvTaskDescSet.setText(beanData.taskDesc);
        holder.mTvPointCountSet.setText("+" + beanData.rewardValue);
        //奖励类型
        holder.mTvPointTypeSet.setText(getRewardTypeName(beanData.rewardType));

        // Nothing below changes this value in the finished list, so finished rows always get the
        // grey button.
        int actionButtonBgColor = 2; // 0绿色，1橙色，2灰色
        // In the finished list only status 3 reads as completed; every other status reads as
        // ended.
        if (finished) {

            if (beanData.status == 3) {
                // 3已领取
                holder.mTvActionToClick.setText("已完成");
            } else {
                holder.mTvActionToClick.setText("已结束");
            }

        } else {

            // Under taskStatus 4, statuses 5, 2, 3 and 1 each get their own label, and status 5
            // shows the bean's own taskButton text.
            if (beanData.taskStatus == 4) {
                if (beanData.status == 5) {
                    holder.mTvActionToClick.setText(beanData.taskButton);
                } else if (beanData.status == 2) {
                    // 2可领取
                    holder.mTvActionToClick.setText("领取奖励");
                } else if (beanData.status == 3) {
                    // 3已领取
                    holder.mTvActionToClick.setText("已完成");
                } else if (beanData.status == 1) {
                    // 1进行中
                    holder.mTvActionToClick.setText("继续完成");
                }
            } else {
                if (beanData.status == 2) {
                    // 2可领取
                    holder.mTvActionToClick.setText("领取奖励");
                } else {
                    // For any other taskStatus, a status other than 2 is labelled by progress:
                    // userTaskCount 2 of taskCount 3 reads as ended, while 3 of 3 reads as
                    // completed.
                    if (beanData.userTaskCount < beanData.taskCount) {
                        holder.mTvActionToClick.setText("已结束");
                    } else {
                        // 3已领取
                        holder.mTvActionToClick.setText("已完成");
                    }

                }
            }

        }

        // Colour follows the same split. Under taskStatus 4, status 2 turns orange, status 3 stays
        // grey and any other status turns green. Outside taskStatus 4 only status 2 turns orange
        // and the rest stay grey.
        if (!finished) {
            if (beanData.taskStatus == 4) {
                if (beanData.status == 2) {
                    // 2可领取
                    actionButtonBgColor = 1;
                } else if (beanData.status != 3) {
                    // 3已领取保持灰色
                    actionButtonBgColor = 0;
                }
            } else {
                if (beanData.status == 2) {
                    // 2可领取
                    actionButtonBgColor = 1;
                } else {
                    actionButtonBgColor = 2;
                }
            }

        }
        if (actionButtonBgColor == 0) {
            holder.mTvActionToClick.setBackgroundResource(R.drawable.bg_radius_20_shape_80bd01);
        } else if (actionButtonBgColor == 1) {
            holder.mTvActionToClick.setBackgroundResource(R.drawable.bg_radius_20_shape_ff6e28);
        } else {
            holder.mTvActionToClick.setBackgroundResource(R.drawable.bg_radius_100_cccccc);
        }

        // The finished list shows the spacer, a different card background and the finish time, and
        // hides the divider. The active list hides the spacer and the finish-time block.
        if (finished) {
            holder.mViewSpaceSet.setVisibility(View.VISIBLE);
            holder.mLlContent.setBackgroundResource(R.drawable.bg_radius_6_shape_ffffff);
            holder.mViewLineSet.setVisibility(View.INVISIBLE);

            holder.mLlFinishTimeRootSet.setVisibility(View.VISIBLE);
            holder.mTvFinishTimeSet.setText(beanData.finishTime);
        } else {
            holder.mViewSpaceSet.setVisibility(View.GONE);
            holder.mLlContent.setBackgroundResource(R.drawable.bg_radius_12_shape_ffffff);

            // The position is read at bind time, so only the row bound at adapter position 0 hides
            // its divider; rows that move without being rebound keep the state they were bound
            // with.
            if (holder.getAbsoluteAdapterPosition() == 0) {
                holder.mViewLineSet.setVisibility(View.INVISIBLE);
            } else {
                holder.mViewLineSet.setVisibility(View.VISIBLE);
            }

            holder.mLlFinishTimeRootSet.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on every bind, so the captured holder and beanData
        // always match the row currently shown.
        holder.mTvActionToClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Repeat taps, as judged by ViewClickManager.isDoubleClick on this button, skip
                // the callback but are still reported to SensorsDataAutoTrackHelper.
                if (ViewClickManager.isDoubleClick(holder.mTvActionToClick)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The listener is read at tap time, so one set after binding still takes effect;
                // the position passed is the holder's absolute adapter position at that moment.
                if (TaskListItemProvider.this.itemClickListener != null) {
                    TaskListItemProvider.this.itemClickListener.onItemClick(
                        holder.getAbsoluteAdapterPosition(),
                        beanData
                    );
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setOnItemClickListener(OnTaskClickListener onTapListener) {
        itemClickListener = onTapListener;
    }

    /**
     * The fields are package-private so that the TaskListHolder_ViewBinding class in this package
     * can assign and clear them.
     */
    public static class TaskListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ll_content)
        LinearLayout mLlContent;
        @BindView(R2.id.iv_icon_set)
        GifImageView mIvIconSet;
        @BindView(R2.id.tv_task_name_set)
        TextView mTvTaskNameSet;
        @BindView(R2.id.tv_task_desc_set)
        TextView mTvTaskDescSet;
        @BindView(R2.id.tv_point_count_set)
        TextView mTvPointCountSet;
        @BindView(R2.id.tv_point_type_set)
        TextView mTvPointTypeSet;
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

        public TaskListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置点击监听
     */
    public interface OnTaskClickListener {

        void onItemClick(int position, TaskNewBean taskNewBean);
    }

    /**
     * Maps reward types 1 to 4 to their display names; any other value, including 0, returns an
     * empty string and leaves the label blank.
     */
    public static String getRewardTypeName(int rewardType) {
        // 类型 ( 1. 积分 2. 优惠券 3.赠品 4.抽奖券)
        switch (rewardType) {
            case 1:
                return "积分";
            case 2:
                return "优惠券";
            case 3:
                return "赠品";
            case 4:
                return "抽奖券";
            default:
                return "";
        }
    }

    /**
     * Maps task types 1 to 12 to display names in the same way and returns an empty string for any
     * value not listed.
     */
    public static String getTaskTypeName(int taskType) {
        String typeName;
        switch (taskType) {
            case 1:
                typeName = "注册会员";
                break;
            case 2:
                typeName = "完善个人信息";
                break;
            case 3:
                typeName = "加企业微信客服";
                break;
            case 4:
                typeName = "关注公众号";
                break;
            case 5:
                typeName = "入企业微信社群";
                break;
            case 6:
                typeName = "购买指定商品";
                break;
            case 7:
                typeName = "下单任务";
                break;
            case 8:
                typeName = "分享指定页面";
                break;
            case 9:
                typeName = "浏览指定页面";
                break;
            case 10:
                typeName = "订单评价";
                break;
            case 11:
                typeName = "申请代理";
                break;
            case 12:
                typeName = "添加区域经理微信";
                break;
            default:
                typeName = "";
        }
        return typeName;
    }
}
