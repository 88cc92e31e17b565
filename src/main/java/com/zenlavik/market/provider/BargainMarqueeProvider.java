/*
 * Binds one past success record to a marquee row. It builds a single line from the masked customer
 * name, a phrase saying whether the item was won free or at a low price, and the SKU name, and
 * shows the customer's avatar. Nothing is kept between binds: each call overwrites the text and
 * the image.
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
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.R2;
import com.zenlavik.market.model.bean.BargainMarqueeBean;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * 历史感言
 */
public class BargainMarqueeProvider extends ItemProvider<BargainMarqueeBean, BargainMarqueeProvider.MarqueeListHolder> {
    private MarqueeClickListener listener;

    @NonNull
    @Override
    protected MarqueeListHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View rootView = layoutInflater.inflate(R.layout.marquee_bargain_list_item, null);
        return new MarqueeListHolder(rootView);
    }

    @Override
    protected void bindViewHolder(@NonNull MarqueeListHolder holder, @NonNull BargainMarqueeBean bean) {
        Context context = holder.itemView.getContext();
        if (null == bean) return;

        // A bargainFinishType of 0 reads as won free and any other value as won at a low price.
        // For example, type 1 with masked name N and skuName S shows N + 已低价砍成 + S.
        String bTypeStr = "";
        if (bean.bargainFinishType != 0) {
            bTypeStr = "已低价砍成";
        } else {
            bTypeStr = "已免费砍成";
        }
        // The line shows whatever TextMaskUtils.maskName returns for conName and conNo, never
        // conName alone.
        String conName = TextMaskUtils.maskName(bean.conName, bean.conNo);
        holder.mTvActionSet.setText(conName
                + bTypeStr + bean.skuName);
        // custAvatar passes through getAvatarOrDefault before Fresco loads it, and the image is
        // set again on every bind.
        String avatarUrl = TextMaskUtils.getAvatarOrDefault(bean.custAvatar);
        FrescoImageUtils.setImageUri(holder.mIvPic, avatarUrl);
    }

    public void setListener(MarqueeClickListener listener) {
        this.listener = listener;
    }

    public static class MarqueeListHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_action_out_pic_set)
        SimpleDraweeView mIvPic;

        @BindView(R2.id.tv_action_out_content_set)
        TextView mTvActionSet;

        public MarqueeListHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    public interface MarqueeClickListener {
    }
}
