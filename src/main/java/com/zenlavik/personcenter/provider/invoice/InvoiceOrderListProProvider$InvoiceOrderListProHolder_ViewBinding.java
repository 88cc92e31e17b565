/*
 * Connects and disconnects the product-cell holder's four view fields to views inside one inflated
 * row, as the ButterKnife binding for InvoiceOrderListProHolder. The constructor looks up each
 * view by id and stores it on the holder, and unbind clears the fields again.
 */
package com.zenlavik.personcenter.provider.invoice;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class InvoiceOrderListProProvider$InvoiceOrderListProHolder_ViewBinding implements Unbinder {
    private InvoiceOrderListProProvider.InvoiceOrderListProHolder holder;

    @UiThread
    public InvoiceOrderListProProvider$InvoiceOrderListProHolder_ViewBinding(InvoiceOrderListProProvider.InvoiceOrderListProHolder holder, View view) {
        this.holder = holder;

        // Each lookup throws an IllegalStateException naming the quoted field if the id is absent
        // from the row, so the layout must contain all four views with matching types.
        holder.mViewSpaceSet = Utils.findRequiredView(view, R.id.view_space_set, "field 'mViewSpaceSet'");
        holder.mIvProImgSet = Utils.findRequiredViewAsType(view, R.id.iv_pro_img_set, "field 'mIvProImgSet'", SimpleDraweeView.class);
        holder.mTvProCountSet = Utils.findRequiredViewAsType(view, R.id.tv_pro_count_set, "field 'mTvProCountSet'", TextView.class);
        holder.mRlShadeSet = Utils.findRequiredViewAsType(view, R.id.rl_shade_set, "field 'mRlShadeSet'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InvoiceOrderListProProvider.InvoiceOrderListProHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared first, so a second unbind call fails with the exception above.
        this.holder = null;

        holder.mViewSpaceSet = null;
        holder.mIvProImgSet = null;
        holder.mTvProCountSet = null;
        holder.mRlShadeSet = null;
    }
}
