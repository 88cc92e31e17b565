/*
 * Shows one image row per CouponRuleBean. createViewHolder inflates the row layout, and
 * CouponRuleHolder binds its single image view in its constructor. bindViewHolder logs the bean's
 * url and hands it to FrescoImageUtils to load into that view.
 */
package com.zenlavik.personcenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.model.bean.CouponRuleBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.LogUtils2;

public class CouponRuleProvider extends ItemProvider<CouponRuleBean, CouponRuleProvider.CouponRuleHolder> {


    @NonNull
    @Override
    protected CouponRuleHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching to parent; the RecyclerView adds the view itself.
        return new CouponRuleHolder(inflater.inflate(R.layout.invoice_process_list_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull CouponRuleHolder holder, @NonNull CouponRuleBean bean) {

        // A null bean returns early, so a recycled holder keeps the image from its previous bind.
        if (bean == null) {
            return;
        }
       LogUtils2.logError("onBindViewHolder: bean.url = " + bean.url);
       FrescoImageUtils.loadImageDefault(holder.mIvProductDetailSet,bean.url);

    }

    public static class CouponRuleHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_img_set)
        SimpleDraweeView mIvProductDetailSet;


        public CouponRuleHolder(View itemView) {
            super(itemView);
            // Must run in the constructor so the image field is set before bindViewHolder loads
            // into it.
            ButterKnife.bind(this, itemView);
        }
    }
}
