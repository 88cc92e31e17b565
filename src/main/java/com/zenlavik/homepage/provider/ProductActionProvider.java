/*
 * Renders rows of a feed showing other people's actions on a product: a masked name, an action
 * phrase and an avatar. createViewHolder inflates product_action_list_item against the parent
 * without attaching it. bindViewHolder casts the item to an action bean, and bindActionItem builds
 * the row text and loads the avatar.
 */
package com.zenlavik.homepage.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.model.bean.ProductActionData;
import com.renbeto.core.recyclerview.ItemProvider;

public class ProductActionProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindActionItem((ProductReviewHolder) holder, (ProductActionData.ActionListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected ProductReviewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ProductReviewHolder(inflater.inflate(R.layout.product_action_list_item, parent, false));
    }

    protected void bindActionItem(@NonNull ProductReviewHolder holder, @NonNull final ProductActionData.ActionListBean bean) {
        if (bean == null) {
            return;
        }

        String name;
        String content = " 正在去买";
        // actionType 0, 1 and 3 each pick their phrase. Any other value, including 2, keeps the
        // initial 正在去买 phrase, the same one used for 0.
        switch (bean.actionType){
            case 0:
                // 正在去购买
                content = " 正在去买";
                break;
            case 1:
                // 加购
                content = " 悄悄的加购了";
                break;
            case 3:
                // 分享
                content = " 分享了商品";
                break;
            default:
                break;
        }

        // The name is masked first. When more than one person did the action, a count suffix is
        // appended: count 3 gives the masked name, then 等3人, then the phrase.
        name = TextMaskUtils.maskName(bean.conName,"");
        if(bean.count>1){
            name += "等"+bean.count+"人";
        }
        String realContent = name + content;
        holder.mTvActionSet.setText(realContent);

        String imageUrl = TextMaskUtils.getAvatarOrDefault(bean.custAvatar);
        FrescoImageUtils.setImageUri(holder.mIvPic, imageUrl);
    }

    /**
     * Holder for one action row. The root layout is bound, but bindActionItem only uses the image
     * and text views.
     */
    public static class ProductReviewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_action_out_pic_set)
        SimpleDraweeView mIvPic;
        @BindView(R2.id.tv_action_out_content_set)
        TextView mTvActionSet;
        @BindView(R2.id.ll_action_root_set)
        LinearLayout mLlActionRootSet;

        public ProductReviewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
