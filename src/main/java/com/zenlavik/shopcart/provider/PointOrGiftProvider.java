/*
 * Renders the rows of a product's points-or-gift activity list: a type label, the activity text,
 * and a bottom spacer on every row except the last. Binding casts the item to
 * GiftProductActivityListBean and logs it as JSON. It then picks the label from activityType and
 * compares the row's position with the adapter's item count.
 */
package com.zenlavik.shopcart.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

public class PointOrGiftProvider extends BaseItemProvider {

    public static class ProductGiftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_set)
        TextView mTvTypeSet;
        @BindView(R.id.tv_gift_set)
        TextView mTvGiftSet;
        @BindView(R.id.view_space_bottom)
        View mViewSpaceBottomSet;

        public ProductGiftHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindProductGiftHolder((ProductGiftHolder) holder, (ShopCartBean.ProductCartListBean.GiftProductActivityListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createProductGiftHolder(inflater, parent);
    }

    @NonNull
    protected ProductGiftHolder createProductGiftHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ProductGiftHolder(inflater.inflate(R.layout.point_or_gift_list_item, parent, false));
    }

    protected void bindProductGiftHolder(
            @NonNull ProductGiftHolder holder, @NonNull ShopCartBean.ProductCartListBean.GiftProductActivityListBean bean) {
        if (bean == null) {
            return;
        }

        // The whole bean is serialised to JSON on every bind, only for this debug log.
        LogUtils2.logDebug("onBindViewHolder: bean.toString = " + GsonUtils.toJson(bean));

        // activityType 0 shows the points label; any other value shows the gift label.
        if (bean.activityType == 0) {
            holder.mTvTypeSet.setText("积分");
        } else {
            holder.mTvTypeSet.setText("赠品");
        }

        holder.mTvGiftSet.setText(bean.activityTest);

        //最后一条不显示底部间隔
        if (holder.getAbsoluteAdapterPosition() == getAdapter().getItemCount() - 1) {
            holder.mViewSpaceBottomSet.setVisibility(View.GONE);
        } else {
            holder.mViewSpaceBottomSet.setVisibility(View.VISIBLE);
        }
    }

}
