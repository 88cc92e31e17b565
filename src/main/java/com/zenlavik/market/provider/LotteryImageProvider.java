/*
 * Shows one image row per LotteryImageDetailsBean.ImageDetail in a RecyclerView. createViewHolder
 * inflates the image layout into a holder whose one view field is filled by ButterKnife.
 * bindViewHolder casts the item and passes it to bindImage, which loads the item's resourceUrl
 * through FrescoImageUtils at a width based on the screen.
 */
package com.zenlavik.market.provider;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.R2;
import com.zenlavik.market.model.bean.LotteryImageDetailsBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.DensityUtils;

public class LotteryImageProvider extends ItemProvider {
    @SuppressLint("SetTextI18n")
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindImage((LotteryCodeRankHolder) holder, (LotteryImageDetailsBean.ImageDetail) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected LotteryCodeRankHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup to) {
        return new LotteryCodeRankHolder(inflater.inflate(R.layout.item_lottery_img, null));
    }

    @SuppressLint("SetTextI18n")
    protected void bindImage(@NonNull LotteryCodeRankHolder lotteryCodeRankHolder, @NonNull LotteryImageDetailsBean.ImageDetail item) {
        // The target width is the screen width less DensityUtils.dp(30.0F), recomputed on every
        // bind. For instance, a screen width of 1080 with dp returning 90 gives 990. This method
        // sets no height itself.
        int width = DisplayUtils.getScreenWidth() - DensityUtils.dp(30.0F);
        FrescoImageUtils.loadImageByWidth(lotteryCodeRankHolder.productImg, item.resourceUrl, width);
    }

    public static class LotteryCodeRankHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.productImg)
        SimpleDraweeView productImg;

        public LotteryCodeRankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
