/*
 * Renders one task group of a lucky-draw activity: its name plus a nested list of small tasks
 * drawn by LuckSmallTaskProvider. bindViewHolder casts the item to a StimulateInfoBean, and
 * bindStimulate sets the title. setupTaskList then builds a fresh inner adapter and wires the
 * small-task callbacks to this provider's listener, and bindExpandState decides how many tasks the
 * inner list shows. The expand toggle flips isOpen on the bean and asks the outer adapter to
 * rebind the row, so the bean, not the view, holds the expanded state.
 */
package com.zenlavik.market.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.LuckyTaskBean;
import com.zenlavik.market.R;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.List;

/**
 * 抽奖任务-大任务列表项（内含小任务列表）
 */
public class LuckTaskProvider extends ItemProvider {

    /**
     * Inner adapter of the most recently bound row. Every bind replaces it, so it refers to a
     * given row only during the bind that created it.
     */
    private BaseRecyclerAdapter adapter4;
    /**
     * Context of the last bound row, taken from its itemView and used to build the inner layout
     * manager.
     */
    private Context context;

    @NonNull
    @Override
    protected LuckTaskProvider.LuckDrawActionHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                                 @NonNull ViewGroup parent) {
        return new LuckTaskProvider.LuckDrawActionHolder(inflater
                .inflate(R.layout.item_luck_draw_task, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        LuckTaskProvider.LuckDrawActionHolder holder = (LuckTaskProvider.LuckDrawActionHolder) viewHolder;
        LuckyTaskBean.StimulateInfoBean stimulateInfoBean = (LuckyTaskBean.StimulateInfoBean) item;
        bindStimulate(holder, stimulateInfoBean);
    }

    protected void bindStimulate(@NonNull LuckTaskProvider.LuckDrawActionHolder holder,
                                 @NonNull LuckyTaskBean.StimulateInfoBean stimulateInfoBean) {

        context = holder.itemView.getContext();
        //1.大任务名
        holder.mTvStimulateNameSet.setText(stimulateInfoBean.stimulateName);

        //2.小任务列表
        setupTaskList(holder, stimulateInfoBean);
    }

    private void setupTaskList(LuckTaskProvider.LuckDrawActionHolder holder,
                               LuckyTaskBean.StimulateInfoBean stimulateInfoBean) {

        // A new inner adapter and layout manager are created on each bind, so a recycled row never
        // keeps the previous group's tasks or listener.
        adapter4 = new BaseRecyclerAdapter<>();
        //线性布局管理器
        LinearLayoutManager taskLL = new LinearLayoutManager(context);
        holder.mRvSmallTask.setLayoutManager(taskLL);
        //设置子项提供者
        adapter4.setDefaultProvider(new LuckSmallTaskProvider());
        //设置列表
        holder.mRvSmallTask.setHasFixedSize(true);
        holder.mRvSmallTask.setAdapter(adapter4);
        //下拉、上拉
        holder.mRvSmallTask.setPullRefreshEnabled(false);
        holder.mRvSmallTask.setLoadingMoreEnabled(false);
        // Turns off nested scrolling on the inner list, which sits inside the outer scrolling
        // list.
        holder.mRvSmallTask.setNestedScrollingEnabled(false);
        //空视图
        adapter4.setErrorClickListener(null);
        adapter4.setEmptyCallback(null);
        //回调
        LuckSmallTaskProvider smallTaskProvider = (LuckSmallTaskProvider) adapter4.getProviderByType(0);
        smallTaskProvider.setListener(new LuckSmallTaskProvider.OnSmallTaskActionListener() {
            @Override
            public void onQuestionClick(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfo) {
                if (listener != null) {
                    listener.onQuestionClick(taskInfo);
                }
            }

            @Override
            public void onGetClick(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfo, int position) {
                if (listener != null) {
                    // Pairs the outer row position, read at tap time, with the inner position so
                    // the listener knows both the group and the task within it. The second task of
                    // the third group arrives as 2 and 1.
                    listener.onGetClick(taskInfo, holder.getAbsoluteAdapterPosition(), position);
                }
            }

            @Override
            public void onFinishClick(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfo, int position) {
                if (listener != null) {
                    listener.onFinishClick(taskInfo, holder.getAbsoluteAdapterPosition(), position);
                }
            }

            @Override
            public void onRewardAnimationEnd() {
                if (listener != null) {
                    listener.onRewardAnimationEnd();
                }
            }
        });

        bindExpandState(holder, stimulateInfoBean);
    }

    private void bindExpandState(LuckTaskProvider.LuckDrawActionHolder holder,
                                 LuckyTaskBean.StimulateInfoBean stimulateInfoBean) {
        final LuckyTaskBean.StimulateInfoBean stimulateTemp = stimulateInfoBean;
        // When the group can expand, the toggle is shown and a collapsed group lists only the
        // first three tasks (subList indices 0 to 2). Expanded groups and groups that cannot
        // expand list every task.
        if (stimulateInfoBean.canExtended) {
            //可展开
            holder.mLlCheckAllClick.setVisibility(View.VISIBLE);
            updateExpandText(holder, stimulateInfoBean.isOpen);
            if(stimulateInfoBean.isOpen) {
                //子任务展开
                adapter4.replaceItems(stimulateInfoBean.stimulateTaskInfoVOList);
            } else {
                //子任务限定
                List<LuckyTaskBean.StimulateInfoBean.TaskInfoBean> dataSubSet = stimulateInfoBean.stimulateTaskInfoVOList.subList(0, 3);
                adapter4.replaceItems(dataSubSet);
            }
        } else {
            //不可展开
            holder.mLlCheckAllClick.setVisibility(View.GONE);
            adapter4.replaceItems(stimulateInfoBean.stimulateTaskInfoVOList);
            holder.mLlCheckAllClick.setVisibility(View.GONE);
        }
        // Tapping flips isOpen on the bean captured here and calls notifyItemChanged on the outer
        // adapter, which rebinds this row. That rebind rebuilds the inner list and sets the toggle
        // from the new flag.
        holder.mLlCheckAllClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (stimulateTemp.isOpen) {
                    //展开 -> 收起
                    stimulateTemp.isOpen = false;
                    //刷新列表
                    getAdapter2().notifyItemChanged(holder.getAbsoluteAdapterPosition());
                    updateExpandText(holder, true);
                } else {
                    //收起 -> 展开
                    stimulateTemp.isOpen = true;
                    //刷新列表
                    getAdapter2().notifyItemChanged(holder.getAbsoluteAdapterPosition());
                    updateExpandText(holder, false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * true shows the collapse label with the close icon; false shows the expand-all label with the
     * open icon.
     */
    private void updateExpandText(LuckTaskProvider.LuckDrawActionHolder holder, boolean isOpen) {
        if (isOpen) {
            holder.mTvExtendSet.setText("收起");
            holder.mIvExtendSet.setImageResource(R.mipmap.lucky_task_extend_close);
        } else {
            holder.mTvExtendSet.setText("展开全部");
            holder.mIvExtendSet.setImageResource(R.mipmap.lucky_task_extend);
        }
    }


    /**
     * 视图holder类
     */
    public static class LuckDrawActionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_stimulate_name_set)
        TextView mTvStimulateNameSet;
        @BindView(R.id.recycler_view_task)
        BKRecyclerView mRvSmallTask;
        @BindView(R.id.ll_check_all_click)
        LinearLayout mLlCheckAllClick;
        @BindView(R.id.tv_extend_set)
        TextView mTvExtendSet;
        @BindView(R.id.iv_extend_set)
        ImageView mIvExtendSet;

        public LuckDrawActionHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the five @BindView fields through
            // LuckTaskProvider$LuckDrawActionHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    //================回调
    public interface OnTaskActionListener {
        /**
         * positionTask is the group row's absolute position in the outer list, and
         * positionTaskDetail is the task's position in the inner list.
         */
        void onQuestionClick(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfo);
        void onGetClick(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfo,
                        int positionTask, int positionTaskDetail);
        void onFinishClick(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfo,
                           int positionTask, int positionTaskDetail);
        void onRewardAnimationEnd();
    }

    /**
     * Shared by every group row this provider binds and read when each event happens. It may be
     * null, in which case events are dropped.
     */
    private OnTaskActionListener listener;

    public void setListener(OnTaskActionListener listener) {
        this.listener = listener;
    }

}
