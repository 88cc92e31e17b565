/*
 * Displays one image per list item. createViewHolder inflates the item layout and binds its
 * SimpleDraweeView through PreSellDetailHolder. bindViewHolder then loads each
 * GetPreSellDetailBean's url into that view with FrescoImageUtils.loadImageDefault. The provider
 * holds no listeners or other state.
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
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.model.bean.GetPreSellDetailBean;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * <pre>
 *     desc：預售商品详情
 * </pre>
 */
public class PreSellDetailProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Casts assume matching types; any other holder or item throws ClassCastException.
        bindItem((PreSellDetailHolder) holder, (GetPreSellDetailBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return createHolder(inflater, root);
    }

    @NonNull
    protected PreSellDetailHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // Inflated with a null parent, so the layout's root view receives no parent layout params.
        View itemView = inflater.inflate(R.layout.product_detail_item, null);
        return new PreSellDetailHolder(itemView);
    }

    protected void bindItem(@NonNull PreSellDetailHolder holder, @NonNull GetPreSellDetailBean evaluateData) {

        // A null item returns early, and the recycled holder keeps showing its previous image.
        if (evaluateData == null) {
            return;
        }

        // The url is passed on as stored in the bean, with no check here.
        FrescoImageUtils.loadImageDefault(holder.mIvProductDetailSet, evaluateData.url);
    }

    public static class PreSellDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_product_detail_set)
        SimpleDraweeView mIvProductDetailSet;

        public PreSellDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
