/*
 * Renders one small task of a lucky-draw activity as a RecyclerView row and turns taps on it into
 * callbacks. createViewHolder inflates the row and LuckDrawActionHolder binds its views.
 * bindViewHolder casts the item to a TaskInfoBean, and bindTaskInfo fills the texts, chooses one
 * of three action buttons from taskStatus, optionally plays the reward float, hides the divider on
 * the last row and attaches click handlers. Every handler reports through the one
 * OnSmallTaskActionListener held by the provider, which LuckTaskProvider sets so it can forward
 * the events.
 */
package com.zenlavik.market.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.util.ViewTrackHelper;
import com.zenlavik.common.model.bean.LuckyTaskBean;
import com.zenlavik.market.R;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * 抽奖任务-小任务列表项
 */
public class LuckSmallTaskProvider extends ItemProvider {

    @NonNull
    @Override
    protected LuckSmallTaskProvider.LuckDrawActionHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                                      @NonNull ViewGroup parent) {
        return new LuckSmallTaskProvider.LuckDrawActionHolder(inflater
                .inflate(R.layout.item_luck_draw_small_task, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        LuckSmallTaskProvider.LuckDrawActionHolder holder = (LuckSmallTaskProvider.LuckDrawActionHolder) viewHolder;
        // The cast assumes every item routed to this provider is a TaskInfoBean; any other type
        // throws ClassCastException.
        LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfo = (LuckyTaskBean.StimulateInfoBean.TaskInfoBean) item;
        bindTaskInfo(holder, taskInfo);
    }

    protected void bindTaskInfo(@NonNull LuckSmallTaskProvider.LuckDrawActionHolder holder,
                                 @NonNull LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfo) {
        //1.任务名称 + 多任务完成数 (已完成/总完成)
        String nameDesc = taskInfo.taskName;
        // A progress suffix is added only for multi-step tasks. Example: taskName "Share" with
        // total 3, order 1 and status 0 gives "Share(1/3)". The same task with status 2, 3 or 4
        // shows "Share(3/3)" whatever its order, and a total of 1 shows just "Share".
        if (taskInfo.taskProccessTotal > 1) {
            if (taskInfo.taskStatus == 2 || taskInfo.taskStatus == 3 || taskInfo.taskStatus == 4) {
                //已完成
                String countJ = "(" + taskInfo.taskProccessTotal + "/" + taskInfo.taskProccessTotal + ")";
                nameDesc = nameDesc.concat(countJ);
            } else {
                String countJ = "(" + taskInfo.taskProccessOrder + "/" + taskInfo.taskProccessTotal + ")";
                nameDesc = nameDesc.concat(countJ);
            }
        }
        holder.mTvTaskNameCountSet.setText(nameDesc);
        holder.mTvTaskDescSet.setText(taskInfo.taskDesc);
        // The reward amount gets a leading plus, so awardQty 5 reads "+5".
        holder.mTvLuckyCountSet.setText("+" + taskInfo.awardQty);
        //1.2.查看规则
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(taskInfo.explainImage)) {
            holder.mIvQuestionClick.setVisibility(View.VISIBLE);
        } else {
            holder.mIvQuestionClick.setVisibility(View.GONE);
        }

        //2.按钮状态: 去完成 -- 去领取 -- 已领取
        if(taskInfo.taskStatus == 0 || taskInfo.taskStatus == 1) {
            //去完成
            updateActionButtons(holder, 1);
        }else if(taskInfo.taskStatus == 2) {
            //去领取
            updateActionButtons(holder, 2);
        } else {
            //已领取
            updateActionButtons(holder, 3);
        }

        //2.1.需要播放动画
        if (taskInfo.needAnim) {
            // The float plays only when the bean's needAnim flag is set. The next line clears that
            // flag, so a later rebind of the same bean, after scrolling or notifyItemChanged, does
            // not replay it.
            playRewardAnimation(taskInfo, holder);
        }
        if(taskInfo.needAnim) taskInfo.needAnim = false;

        //3.末项隐藏分割线
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            //尾部
            holder.mViewline.setVisibility(View.GONE);
            // Compares this row's absolute position with the last index of getAdapter2()'s item
            // count. With 4 items, only position 3 hides both the divider and the spacer. The else
            // branch shows them again, because a recycled holder may still carry the hidden state
            // from an earlier last row.
            holder.mViewSpace.setVisibility(View.GONE);
        }else {
            //中间
            holder.mViewline.setVisibility(View.VISIBLE);
            holder.mViewSpace.setVisibility(View.VISIBLE);
        }

        //===点击
        //1.查看规则
        holder.mIvQuestionClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // When ViewClickManager reports a repeated tap, the handler leaves early but still
                // calls trackViewOnClick, so the analytics hook runs on every path out of onClick.
                if (ViewClickManager.isDoubleClick(holder.mIvQuestionClick)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                ViewTrackHelper.trackViewClick(holder.mIvQuestionClick);
                // The listener field is read when the tap happens, not at bind time, so a listener
                // set after binding still gets events. With none set, the tap is only tracked.
                if (listener != null) {
                    listener.onQuestionClick(taskInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //2.去完成
        holder.mTvToFinishClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ViewClickManager.isDoubleClick(holder.mTvToFinishClick)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                ViewTrackHelper.trackViewClick(holder.mTvToFinishClick);
                LogUtils2.logError("onClick: " + GsonUtils.toJson(taskInfo));
                if (listener != null) {
                    // The position is read at tap time rather than captured at bind, so it
                    // reflects the row's current place if items moved after binding.
                    listener.onFinishClick(taskInfo, holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //2.2.去领取
        holder.mTvToGetClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ViewClickManager.isDoubleClick(holder.mTvToGetClick)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                LogUtils2.logError("onClick: getAbsoluteAdapterPosition = " + holder.getAbsoluteAdapterPosition());
                ViewTrackHelper.trackViewClick(holder.mTvToGetClick);
                if (listener != null) {
                    listener.onGetClick(taskInfo, holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //2.3.已领取
        holder.mTvHasGetClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The already-claimed button only logs and tracks. It has no double-click guard
                // and sends nothing to the listener.
                LogUtils2.logError("onClick: 已领取");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Hides all three buttons first, so at most one stays visible after a recycled row is rebound.
     * stageType 1 shows go-finish, 2 shows claim and 3 shows claimed; any other value leaves all
     * three hidden. bindTaskInfo passes 1 for statuses 0 and 1, 2 for status 2, and 3 for every
     * other status.
     */
    private void updateActionButtons(@NonNull LuckSmallTaskProvider.LuckDrawActionHolder holder, int stageType) {
        //1.独佔按钮
        holder.mTvToFinishClick.setVisibility(View.GONE);
        holder.mTvToGetClick.setVisibility(View.GONE);
        holder.mTvHasGetClick.setVisibility(View.GONE);
        //2.具体设置
        switch (stageType) {
            case 1:
                holder.mTvToFinishClick.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.mTvToGetClick.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.mTvHasGetClick.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void playRewardAnimation(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfo,
                                     @NonNull LuckSmallTaskProvider.LuckDrawActionHolder holder) {

        //===移动上屏
        String textDesc = "+" + taskInfo.awardQty;
        holder.mTvAnimSet.setText(textDesc);
        holder.mTvAnimSet.setVisibility(View.VISIBLE);
        // Alpha and offset are reset before animating, because a recycled view may still hold the
        // end values of an earlier run.
        holder.mTvAnimSet.setAlpha(1f);
        holder.mTvAnimSet.setTranslationY(0f);
        // Over 1000 ms at a constant rate, the label fades from opacity 1 to 0.3 and rises by 20
        // dp, converted to pixels by DensityUtils.
        holder.mTvAnimSet.animate()
                .alpha(0.3f)
                .translationY(-DensityUtils.dpToPx(20f))
                .setInterpolator(new LinearInterpolator())
                .setDuration(1000)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                    }
                })
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        //复位
                        holder.mTvAnimSet.clearAnimation();
                        // At the end the label is hidden again and then the listener is told;
                        // LuckTaskProvider passes this up through its own onRewardAnimationEnd.
                        holder.mTvAnimSet.setVisibility(View.GONE);

                        //动画完成
                        if(listener != null) {
                            listener.onRewardAnimationEnd();
                        }
                    }
                }).start();
    }

    /**
     * 视图holder类
     */
    public static class LuckDrawActionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_task_name_count_set)
        TextView mTvTaskNameCountSet;
        @BindView(R.id.iv_question_click)
        ImageView mIvQuestionClick;
        @BindView(R.id.tv_task_desc_set)
        TextView mTvTaskDescSet;
        @BindView(R.id.tv_lucky_count_set)
        TextView mTvLuckyCountSet;
        @BindView(R.id.tv_to_finish_click)
        TextView mTvToFinishClick;
        @BindView(R.id.tv_to_get_click)
        TextView mTvToGetClick;
        @BindView(R.id.tv_has_get_click)
        TextView mTvHasGetClick;
        @BindView(R.id.tv_anim_set)
        TextView mTvAnimSet;
        @BindView(R.id.view_space_set)
        View mViewSpace;
        @BindView(R.id.view_line)
        View mViewline;

        public LuckDrawActionHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // LuckSmallTaskProvider$LuckDrawActionHolder_ViewBinding, so they are non-null once
            // the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks raised by row taps and by the end of the reward animation. position is the row's
     * absolute adapter position inside the small-task list.
     */
    public interface OnSmallTaskActionListener {
        void onQuestionClick(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfo);
        void onGetClick(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfo, int position);
        void onFinishClick(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfo, int position);
        void onRewardAnimationEnd();
    }

    /**
     * One listener per provider instance, shared by every row it binds. It may be null, in which
     * case taps are only tracked.
     */
    private OnSmallTaskActionListener listener;

    public void setListener(OnSmallTaskActionListener listener) {
        this.listener = listener;
    }
}
