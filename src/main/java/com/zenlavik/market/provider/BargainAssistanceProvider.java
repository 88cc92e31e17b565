/*
 * Renders bargain help records as RecyclerView rows. createViewHolder inflates
 * bargain_assistance_list_item into a BargainHomeHolder, whose constructor binds its views with
 * ButterKnife; bindViewHolder casts the holder back and passes it with the record to bindItem, so
 * it assumes each holder came from createViewHolder. bindItem logs the record as JSON, then fills
 * the avatar, helper name, time and amount text.
 */
package com.zenlavik.market.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.model.bean.BargainAssistanceBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

public class BargainAssistanceProvider extends ItemProvider<BargainAssistanceBean.ResultDataBean, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected BargainHomeHolder createHolder(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // With a null root the row's root layout_ attributes are ignored, since there is no parent
        // to build layout params from.
        return new BargainHomeHolder(inflater.inflate(R.layout.bargain_assistance_list_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                  @NonNull BargainAssistanceBean.ResultDataBean data) {
        bindItem((BargainHomeHolder) holder, data);
    }

    protected void bindItem(@NonNull BargainHomeHolder holder, @NonNull BargainAssistanceBean.ResultDataBean data) {
        // The @NonNull annotation is not checked at run time; this guard returns on null, leaving
        // the recycled row's previous content in place.
        if (data == null) return;
        Context context = holder.itemView.getContext();

        LogUtils2.logError("onBindViewHolder: id = " + GsonUtils.toJson(data));
        //头像
        String photoSet = TextMaskUtils.getAvatarOrDefault(data.custAvatar);
        FrescoImageUtils.loadThumbnail(holder.mIvPicSet, photoSet);
        //助力人
        if (data.helpType == 0) {
            holder.mTvAssistanceNameSet.setText(data.conName);
        } else {
            holder.mTvAssistanceNameSet.setText(TextMaskUtils.maskName(
                    data.conName, data.conNo));
        }
        //头像下方的时间
        holder.mTvAssistanceTimeSet.setText(data.createTime);
        //金额
        holder.mTvAssistanceMoneySet.setText(
                context.getString(R.string.string_sub_symbol_)
                        + context.getString(R.string.string_money_symbol_)
                        + MoneyUtils.formatMoney(data.helpAmount));
    }

    public static class BargainHomeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic_set)
        SimpleDraweeView mIvPicSet;
        @BindView(R.id.tv_assistance_name_set)
        TextView mTvAssistanceNameSet;
        @BindView(R.id.tv_assistance_time_set)
        TextView mTvAssistanceTimeSet;
        @BindView(R.id.tv_assistance_money_set)
        TextView mTvAssistanceMoneySet;

        /**
         * ButterKnife.bind runs the matching _ViewBinding class, which writes the four
         * package-private fields; before this call they are null.
         */
        public BargainHomeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
