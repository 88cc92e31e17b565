/*
 * Binds one product cell of a home-page product group in a RecyclerView through the ItemProvider
 * base. bindViewHolder first sets the cell's margins, then picks an image width and text sizes
 * from layoutType, and scales the image height from the item's w/h. It then hands off to bindImage
 * for backgrounds, placeholder and corner radius, to bindPrice for the price text, and to
 * updateNoStock for the out-of-stock overlay. The public fields describe the whole group and are
 * read on every bind, so they should be set before items are bound. Clicks report the product id
 * and the current adapter position to the OnProductClickListener.
 */
package com.zenlavik.common.provider.homeprovider;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.content.Context;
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.home.HomeProductGroup;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * @desc 商品 首页模块
 */
public class ProductGroupProvider extends ItemProvider<HomeRebuildBean.Content,ProductGroupProvider.ProductListHolder> {

    /**
     * sidePadding is in dp because it goes through dp2px. gap and decorationWidth are added as raw
     * pixels. decorationWidth also becomes the right margin between cells.
     */
    public int sidePadding = 0 ;
    public int gap = 0 ;
    public int decorationWidth = 0 ;
    /**
     * Only 0, 1 and 2 select a drawable. Any other value leaves the previous background on a
     * recycled holder.
     */
    public int bgStyle = 0 ;
    /**
     * Only the value 1 turns on rounded corners; every other value means square corners.
     */
    public int imageRadius = 0 ;
    /**
     * Cases 1 and 4 size two cells per row, 2 and 5 three per row, and 3 three and a half per row.
     * Types 4 and 5 also get no right margin at all.
     */
    public int layoutType = 0 ;

    private OnProductClickListener mClickListener;

    public static class ProductListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fl_img_container)
        FrameLayout mFlContentRoot;
        @BindView(R.id.ll_all_set)
        LinearLayout mLlAllSet;
        @BindView(R.id.rl_iv_root)
        RelativeLayout mRlIvRoot;
        @BindView(R.id.iv_home_list)
        RoundGifImageView imageViewPro;
        @BindView(R.id.seat_image)
        ImageView seat_image;
        @BindView(R.id.item_goods_name)
        TextView mProNameSet;
        @BindView(R.id.pro_price_set)
        TextView mProPriceSet;
        @BindView(R.id.tv_price)
        TextView tv_price_qi;
        @BindView(R.id.rl_no_stock_set)
        RelativeLayout mRlNoStockSet;
        @BindView(R.id.rl_no_stock_default_set)
        RelativeLayout mRlNoStockDefaultSet;
        @BindView(R.id.iv_shade_set)
        RoundGifImageView ivShadeSet;
        @BindView(R.id.view_shade_bg_set)
        View viewShadeBgSet;

        public ProductListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    protected ProductListHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected ProductListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ProductListHolder holder = new ProductListHolder(inflater.inflate(R.layout.home_product_group_item, null));
        return holder;
    }

    @Override
    protected void bindViewHolder(@NonNull final ProductListHolder holder, @NonNull HomeRebuildBean.Content content) {
        final Context context = holder.itemView.getContext();
        if (content == null) {
            return;
        }
        LogUtils2.logError("onBindViewHolder: pro = " + GsonUtils.toJson(content));
        LogUtils2.logError("onBindViewHolder: sDecorationWidth = " + decorationWidth);
        // The margins are recomputed from scratch on every bind. Resetting rightMargin to 0 stops
        // a recycled holder from keeping the margin of the item it showed before.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mFlContentRoot.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(10);
        layoutParams.rightMargin = 0;
        // In layout type 3, the last item gets a 10 dp right margin. The block below skips the
        // last item, so this value survives.
        if (layoutType == 3) {
            if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
                layoutParams.rightMargin = DensityUtils.dp2px(10);
            }
        }
        // Every item except the last is separated from the next by decorationWidth. Types 4 and 5
        // keep rightMargin at 0 for all items.
        if (layoutType != 4 && layoutType != 5) {
            if (holder.getAbsoluteAdapterPosition() != getAdapter2().getItemCount() - 1) {
                layoutParams.rightMargin = decorationWidth;
            }
        }
        holder.mFlContentRoot.setLayoutParams(layoutParams);

        // Default width for any unlisted layoutType: two columns, using the gap field rather than
        // the HomeProductGroup constants. The text sizes are then left as they already were.
        int imageSize = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(sidePadding * 2) - (gap * 2) - decorationWidth) / 2;
        final int gapLarge = HomeProductGroup.gapLarge;
        final  int gapMedium = HomeProductGroup.gapMedium;
        switch (layoutType) {
            case 1:
                imageSize = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(sidePadding * 2) - (gapLarge * 2) - decorationWidth) / 2;
                holder.mProNameSet.setTextSize(COMPLEX_UNIT_SP, 14);
                holder.mProPriceSet.setTextSize(COMPLEX_UNIT_SP, 16);
                break;
            case 2:
                imageSize = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(sidePadding * 2) - (gapMedium * 2) - (decorationWidth * 2)) / 3;
                holder.mProNameSet.setTextSize(COMPLEX_UNIT_SP, 12);
                holder.mProPriceSet.setTextSize(COMPLEX_UNIT_SP, 14);
                break;
            case 3:
                // The float division leaves room for three and a half cells. For example, with a
                // 1080 px width, sidePadding 0, gapMedium 30 and decorationWidth 15: (1080 - 0 -
                // 60 - 45) / 3.5 = 278.57, which is truncated to 278 px.
                imageSize = (int) ((DisplayUtils.getScreenWidth() - DensityUtils.dp2px(sidePadding * 2) - (gapMedium * 2) - (decorationWidth * 3)) / 3.5f );
                holder.mProNameSet.setTextSize(COMPLEX_UNIT_SP, 10);
                holder.mProPriceSet.setTextSize(COMPLEX_UNIT_SP, 14);
                break;
            case 4:
                imageSize = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(sidePadding * 2) - (gapLarge * 2) - decorationWidth) / 2;
                holder.mProNameSet.setTextSize(COMPLEX_UNIT_SP, 14);
                holder.mProPriceSet.setTextSize(COMPLEX_UNIT_SP, 16);
                break;
            case 5:
                imageSize = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(sidePadding * 2) - (gapMedium * 2) - (decorationWidth * 2)) / 3;
                holder.mProNameSet.setTextSize(COMPLEX_UNIT_SP, 12);
                holder.mProPriceSet.setTextSize(COMPLEX_UNIT_SP, 14);
                break;
            default:
        }

        final String imageUrl = content.imageUrl;
        int widthShow = 0;
        int heightShow = 0;
        // Height follows the item's own ratio, e.g. w 400, h 500 and width 278 give 500 * 278 /
        // 400 = 347. If w or h is 0, both sizes stay 0 and mRlIvRoot keeps its current size.
        if (content.w != 0 && content.h != 0) {
            widthShow = imageSize;
            heightShow = content.h * widthShow / content.w;
            ViewGroup.LayoutParams layoutParams1 = holder.mRlIvRoot.getLayoutParams();
            if (layoutParams1 != null) {
                layoutParams1.width = widthShow;
                layoutParams1.height = heightShow;
                holder.mRlIvRoot.setLayoutParams(layoutParams1);
            }
            LogUtils2.logDebug("onBindViewHolder: widthShow = " + widthShow + ", heightShow = " + heightShow+", pos = "+holder.getAbsoluteAdapterPosition());
        }
        bindImage(holder, widthShow, heightShow, imageUrl,content);
        bindPrice(holder, content, context);

        String productName = content.productName;
        // Names longer than 8 characters are cut to their first 8, e.g. "abcdefghij" becomes
        // "abcdefgh". Null or empty names pass through unchanged.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(productName)
            && org.apache.commons.lang3.StringUtils.length(productName) > 8) {
            productName = org.apache.commons.lang3.StringUtils.substring(productName, 0, 8);
        }
        holder.mProNameSet.setText(productName);
        updateNoStock(holder, content, heightShow);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Unlike the coupon cell, this reads the position at click time. RecyclerView
                    // can report NO_POSITION if the holder is no longer in the adapter.
                    mClickListener.onProductClick(content.productId, holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void updateNoStock(@NonNull ProductListHolder holder, @NonNull HomeRebuildBean.Content content, int heightShow) {
        // The overlay shows only when stock is at or below 0 and proStatus is 0. Otherwise it is
        // hidden, so a recycled holder does not keep an earlier item's overlay.
        if (content.curStock <= 0
            && content.proStatus == 0) {
            holder.mRlNoStockSet.setVisibility(View.VISIBLE);
            final boolean hasRadius = imageRadius == 1;
            // Without a custom out-of-stock image, the default overlay is shown and its shade
            // background follows the radius and bgStyle. With one, that image is loaded into
            // ivShadeSet and the default overlay is hidden.
            if (org.apache.commons.lang3.StringUtils.isEmpty(content.oosImageUrl)) {
                holder.mRlNoStockDefaultSet.setVisibility(View.VISIBLE);
                holder.ivShadeSet.setVisibility(View.GONE);
                if (hasRadius) {
                    // bgStyle 0 and 1 share the same white shade drawable; only 2 picks the
                    // transparent one.
                    switch (bgStyle) {
                        case 0 :
                            holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_radius_no_line_white);
                            break;
                        case 1 :
                            holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_radius_no_line_white);
                            break;
                        case 2 :
                            holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_no_line_transparent);
                            break;
                        default:
                    }
                } else {
                    holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_bg_normal);
                }
            } else {
                holder.mRlNoStockDefaultSet.setVisibility(View.GONE);
                holder.ivShadeSet.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(holder.ivShadeSet, content.oosImageUrl);

                if (hasRadius) {
                    // Inside this branch imageRadius is 1, so radius is always 10 dp. Only bgStyle
                    // 2 passes false as the second argument.
                    int radius = imageRadius == 1 ? DensityUtils.dp2px(10) : 0;
                    switch (bgStyle) {
                        case 0 :
                            holder.ivShadeSet.setOnlyTopRadius(radius, true);
                            break;
                        case 1 :
                            holder.ivShadeSet.setOnlyTopRadius(radius, true);
                            break;
                        case 2 :
                            holder.ivShadeSet.setOnlyTopRadius(radius, false);
                            break;
                        default:
                    }
                } else {
                    holder.ivShadeSet.setOnlyTopRadius(0, false);
                }
            }

        } else {
            holder.mRlNoStockSet.setVisibility(View.GONE);
        }
    }

    private void bindPrice(@NonNull ProductListHolder holder, @NonNull HomeRebuildBean.Content content, Context context) {
        // The SKU price range is used only when hasSku is 1. Otherwise rePrice is shown and
        // tv_price_qi is hidden.
        if (content.hasSku == 1) {
            // A real range (both above 0 and max greater than min) shows min with tv_price_qi
            // visible. Equal bounds show min without it. Anything else, e.g. min "0" and max "5",
            // falls back to rePrice with tv_price_qi visible.
            if (MoneyUtils.isGreater(content.minSkuRePrice, "0")
                    && MoneyUtils.isGreater(content.maxSkuRePrice, "0")
                    && MoneyUtils.isGreater(content.maxSkuRePrice, content.minSkuRePrice)) {
                holder.mProPriceSet.setText(MoneyUtils.formatMoney(content.minSkuRePrice));
                holder.tv_price_qi.setVisibility(View.VISIBLE);
            } else if (MoneyUtils.isEqual(content.maxSkuRePrice, content.minSkuRePrice)) {
                holder.mProPriceSet.setText(MoneyUtils.formatMoney(content.minSkuRePrice));
                holder.tv_price_qi.setVisibility(View.GONE);
            } else {
                holder.mProPriceSet.setText(MoneyUtils.formatMoney(content.rePrice));
                holder.tv_price_qi.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mProPriceSet.setText(MoneyUtils.formatMoney(content.rePrice));
            holder.tv_price_qi.setVisibility(View.GONE);
        }
    }

    private void bindImage(@NonNull ProductListHolder holder, int widthShow, int heightShow, String imageUrl, HomeRebuildBean.Content content) {
        final boolean hasRadius = imageRadius == 1;
        LogUtils2.logDebug("dealRadiusAndBg: hasRadius = " + hasRadius+", sImageRadius = " + imageRadius);

        // Container background: rounded and square corners each have three drawables keyed by
        // bgStyle 0, 1 and 2.
        if (hasRadius) {
            switch (bgStyle) {
                case 0 :
                    holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_no_line_white);
                    break;
                case 1 :
                    holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_gray_line_white);
                    break;
                case 2 :
                    holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_no_line_transparent);
                    break;
                default:
            }
        } else {
            switch (bgStyle) {
                case 0 :
                    holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_no_line_white);
                    break;
                case 1 :
                    holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_gray_line_white);
                    break;
                case 2 :
                    holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_no_line_transparent);
                    break;
                default:
            }
        }

        // With no URL, the product image becomes INVISIBLE so it still takes up its space, and the
        // seat_image placeholder shows in its place over a background chosen by radius and
        // bgStyle.
        if (org.apache.commons.lang3.StringUtils.isEmpty(imageUrl)) {
            holder.imageViewPro.setVisibility(View.INVISIBLE);
            holder.seat_image.setVisibility(View.VISIBLE);
            if (hasRadius) {
                switch (bgStyle) {
                    case 0:
                        holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_no_line_white);
                        break;
                    case 1:
                        holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_gray_line_white);
                        break;
                    case 2:
                        holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_no_line_transparent);
                        break;
                    default:
                }
            } else {
                holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_normal);
            }
        } else {
            holder.imageViewPro.setVisibility(View.VISIBLE);
            holder.seat_image.setVisibility(View.GONE);
            // Clearing the drawable first keeps a recycled holder from showing the previous
            // product's image while the new one loads.
            holder.imageViewPro.setImageDrawable(null);
            ImageLoadUtils.loadImage(holder.imageViewPro, imageUrl);

            if (hasRadius) {
                int radius = imageRadius == 1 ? DensityUtils.dp2px(10) : 0;
                switch (bgStyle) {
                    case 0 :
                        holder.imageViewPro.setOnlyTopRadius(radius, true);
                        break;
                    case 1 :
                        holder.imageViewPro.setOnlyTopRadius(radius, true);
                        break;
                    case 2 :
                        holder.imageViewPro.setOnlyTopRadius(radius, false);
                        break;
                    default:
                }
            } else {
                holder.imageViewPro.setOnlyTopRadius(0,false);
            }
        }
    }

    /**
     * Only one listener is held. Setting another replaces it, and null stops click reports while
     * analytics tracking continues.
     */
    public void setOnProductClickListener(OnProductClickListener listener) {
        mClickListener = listener;
    }

    public interface OnProductClickListener {

        void onProductClick(String productId, int position);
    }
}
