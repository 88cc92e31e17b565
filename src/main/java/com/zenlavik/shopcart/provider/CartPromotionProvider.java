/*
 * Shows each gift or add-on promotion of a cart group as a RecyclerView row with a selection
 * indicator, a type label and a title. createViewHolder inflates the row, and onBindViewHolder
 * casts the item and calls bindPromotion. bindPromotion fills the row and forwards row taps to a
 * CartPromotionListener. The row never changes the bean's selection itself, so the indicator only
 * changes after the listener updates the bean and the row is rebound.
 */
package com.zenlavik.shopcart.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.R2;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.BaseItemProvider;

/**
 * @description: 提供促销数据源
 */
public class CartPromotionProvider extends BaseItemProvider {
    private String title;
    private CartPromotionListener listener;

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts require the adapter to route only GiftProductActivityListBean items and
        // ProductGiftHolder holders here.
        bindPromotion((ProductGiftHolder) holder, (ShopCartBean.ProductCartListBean.GiftProductActivityListBean) item);
    }

    public CartPromotionProvider(String title) {
        this.title = title;
    }

    /**
     * 加载布局
     */
    @NonNull
    protected ProductGiftHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false applies the row root's layout_* attributes
        // without adding the view, and RecyclerView attaches it later.
        View view = inflater.inflate(R.layout.cart_promotion_list_item, parent, false);
        return new ProductGiftHolder(view);
    }

    protected void bindPromotion(@NonNull ProductGiftHolder holder, @NonNull final ShopCartBean.ProductCartListBean.GiftProductActivityListBean bean) {
        if (bean == null) {
            return;
        }
        LogUtils2.logDebug("onBindViewHolder: bean.toString = " + GsonUtils.toJson(bean));

        // Copies bean.mSelected into the image's selected state on every bind.
        holder.mIvSelectClick.setSelected(bean.mSelected);
        String promotionType;
        // Type 3 gets the add-on purchase label, and every other value, unknown ones included,
        // falls back to the gift label. For example, type 3 with activityTest "X" gives the title
        // "加价购  X".
        if (bean.activityType == 3) {
            promotionType = "加价购";
        } else {
            promotionType = "满赠";
        }
        holder.mTvPromotionTypeSet.setText(promotionType);
        holder.mTvPromotionTitleSet.setText(promotionType + "  " + bean.activityTest);

        // Only the last row shows the bottom spacer. A row that stops being last keeps the spacer
        // until it is rebound.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            holder.mViewSpaceSet.setVisibility(View.VISIBLE);
        } else {
            holder.mViewSpaceSet.setVisibility(View.GONE);
        }

        // listener is read when the row is tapped, so calling setListener after binding still
        // takes effect.
        holder.mLlCheckClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPromotionClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class ProductGiftHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ll_check_click)
        LinearLayout mLlCheckClick;
        @BindView(R2.id.iv_select_click)
        ImageView mIvSelectClick;
        //活动类型（加价购/满赠）
        @BindView(R2.id.tv_promotion_type_set)
        TextView mTvPromotionTypeSet;
        //活动 title
        @BindView(R2.id.tv_promotion_title_set)
        TextView mTvPromotionTitleSet;
        //底部留白，仅最后一项显示
        @BindView(R2.id.view_space_set)
        View mViewSpaceSet;


        public ProductGiftHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(CartPromotionListener listener) {
        this.listener = listener;
    }

    public interface CartPromotionListener {
        public void onPromotionClick(ShopCartBean.ProductCartListBean.GiftProductActivityListBean item);
    }
}
