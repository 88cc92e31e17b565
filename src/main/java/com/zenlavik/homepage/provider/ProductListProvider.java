/*
 * Binds one product row of a RecyclerView list. onBindViewHolder casts the item and passes it to
 * bindProduct, which sizes the image box to the card width and then calls bindImage, bindPrice and
 * updateNoStock in that order, between setting text, tags, cart button visibility and click
 * handlers. The public fields spacing, styleType, layoutMode and cartColor are shared by every row
 * and are read again on each bind. Because holders are recycled, most branches set visibility,
 * background and size explicitly.
 */
package com.zenlavik.homepage.provider;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.track.ViewTrackHelper;
import com.zenlavik.common.utils.PriceUtils;
import com.zenlavik.common.util.ClickUtil;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.flextag.FlexTagFiller;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.AppInfo;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.JsonUtil;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BaseItemProvider;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides BaseItemProvider's create and bind hooks. One instance serves every row of this type,
 * so its settings apply to all of them.
 */
public class ProductListProvider extends BaseItemProvider {

    //左右间距
    public int spacing = 0 ;
    //0-无描边线 1-灰色描边线
    public int styleType = 0 ;
    //1-圆角卡片样式
    public int layoutMode = 0 ;
    /**
     * Color string for the cart icon text. An empty value, or one that Color.parseColor rejects,
     * falls back to black at bind time.
     */
    public String cartColor = "" ;

    /**
     * bindImage runs before updateNoStock, which may load oosImageUrl into ivShadeSet over
     * imageViewPro.
     */
    protected void bindProduct(@NonNull final ProductListHolder holder, @NonNull final SearchAllProductBean.ProductListBean bean) {
        final Context context = holder.itemView.getContext();
        if(bean==null){return;}
        LogUtils2.d("onBindViewHolder: pro = " + JsonUtil.toJson(bean));
        // Card width is the screen width minus spacing (in dp) on both sides. For example, a 1080
        // px screen with spacing 12 at density 3 gives 1080 - dp2px(24) = 1080 - 72 = 1008 px.
        final int cardWidth = DisplayUtils.getWidth()-DensityUtils.dp2px(spacing*2);
        String imageUrl = bean.imageUrl;
        // When dimensions are missing or there is no image URL, the size falls back to full screen
        // width by 172 dp. These values are written into the bean, so bindImage and updateNoStock
        // read the same w and h.
        if((bean.w ==0 || bean.h ==0) || StringUtils.isEmpty((CharSequence) imageUrl)){
            //商品图片未获取或宽高缺失，使用默认宽高
            bean.w =  DisplayUtils.getWidth();
            bean.h =  DensityUtils.dp2px(172.0F);
        }

        if (bean.w != 0 && bean.h != 0) {
            // Keeps the aspect ratio at card width using integer math: an 800 x 600 image on a
            // 1008 px card gives 600 * 1008 / 800 = 756 px. With the fallback size, the height is
            // slightly under 172 dp whenever spacing is non-zero.
            int heightShow = bean.h * cardWidth / bean.w;
            ViewGroup.LayoutParams layoutParams = holder.mRlIvRoot.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = cardWidth;
                layoutParams.height = heightShow;
                holder.mRlIvRoot.setLayoutParams(layoutParams);
            }
            LogUtils2.i("onBindViewHolder: widthShow = " + cardWidth + ", heightShow = " + heightShow + ", pos = " + holder.getAdapterPosition());
        }

        //加载图片
        bindImage(holder, cardWidth, imageUrl,bean);
        // Parses once only to test the string. Color.parseColor throws IllegalArgumentException
        // for text it cannot read, and that case falls back to black, as an empty string does.
        String cartColorStr = cartColor;
        if (StringUtils.isNotEmpty(cartColorStr)) {
            try {
                Color.parseColor(cartColorStr);
            } catch (IllegalArgumentException iae) {
                cartColorStr = "#000000";
            }
        } else {
            cartColorStr = "#000000";
        }
        LogUtils2.i("onBindViewHolder: cartColor= " + cartColorStr);
        // The one-argument setTextSize uses sp, so the icon text is 20 sp.
        holder.mTvIconCartSet.setTextColor(Color.parseColor(cartColorStr));
        holder.mTvIconCartSet.setTextSize(20);
        List<String> list = new ArrayList<>();
        // Each participateVos entry adds its copywriting as one tag. A null or empty list hides
        // the flexbox, so a recycled row shows no stale tags.
        if (bean.participateVos != null && bean.participateVos.size() > 0) {
            holder.fboxLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.participateVos.size(); i++) {
                list.add(bean.participateVos.get(i).copywriting);
            }
            new FlexTagFiller().fillTags(context, holder.fboxLayout, list, list.size());
        } else {
            holder.fboxLayout.setVisibility(View.GONE);
        }
        bindPrice(holder, bean, context);

        holder.mProNameSet.setText(bean.productName);
        holder.mProDescSet.setText(bean.briefDescription);

        String reviewsCount = bean.reviewsCount;
        // An empty count shows zero. When PriceUtils.isGreater puts the count above 10000, the
        // label shows PriceUtils.divide(count, 10000) followed by W+, so 25000 shows the quotient
        // of 25000 by 10000 and then W+. Any other count is shown as its raw string.
        if (StringUtils.isEmpty((CharSequence) reviewsCount)) {
            holder.mProCommentCountSet.setText("0人评价");
        } else {
            if(PriceUtils.isGreater(reviewsCount,"10000")){
                String price = PriceUtils.divide(reviewsCount, "10000");
                holder.mProCommentCountSet.setText(price + "W+人评价");
            }else {
                holder.mProCommentCountSet.setText(reviewsCount + "人评价");
            }
        }
        //是否无库存
        updateNoStock(holder, bean,cardWidth);
        // The cart button shows only for an in-stock product with proStatus 0 whose productType is
        // neither 1 nor 2. updateNoStock uses the same proStatus test with the opposite stock
        // test, so the button and the out-of-stock overlay never show together.
        if (bean.curStock > 0
                && bean.proStatus == 0
                && (bean.productType!=1&&bean.productType!=2)) {
            holder.mFlCartClick.setVisibility(View.VISIBLE);
        } else {
            holder.mFlCartClick.setVisibility(View.GONE);
        }


        ViewTrackHelper.trackExpose(holder.itemView);


        // Listeners are replaced on each bind, so the captured bean matches the row's current
        // data. listener and getAdapterPosition are read when the click happens; the position is
        // RecyclerView.NO_POSITION if the row has left the adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bean.productId, holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.mFlCartClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A click that ClickUtil flags as too fast shows a toast and returns before any
                // listener call, but it is still reported to click tracking.
                if (ClickUtil.isFastClick()) {
                    ToastUtils.show(context.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // Products with hasSku 1 go to onSkuCartClick and all others to onCartClick. Both
                // receive the cart icon view and the original imageUrl, which may be empty.
                if (bean.hasSku == 1) {
                    if (listener != null) {
                        listener.onSkuCartClick(bean, holder.mIvAddToCartClick, imageUrl);
                    }
                } else {
                    if (listener != null) {
                        listener.onCartClick(bean, holder.mIvAddToCartClick, imageUrl);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Shows the overlay only when curStock is zero or less and proStatus is 0, and hides it
     * otherwise, so a recycled row loses any earlier overlay.
     */
    private void updateNoStock(@NonNull ProductListHolder holder, @NonNull SearchAllProductBean.ProductListBean bean,int cardWidth) {
        if (bean.curStock <= 0
                && bean.proStatus == 0) {//无库存
            holder.mRlNoStockSet.setVisibility(View.VISIBLE);
            boolean haveWaterfallFollow = layoutMode == 1;
            // Without an out-of-stock image, the default overlay shows, and ivShadeSet is hidden
            // but still given the no_stock mipmap. In card mode, a styleType outside 0 to 2 sets
            // no shade background here.
            if (StringUtils.isEmpty((CharSequence) bean.oosImageUrl)) {//没取到缺货图
                holder.mRlNoStockDefaultSet.setVisibility(View.VISIBLE);
                holder.ivShadeSet.setVisibility(View.GONE);
                holder.ivShadeSet.setImageResource(R.mipmap.no_stock);
                if(haveWaterfallFollow){
                    if (styleType == 0) {
                        holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_radius_no_line_white);
                    } else if (styleType == 1) {
                        holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_radius_no_line_white);
                    } else if (styleType == 2) {
                        holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_no_line_transparent);
                    }
                }else {
                    holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_bg_normal);
                }
            } else {
                holder.mRlNoStockDefaultSet.setVisibility(View.GONE);
                holder.ivShadeSet.setVisibility(View.VISIBLE);
                //加载缺货图

                ViewGroup.LayoutParams layoutParams = holder.ivShadeSet.getLayoutParams();
                // Sized exactly as imageViewPro is in bindImage, from the same bean w and h. The
                // int product h * cardWidth is divided as a float and then truncated, for example
                // 600 * 1008 / 800f = 756.
                int w = bean.w;
                int h = bean.h;
                layoutParams.width = cardWidth;
                layoutParams.height = (int) (h * cardWidth / (float) w);

                LogUtils2.i("onFinalImageSet: width = " + layoutParams.width + ",  height = " + layoutParams.height + ", mLastScreenWidth = " + cardWidth);
                holder.ivShadeSet.setLayoutParams(layoutParams);
                ImageLoadUtils.loadImage(holder.ivShadeSet, bean.oosImageUrl);
                // In card mode the top corners get a 10 dp radius, with the flag true for
                // styleType 0 and 1 and false for 2. Other layouts use radius 0.
                if (haveWaterfallFollow) {
                    int imgRadius = 0;
                    if (layoutMode == 1) {
                        imgRadius = DensityUtils.dp2px(10.0F);
                    }
                    if (styleType == 0) {
                        holder.ivShadeSet.setOnlyTopRadius(imgRadius, true);
                    } else if (styleType == 1) {
                        holder.ivShadeSet.setOnlyTopRadius(imgRadius, true);
                    } else if (styleType == 2) {
                        holder.ivShadeSet.setOnlyTopRadius( imgRadius, false);
                    }
                } else {
                    holder.ivShadeSet.setOnlyTopRadius(0,false);
                }
            }
        } else {
            holder.mRlNoStockSet.setVisibility(View.GONE);
        }
    }

    /**
     * Always hides the second price row. The first price line shows markingPriceMax, or
     * formatPrice of 0 when it is empty, and the main price depends on whether the product has
     * SKUs.
     */
    private void bindPrice(@NonNull final ProductListHolder holder,@NonNull SearchAllProductBean.ProductListBean bean, Context context) {
        String token = (String) SpUtils.get("Trgf_sp_file", AppInfo.getAppContext(), "SP_Token_Key", "");
        StringUtils.isEmpty((CharSequence) token);
        boolean qieTwitterChoose = (boolean) SpUtils.get("Trgf_sp_file", AppInfo.getAppContext(), "isTwitter", false);
        String strMoneyRange = context.getString(R.string.string_money_range);
        PriceUtils.checkPrice(bean.firstPrice,bean.rePrice);
        holder.mLlPriceRoot_2.setVisibility(View.GONE);

        String firstPrice = bean != null && !StringUtils.isEmpty((CharSequence) bean.markingPriceMax)
                ? bean.markingPriceMax : "0";
        holder.llFisrtPrice.setVisibility(View.VISIBLE);

        holder.fisrtPrice.setText(PriceUtils.formatPrice(firstPrice));
        if (bean.hasSku == 1) {//有规格
            // Three cases. If both SKU prices compare equal to 0, the minimum is shown with
            // tv_price visible. If the maximum is below the minimum, the minimum is shown with
            // tv_price hidden. Otherwise rePrice is shown with tv_price visible. For example, min
            // 0 and max 0 take the first case, min 30 and max 20 the second, and min 20 and max 30
            // the third.
            if (PriceUtils.isEqual(bean.minSkuRePrice,"0")&&
                    PriceUtils.isEqual(bean.maxSkuRePrice,"0")&&
                    PriceUtils.isEqual(bean.maxSkuRePrice,bean.minSkuRePrice)) {
                holder.mProPriceSet.setText(PriceUtils.formatPrice(bean.minSkuRePrice));
                holder.tv_price.setVisibility(View.VISIBLE);
            } else {
                if (PriceUtils.isLess(bean.maxSkuRePrice,bean.minSkuRePrice)) {
                    holder.mProPriceSet.setText(PriceUtils.formatPrice(bean.minSkuRePrice));
                    holder.tv_price.setVisibility(View.GONE);
                } else {
                    holder.mProPriceSet.setText(PriceUtils.formatPrice(bean.rePrice));
                    holder.tv_price.setVisibility(View.VISIBLE);
                }
            }
            holder.mProPriceDescSet.setVisibility(View.GONE);
        } else {//无规格
            holder.mProPriceSet.setText(PriceUtils.formatPrice(bean.rePrice));
            holder.tv_price.setVisibility(View.GONE);
        }
    }

    /**
     * The card background is chosen from layoutMode == 1 and styleType 0, 1 or 2. widthShow is the
     * card width computed in bindProduct.
     */
    private void bindImage(@NonNull final ProductListHolder holder, int widthShow, String imageUrl, SearchAllProductBean.ProductListBean bean) {
        boolean haveWaterfallFollow = layoutMode == 1;
        if (haveWaterfallFollow) {
            if (styleType == 0) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_no_line_white);
            } else if (styleType == 1) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_gray_line_white);
            } else if (styleType == 2) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_no_line_transparent);
            }
        } else {
            if (styleType == 0) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_no_line_white);
            } else if (styleType == 1) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_gray_line_white);
            } else if (styleType == 2) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_no_line_transparent);
            }
        }


        // With no URL, imageViewPro becomes INVISIBLE rather than GONE, so it keeps its space, and
        // seat_image shows over a background chosen the same way as the card's.
        if (StringUtils.isEmpty((CharSequence) imageUrl)) {
            holder.imageViewPro.setVisibility(View.INVISIBLE);
            holder.seat_image.setVisibility(View.VISIBLE);
            if (haveWaterfallFollow) {
                if (styleType == 0) {
                    holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_no_line_white);
                } else if (styleType == 1) {
                    holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_gray_line_white);
                } else if (styleType == 2) {
                    holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_no_line_transparent);
                }
            } else {
                holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_normal);
            }
        } else {
            holder.imageViewPro.setVisibility(View.VISIBLE);
            holder.seat_image.setVisibility(View.GONE);
            // Clearing the drawable and bounds first stops a recycled row from showing the
            // previous product's image while the new one loads.
            holder.imageViewPro.setImageDrawable(null);
            holder.imageViewPro.layout(0, 0, 0, 0);
            ViewGroup.LayoutParams layoutParams = holder.imageViewPro.getLayoutParams();
            int w = bean.w;
            int h = bean.h;
            layoutParams.width = widthShow;
            layoutParams.height = (int) (h * widthShow / (float) w);
            LogUtils2.i("onFinalImageSet: width = " + layoutParams.width + ",  height = " + layoutParams.height + ", mLastScreenWidth = " + widthShow);
            holder.imageViewPro.setLayoutParams(layoutParams);
            ImageLoadUtils.loadImage(holder.imageViewPro, imageUrl);
            // Card mode rounds only the top corners by 10 dp, with the flag false for styleType 2.
            // Other layouts use radius 0 with the flag true.
            if (haveWaterfallFollow) {
                int imgRadius = 0;
                if (layoutMode == 1) {
                    imgRadius = DensityUtils.dp2px(10.0F);
                }
                if (styleType == 0) {
                    holder.imageViewPro.setOnlyTopRadius(imgRadius, true);
                } else if (styleType == 1) {
                    holder.imageViewPro.setOnlyTopRadius(imgRadius, true);
                } else if (styleType == 2) {
                    holder.imageViewPro.setOnlyTopRadius(imgRadius, false);
                }
            } else {
                holder.imageViewPro.setOnlyTopRadius(0, true);

            }
        }

        // The side views are hidden for styleType 2 and shown for every other value.
        if (styleType == 2) {
            holder.viewLeftSet.setVisibility(View.GONE);
            holder.viewRightSet.setVisibility(View.GONE);
        } else {
            holder.viewLeftSet.setVisibility(View.VISIBLE);
            holder.viewRightSet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        // Casts without checks. The data must be a ProductListBean and the holder a
        // ProductListHolder, or a ClassCastException is thrown.
        bindProduct((ProductListHolder) holder, (SearchAllProductBean.ProductListBean) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return createHolder(inflater, viewGroup);
    }

    @NonNull
    protected ProductListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // Inflates with no parent, so the root's layout_ attributes from XML are not applied and
        // the layout manager supplies the params. A layout swapped in by overriding this method
        // must contain every id the binding requires.
        return new ProductListHolder(inflater.inflate(R.layout.home_list_item, null));
    }


    /**
     * Fields are package-private so the ButterKnife binding class can assign them. R2 ids are used
     * because R ids in a library module are not compile-time constants.
     */
    public static class ProductListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.fl_img_container)
        FrameLayout mFlContentRoot;
        @BindView(R2.id.rl_iv_root)
        RelativeLayout mRlIvRoot;
        @BindView(R2.id.iv_home_list)
        RoundGifImageView imageViewPro;
        @BindView(R2.id.seat_image)
        ImageView seat_image;
        @BindView(R2.id.pro_name_set)
        TextView mProNameSet;
        @BindView(R2.id.pro_comment_count_set)
        TextView mProCommentCountSet;
        @BindView(R2.id.pro_desc_set)
        TextView mProDescSet;
        @BindView(R2.id.pro_price_set)
        TextView mProPriceSet;
        @BindView(R2.id.tv_price)
        TextView tv_price;
        @BindView(R2.id.ll_first_price)
        LinearLayout llFisrtPrice;
        @BindView(R2.id.fisrt_price)
        TextView fisrtPrice;
        @BindView(R2.id.ll_price_root_2)
        LinearLayout mLlPriceRoot_2;
        @BindView(R2.id.pro_price_set_2)
        TextView mProPriceSet_2;
        @BindView(R2.id.pro_price_desc_set)
        TextView mProPriceDescSet;
        @BindView(R2.id.fl_cart_click)
        FrameLayout mFlCartClick;
        @BindView(R2.id.iv_add_to_cart_click)
        ImageView mIvAddToCartClick;
        @BindView(R2.id.tv_icon_cart_set)
        TextView mTvIconCartSet;
        @BindView(R2.id.ll_bottom_set)
        LinearLayout mLlBottomSet;
        @BindView(R2.id.fboxLayout)
        FlexboxLayout fboxLayout;
        @BindView(R2.id.rl_no_stock_set)
        RelativeLayout mRlNoStockSet;
        @BindView(R2.id.rl_no_stock_default_set)
        RelativeLayout mRlNoStockDefaultSet;
        @BindView(R2.id.iv_shade_set)
        RoundGifImageView ivShadeSet;
        @BindView(R2.id.view_shade_bg_set)
        View viewShadeBgSet;

        @BindView(R2.id.view_left_set)
        View viewLeftSet;

        @BindView(R2.id.view_right_set)
        View viewRightSet;

        public ProductListHolder(View view) {
            super(view);
            // Binds every annotated field at once, so all views are set before any data is bound.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Optional. When it is null, clicks are only reported to tracking.
     */
    private ProductClickListener listener;

    public void setListener(ProductClickListener listener) {
        this.listener = listener;
    }


    /**
     * onItemClick receives productId and the row's adapter position at click time. The cart
     * callbacks receive the bean, the add-to-cart icon view and the product image URL.
     */
    public interface ProductClickListener {
        void onItemClick(String proId, int proPosition);

        void onCartClick(SearchAllProductBean.ProductListBean data, View view, String cartImgUrl);

        void onSkuCartClick(SearchAllProductBean.ProductListBean data, View view, String cartImgUrl);
    }
}
