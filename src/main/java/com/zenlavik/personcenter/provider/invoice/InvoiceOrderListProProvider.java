/*
 * Renders one product cell inside an order card's nested product grid. createViewHolder inflates
 * the row layout and builds a holder whose fields ButterKnife fills. bindViewHolder casts the
 * adapter's item to an order-item bean and sets the quantity, image, leading spacer and a shade
 * overlay.
 */
package com.zenlavik.personcenter.provider.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.order.OrderStatus;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceOrderListBean;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * <p>
 * 订单列表 产品item
 */
public class InvoiceOrderListProProvider extends ItemProvider {
    private Context context;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        bindOrderItem((InvoiceOrderListProHolder) holder, (InvoiceOrderListBean.OrderItemsBean) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createProHolder(inflater, parent);
    }

    @NonNull
    protected InvoiceOrderListProHolder createProHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // No parent is passed, so the row is not attached here; the RecyclerView attaches it when
        // the holder is used.
        return new InvoiceOrderListProHolder(inflater.inflate(R.layout.invoice_apply_order_list_pro_item, null));
    }

    protected void bindOrderItem(@NonNull InvoiceOrderListProHolder holder, @NonNull InvoiceOrderListBean.OrderItemsBean item) {
        if (item == null) {
            return;
        }
        context = holder.itemView.getContext();
        // The quantity is followed by the 件 counter, so 3 shows as "3件".
        holder.mTvProCountSet.setText(item.quantity + "件");
        FrescoImageUtils.setImageUri(holder.mIvProImgSet, item.productImg);
        // Only the cell at adapter position 0 hides the spacer, so the first product sits flush
        // and each later one is separated from the one before it.
        if (holder.getAbsoluteAdapterPosition() == 0) {
            holder.mViewSpaceSet.setVisibility(View.GONE);
        } else {
            holder.mViewSpaceSet.setVisibility(View.VISIBLE);
        }

        // Holders are reused, so the shade is hidden first and shown again only for cancelled or
        // refunded orders. Without this reset, a shade from a previously bound item would remain.
        holder.mRlShadeSet.setVisibility(View.GONE);
        if (item.orderStatusId == OrderStatus.CANCEL_ALREADY.code || item.orderStatusId == OrderStatus.REFUND_ALREADY.code) {
            holder.mRlShadeSet.setVisibility(View.VISIBLE);
        }
    }

    public static class InvoiceOrderListProHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.view_space_set)
        View mViewSpaceSet;
        @BindView(R2.id.iv_pro_img_set)
        SimpleDraweeView mIvProImgSet;
        @BindView(R2.id.tv_pro_count_set)
        TextView mTvProCountSet;
        @BindView(R2.id.rl_shade_set)
        RelativeLayout mRlShadeSet;

        public InvoiceOrderListProHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated
            // InvoiceOrderListProHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

}
