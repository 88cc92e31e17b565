/*
 * Supplies one row type for a RecyclerView list of chat members. createViewHolder inflates the
 * member row and wraps it in a MemberListHolder, whose constructor binds its views through
 * ButterKnife. bindViewHolder casts each item to a CustomerListBean and fills in the row. A row
 * shows the avatar, a masked name, the number and at most one of three level shades, and it shows
 * a flag only when bound at adapter position 0. A click passes the row's bean to listener when one
 * is set, and the click is then reported to the analytics helper.
 */
package com.zenlavik.personcenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.ChattingFrameMemberBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.LogUtils2;

public class MemberListProvider extends ItemProvider {

    private OnMemberClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts assume the adapter sends only MemberListHolder rows and CustomerListBean
        // items to this provider; anything else throws ClassCastException.
        bindMember((MemberListHolder) holder, (ChattingFrameMemberBean.CustomerListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected MemberListHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MemberListHolder(inflater.inflate(R.layout.member_list_item, null));
    }

    protected void bindMember(@NonNull MemberListHolder holder, @NonNull ChattingFrameMemberBean.CustomerListBean bean) {
        if (bean == null) {
            return;
        }
        LogUtils2.logError("onBindViewHolder:  bean.toString = " + bean.toString());

        holder.itemView.getContext();

        FrescoImageUtils.setImageUri(holder.mIvPicSet, bean.custAvatar);
        showLevelShade(holder, bean.memberLevel);

        holder.mTvConNameSet.setText(TextMaskUtils.maskName(bean.conName, bean.conNo));
        holder.mTvConNoSet.setText(bean.conNo);

        // The flag follows the position at bind time, so it only moves when rows are bound again,
        // for example after notifyItemChanged.
        if (holder.getAbsoluteAdapterPosition() == 0) {
            holder.mTvRfFlagSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvRfFlagSet.setVisibility(View.GONE);
        }

        // Each bind replaces the previous click listener, so a recycled row always reports the
        // bean it currently shows. listener is read when the click happens, not when the row is
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMemberClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * All three shades are hidden before one is shown, because a recycled holder would otherwise
     * keep the shade from its last item. For example, level 2 leaves only mViewShade2 visible, and
     * any level outside 1 to 3 leaves all three hidden.
     */
    private void showLevelShade(@NonNull MemberListHolder holder, int level) {
        holder.mViewShade1.setVisibility(View.GONE);
        holder.mViewShade2.setVisibility(View.GONE);
        holder.mViewShade3.setVisibility(View.GONE);
        if (level == 1) {
            holder.mViewShade1.setVisibility(View.VISIBLE);
        } else if (level == 2) {
            holder.mViewShade2.setVisibility(View.VISIBLE);
        } else if (level == 3) {
            holder.mViewShade3.setVisibility(View.VISIBLE);
        }
    }

    public interface OnMemberClickListener {
        void onMemberClick(ChattingFrameMemberBean.CustomerListBean bean);
    }

    public static class MemberListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_pic_set)
        SimpleDraweeView mIvPicSet;
        @BindView(R2.id.tv_con_name_set)
        TextView mTvConNameSet;
        @BindView(R2.id.tv_rf_flag_set)
        TextView mTvRfFlagSet;
        @BindView(R2.id.tv_con_no_set)
        TextView mTvConNoSet;
        @BindView(R2.id.view_shade_1)
        View mViewShade1;
        @BindView(R2.id.view_shade_2)
        View mViewShade2;
        @BindView(R2.id.view_shade_3)
        View mViewShade3;

        public MemberListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
