/*
 * Connects and clears the single image view of InvoiceProcessHolder as its ButterKnife binding.
 * The constructor looks up iv_img_set as a SimpleDraweeView, and unbind sets the field back to
 * null.
 */
package com.zenlavik.personcenter.provider.invoice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class InvoiceProcessProvider$InvoiceProcessHolder_ViewBinding implements Unbinder {
    private InvoiceProcessProvider.InvoiceProcessHolder holder;

    @UiThread
    public InvoiceProcessProvider$InvoiceProcessHolder_ViewBinding(InvoiceProcessProvider.InvoiceProcessHolder holder, View view) {
        this.holder = holder;

        // Throws if the row lacks iv_img_set or that view is not a SimpleDraweeView.
        holder.mIvProductDetailSet =
                Utils.findRequiredViewAsType(view, R.id.iv_img_set, "field 'mIvProductDetailSet'", SimpleDraweeView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InvoiceProcessProvider.InvoiceProcessHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is nulled first, so a repeated unbind throws.
        this.holder = null;

        holder.mIvProductDetailSet = null;
    }
}
