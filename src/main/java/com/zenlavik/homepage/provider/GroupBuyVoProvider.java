/*
 * Renders group-buy session rows, each with a status label, a nested list of the session's goods
 * drawn by GroupGoodsProvider, and a countdown. bindViewHolder copies the session's status and
 * subscription flag onto each goods item, builds a fresh adapter for them, and routes the goods
 * callbacks to the SpuActionListener. startCountdown works out the phase and the remaining
 * milliseconds from the device clock shifted by the SessionHolder offset. When a countdown ends,
 * it advances the bean's status, stores a time in shared preferences and restarts itself. An
 * attach listener recomputes the countdown when the row is reattached and stops it on detach.
 */
package com.zenlavik.homepage.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.zenlavik.common.SessionHolder;
import com.zenlavik.common.model.bean.GroupGoodsBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.widget.MyCountdownView;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

/**
 * <p>
 * 正在抢购时间记录表Provider
 * </p>
 */

public class GroupBuyVoProvider extends ItemProvider<GroupGoodsBean.GroupBuyVoListBean, GroupBuyVoProvider.GroupVoGoodsHolder> {
    /**
     * Must be set before any goods callback fires, because the forwarding callbacks below call it
     * without a null check.
     */
    private SpuActionListener listener;
    /**
     * Passed to each GroupGoodsProvider created in later binds; changing it does not affect rows
     * that are already bound.
     */
    public int subType;

    public void setSubType(int subType) {
        this.subType = subType;
    }

    @NonNull
    @Override
    protected GroupVoGoodsHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new GroupVoGoodsHolder(inflater.inflate(R.layout.item_group_vo_goods, null));
    }

    /**
     * Replaced on every bind, so it refers only to the adapter of the most recently bound row.
     */
    BaseRecyclerAdapter<GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean> adapter3;

    /**
     * Overwritten with the bound row's context on each bind.
     */
    private Context context;

    @Override
    protected void bindViewHolder(@NonNull final GroupVoGoodsHolder holder, @NonNull final GroupGoodsBean.GroupBuyVoListBean bean) {
        if (bean == null) {
            return;
        }

        // Only the row at absolute adapter position 1 hides the top spacer; every other position
        // shows it, which also resets recycled holders.
        if (holder.getAbsoluteAdapterPosition() == 1) {
            holder.topSpace.setVisibility(View.GONE);
        } else {
            holder.topSpace.setVisibility(View.VISIBLE);
        }


        context = holder.itemView.getContext();

        // A status other than 3, 4 or 5 leaves whatever label a recycled holder showed before.
        switch (bean.status) {
            case 5:
                //已结束
                holder.tvBuyingStatus.setText("已结束");
                break;
            case 3:
                //即将开始
                holder.tvBuyingStatus.setText("即将开始");
                break;
            case 4:
                //正在抢购中
                holder.tvBuyingStatus.setText("正在抢购中");
                break;

        }

        //商品
        adapter3 = new BaseRecyclerAdapter<>();
        // A fresh adapter and layout manager are attached on every bind, so a recycled holder does
        // not keep the previous session's goods.
        holder.rvGroupBuyingVoGoods.setLayoutManager(new LinearLayoutManager(context));
        adapter3.setDefaultProvider(new GroupGoodsProvider(subType));
        holder.rvGroupBuyingVoGoods.setItemAnimator(new DefaultItemAnimator());

        holder.rvGroupBuyingVoGoods.setAdapter(adapter3);
        holder.rvGroupBuyingVoGoods.setLoadingMoreEnabled(false);
        holder.rvGroupBuyingVoGoods.setPullRefreshEnabled(false);
        adapter3.setErrorClickListener(null);
        adapter3.setEmptyCallback(null);
        holder.rvGroupBuyingVoGoods.setFocusable(false);
        // Disabling focus and nested scrolling leaves scrolling to the outer list.
        holder.rvGroupBuyingVoGoods.setEnabled(false);
        holder.rvGroupBuyingVoGoods.setNestedScrollingEnabled(false);

        // Writes the session's subscription flag and status into each goods item, changing the
        // bean itself, so the goods provider can render them from the item alone.
        for (int i = 0; i < bean.spuVoList.size(); i++) {
            bean.spuVoList.get(i).isUpSubscribe = bean.isSubscribe;
            bean.spuVoList.get(i).status = bean.status;
        }

        adapter3.replaceItems(bean.spuVoList);

        ((GroupGoodsProvider) adapter3.getProviderByType(0)).setListener(new GroupGoodsProvider.OnGroupGoodsActionListener() {
            @Override
            public void onItemClick(int position, GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean groupBean) {
                // Item clicks are reported as onSpuClick.
                listener.onSpuClick(position, groupBean);
            }

            @Override
            public void onBuyClick(int position, GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean groupBean) {
                // The goods provider's buy callback is reported as onSpuSubscribeClick.
                listener.onSpuSubscribeClick(position, groupBean);
            }

            @Override
            public void onShareClick(int position, GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean groupBean) {
                // The goods provider's share callback is reported as onSpuBuyClick.
                listener.onSpuBuyClick(position, groupBean);
            }
        });

        // Runs after the goods list is set up; besides starting the timer, it registers the end
        // and attach listeners that restart it.
        startCountdown(holder, bean);

    }

    public void setOnSpuActionListener(SpuActionListener listener) {
        this.listener = listener;
    }

    public interface SpuActionListener {

        void onSpuClick(int position, GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean bean);

        void onSpuSubscribeClick(int position, GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean bean);

        void onSpuBuyClick(int position, GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean bean);
    }

    public static class GroupVoGoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.buying_status)
        TextView tvBuyingStatus;

        @BindView(R2.id.rv_group_buying_vo_goods)
        BKRecyclerView rvGroupBuyingVoGoods;

        /** 倒计时控制区域文本 **/
        @BindView(R2.id.cv_time_countdown_set)
        MyCountdownView mCvTimeSet;
        @BindView(R2.id.ll_day_set)
        LinearLayout mLlDaySet;
        @BindView(R2.id.tv_seckill_timer_day_set)
        TextView mTvSecKillTimerDaySet;
        @BindView(R2.id.tv_d_set)
        TextView mTvADSet;
        @BindView(R2.id.tv_state_desc_set)
        TextView mTvStateDescSet;

        @BindView(R2.id.top_space)
        View topSpace;

        /**
         * Kept on the holder so that a later bind can remove the listener it added before adding a
         * new one.
         */
        View.OnAttachStateChangeListener attachListener;

        public GroupVoGoodsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    //按当前系统时间与开始/结束时间计算剩余毫秒并启动倒计时
    private void startCountdown(final GroupVoGoodsHolder holder, final GroupGoodsBean.GroupBuyVoListBean bean) {
        // The device time shifted by the session's stored offset; every remaining-time calculation
        // in this method uses this adjusted clock.
        long systemTime = (System.currentTimeMillis() + SessionHolder.getInstance().getTimestamp());

        LogUtils2.logError("dealCountTimer:  SYS_TIME_FINAL = " + DateUtils.formatDuration(systemTime));

        // Both views are shown again because an earlier bind of this holder may have hidden the
        // day row.
        holder.mCvTimeSet.setVisibility(View.VISIBLE);
        holder.mLlDaySet.setVisibility(View.VISIBLE);

        final long targetTime = (DateUtil.parseTimeMillis(bean.startTime));

        final long targetTimeEnd = (DateUtil.parseTimeMillis(bean.endTime));

        // Picks the phase and the remaining time. With a start of 10:30 and an end of 11:00: at
        // 10:00 the label is 距开始: and 1,800,000 ms remain; at 10:45 it is 本场仅剩: with 900,000 ms.
        // At 11:00 or later, or whenever status is 5, it is 已结束: with 0.
        long totalDiffTime;
        if (bean.status == 5) {
            holder.mTvStateDescSet.setText("已结束:");
            totalDiffTime = 0;
        } else {
            if (systemTime >= targetTimeEnd) {
                holder.mTvStateDescSet.setText("已结束:");
                totalDiffTime = 0;
            } else if (systemTime >= targetTime) {
                holder.mTvStateDescSet.setText("本场仅剩:");
                // An end time that parsed to zero or less gives no remaining time.
                if (targetTimeEnd > 0) {
                    totalDiffTime = targetTimeEnd - systemTime;
                } else {
                    totalDiffTime = 0;
                }
            } else {
                holder.mTvStateDescSet.setText("距开始:");
                if (targetTime > 0) {
                    totalDiffTime = targetTime - systemTime;
                } else {
                    totalDiffTime = 0;
                }
            }
        }
        //差值小于0
        if (totalDiffTime <= 0) {
            // Clamps negative values so the countdown never starts below zero.
            totalDiffTime = 0;
        }

        LogUtils2.logError("countTimer: millisecond= " + totalDiffTime + ", 格式化 " + DateUtils.formatDuration(totalDiffTime));

        // The day row is hidden at the start when no time remains or when the formatted day count
        // compares as 0 or less.
        if (MoneyUtils.isLessOrEqual(totalDiffTime <= 0 ? "0" : DateUtils.formatDays(totalDiffTime), "0")) {
            holder.mLlDaySet.setVisibility(View.GONE);
        }

        holder.mCvTimeSet.start(totalDiffTime);
        holder.mCvTimeSet.updateShow(totalDiffTime);

        // Every 1000 ms the day text is refreshed from the remaining time, and the row is hidden
        // once that text reaches 0; nothing here shows the row again until the next
        // startCountdown.
        holder.mCvTimeSet.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView countdownView, long l) {
                String text = l > 0 ? DateUtils.formatDays(l) : "0";
                holder.mTvSecKillTimerDaySet.setText("" + text);
                if (MoneyUtils.isLessOrEqual(text, "0")) {
                    holder.mLlDaySet.setVisibility(View.GONE);
                }
            }
        });

        //倒计时进入结束状态
        holder.mCvTimeSet.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // The next phase is chosen by reading the label text, so the strings compared here
                // must stay identical to the labels set above.
                String mTimerDesc = holder.mTvStateDescSet.getText().toString();
                if (org.apache.commons.lang3.StringUtils.equals(mTimerDesc, "距开始:")) {
                    //距开始:
                    bean.status = 4;
                    // Stores the start time string in shared preferences under sys_time_cache.
                    SpUtils.put("Trgf_sp_file",
                            CoreApplication.getInstance(), "sys_time_cache",
                            bean.startTime);
                } else if (org.apache.commons.lang3.StringUtils.equals(mTimerDesc, "本场仅剩:")) {
                    //本场仅剩:
                    bean.status = 5;
                    // Stores the end time string under the same preference key.
                    SpUtils.put("Trgf_sp_file",
                            CoreApplication.getInstance(), "sys_time_cache",
                            bean.endTime);
                }
                // Restarts with the new status; after the end phase, status 5 yields 已结束: and
                // zero.
                startCountdown(holder, bean);
            }
        });

        // Without this removal, each rebind would add one more attach listener to the same view.
        if (holder.attachListener != null) {
            holder.mCvTimeSet.removeOnAttachStateChangeListener(holder.attachListener);
        }
        holder.attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

                // Recomputes with a fresh clock on reattach, because detaching stops the countdown
                // and the time spent detached must be skipped.
                long secKillFlag = SessionHolder.getInstance().getTimestamp();
                long tempTime = System.currentTimeMillis();
                long systemTime = tempTime + secKillFlag;

                LogUtils2.logError("onViewAttachedToWindow: secKillFlag = " + secKillFlag);
                LogUtils2.logError("initView: addOnAttachStateChangeListener---SYS_TIME = " + systemTime);

                long myDifferTime = 0L;
                // Uses the same phase rules as above but leaves the labels untouched, so they keep
                // the phase set by the last startCountdown.
                if (bean.status != 5 && systemTime < targetTimeEnd) {
                    if (systemTime >= targetTime) {
                        //距离结束的时间
                        if (targetTimeEnd > 0) {
                            myDifferTime = targetTimeEnd - systemTime;
                        }
                    } else if (targetTime > 0) {
                        //距离开始的时间
                        myDifferTime = targetTime - systemTime;
                    }
                }
                //差值小于0
                if (myDifferTime <= 0) {
                    myDifferTime = 0;
                }

                holder.mCvTimeSet.start(myDifferTime);
                holder.mCvTimeSet.updateShow(myDifferTime);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {//父控件不可见的时候，手动停止倒计时
                if (holder.mCvTimeSet != null) {
                    LogUtils2.logError("onViewDetachedFromWindow: ------");
                    // Stops the ticking while the row is detached; the attach handler restarts it
                    // with an up-to-date remaining time.
                    holder.mCvTimeSet.stop();
                }
            }
        };
        holder.mCvTimeSet.addOnAttachStateChangeListener(holder.attachListener);
    }

}
