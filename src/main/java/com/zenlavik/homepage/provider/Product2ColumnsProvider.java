/*
 * Renders one product card per row of a two-column product list and passes taps out through an
 * optional listener. createViewHolder builds a holder from the home_product2_columns_item layout.
 * bindViewHolder casts each item to a product bean and hands it to bindProductItem. That method
 * sizes the image area and picks the price and savings text from the bean and two stored
 * preference values. It then toggles the divider, the out-of-stock overlay and the add-to-cart
 * icon, and attaches click handlers. These handlers capture the bean and holder of that bind, so a
 * recycled row gets new handlers on each bind.
 */
package com.zenlavik.homepage.provider;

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
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

public class Product2ColumnsProvider extends ItemProvider {

    /**
     * Receiver for row taps and add-to-cart taps. Each handler checks it for null, so with no
     * listener a tap only reaches the tracking call.
     */
    private OnProductActionListener listener;

    /**
     * onProductClick receives the product id. onAddToCart and onSkuSelect receive the bean, the
     * add-to-cart icon as the shared view, and the image URL captured at bind time.
     */
    public interface OnProductActionListener {
        void onProductClick(String proId);
        void onAddToCart(SearchAllProductBean.ProductListBean bean, View sharedView, String imageUrl);
        void onSkuSelect(SearchAllProductBean.ProductListBean bean, View sharedView, String imageUrl);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts are unchecked: only product holders and product beans may be routed to this
        // provider, or a ClassCastException is thrown here.
        bindProductItem((ProductListHolder) holder, (SearchAllProductBean.ProductListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected ProductListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent){
        // The holder constructor binds every child view right away, so a layout missing any of
        // them fails at creation.
        return new ProductListHolder(inflater.inflate(R.layout.home_product2_columns_item, null));
    }

    protected void bindProductItem(@NonNull ProductListHolder holder, @NonNull final SearchAllProductBean.ProductListBean bean) {
        final Context context = holder.itemView.getContext();
        // A null bean returns early and leaves the row showing whatever its previous bind set.
        if(bean == null){
            return;
        }
        // Serialises the whole bean to JSON on every bind, only for the verbose log.
        LogUtils2.logVerbose("onBindViewHolder: pro = " + GsonUtils.toJson(bean));
        final String imageUrl = bean.imageUrl;
        // Substitutes the screen width and 200dp when either dimension is zero or there is no
        // image URL. This writes back into the bean, so its original dimensions are lost for later
        // binds of the same bean.
        if(bean.w == 0 || bean.h == 0 || StringUtils.isEmpty(imageUrl)){
            bean.w = DisplayUtils.getScreenWidth();
            bean.h = DensityUtils.dp2px(200.0F);
        }
        if(bean.w != 0 && bean.h != 0){
            int w = bean.w;
            int h = bean.h;
            int screenWidth = DisplayUtils.getScreenWidth();
            // Scales the area to full screen width, keeping the bean's aspect ratio with integer
            // math. For example, w=400 and h=300 on a 1080-pixel screen give 300*1080/400 = 810
            // pixels. With the fallback values the height is just the 200dp value.
            int imageViewHeight = h * screenWidth / w;
            ViewGroup.LayoutParams vp = holder.mRlIvRoot.getLayoutParams();
            // If the root has no layout params yet, the resize is skipped and the layout's own
            // size stays.
            if(vp != null){
                vp.width = screenWidth;
                vp.height = imageViewHeight;
                holder.mRlIvRoot.setLayoutParams(vp);
            }
        }
        // INVISIBLE rather than GONE keeps the sized image area taking up space when there is no
        // URL.
        if(StringUtils.isEmpty(imageUrl)){
            holder.imageViewPro.setVisibility(View.INVISIBLE);
        }else{
            holder.imageViewPro.setVisibility(View.VISIBLE);
            FrescoImageUtils.loadImageDefault(holder.imageViewPro, imageUrl);
        }
        holder.mProNameSet.setText(bean.productName);

        // The rePrice-based prices and the 已省 prefix are used only when the stored isTwitter flag
        // is set and the stored token is non-empty. Otherwise the firstPrice-based prices and the
        // 复购省 prefix are shown.
        String token = (String) SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(), "SP_Token_Key", "");
        boolean tokenNoEmpty = !StringUtils.isEmpty(token);
        boolean isTwitter = (boolean) SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(), "isTwitter", false);
        String strSymbol = context.getString(R.string.string_money_symbol);
        String strRange = context.getString(R.string.string_money_range);
        // Default savings text, firstPrice minus rePrice. The SKU branches below replace it only
        // in the range case, and in the equal case when the min first price is greater than the
        // min reduced price.
        String money = MoneyUtils.subtract(bean.firstPrice, bean.rePrice);
        // For SKU products the price is a min-max range when both bounds pass the
        // greater-than-zero checks and max is greater than min. It is a single price when the
        // bounds are equal. Otherwise it falls back to the bean's own single price.
        if(bean.hasSku == 1){
            if(isTwitter && tokenNoEmpty){
                if(MoneyUtils.isGreater(bean.minSkuRePrice, "0") && MoneyUtils.isGreater(bean.maxSkuRePrice, "0")
                        && MoneyUtils.isGreater(bean.maxSkuRePrice, bean.minSkuRePrice)){
                    //min,max都大于0且max>min
                    holder.mProPriceSet.setText(strSymbol + MoneyUtils.formatMoney(bean.minSkuRePrice) +
                            strRange + MoneyUtils.formatMoney(bean.maxSkuRePrice));
                    // In the range case the savings text also becomes a range, built from the
                    // difference at each bound.
                    money = MoneyUtils.subtract(bean.minSkuFirstPrice, bean.minSkuRePrice) + strRange +
                            MoneyUtils.subtract(bean.maxSkuFirstPrice, bean.maxSkuRePrice);
                }else if(MoneyUtils.isEqual(bean.maxSkuRePrice, bean.minSkuRePrice)){
                    //max=min
                    holder.mProPriceSet.setText(strSymbol + MoneyUtils.formatMoney(bean.minSkuRePrice));
                    if(MoneyUtils.isGreater(bean.minSkuFirstPrice, bean.minSkuRePrice)){
                        money = MoneyUtils.subtract(bean.minSkuFirstPrice, bean.minSkuRePrice);
                    }
                }else{
                    // Fallback when the SKU bounds are neither a valid range nor equal, for
                    // example when max is below min.
                    holder.mProPriceSet.setText(strSymbol + MoneyUtils.formatMoney(bean.rePrice));
                }
            }else{
                if(MoneyUtils.isGreater(bean.minSkuFirstPrice, "0") && MoneyUtils.isGreater(bean.maxSkuFirstPrice, "0")
                        && MoneyUtils.isGreater(bean.maxSkuFirstPrice, bean.minSkuFirstPrice)){
                    //min,max都大于0且max>min
                    holder.mProPriceSet.setText(strSymbol + MoneyUtils.formatMoney(bean.minSkuFirstPrice) +
                            strRange + MoneyUtils.formatMoney(bean.maxSkuFirstPrice));
                    money = MoneyUtils.subtract(bean.minSkuFirstPrice, bean.minSkuRePrice) + strRange +
                            MoneyUtils.subtract(bean.maxSkuFirstPrice, bean.maxSkuRePrice);
                }else if(MoneyUtils.isEqual(bean.maxSkuFirstPrice, bean.minSkuFirstPrice)){
                    //max=min
                    holder.mProPriceSet.setText(strSymbol + MoneyUtils.formatMoney(bean.minSkuFirstPrice));
                    if(MoneyUtils.isGreater(bean.minSkuFirstPrice, bean.minSkuRePrice)){
                        money = MoneyUtils.subtract(bean.minSkuFirstPrice, bean.minSkuRePrice);
                    }
                }else{
                    holder.mProPriceSet.setText(strSymbol + MoneyUtils.formatMoney(bean.firstPrice));
                }
            }
            // For SKU products the savings line appears only when both the min and max bounds have
            // a first price greater than their reduced price. This holds whichever price branch
            // was taken above.
            if(MoneyUtils.isGreater(bean.minSkuFirstPrice, bean.minSkuRePrice) &&
                    MoneyUtils.isGreater(bean.maxSkuFirstPrice, bean.maxSkuRePrice)){
                holder.mProPriceDescSet.setVisibility(View.VISIBLE);
                String descPrefix = "复购省";
                if(isTwitter && tokenNoEmpty){
                    descPrefix = "已省";
                }
                holder.mProPriceDescSet.setText(descPrefix + money);
            }else{
                holder.mProPriceDescSet.setVisibility(View.GONE);
            }
        }else{
            // Without SKUs the shown price is rePrice or firstPrice, depending on the same
            // flag-and-token check. The savings line then needs firstPrice greater than rePrice.
            if(isTwitter && tokenNoEmpty){
                holder.mProPriceSet.setText(strSymbol + MoneyUtils.formatMoney(bean.rePrice));
            }else{
                holder.mProPriceSet.setText(strSymbol + MoneyUtils.formatMoney(bean.firstPrice));
            }
            if(MoneyUtils.isGreater(bean.firstPrice, bean.rePrice)){
                holder.mProPriceDescSet.setVisibility(View.VISIBLE);
                String descPrefix = "复购省";
                if(isTwitter && tokenNoEmpty){
                    descPrefix = "已省";
                }
                holder.mProPriceDescSet.setText(descPrefix + money);
            }else{
                holder.mProPriceDescSet.setVisibility(View.GONE);
            }
        }
        holder.mProDescSet.setText(bean.briefDescription);
        holder.mProCommentCountSet.setText(bean.reviewsCount + "人评价");
        // The bottom block replaces the divider only when the absolute position equals
        // getItemCount() - 1, the last item.
        if(holder.getAbsoluteAdapterPosition() == this.getAdapter2().getItemCount() - 1){
            holder.mViewLine.setVisibility(View.GONE);
            holder.mLlBottomSet.setVisibility(View.VISIBLE);
        }else {
            holder.mViewLine.setVisibility(View.VISIBLE);
            holder.mLlBottomSet.setVisibility(View.GONE);
        }

        // The overlay shows only for zero or negative stock together with proStatus 0. It uses the
        // out-of-stock image when the bean has one, and the default block otherwise. When the
        // overlay is hidden, its inner views keep their last state inside the gone container.
        if(bean.curStock <= 0 && bean.proStatus == 0){
            holder.mRlNoStockSet.setVisibility(View.VISIBLE);
            if(!StringUtils.isEmpty(bean.oosImageUrl)){
                holder.mRlNoStockDefaultSet.setVisibility(View.GONE);
                holder.ivShadeSet.setVisibility(View.VISIBLE);
                FrescoImageUtils.loadImageDefault(holder.ivShadeSet, bean.oosImageUrl);
            }else{
                holder.mRlNoStockDefaultSet.setVisibility(View.VISIBLE);
                holder.ivShadeSet.setVisibility(View.GONE);
            }
        } else {
            holder.mRlNoStockSet.setVisibility(View.GONE);
        }

        // The icon is hidden for zero or negative stock, any non-zero proStatus, or productType 1
        // or 2. Every row that shows the overlay therefore also hides the icon.
        if (bean.curStock <= 0 || bean.proStatus != 0 || bean.productType == 1 || bean.productType == 2) {
            holder.mIvAddToCartClick.setVisibility(View.GONE);
        } else {
            holder.mIvAddToCartClick.setVisibility(View.VISIBLE);
        }

        // ignoreView2 is called on the row root before its listener is set. Each handler below
        // then reports its own click through trackViewOnClick.
        SensorsTracker.ignoreView2(holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProductClick(bean.productId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.mIvAddToCartClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Taps that come too fast are rejected with a toast, and the click is still
                // reported to tracking before returning.
                if(ThrottleUtils.isRecentCall()){
                    ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // hasSku equal to 1 routes to onSkuSelect; any other value routes to onAddToCart.
                // Both pass the icon and the URL read from the bean at bind time.
                if (bean.hasSku == 1) {
                    if(listener != null){
                        listener.onSkuSelect(bean, holder.mIvAddToCartClick, imageUrl);
                    }
                } else {
                    if(listener != null){
                        listener.onAddToCart(bean, holder.mIvAddToCartClick, imageUrl);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Holder for one product row. ButterKnife.bind in the constructor fills its package-private
     * fields, which the provider then reads directly.
     */
    public static class ProductListHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.rl_iv_root)
        RelativeLayout mRlIvRoot;
        @BindView(R2.id.iv_home_list)
        SimpleDraweeView imageViewPro;
        @BindView(R2.id.pro_name_set)
        TextView mProNameSet;
        @BindView(R2.id.pro_comment_count_set)
        TextView mProCommentCountSet;
        @BindView(R2.id.pro_desc_set)
        TextView mProDescSet;
        @BindView(R2.id.pro_price_set)
        TextView mProPriceSet;
        @BindView(R2.id.pro_price_desc_set)
        TextView mProPriceDescSet;
        @BindView(R2.id.iv_add_to_cart_click)
        ImageView mIvAddToCartClick;
        @BindView(R2.id.view_line)
        View mViewLine;
        @BindView(R2.id.ll_bottom_set)
        LinearLayout mLlBottomSet;
        @BindView(R2.id.rl_no_stock_set)
        RelativeLayout mRlNoStockSet;
        @BindView(R2.id.rl_no_stock_default_set)
        RelativeLayout mRlNoStockDefaultSet;
        @BindView(R2.id.iv_shade_set)
        SimpleDraweeView ivShadeSet;

        public ProductListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
