/*
 * Renders bargain ranking entries as RecyclerView rows with the same flow as
 * BargainAssistanceProvider: createViewHolder inflates bargain_hero_rank_list_item into a
 * ButterKnife-bound BargainHomeHolder, and bindViewHolder casts it and delegates to bindItem.
 * bindItem shows the avatar, one sentence made of the masked name in bold, a finish phrase and the
 * sku name, and the update time trimmed to minutes.
 */
package com.zenlavik.market.provider;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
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
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.model.bean.BargainHeroRankBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

public class BargainHeroRankProvider extends ItemProvider<BargainHeroRankBean.ResultDataBean, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected BargainHomeHolder createHolder(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        return new BargainHomeHolder(inflater.inflate(R.layout.bargain_hero_rank_list_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                  @NonNull BargainHeroRankBean.ResultDataBean data) {
        bindItem((BargainHomeHolder) holder, data);
    }

    protected void bindItem(@NonNull BargainHomeHolder holder, @NonNull BargainHeroRankBean.ResultDataBean data) {
        // Returns on null despite @NonNull, which is not enforced at run time; the row keeps its
        // previous content.
        if (data == null) return;
        holder.itemView.getContext();

        LogUtils2.logError("onBindViewHolder: id = " + GsonUtils.toJson(data));
        //头像
        String photoSet = TextMaskUtils.getAvatarOrDefault(data.custAvatar);
        FrescoImageUtils.loadThumbnail(holder.mIvPicSet, photoSet);
        //消息1
        String conName = TextMaskUtils.maskName(data.conName,data.conNo);
        String str_free_get = " 已免费获得";
        String str_pif_got = " 已低价砍得";
        // bargainFinishType 0 picks the free-get phrase and every other value the low-price
        // phrase; both begin with a space that separates them from the name.
        String target = data.bargainFinishType == 0 ? str_free_get : str_pif_got;
        // For masked name M, type 0 and skuName S the text is M, " 已免费获得" and S with no space
        // before S; a null skuName appears as "null".
        String msg1 = conName + target + data.skuName;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(msg1);
        //设置文字加粗
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        // Bold covers indexes 0 to conName.length(), the masked name only, since msg1 starts with
        // it; a four-character name bolds indexes 0 to 3.
        builder.setSpan(span, 0, conName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.mTvOrderDescSet.setText(builder);
        //时间
        String date = DateUtil.convertDateFormat(data.updateTime,
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        holder.mTvOrderTimeSet.setText(date);
    }

    public static class BargainHomeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic_set)
        SimpleDraweeView mIvPicSet;
        @BindView(R.id.tv_order_desc_set)
        TextView mTvOrderDescSet;
        @BindView(R.id.tv_order_time_set)
        TextView mTvOrderTimeSet;

        public BargainHomeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
