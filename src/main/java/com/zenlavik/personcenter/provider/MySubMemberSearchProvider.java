/*
 * Renders one row of sub-member search results from the same layout MySubMemberProvider inflates:
 * avatar, masked name, phone number, member number, creation date and a level shade. The phone
 * text differs, staying unmasked for level 1 members. This holder binds neither the badge icon nor
 * the divider, so neither is handled here. Taps go to an optional OnSubMemberSearchClickListener
 * and are tracked by analytics.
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
import com.zenlavik.personcenter.model.bean.MySubMemberBean;
import com.renbeto.core.recyclerview.ItemProvider;

import org.apache.commons.lang3.StringUtils;

public class MySubMemberSearchProvider extends ItemProvider<MySubMemberBean.SubInfoBean,
        MySubMemberSearchProvider.MySubMemberHolder> {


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

        holder.itemView.getContext();

        FrescoImageUtils.setImageUri(holder.mIvPicSet, myOrderBean.custAvatar);

        // maskNameMedium derives the shown name from conName and conNo.
        holder.mTvConNameSet.setText(TextMaskUtils.maskNameMedium(myOrderBean.conName,myOrderBean.conNo));

        if (StringUtils.isEmpty(myOrderBean.mobile)) {
            holder.mTvMobileSet.setText("");
        } else if (myOrderBean.mobile.length() < 11) {
            holder.mTvMobileSet.setText(myOrderBean.mobile);
        } else {
            if (myOrderBean.memberLevel == 1) {//一阶
                holder.mTvMobileSet.setText(myOrderBean.mobile);
            } else {
                holder.mTvMobileSet.setText(String.format("%s%s%s",
                        myOrderBean.mobile.substring(0, 3),
                        "****", myOrderBean.mobile.substring(7)
                ));
            }
        }

        // Member-number label followed by conNo; createDt is shown as received.
        holder.mTvConNoSet.setText(String.format("%s%s","会员号:", myOrderBean.conNo));
        holder.mTvDateSet.setText(myOrderBean.createDt);

        // Also resets any shade a recycled row may still show.
        setShadeVisibility(holder, myOrderBean.memberLevel);

        // A fresh listener on each bind reports this row's current bean; tracking runs even when
        // no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSearchMemberClick(myOrderBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Hides all three shades, then shows the one for memberLevel 1, 2 or 3. Other levels, such as
     * 0, show none.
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
    private OnSubMemberSearchClickListener clickListener;

    public void setClickListener(OnSubMemberSearchClickListener listener) {
        clickListener = listener;
    }

    /**
     * Holder for a subset of my_sub_member_list_item's views, without the badge icon or the
     * divider; ButterKnife fills them in the constructor.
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
        @BindView(R.id.view_shade_1)
        View mViewShade1;
        @BindView(R.id.view_shade_2)
        View mViewShade2;
        @BindView(R.id.view_shade_3)
        View mViewShade3;

        public MySubMemberHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bound SubInfoBean of the tapped search row.
     */
    public interface OnSubMemberSearchClickListener {
        void onSearchMemberClick(MySubMemberBean.SubInfoBean myOrderBean);
    }

}
