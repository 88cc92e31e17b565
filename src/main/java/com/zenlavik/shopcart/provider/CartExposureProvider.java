/*
 * Binds cart exposure products into RecyclerView rows, showing image, name, add-on price label and
 * price. Card margin and a trailing view-all entry depend on the row's position. createViewHolder
 * inflates and wraps the row, and onBindViewHolder casts the item and calls bindProduct. Clicks go
 * to a CartExposureListener. editMode and listener are shared by all rows and read again at click
 * time, while the dimming is applied only at bind time.
 */
package com.zenlavik.shopcart.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.R2;
import com.zenlavik.shopcart.model.bean.CartExposureBit;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.recyclerview.BaseItemProvider;

/**
 * @description: 购物车 曝光商品 Provider
 */
public class CartExposureProvider extends BaseItemProvider {

    /**
     * Taken from the most recently bound row and reused by the click handlers to read strings.
     */
    private Context context;
    /**
     * May be null, and then clicks reach no callback.
     */
    private CartExposureListener listener;
    //编辑模式
    private int editMode;

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts require the adapter to route only ProductVosBean items and ProductGiftHolder
        // holders here, otherwise a ClassCastException follows.
        bindProduct((ProductGiftHolder) holder, (CartExposureBit.ProductVosBean) item);
    }

    /**
     * 0 dims the add button. Only 1 lets an add click reach the listener, and any other value
     * shows a toast instead. Rows on screen change their click behaviour at once but their opacity
     * only when rebound.
     */
    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    /**
     * 加载布局
     */
    @NonNull
    protected ProductGiftHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a null root, layout_* attributes on the layout's root element are not applied, and
        // RecyclerView gives the row default params when it attaches it.
        View view = inflater.inflate(R.layout.cart_exposure_list_item, null);
        return new ProductGiftHolder(view);
    }

    protected void bindProduct(@NonNull ProductGiftHolder holder,
                               @NonNull final CartExposureBit.ProductVosBean bean) {
        // A null bean returns early, leaving the row showing whatever it was last bound to.
        if (bean == null) {
            return;
        }

        context = holder.itemView.getContext();
        String moneySymbol = context.getString(R.string.string_money_symbol);

        LogUtils2.logDebug("onBindViewHolder: bean. = " + GsonUtils.toJson(bean));
        //商品图片
        FrescoImageUtils.loadThumbnail(holder.mIvProductImageSet, bean.skuImage);
        //商品名称
        holder.mTvProNameSet.setText(bean.spuName);
        //加购价
        holder.mTvProPriceDescSet.setText("加购价 " + moneySymbol);
        //商品价格
        holder.mTvProPriceNowSet.setText(MoneyUtils.formatMoney(bean.retailPrice));

        // 非编辑要 变灰
        if (editMode == 0) {
            // In editMode 0 the add button is drawn at 60% opacity. The background is the same in
            // both branches.
            holder.mLlAddCartSet.setAlpha(0.6f);
            holder.mRlLeftSet.setBackgroundResource(R.drawable.bg_radius_0_shape_ffffff_line_efefef);
        } else {
            holder.mLlAddCartSet.setAlpha(1);
            holder.mRlLeftSet.setBackgroundResource(R.drawable.bg_radius_0_shape_ffffff_line_efefef);
        }

        // The cast requires rl_left to sit directly in a LinearLayout. Its left margin then
        // depends on position: 10dp at position 0, and 6dp at 1, 2 and later.
        LinearLayout.LayoutParams linerParams = (LinearLayout.LayoutParams) holder.mRlLeftSet.getLayoutParams();
        if (holder.getAbsoluteAdapterPosition() == 0) {
            linerParams.leftMargin = DensityUtils.dp2px(10.0f);
        } else {
            linerParams.leftMargin = DensityUtils.dp2px(6.0f);
        }
        holder.mRlLeftSet.setLayoutParams(linerParams);


        // Only the last row shows the view-all entry. With 5 items, position 4 shows it and 0 to 3
        // hide it. The previous last row hides it only once rebound.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            holder.mLlCheckAllClick.setVisibility(View.VISIBLE);
        } else {
            holder.mLlCheckAllClick.setVisibility(View.GONE);
        }

        // A fresh listener is attached on every bind and captures this bean, so a recycled row
        // reports its current item.
        holder.mLlAddCartSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // In mode 1, a click that isDoubleClick reports as too fast only shows a toast.
                // Otherwise the bean goes to onProductAddClick.
                if (editMode == 1) {
                    //按钮防止快速连续点击
                    if (ViewClickManager.isDoubleClick(holder.mIvAddCartClick)) {
                        ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                    } else {
                        if (listener != null) {
                            listener.onProductAddClick(bean);
                        }
                    }
                } else {
                    ToastFacade.show("去多选购些商品，再来加购吧");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.mLlCheckAllClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheckAllClick("");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The fields are filled when ButterKnife.bind finds the matching _ViewBinding class in the
     * constructor.
     */
    public static class ProductGiftHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ll_root_set)
        LinearLayout mLlRootSet;
        @BindView(R2.id.rl_left)
        RelativeLayout mRlLeftSet;
        //商品照片
        @BindView(R2.id.iv_product_image_set)
        SimpleDraweeView mIvProductImageSet;
        //商品名称
        @BindView(R2.id.tv_product_name_set)
        TextView mTvProNameSet;
        //加购价 xxxx
        @BindView(R2.id.tv_product_price_desc__set)
        TextView mTvProPriceDescSet;
        //商品价格 xxxx
        @BindView(R2.id.tv_product_price_now_set)
        TextView mTvProPriceNowSet;
        //加购按钮
        @BindView(R2.id.ll_add_cart_set)
        LinearLayout mLlAddCartSet;
        @BindView(R2.id.iv_add_cart_click)
        ImageView mIvAddCartClick;
        @BindView(R2.id.ll_check_all_click)
        LinearLayout mLlCheckAllClick;


        public ProductGiftHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(CartExposureListener listener) {
        this.listener = listener;
    }

    public interface CartExposureListener {
        /*
            点击 查看全部
         */
        public void onCheckAllClick(String item);

        /*
        单个 加入购物车
         */
        public void onProductAddClick(CartExposureBit.ProductVosBean item);
    }
}
