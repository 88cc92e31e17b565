/*
 * Shows one list row per GroupProductActionData item. createViewHolder inflates the row and binds
 * its views through ProductReviewHolder. bindViewHolder then fills the text with the masked
 * conName, a fixed literal and spuName, and loads the avatar URL chosen from custAvatar into the
 * image. The provider keeps no state of its own.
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
import com.zenlavik.homepage.model.bean.GroupProductActionData;
import com.renbeto.core.recyclerview.ItemProvider;

public class GroupProductActionProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts assume matching types; any other holder or item class throws
        // ClassCastException here.
        bindItem((ProductReviewHolder) holder, (GroupProductActionData) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return createHolder(inflater, root);
    }

    @NonNull
    protected ProductReviewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // Passing root with attachToRoot false gives the layout's root view layout params from the
        // parent, while RecyclerView still does the attaching itself.
        View itemView = inflater.inflate(R.layout.group_product_action_list_item, root, false);
        return new ProductReviewHolder(itemView);
    }

    protected void bindItem(@NonNull ProductReviewHolder holder, @NonNull GroupProductActionData actionData) {
        // Returns early on null despite @NonNull, so a recycled holder keeps the text and image of
        // its previous item.
        if (actionData == null) {
            return;
        }
        // Example: if maskName returns "A*" and spuName is "Tea", the text is "A*", then the
        // literal, then "Tea". String concatenation renders a null spuName as "null".
        String nameText = TextMaskUtils.maskName(actionData.conName, "") + "购买了" + actionData.spuName;
        holder.mTvActionSet.setText(nameText);
        // 设置头像
        String uri = TextMaskUtils.getAvatarOrDefault(actionData.custAvatar);
        FrescoImageUtils.setImageUri(holder.mIvPic, uri);
    }

    public static class ProductReviewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private and non-final so the binding class in the same package can assign these
         * fields and null them again.
         */
        @BindView(R2.id.tv_action_out_content_set)
        TextView mTvActionSet;
        @BindView(R2.id.iv_action_out_pic_set)
        SimpleDraweeView mIvPic;
        @BindView(R2.id.ll_action_root_set)
        LinearLayout mLlActionRootSet;

        public ProductReviewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
