/*
 * Renders a DetailsBean as a row that holds either a pre-sale note or an empty spacer.
 * createViewHolder hands off to createHolder, which inflates the row layout and lets the holder
 * bind its three views. bindViewHolder hands off to bindDetail, which sets their visibility and
 * text from titleLocal.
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

import com.zenlavik.common.model.bean.SearchProductItemBeanNew;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.recyclerview.ItemProvider;

import org.apache.commons.lang3.StringUtils;

/**
 * 商品详情-预售说明数据适配器
 */
public class ProductDetailType2Provider extends ItemProvider<SearchProductItemBeanNew.DetailListBean.DetailsBean, ProductDetailType2Provider.ProductDetailHolder> {

    @Override
    protected void bindViewHolder(@NonNull ProductDetailHolder productDetailHolder, @NonNull SearchProductItemBeanNew.DetailListBean.DetailsBean detailsBean) {
        bindDetail(productDetailHolder, detailsBean);
    }

    @NonNull
    @Override
    protected ProductDetailHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return createHolder(inflater, viewGroup);
    }

    @NonNull
    protected ProductDetailHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.product_detail_type_2_item, null);
        return new ProductDetailHolder(view);
    }

    /**
     * Shows either the pre-sale note row or a blank spacer, never both, chosen by StringUtils.isEmpty on
     * titleLocal.
     */
    protected void bindDetail(@NonNull ProductDetailHolder holder, @NonNull SearchProductItemBeanNew.DetailListBean.DetailsBean detailsBean) {
        // A null bean returns before any view is touched, so the row keeps whatever visibility and
        // text the reused holder last had.
        if (detailsBean == null) {
            return;
        }

        // StringUtils.isEmpty treats both null and "" as empty, so a missing title takes the
        // spacer branch. A title of " " counts as non-empty and is shown.
        if (StringUtils.isEmpty(detailsBean.titleLocal)) {
            holder.mLlPreSellAboutSet.setVisibility(View.GONE);
            holder.mViewSpaceSet.setVisibility(View.VISIBLE);
        } else {
            holder.mLlPreSellAboutSet.setVisibility(View.VISIBLE);
            holder.mViewSpaceSet.setVisibility(View.GONE);
            holder.mTvPreSellAboutSet.setText(detailsBean.titleLocal);
        }
    }

    /**
     * Holds the three views that bindDetail toggles. ButterKnife.bind fills them in the
     * constructor, using the R2 ids named on each field.
     */
    public static class ProductDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ll_pre_sell_about_set)
        LinearLayout mLlPreSellAboutSet;

        @BindView(R2.id.view_space_set)
        View mViewSpaceSet;

        @BindView(R2.id.tv_pre_sell_about_set)
        TextView mTvPreSellAboutSet;

        public ProductDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
