/*
 * Renders one referred-member row in a RecyclerView list: the member's avatar, masked name and
 * number, and a three-step receive, activate and first-order timeline. bindViewHolder casts the
 * item to EquityMemberBean.ResultDataBean and hands it to bindItem, which resets view states on
 * each bind so a recycled holder sheds the last row's state. Two derived flags drive the row:
 * whether the member was referred by the current user, and whether a first order exists. Only when
 * both hold does tapping the row pass the member number to the listener given through setListener.
 */
package com.zenlavik.personcenter.provider.repurchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.repurchase.EquityMemberBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.LogUtils2;
import org.apache.commons.lang3.StringUtils;

/**
 * description: 权益会员
 */
public class EquityMemberProvider extends ItemProvider {

    /**
     * Optional; it is read at click time, so setting it after rows are bound still takes effect
     * for them.
     */
    private OnConNoClickListener listener;

    public void setListener(OnConNoClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        final EquityMemberHolder equityMemberHolder = (EquityMemberHolder) holder;
        final EquityMemberBean.ResultDataBean equityMemberBean = (EquityMemberBean.ResultDataBean) item;
        bindItem(equityMemberHolder, equityMemberBean);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected EquityMemberHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View itemView = inflater.inflate(R.layout.equity_member_list_item, null);
        return new EquityMemberHolder(itemView);
    }

    protected void bindItem(@NonNull EquityMemberHolder holder, @NonNull EquityMemberBean.ResultDataBean item) {
        // A null item leaves the whole row showing the recycled holder's previous data.
        if (item == null) {
            return;
        }
        // 头像,名字处理
        final String receiverCustAvatar = TextMaskUtils.getAvatarOrDefault(item.receiverCustAvatar);

        FrescoImageUtils.setImageUri(holder.mIvPicSet, receiverCustAvatar);
        holder.mTvConNameSet.setText(TextMaskUtils.maskName(item.receiverConName, item.receiverConNo));
        holder.mTvConNoSet.setText("(" + item.receiverConNo + ")");

        // 领取,激活,下单
        int isReferee = 0;// （0：不是我推荐 1：是我推荐）
        if (item.isReferee == 1) {
            isReferee = 1;
        }
        boolean isOrder = false;// true:有首单
        // isOrder is true whenever StringUtils.isEmpty returns false for firstTime. The same test on firstTime
        // later sets the order date and the lit order icon and text, so all three agree.
        if (!StringUtils.isEmpty(item.firstTime)) {
            isOrder = true;
        }

        // 操作查看订单，非我推荐显示非我推荐，我推荐无下单时间隐藏，我推荐有下单显示查看订单
        holder.mTvCheckOrderClick.setVisibility(View.VISIBLE);
        // The button was reset to VISIBLE just above because the referred-without-order branch
        // hides it, and a recycled holder would otherwise stay hidden. Outcomes are: referred with
        // an order shows an enabled 查看订单; referred without an order is invisible but keeps its
        // space; not referred shows a disabled 非您推荐.
        if (isReferee != 0) {
            if (isOrder) {
                holder.mTvCheckOrderClick.setText("查看订单");
                holder.mTvCheckOrderClick.setEnabled(true);
            } else {
                holder.mTvCheckOrderClick.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mTvCheckOrderClick.setText("非您推荐");
            holder.mTvCheckOrderClick.setEnabled(false);
        }

        // 激活处理
        // status = 0 激活时间显示 ‘今日内失效’ 或 ‘N天失效’，还原样式
        // status = 2 激活显示激活时间，点亮图标和字体
        // status = 4 激活显示’已失效‘，还原图标和字体
        if (item.status == 0) {// 待激活
            // Worked case: status 0, no first order and cardLapseDt 3 shows 3天后失效, while
            // cardLapseDt 0 shows 今日内失效; once a first order exists the date shows / instead.
            if (!isOrder) {
                if (item.cardLapseDt == 0) {
                    holder.mTvActivateDateSet.setText("今日内失效");
                } else {
                    holder.mTvActivateDateSet.setText(item.cardLapseDt + "天后失效");
                }
            } else {
                holder.mTvActivateDateSet.setText("/");
            }
            holder.mIvActivateSet.setSelected(false);
            holder.mTvActivateSet.setSelected(false);
        } else if (item.status == 2) {// 激活中
            // The activation date falls back to / when activeTime is empty, and the icon and label
            // are selected only when a time is present.
            holder.mTvActivateDateSet.setText(StringUtils.isEmpty(item.activeTime) ? "/" : item.activeTime);
            holder.mIvActivateSet.setSelected(!StringUtils.isEmpty(item.activeTime));
            holder.mTvActivateSet.setSelected(!StringUtils.isEmpty(item.activeTime));
        } else if (item.status == 3) {
            holder.mTvActivateDateSet.setText(StringUtils.isEmpty(item.activeTime) ? "/" : item.activeTime);
            holder.mIvActivateSet.setSelected(!StringUtils.isEmpty(item.activeTime));
            holder.mTvActivateSet.setSelected(!StringUtils.isEmpty(item.activeTime));
        } else if (item.status == 4) {// 已失效
            holder.mTvActivateDateSet.setText("已失效");
            holder.mIvActivateSet.setSelected(false);
            holder.mTvActivateSet.setSelected(false);
        }


        // 领取下单日期处理
        holder.mTvGetDateSet.setText(StringUtils.isEmpty(item.receiveTime) ? "/" : item.receiveTime);
        // An empty receiveTime or firstTime shows / and leaves the matching icon and label
        // unselected; the selected state marks a completed step.
        holder.mTvOrderDateSet.setText(StringUtils.isEmpty(item.firstTime) ? "/" : item.firstTime);

        holder.mIvGetSet.setSelected(!StringUtils.isEmpty(item.receiveTime));
        holder.mIvOrderSet.setSelected(!StringUtils.isEmpty(item.firstTime));

        holder.mTvGetSet.setSelected(!StringUtils.isEmpty(item.receiveTime));
        holder.mTvOrderSet.setSelected(!StringUtils.isEmpty(item.firstTime));

        // 最后item多一个高度
        LogUtils2.logDebug("onBindViewHolder: " + holder.getAbsoluteAdapterPosition());
        // The placeholder is set to either VISIBLE or GONE on every bind, so a recycled holder
        // never keeps another row's choice.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() + 1) {
            holder.mViewHoldPlaceSet.setVisibility(View.VISIBLE);
        } else {
            holder.mViewHoldPlaceSet.setVisibility(View.GONE);
        }


        // Only referred members with a first order get a row click, and the click sends
        // receiverConNo, the same number shown in brackets above.
        if (isReferee != 0 && isOrder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        // The item captured here is the bean bound when this listener was set, so
                        // a later rebind replaces it together with the listener.
                        listener.onConNoClick(item.receiverConNo);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // Clearing the listener stops a recycled holder from keeping a previous row's click.
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * The field order follows the row: identity first, then the receive, activate and order steps
     * with icon, label and date each, then the order action and the placeholder.
     */
    public static class EquityMemberHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic_set)
        SimpleDraweeView mIvPicSet;// 头像
        @BindView(R.id.tv_con_name_set)
        TextView mTvConNameSet;// 姓名
        @BindView(R.id.tv_con_no_set)
        TextView mTvConNoSet;// 会员编号
        @BindView(R.id.iv_get_set)
        ImageView mIvGetSet;// 领取图标
        @BindView(R.id.tv_get_set)
        TextView mTvGetSet;// 领取字符
        @BindView(R.id.tv_get_date_set)
        TextView mTvGetDateSet;// 领取时间
        @BindView(R.id.iv_activate_set)
        ImageView mIvActivateSet;// 激活图标
        @BindView(R.id.tv_activate_set)
        TextView mTvActivateSet;// 激活字符
        @BindView(R.id.tv_activate_date_set)
        TextView mTvActivateDateSet;// 激活时间
        @BindView(R.id.iv_order_set)
        ImageView mIvOrderSet;// 下单图标
        @BindView(R.id.tv_order_set)
        TextView mTvOrderSet;// 下单字符
        @BindView(R.id.tv_order_date_set)
        TextView mTvOrderDateSet;// 下单时间
        @BindView(R.id.tv_check_order_click)
        TextView mTvCheckOrderClick;// 点击查看订单
        @BindView(R.id.view_hold_place_set)
        View mViewHoldPlaceSet;// 占位高度


        public EquityMemberHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the member number of a tapped row; it is called only for rows that were referred
     * and have a first order.
     */
    public interface OnConNoClickListener {
        /**
         * 点击查看订单
         *
         * @param num 会员编号
         */
        void onConNoClick(String num);
    }
}
