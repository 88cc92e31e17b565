/*
 * Renders one sub-member row in a list. bindViewHolder shows the avatar through Fresco, a masked
 * name, a partly hidden phone number, the member number and the creation date. It also shows one
 * of three level shades, a badge for one registration channel, and a divider at every position but
 * one. Row taps go to an optional OnSubMemberClickListener with the bound bean and are also
 * reported to the analytics tracker.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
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
import com.zenlavik.personcenter.model.bean.MySubMemberBean;
import com.renbeto.core.recyclerview.ItemProvider;

import org.apache.commons.lang3.StringUtils;

public class MySubMemberProvider extends ItemProvider<MySubMemberBean.SubInfoBean,
        MySubMemberProvider.MySubMemberHolder> {

    private Context context;

    @NonNull
    @Override
    protected MySubMemberHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MySubMemberHolder(inflater.inflate(R.layout.my_sub_member_list_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull MySubMemberHolder holder, @NonNull MySubMemberBean.SubInfoBean myOrderBean) {

        if (myOrderBean == null) {
            return;
        }

        context = holder.itemView.getContext();

        FrescoImageUtils.setImageUri(holder.mIvPicSet, myOrderBean.custAvatar);

        // maskNameMedium derives the displayed name from conName and conNo.
        holder.mTvConNameSet.setText(TextMaskUtils.maskNameMedium(myOrderBean.conName,myOrderBean.conNo));

        //隐藏会员信息
        if (StringUtils.isEmpty(myOrderBean.mobile)) {
            holder.mTvMobileSet.setText("");
        } else if (myOrderBean.mobile.length() < 11) {
            holder.mTvMobileSet.setText(myOrderBean.mobile);
        } else {
            holder.mTvMobileSet.setText(String.format("%s%s%s",
                    myOrderBean.mobile.substring(0, 3),
                    "****", myOrderBean.mobile.substring(7, myOrderBean.mobile.length())
            ));
        }

        // Shows the member-number label followed by conNo.
        holder.mTvConNoSet.setText(String.format("%s%s","会员号:", myOrderBean.conNo));
        holder.mTvDateSet.setText(myOrderBean.createDt);

        //等级阴影
        setShadeVisibility(holder, myOrderBean.memberLevel);

        // Only registerChannel 9 shows the badge icon. Every other value hides it, which also
        // resets recycled rows.
        if (myOrderBean.registerChannel == 9) {
            holder.ivIconSet.setVisibility(View.VISIBLE);
        } else {
            holder.ivIconSet.setVisibility(View.GONE);
        }

        // The divider is hidden when the absolute adapter position equals the adapter's item
        // count, for example position 8 with 8 items, and shown otherwise.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount()) {//最后一个不去加阴影
            holder.mViewLine.setVisibility(View.GONE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }

        // A fresh listener on each bind keeps the tap tied to this row's current bean; tracking
        // runs even when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSubMemberClick(myOrderBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Hides all three shades, then shows only the one matching memberLevel 1, 2 or 3. Any other
     * level, such as 0 or 4, leaves all three hidden.
     */
    private void setShadeVisibility(@NonNull MySubMemberHolder holder, int memberLevel) {

        holder.mViewShade1.setVisibility(View.GONE);
        holder.mViewShade2.setVisibility(View.GONE);
        holder.mViewShade3.setVisibility(View.GONE);

        if (memberLevel == 1) {
            holder.mViewShade1.setVisibility(View.VISIBLE);
        }else if (memberLevel == 2) {
            holder.mViewShade2.setVisibility(View.VISIBLE);
        }else if (memberLevel == 3) {
            holder.mViewShade3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Optional; while it is null, taps are only tracked.
     */
    private OnSubMemberClickListener clickListener;

    public void setClickListener(OnSubMemberClickListener listener) {
        clickListener = listener;
    }

    /**
     * Holder for my_sub_member_list_item; ButterKnife fills its fields in the constructor.
     */
    public static class MySubMemberHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic_set)
        SimpleDraweeView mIvPicSet;
        @BindView(R.id.tv_con_name_set)
        TextView mTvConNameSet;
        @BindView(R.id.tv_mobile_set)
        TextView mTvMobileSet;
        @BindView(R.id.tv_con_no_set)
        TextView mTvConNoSet;
        @BindView(R.id.tv_date_set)
        TextView mTvDateSet;
        @BindView(R.id.iv_icon_set)
        ImageView ivIconSet;
        @BindView(R.id.view_shade_1)
        View mViewShade1;
        @BindView(R.id.view_shade_2)
        View mViewShade2;
        @BindView(R.id.view_shade_3)
        View mViewShade3;
        @BindView(R.id.view_line)
        View mViewLine;

        public MySubMemberHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bound SubInfoBean of the tapped row.
     */
    public interface OnSubMemberClickListener {
        void onSubMemberClick(MySubMemberBean.SubInfoBean myOrderBean);
    }

}
