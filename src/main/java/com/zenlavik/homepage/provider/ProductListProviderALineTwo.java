/*
 * Provides a two-column product card item for a RecyclerView adapter built on BaseItemProvider.
 * getViewHolder inflates the item layout into a ProductListHolder, whose views are bound in its
 * constructor. convert casts each item to SearchAllProductBean.ProductListBean and passes it to
 * bindItem. bindItem sizes the image box from the screen width and the bean's w/h, making
 * right-column items copy the size of the item before them so both cells in a row match. It then
 * calls dealRadiusAndBg, bindPrice (which calls bindParticipateTags) and updateNoStockState, and
 * installs click handlers that report to the ProductClickListener. The public style fields are
 * read on every bind, so a change affects only items bound after it.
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
import com.zenlavik.common.helper.ItemViewHelper;
import com.zenlavik.common.util.ClickUtil;
import com.zenlavik.market.util.GifImageLoader;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.AppContextHolder;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.JsonUtil;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.recyclerview.BaseItemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * All items share one instance, so participateTexts and the style fields are common to every bind.
 */
public class ProductListProviderALineTwo extends BaseItemProvider {

    /**
     * Stays null until setListener is called. Each click handler checks it for null, so without a
     * listener clicks are only tracked.
     */
    private ProductListProvider.ProductClickListener listener;
    /**
     * bindItem replaces this list on each bind before bindPrice runs, and bindParticipateTags
     * appends to it. bindParticipateTags therefore needs bindItem to have created the list first.
     */
    private List<String> participateTexts;

    /**
     * Spacing in dp that bindItem subtracts twice from the screen width. For example, with a
     * 1080px screen, spacingDp 5 and density 3: spacing = 1080 - dp2px(10) - dp2px(10) = 1080 - 30
     * - 30 = 1020, so widthShow = 510.
     */
    public int spacingDp = 0;
    //横线样式 0-无横线 1-灰色横线 2-透明色横
    public int lineStyle = 0;
    // 图片边角样式 0-无边角 1-大边角
    public int imageRadius = 0;
    // 购物车图标颜色
    public String cartIconColor = "";


    /**
     * Both casts are unchecked. The data must be a ProductListBean and the holder must come from
     * getViewHolder, or a ClassCastException is thrown.
     */
    @Override
    protected void convert(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        bindItem((ProductListHolder) holder, (SearchAllProductBean.ProductListBean) data);
    }

    /**
     * Delegates to createHolder, which is protected so a subclass can inflate a different layout
     * into the same holder type.
     */
    @Override
    @NonNull
    protected RecyclerView.ViewHolder getViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return createHolder(layoutInflater, parent);
    }

    @NonNull
    protected ProductListHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // Because the view is inflated with a null parent, layout attributes on the layout's root
        // are not applied, and RecyclerView supplies default layout params.
        return new ProductListHolder(
                layoutInflater.inflate(R.layout.home_list_item_a_line_two, null)
        );
    }

    /**
     * Binds one bean into a recycled holder. Every view touched here must be set on each path, or
     * it keeps the state left by the item that last used the holder.
     */
    protected void bindItem(@NonNull ProductListHolder holder, @NonNull final SearchAllProductBean.ProductListBean bean) {
        Context context = holder.itemView.getContext();
        // A null bean returns before any view is updated, so the holder keeps showing its previous
        // item.
        if (bean == null) {
            return;
        }
        // Serializes the whole bean to JSON on every bind, which costs time even when debug output
        // is off.
        LogUtils2.debug("onBindViewHolder: pro = " + JsonUtil.toJson(bean));

        int spacing = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(spacingDp * 2) - DensityUtils.dp2px(10.0F);
        int widthShow = spacing / 2;
        int heightShow = 0;
        String imageUrl = bean.imageUrl;
        // An odd adapter position is treated as the right-hand cell of a row, which assumes pairs
        // start at position 0.
        if (holder.getAdapterPosition() % 2 != 0) {
            // 右侧沿用左侧商品的宽高
            int lastPos = holder.getAdapterPosition() - 1;
            // The bounds check keeps getItem in range. The previous item must also be a
            // ProductListBean for the cast to work.
            if (lastPos >= 0 && lastPos < getAdapter().getItemCount()) {
                SearchAllProductBean.ProductListBean lastBean =
                        (SearchAllProductBean.ProductListBean) getAdapter().getItem(lastPos);
                // Copying writes into the bean itself, so the left neighbour's size stays in the
                // data for later binds.
                bean.w = lastBean.w;
                bean.h = lastBean.h;
            }
        } else {
            // A left item with no usable size or with imageUrl rejected by StringUtils.isEmpty falls back to
            // half the screen width by 206dp. Later steps only run with a non-zero w and h.
            if (bean.w == 0 || bean.h == 0 || org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) imageUrl)) {
                // Example: on a 1080px screen at density 3 this gives w = 540 and h = 618.
                bean.w = DisplayUtils.getScreenWidth() / 2;
                bean.h = DensityUtils.dp2px(206.0F);
            }
        }
        // A right-hand item whose left neighbour could not be read, or had a zero size, skips this
        // block. heightShow then stays 0 and the image box keeps its previous params.
        if (bean.w != 0 && bean.h != 0) {
            // Multiplying before dividing keeps integer precision. With w=540, h=618 and
            // widthShow=510, heightShow = 618*510/540 = 583.
            heightShow = bean.h * widthShow / bean.w;
            ViewGroup.LayoutParams layoutParams = holder.mRlIvRoot.getLayoutParams();
            // If the box has no layout params yet, its size is left unchanged.
            if (layoutParams != null) {
                layoutParams.width = widthShow;
                layoutParams.height = heightShow;
                holder.mRlIvRoot.setLayoutParams(layoutParams);
            }

            LogUtils2.log("onBindViewHolder: widthShow = " + widthShow + ", heightShow = " + heightShow + ", pos = "
                    + holder.getAdapterPosition());
        }

        //判断是否加上布局位置进行横线显隐设置
        if (holder.getAdapterPosition() % 2 == 0) {
            //是左侧，右横线显影
            holder.ivSpaceRightSet.setVisibility(View.VISIBLE);
            // Only one of the two spacers is shown per cell, chosen by column.
            holder.ivSpaceLeftSet.setVisibility(View.GONE);
        } else {
            holder.ivSpaceRightSet.setVisibility(View.GONE);
            holder.ivSpaceLeftSet.setVisibility(View.VISIBLE);
        }

        // 图片和边角，背景相关处理
        dealRadiusAndBg(holder, heightShow, imageUrl, bean);

        // 购物车图标颜色
        String color = cartIconColor;
        // An empty color, or one Color.parseColor rejects (for example "notacolor"), falls back to
        // black, so the parse in the next block cannot throw.
        if (!org.apache.commons.lang3.StringUtils.isNotEmpty(color)) {
            color = "#000000";
        } else {
            try {
                // This parse only validates the value. Its result is discarded and the color is
                // parsed again when applied below.
                Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                color = "#000000";
            }
        }
        LogUtils2.log("onBindViewHolder: " + color);
        holder.mTvIconCartSet.setTextColor(android.graphics.Color.parseColor(color));
        // The size is in sp, the default unit of TextView.setTextSize.
        holder.mTvIconCartSet.setTextSize(20);

        // The list must be new before bindPrice, because bindParticipateTags only appends to it.
        participateTexts = new ArrayList<>();
        //新的活动标签
        bindPrice(holder, bean, context);
        holder.mProNameSet.setText(bean.productName);
        holder.mProDescSet.setText(bean.briefDescription);
        String reviewsCount = bean.reviewsCount;
        // Counts of 10000 or more are shown as the quotient by 10000 followed by a "W+" suffix,
        // e.g. "12345" becomes MoneyUtils.divide("12345", "10000") + "W+人评价".
        if (org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) reviewsCount)) {
            // A null or empty count shows as zero reviews.
            holder.mProCommentCountSet.setText("0人评价");
        } else if (MoneyUtils.isGreaterOrEqual(reviewsCount, "10000")) {
            String w = MoneyUtils.divide(reviewsCount, "10000");
            holder.mProCommentCountSet.setText(w + "W+人评价");
        } else {
            holder.mProCommentCountSet.setText(reviewsCount + "人评价");
        }

        // Runs after dealRadiusAndBg, so the out-of-stock overlay can be sized with the same
        // heightShow as the product image.
        updateNoStockState(holder, bean, heightShow);

        // The cart button shows only for an in-stock item with proStatus 0 whose productType is
        // neither 1 nor 2. Because stock must be above 0, it never appears together with the
        // out-of-stock overlay.
        if (bean.curStock > 0 && bean.proStatus == 0 && bean.productType != 1 && bean.productType != 2) {
            holder.mFlCartClick.setVisibility(View.VISIBLE);
        } else {
            holder.mFlCartClick.setVisibility(View.GONE);
        }

        ItemViewHelper.setup(holder.itemView);

        // The position is read when the click happens, not at bind time, so it reflects where the
        // item currently sits. It can be RecyclerView.NO_POSITION if the item has been removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean.productId, holder.getAdapterPosition());
                }
                // Click tracking runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.mFlCartClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A rapid repeat click only shows a toast and is tracked; it is not sent to the
                // listener.
                if (ClickUtil.isFastClick()) {
                    com.renbeto.core.util.ToastUtils.show(context.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Items with hasSku == 1 go to onSkuCartClick, others to onCartClick. Both get the
                // imageUrl captured at bind time and the add-to-cart image view.
                if (bean.hasSku == 1) {
                    if (listener != null) {
                        listener.onSkuCartClick(bean, holder.mIvAddToCartClick, imageUrl);
                    }
                } else {
                    if (listener != null) {
                        listener.onCartClick(bean, holder.mIvAddToCartClick, imageUrl);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Shows the out-of-stock overlay for an item with no stock and proStatus 0, otherwise hides
     * it. heightShow must be the image height computed in bindItem.
     */
    private void updateNoStockState(@NonNull ProductListHolder holder, @NonNull final SearchAllProductBean.ProductListBean bean, int
            heightShow) {
        if (bean.curStock <= 0 && bean.proStatus == 0) {
            holder.mRlNoStockSet.setVisibility(View.VISIBLE);

            boolean hasRadius = imageRadius == 1;
            // Without a dedicated out-of-stock image, the default overlay is shown. Its background
            // comes from imageRadius and lineStyle, and lineStyle 0 and 1 share one drawable. With
            // rounded corners, a lineStyle outside 0 to 2 leaves the previous background in place.
            if (org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) bean.oosImageUrl)) {
                holder.mRlNoStockDefaultSet.setVisibility(View.VISIBLE);
                holder.ivShadeSet.setVisibility(View.GONE);
                if (hasRadius) {
                    if (lineStyle == 0) {
                        holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_radius_no_line_white);
                    } else if (lineStyle == 1) {
                        holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_radius_no_line_white);
                    } else if (lineStyle == 2) {
                        holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_no_line_transparent);
                    }
                } else {
                    holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_bg_normal);
                }
            } else {
                holder.mRlNoStockDefaultSet.setVisibility(View.GONE);
                holder.ivShadeSet.setVisibility(View.VISIBLE);

                // 重设宽度
                ViewGroup.LayoutParams layoutParams = holder.ivShadeSet.getLayoutParams();
                // heightShow 已经设置好了
                // 计算原始=>show的比例
                float newWidth = (float) (bean.w * heightShow) / bean.h;
                layoutParams.width = (int) newWidth;
                layoutParams.height = heightShow;
                LogUtils2.log("onFinalImageSet: width = " + layoutParams.width + ",  height = " + layoutParams.height + ", imageHeight = " +
                        heightShow);
                holder.ivShadeSet.setLayoutParams(layoutParams);
                GifImageLoader.load(holder.ivShadeSet, bean.oosImageUrl);

                // Inside this branch imageRadius is always 1, so the radius is always 10dp. Only
                // lineStyle 2 passes false as the second argument.
                if (hasRadius) {
                    int radius = 0;
                    if (imageRadius == 1) {
                        radius = DensityUtils.dp2px(10.0F);
                    }
                    if (lineStyle == 0) {
                        holder.ivShadeSet.setOnlyTopRadius(radius, true);
                    } else if (lineStyle == 1) {
                        holder.ivShadeSet.setOnlyTopRadius(radius, true);
                    } else if (lineStyle == 2) {
                        holder.ivShadeSet.setOnlyTopRadius(radius, false);
                    }
                } else {
                    holder.ivShadeSet.setOnlyTopRadius(0, false);
                }
            }
        } else {
            holder.mRlNoStockSet.setVisibility(View.GONE);
        }
    }


    /**
     * 显示价格和参与的活动标签
     */
    private void bindPrice(@NonNull ProductListHolder holder, @NonNull SearchAllProductBean.ProductListBean bean, Context context) {
        String sToken = (String) SpUtils.get("Trgf_sp_file", AppContextHolder.getContext(), "SP_Token_Key", "");
        boolean isTwitter = (boolean) SpUtils.get("Trgf_sp_file", AppContextHolder.getContext(), "isTwitter", false);
        String priceDiscounts = MoneyUtils.subtract(bean.firstPrice, bean.rePrice);

        // The second price row is hidden on every bind.
        holder.mLlPriceRoot_2.setVisibility(View.GONE);
        String showPrice2 = "0";
        // An empty markingPriceMax shows as formatted "0" in the first-price row.
        if (bean != null && !org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) bean.markingPriceMax)) {
            showPrice2 = bean.markingPriceMax;
        }
        // The first-price row and tv_1 are shown on every bind.
        holder.llFisrtPrice.setVisibility(View.VISIBLE);
        holder.fisrtPrice.setText(MoneyUtils.formatMoney(showPrice2));
        holder.tv_1.setVisibility(View.VISIBLE);
        // SKU items with a valid range, such as min "9.9" and max "19.9", show the minimum with
        // tv_price visible. Equal minimum and maximum show that single price with tv_price hidden.
        // Any other SKU case falls back to rePrice with tv_price visible.
        if (bean.hasSku == 1) {
            if (MoneyUtils.isGreater(bean.minSkuRePrice, "0") && MoneyUtils.isGreater(bean.maxSkuRePrice, "0")
                    && MoneyUtils.isGreater(bean.maxSkuRePrice, bean.minSkuRePrice)) {
                holder.mProPriceSet.setText(MoneyUtils.formatMoney(bean.minSkuRePrice));
                holder.tv_price.setVisibility(View.VISIBLE);
            } else if (MoneyUtils.isEqual(bean.maxSkuRePrice, bean.minSkuRePrice)) {
                holder.mProPriceSet.setText(MoneyUtils.formatMoney(bean.minSkuRePrice));
                holder.tv_price.setVisibility(View.GONE);
            } else {
                holder.mProPriceSet.setText(MoneyUtils.formatMoney(bean.rePrice));
                holder.tv_price.setVisibility(View.VISIBLE);
            }
            holder.mProPriceDescSet.setVisibility(View.GONE);
        } else {
            // For non-SKU items, tv_price and mProPriceDescSet are not changed here.
            holder.mProPriceSet.setText(MoneyUtils.formatMoney(bean.rePrice));
        }

        // Passing false allows up to three tags.
        bindParticipateTags(holder, bean, false, context);
    }

    /**
     * 参与活动标签
     *
     * @param holder
     * @param bean
     * @param showParticipate 是否只显示两个
     */
    public void bindParticipateTags(@NonNull ProductListHolder holder, @NonNull SearchAllProductBean.ProductListBean
            bean, boolean showParticipate, Context context) {
        // Adds each activity's copywriting to participateTexts. With more than two entries, at
        // most 2 tags are shown if showParticipate is true and 3 otherwise; for example, five
        // entries with false give 3. With two or fewer, all are shown.
        if ((bean.participateVos != null) && bean.participateVos.size() > 0) {
            holder.fboxLayout.setVisibility(View.VISIBLE);
            for (int j = 0; j < bean.participateVos.size(); j++) {
                participateTexts.add(bean.participateVos.get(j).copywriting);
            }
            com.zenlavik.common.widget.tag.TagLayoutHelper tagFlowLayout = new com.zenlavik.common.widget.tag.TagLayoutHelper();
            if (participateTexts.size() > 2) {
                if (showParticipate) {
                    tagFlowLayout.addTags(context, holder.fboxLayout, participateTexts, 2);
                } else {
                    tagFlowLayout.addTags(context, holder.fboxLayout, participateTexts, 3);
                }
            } else {
                tagFlowLayout.addTags(context, holder.fboxLayout, participateTexts, participateTexts.size());
            }
        } else {
            // INVISIBLE keeps the tag row's space, so cards with and without tags keep the same
            // height.
            holder.fboxLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the card and image backgrounds from a table of imageRadius against lineStyle, loads the
     * product image or a placeholder, and toggles the side line views. A lineStyle outside 0 to 2
     * leaves the previous background on the recycled view.
     */
    private void dealRadiusAndBg(@NonNull ProductListHolder holder, int heightShow, String imageUrl, SearchAllProductBean.ProductListBean bean) {
        boolean hasRadius = imageRadius == 1;
        LogUtils2.log("dealRadiusAndBg: hasRadius = " + hasRadius + ", sImageRadius = " + imageRadius);
        if (hasRadius) {
            if (lineStyle == 0) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_no_line_white);
            } else if (lineStyle == 1) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_gray_line_white);
            } else if (lineStyle == 2) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_no_line_transparent);
            }
        } else {
            if (lineStyle == 0) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_no_line_white);
            } else if (lineStyle == 1) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_gray_line_white);
            } else if (lineStyle == 2) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_no_line_transparent);
            }
        }

        // With no image URL, the placeholder is shown and the product image is made INVISIBLE,
        // which keeps its space in the layout.
        if (org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) imageUrl)) {
            holder.imageViewPro.setVisibility(View.INVISIBLE);
            holder.seat_image.setVisibility(View.VISIBLE);
            if (hasRadius) {
                if (lineStyle == 0) {
                    holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_no_line_white);
                } else if (lineStyle == 1) {
                    holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_gray_line_white);
                } else if (lineStyle == 2) {
                    holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_no_line_transparent);
                }
            } else {
                holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_normal);
            }
        } else {
            holder.imageViewPro.setVisibility(View.VISIBLE);
            holder.seat_image.setVisibility(View.GONE);
            // Clears the old drawable so a recycled holder does not show the previous item's
            // picture while the new one loads.
            holder.imageViewPro.setImageDrawable(null);
            // 重设宽度
            ViewGroup.LayoutParams layoutParams = holder.imageViewPro.getLayoutParams();
            // heightShow 已经设置好了
            // 计算原始=>show的比例
            final float newWidth = (float) (bean.w * heightShow) / bean.h;
            layoutParams.height = heightShow;
            layoutParams.width = (int) newWidth;
            LogUtils2.log("onFinalImageSet: width = " + layoutParams.width + ",  height = " + layoutParams.height + ", imageHeight = " +
                    heightShow);
            holder.imageViewPro.setLayoutParams(layoutParams);
            GifImageLoader.load(holder.imageViewPro, imageUrl);

            if (hasRadius) {
                int radius = 0;
                if (imageRadius == 1) {
                    radius = DensityUtils.dp2px(10.0F);
                }
                if (lineStyle == 0) {
                    holder.imageViewPro.setOnlyTopRadius(radius, true);
                } else if (lineStyle == 1) {
                    holder.imageViewPro.setOnlyTopRadius(radius, true);
                } else if (lineStyle == 2) {
                    holder.imageViewPro.setOnlyTopRadius(radius, false);
                }
            } else {
                holder.imageViewPro.setOnlyTopRadius(0, false);
            }
        }

        // lineStyle 2 hides both side line views; every other value shows them.
        if (lineStyle == 2) {
            holder.viewLeftSet.setVisibility(View.GONE);
            holder.viewRightSet.setVisibility(View.GONE);
        } else {
            holder.viewLeftSet.setVisibility(View.VISIBLE);
            holder.viewRightSet.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Can be called at any time. Click handlers read the field when a click happens, so even views
     * that are already bound use the new listener.
     */
    public void setListener(ProductListProvider.ProductClickListener listener) {
        this.listener = listener;
    }

    /**
     * The fields have package access so the binding class in this package can assign and clear
     * them.
     */
    public static class ProductListHolder extends RecyclerView.ViewHolder {
        /**
         * The annotations use R2 ids, while the binding class looks views up by the matching R
         * ids.
         */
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

        @BindView(R2.id.ll_price_root_2)
        LinearLayout mLlPriceRoot_2;

        @BindView(R2.id.pro_price_set_2)
        TextView mProPriceSet_2;

        @BindView(R2.id.tv_price)
        TextView tv_price;

        @BindView(R2.id.ll_first_price)
        LinearLayout llFisrtPrice;

        @BindView(R2.id.fisrt_price)
        TextView fisrtPrice;

        @BindView(R2.id.tv_1)
        View tv_1;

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

        @BindView(R2.id.view_space_left)
        View ivSpaceLeftSet;

        @BindView(R2.id.view_space_right)
        View ivSpaceRightSet;

        @BindView(R2.id.view_shade_bg_set)
        View viewShadeBgSet;

        @BindView(R2.id.view_left_set)
        View viewLeftSet;

        @BindView(R2.id.view_right_set)
        View viewRightSet;


        public ProductListHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field; a missing or mistyped view throws here.
            ButterKnife.bind(this, itemView);
        }
    }

}
