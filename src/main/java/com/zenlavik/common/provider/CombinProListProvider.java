/*
 * Renders one sub-product of a combined product as a list row showing its image, name, SKU value
 * names and quantity. createHolder inflates the row layout, and the holder binds its views through
 * ButterKnife. bindItem then fills those views from a ProvinceBean, using a placeholder picture
 * when the bean has no image URL.
 */
package com.zenlavik.common.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.ProvinceBean;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.BaseItemProvider;

import org.apache.commons.lang3.StringUtils;

public class CombinProListProvider extends BaseItemProvider<ProvinceBean
        , CombinProListProvider.CateListHolder> {

    /**
     * Replaced with the current row's context on every bindItem call.
     */
    private Context context;

    public CombinProListProvider() {
    }

    @NonNull
    @Override
    protected CombinProListProvider.CateListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated without a parent, so LayoutInflater does not apply the root's XML
        // layout parameters against the RecyclerView.
        return new CateListHolder(inflater.inflate(R.layout.combin_pro_list_item, null));
    }

    @Override
    protected void bindItem(@NonNull CombinProListProvider.CateListHolder holder, @NonNull ProvinceBean item) {
        // A null item leaves the row's views as they are.
        if (item==null){
            return;
        }
        context = holder.itemView.getContext();
        LogUtils2.debug("onBindViewHolder: resizeUrlByWidth = "+ item.subSkuImageUrl);
        // Both branches apply the same 6 dp corner radius, so a recycled row gets the same
        // rounding whether it shows a loaded image or the placeholder.
        if (StringUtils.isNotEmpty(item.subSkuImageUrl)) {
            ImageLoader.loadImage(holder.imageViewPro, item.subSkuImageUrl);
            holder.imageViewPro.setRound(DensityUtils.dp2px(6));
        }else{
            holder.imageViewPro.setImageResource(R.mipmap.place_holder_product_list);
            holder.imageViewPro.setRound(DensityUtils.dp2px(6));
        }
        holder.mProNameSet.setText(item.subProductName);
        holder.mProSkuSet.setText(item.subSkuValueNames);
        // The count gets an x prefix, so a quantity of 3 shows as x3.
        holder.mProCountSet.setText("x"+item.subQuantity);
    }

    /**
     * ButterKnife fills the annotated fields in the constructor, using the generated binding
     * class.
     */
    public static class CateListHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_home_list)
        RoundGifImageView imageViewPro;
        @BindView(R2.id.tv_title_set)
        TextView mProNameSet;
        @BindView(R2.id.pro_sku_set)
        TextView mProSkuSet;
        @BindView(R2.id.tv_count_set)
        TextView mProCountSet;
        public CateListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
