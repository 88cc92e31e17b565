/*
 * Shows a recycler list of free-gift invite missions, one row per MissionListCommonBean, and
 * reports user actions through MissionActionListener. The owner calls setMissionInfo to supply a
 * server timestamp, the user id and whether a mission is already running. It calls setListener to
 * receive take, invite and countdown-end events. Each bind resets every optional section to GONE
 * and then shows only what the row's status needs. It also starts a countdown from the stored
 * server time, and fills a nested grid of invitee avatars padded to the target count.
 */
package com.zenlavik.personcenter.provider.pullNewer;

import android.content.Context;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.MissionListCommonBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;

public class PullNewerProvider extends ItemProvider {

    private MissionActionListener listener;
    private boolean hasMission = false;
    /**
     * Server time handed in by setMissionInfo; paired with timestampSetAt so that later binds can
     * estimate the current server time without a new fetch.
     */
    private long currentTimestamp = 0L;
    /**
     * elapsedRealtime at the moment currentTimestamp was stored; elapsedRealtime is used because
     * it is not changed when the device clock is changed.
     */
    private long timestampSetAt = 0L;
    /**
     * Holds only the adapter created by the most recent setupInviteMembers call, since each bind
     * replaces it.
     */
    private BaseRecyclerAdapter adapter12;
    private String userId = "";

    /**
     * 设置任务相关数据
     */
    public void setMissionInfo(boolean hasMissionIng, long timestamp, String currentUserId) {
        this.hasMission = hasMissionIng;
        this.currentTimestamp = timestamp;
        // Recording the elapsed-time base here lets bindHolder add the time passed since this
        // call; because elapsedRealtime is in milliseconds, the timestamp passed in must be in
        // milliseconds as well.
        this.timestampSetAt = SystemClock.elapsedRealtime();
        this.userId = currentUserId;
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Casts without checks, so the adapter must route only PullNewerHolder and
        // MissionListCommonBean to this provider, or a ClassCastException is thrown.
        this.bindHolder((PullNewerHolder) holder, (MissionListCommonBean) item);
    }

    /**
     * Taken from the item view on each bind and reused by setupInviteMembers and by the take-click
     * toast, so it is only valid after at least one bind.
     */
    private Context context;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return this.createHolder(layoutInflater, viewGroup);
    }

    @NonNull
    protected PullNewerHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflating with a null parent means the layout's root layout parameters are not resolved
        // against the RecyclerView.
        View view = layoutInflater.inflate(R.layout.pull_newer_list_item, null);
        return new PullNewerHolder(view);
    }

    protected void bindHolder(@NonNull PullNewerHolder holder, @NonNull final MissionListCommonBean bean) {
        // Context is stored before the null check, so a null bean still updates it but leaves the
        // holder's previous contents on screen.
        context = holder.itemView.getContext();
        if (bean == null) {
            return;
        }

        FrescoImageUtils.setImageUri(holder.mIvProImgSet, bean.spuImageUrl);
        holder.mTvProTitleSet.setText(bean.spuName);
        holder.mTvPullNewCountSet.setText("邀请" + bean.targetNumber + "个好友可免费领");
        holder.mTvProPriceSet.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(bean.salePrice));    // 原价
        // Strikes through the original price; the flag is set on every bind because the paint
        // belongs to a recycled view.
        holder.mTvProPriceSet.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mTvProPriceSet.getPaint().setAntiAlias(true);

        LogUtils2.logError("onBindViewHolder: mHasMissionIng = " + hasMission);
        int status;
        // Only the first row keeps its own status. Every later row is shown as -2 ("only one")
        // while a mission is in progress. For example, with hasMission true, a row at position 2
        // whose bean.status is -1 is displayed as -2 and cannot be taken.
        if (holder.getAbsoluteAdapterPosition() == 0) {
            status = bean.status;
        } else {
            if (hasMission) {
                status = -2;
            } else {
                status = bean.status;
            }
        }

        // Holders are recycled, so every optional section is hidden first; a status with no case
        // below, such as 1, leaves only the product image, title, count text and price visible.
        holder.mTvTakeNowClick.setVisibility(View.GONE);
        holder.mIvStatesSet.setVisibility(View.GONE);
        holder.mLlInviteNumRootSet.setVisibility(View.GONE);
        holder.mTvInviteDescSet.setVisibility(View.GONE);
        holder.mLlInviteMemberRootSet.setVisibility(View.GONE);
        holder.mLlCommonDRootSet.setVisibility(View.GONE);
        holder.mLlCountTimeSet.setVisibility(View.GONE);

        switch (status) {
            // Unselected state marks the take button as blocked; its click handler checks
            // isSelected and shows a toast instead of calling the listener.
            case -2:   // 有未完成的任务,去先完成那个
                holder.mTvTakeNowClick.setVisibility(View.VISIBLE);
                holder.mTvTakeNowClick.setSelected(false);
                holder.mTvTakeNowClick.setText("只能领一个");
                break;
            case 0:   // 0 -- 未完成 -- 立即邀请   -- 已邀请未完成人数、 圆形倒计时
                setInviteVisible(holder, bean,true);
                holder.mIvStatesSet.setVisibility(View.GONE);
                holder.mTvInviteNowClick.setText("邀请好友");
                holder.mLlInviteNumRootSet.setVisibility(View.VISIBLE);
                holder.mTvInviteYetNumSet.setText(bean.finishedCount + "");    // 已完成
                holder.mTvInviteNoNumSet.setText(bean.noFinishedCount + "");    // 未完成
                holder.mLlCountTimeSet.setVisibility(View.VISIBLE);    // 计时器显示隐藏
                holder.mTvCountdownAfterClick.setText("内完成，到期未完成视为作废");
                //计算到期时间与当前时间的差值
                long time = bean.missionExpiresTimestamp - (currentTimestamp + SystemClock.elapsedRealtime() - timestampSetAt);
                // An expired mission would give a negative value, so it is clamped and the
                // countdown shows zero.
                if (time < 0) {
                    time = 0;
                }
                holder.mCvCountTimeInviteSet.start(time);
                holder.mCvCountTimeInviteSet.updateShow(time);
                LogUtils2.logError("onBindViewHolder: holder.getAbsoluteAdapterPosition() = " + holder.getAbsoluteAdapterPosition() + ", getHour = " + holder.mCvCountTimeInviteSet.getHour());
                //倒计时结束时通知监听
                holder.mCvCountTimeInviteSet.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        if (listener != null) {
                            listener.onCountdownEnd();
                        }
                    }
                });
                break;
            case -1:    // -1 -- 可领取 -- 免费领取
                holder.mTvTakeNowClick.setVisibility(View.VISIBLE);
                // Selected state lets the shared click handler below forward the take request
                // instead of showing the toast.
                holder.mTvTakeNowClick.setSelected(true);
                holder.mTvTakeNowClick.setText("免费领取");
                break;
            case 4:    // 4 -- 失败 -- 可重新领取任务
                setInviteVisible(holder, bean,true);
                holder.mIvStatesSet.setVisibility(View.VISIBLE);
                holder.mIvStatesSet.setImageResource(R.mipmap.mission_fail);
                holder.mTvInviteDescSet.setVisibility(View.VISIBLE);
                holder.mTvInviteDescSet.setText("邀请" + bean.targetNumber + "位好友注册APP，即可免费领！");
                holder.mTvInviteNowClick.setText("您的任务已失败,重新领任务");
                break;
            case 5:    // 5 -- 超时过期 -- 可重新领取任务
                setInviteVisible(holder, bean,true);
                holder.mIvStatesSet.setVisibility(View.VISIBLE);
                holder.mIvStatesSet.setImageResource(R.mipmap.mission_pass);
                // Overrides the invite-count text set at the top of the bind; the next bind of
                // this holder rewrites it, so the change does not leak to other rows.
                holder.mTvPullNewCountSet.setText("你的任务由于超时未领取已过期");
                holder.mTvInviteDescSet.setVisibility(View.VISIBLE);
                holder.mTvInviteDescSet.setText("您的礼品已被回收，下次要快点哦~");
                holder.mTvInviteNowClick.setText("重新领取任务");
                break;
        }

        // 领取任务
        holder.mTvTakeNowClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (holder.mTvTakeNowClick.isSelected()) {
                    if (listener != null) {
                        listener.onTakeClick(userId, bean.missionId);
                    }
                } else {
                    ToastUtils.cancel(context, "同时只能领取一个任务哦！", true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.mTvInviteNowClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // Branches on bean.status, not on the displayed status, so the invite button
                    // acts on the mission's own state. Status 0 opens the invite flow, 4 and 5
                    // request the mission again, and any other value does nothing.
                    if (bean.status == 0) {
                        listener.onInviteClick(bean.inviterId);
                    } else if (bean.status == 4 || bean.status == 5)
                        listener.onTakeClick(userId, bean.missionId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void setInviteVisible(@NonNull PullNewerHolder holder, @NonNull MissionListCommonBean bean, boolean visibleFlag) {
        if (visibleFlag) {
            holder.mLlInviteMemberRootSet.setVisibility(View.VISIBLE);
            holder.mLlCommonDRootSet.setVisibility(View.VISIBLE);
            setupInviteMembers(holder, bean);
        } else {
            holder.mLlInviteMemberRootSet.setVisibility(View.GONE);
            holder.mLlCommonDRootSet.setVisibility(View.GONE);
        }
    }

    private void setupInviteMembers(PullNewerHolder holder, MissionListCommonBean bean) {
        //任务-人员
        adapter12 = new BaseRecyclerAdapter<>();
        // The span count equals the target number, so all avatars sit on one row;
        // GridLayoutManager rejects a span count below 1, so targetNumber must be at least 1 for
        // these statuses.
        GridLayoutManager manager123 = new GridLayoutManager(context, bean.targetNumber);
        holder.mRecyclerViewInviteMember.setLayoutManager(manager123);
        adapter12.setDefaultProvider(new PullNewerPicProvider());
        holder.mRecyclerViewInviteMember.setItemAnimator(new DefaultItemAnimator());
        // A fresh adapter and setup on every bind avoids reusing another row's avatar list; the
        // grid is made non-focusable, disabled and non-scrolling so that it acts as a static strip
        // inside the outer list.
        holder.mRecyclerViewInviteMember.setHasMore(true);
        //绑定adapter
        holder.mRecyclerViewInviteMember.setAdapter(adapter12);
        //禁止加载更多
        holder.mRecyclerViewInviteMember.setLoadingMoreEnabled(false);
        //禁止下拉刷新功能
        holder.mRecyclerViewInviteMember.setPullRefreshEnabled(false);
        adapter12.setErrorClickListener(null);
        adapter12.setEmptyCallback(null);
        holder.mRecyclerViewInviteMember.setFocusable(false);
        holder.mRecyclerViewInviteMember.setEnabled(false);
        holder.mRecyclerViewInviteMember.setNestedScrollingEnabled(false);

        // A missing avatar list is replaced on the bean itself, so later binds of the same bean
        // reuse it.
        if (bean.inviteeConAvatarList == null) {
            bean.inviteeConAvatarList = new ArrayList<>();
        }

        //不足目标人数时用空头像补齐
        for (int i = bean.inviteeConAvatarList.size(); i < (bean.targetNumber); i++) {
            bean.inviteeConAvatarList.add("");
        }

        adapter12.replaceItems(bean.inviteeConAvatarList);
    }

    /**
     * View references for one mission row; the fields stay package-visible so the generated
     * binding class can assign and clear them.
     */
    public static class PullNewerHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_pro_img_set)
        SimpleDraweeView mIvProImgSet;
        @BindView(R2.id.tv_pro_title_set)
        TextView mTvProTitleSet;
        @BindView(R2.id.tv_pull_new_count_set)
        TextView mTvPullNewCountSet;
        @BindView(R2.id.tv_pro_price_now_set)
        TextView mTvProPriceNowSet;
        @BindView(R2.id.tv_pro_price_set)
        TextView mTvProPriceSet;
        @BindView(R2.id.iv_states_set)
        ImageView mIvStatesSet;
        @BindView(R2.id.tv_take_now_click)
        TextView mTvTakeNowClick;
        @BindView(R2.id.rl_pro_info_root_set)
        RelativeLayout mRlProInfoRootSet;
        @BindView(R2.id.tv_invite_desc_set)
        TextView mTvInviteDescSet;
        @BindView(R2.id.tv_invite_yet_num_set)
        TextView mTvInviteYetNumSet;
        @BindView(R2.id.tv_invite_no_num_set)
        TextView mTvInviteNoNumSet;
        @BindView(R2.id.ll_invite_num_root_set)
        LinearLayout mLlInviteNumRootSet;
        @BindView(R2.id.recycler_view_invite_member)
        BKRecyclerView mRecyclerViewInviteMember;
        @BindView(R2.id.ll_invite_member_root_set)
        LinearLayout mLlInviteMemberRootSet;
        @BindView(R2.id.tv_invite_now_click)
        TextView mTvInviteNowClick;
        @BindView(R2.id.cv_count_time_invite_set)
        CountdownView mCvCountTimeInviteSet;
        @BindView(R2.id.tv_countdown_after_set)
        TextView mTvCountdownAfterClick;
        @BindView(R2.id.ll_count_timer_root)
        LinearLayout mLlCountTimeSet;
        @BindView(R2.id.ll_common_d_root_set)
        LinearLayout mLlCommonDRootSet;

        public PullNewerHolder(View view) {
            super(view);
            // Fills every @BindView field through the generated binding; the R2 ids in the
            // annotations match the R ids that binding looks up.
            ButterKnife.bind(this, view);
        }
    }

    public void setListener(MissionActionListener l) {
        this.listener = l;
    }

    /**
     * Callbacks from row actions. Take is sent from the free-take button and from the retry button
     * on failed or expired rows, invite from in-progress rows, and countdown end when a row's
     * timer reaches zero.
     */
    public interface MissionActionListener {
        void onTakeClick(String userId, String missionId);

        void onInviteClick(String inviterId);

        void onCountdownEnd();
    }
}
