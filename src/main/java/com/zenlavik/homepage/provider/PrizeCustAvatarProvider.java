/*
 * Shows a row of avatar images. The item at adapter position 0 always shows the bean's DEFAULR_IMG
 * resource. Every other position shows the avatar URL that TextMaskUtils.getAvatarOrDefault picks
 * from custAvatar.
 */
package com.zenlavik.homepage.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.model.bean.CustAvatarBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class PrizeCustAvatarProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Casts assume matching types; anything else throws ClassCastException.
        bindItem((PrizeCustAvatarHolder) holder, (CustAvatarBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return createHolder(inflater, root);
    }

    @NonNull
    protected PrizeCustAvatarHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // Null parent, so the layout's root view gets no parent layout params.
        View itemView = inflater.inflate(R.layout.prize_cust_avatar_list_item, null);
        return new PrizeCustAvatarHolder(itemView);
    }

    protected void bindItem(@NonNull PrizeCustAvatarHolder holder, @NonNull CustAvatarBean bean) {
        if (bean == null) {
            return;
        }
        // 設置第一个图片为默认
        if (holder.getAbsoluteAdapterPosition() == 0) {
            FrescoImageUtils.setResourceImage(holder.mIvAvatorSet, bean.DEFAULR_IMG);
        } else {
            // 设置头像
            String uri = TextMaskUtils.getAvatarOrDefault(bean.custAvatar);
            FrescoImageUtils.setImageUri(holder.mIvAvatorSet, uri);
        }
    }

    public static class PrizeCustAvatarHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_avator_set)
        SimpleDraweeView mIvAvatorSet;

        public PrizeCustAvatarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
