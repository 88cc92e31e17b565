/*
 * Renders one image in the invoice-process list. createViewHolder inflates the row and builds a
 * holder whose single image field ButterKnife fills. bindViewHolder casts the adapter's item to an
 * ImageListBean and loads its url into that view through FrescoImageUtils' default loading.
 */
package com.zenlavik.personcenter.provider.invoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.ImageListBean;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 *  发票流程 图片item
 */

public class InvoiceProcessProvider extends ItemProvider {
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        bindImage((InvoiceProcessHolder) holder, (ImageListBean) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createProcessHolder(inflater, parent);
    }

    @NonNull
    protected InvoiceProcessHolder createProcessHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated without a parent; the RecyclerView attaches it later.
        return new InvoiceProcessHolder(inflater.inflate(R.layout.invoice_process_list_item, null));
    }

    protected void bindImage(@NonNull InvoiceProcessHolder holder, @NonNull ImageListBean item) {
        // A null item returns before loading, leaving the view unchanged.
        if (item == null) {
            return;
        }
        FrescoImageUtils.loadImageDefault(holder.mIvProductDetailSet, item.url);
    }

    public static class InvoiceProcessHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_img_set)
        SimpleDraweeView mIvProductDetailSet;

        public InvoiceProcessHolder(View view) {
            super(view);
            // Fills mIvProductDetailSet through the generated InvoiceProcessHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
