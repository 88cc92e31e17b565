/*
 * Binds product beans into a two-per-row grid of cards for a RecyclerView item provider.
 * bindViewHolder sizes the image box from the screen width and the bean's w and h, copying w and h
 * from the item at pos - 1 on odd positions. It then calls bindImageAndBackground, bindPrice
 * (which ends in bindTags) and bindStockState before wiring item and cart clicks to an
 * OnProductClickListener. The public spacing, bgStyle, imageRadius and textColor fields are read
 * on every bind, so changes apply to items bound afterwards. The copywritings list is shared
 * state: bindViewHolder resets it before bindTags appends to it.
 */
package com.zenlavik.common.provider;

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
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.ProductSaleBean;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.CartIconTextView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.flextag.FlexTagFiller;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 活动商品列表 一行两个
 */
public class ProductSaleListProviderAlineTwo extends ItemProvider<ProductSaleBean.ActivityProductInfo.ProductListsBean, ProductSaleListProviderAlineTwo.ProductListHolder> {

    /**
     * Optional; both click handlers read it at click time, so a null listener makes clicks do
     * nothing and a later setListener also reaches cards already bound.
     */
    private OnProductClickListener listener;

    /**
     * Spacing in dp; twice its value plus a fixed 10 dp is taken from the screen width before
     * halving it into the card width.
     */
    public int spacing = 0;
    /**
     * Selects the card drawables: 0, 1 and 2 each have their own backgrounds, and any other value
     * leaves the backgrounds as the recycled views last had them.
     */
    public int bgStyle = 1;
    /**
     * Only the value 1 turns on the rounded drawables and a 10 dp top corner radius on the images.
     */
    public int imageRadius = 0;
    /**
     * Applied to the cart icon text when Color.parseColor accepts it; empty or unparsable values
     * fall back to black.
     */
    public String textColor = "";

    /**
     * Shared across binds: reset in bindViewHolder and filled by bindTags, so bindTags must follow
     * a reset or it appends to the previous item's tags.
     */
    private List<String> copywritings;

    /**
     * Sizing runs first because heightShow is needed later: bindImageAndBackground and
     * bindStockState size their images from it.
     */
    @Override
    protected void bindViewHolder(@NonNull ProductListHolder vh, @NonNull ProductSaleBean.ActivityProductInfo.ProductListsBean pro) {
        Context context = vh.itemView.getContext();
        // pos is one less than the adapter position, and even values count as isRight. For
        // example, adapter position 1 gives pos 0 and isRight, and position 2 gives pos 1 and the
        // other branch. Position 0 gives pos -1, and -1 % 2 is -1, so it also takes the other
        // branch.
        int pos = vh.getAbsoluteAdapterPosition() - 1;
        if(null == pro){
            return;
        }
        LogUtils2.logVerbose("onBindViewHolder: pro = " + GsonUtils.toJson(pro));
        // For a 1080 px screen at density 3 with spacing 0: (1080 - 0 - 30) / 2 = 525 px per card.
        int contentWidth = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(spacing * 2) - DensityUtils.dp2px(10)) / 2;
        String imageUrl = pro.imageUrl;
        int heightShow = 0;
        int widthShow = contentWidth;
        boolean isRight = pos % 2 == 0;
        //固定 宽高 得到固定真实宽高
        if (isRight) {
            // A missing size or image falls back to half the screen width by 206 dp, for example
            // 540 by 618 px on that screen. The fallback is written into the bean, so later binds
            // of this item and the next item's copy see it.
            if (pro.w == 0 || pro.h == 0 || StringUtils.isEmpty(imageUrl)) {
                pro.w = DisplayUtils.getScreenWidth() / 2;
                pro.h = DensityUtils.dp2px(206);
            }
        } else {
            // The other card copies w and h from the item at index pos - 1, overwriting this
            // bean's own size, so both get the same image height. The item found there is cast to
            // the product bean type. If the index is out of range, the bean keeps its own w and h.
            int leftPos = pos - 1;
            if(leftPos >= 0 && leftPos < getAdapter2().getItemCount()) {
                ProductSaleBean.ActivityProductInfo.ProductListsBean pro2 = (ProductSaleBean.ActivityProductInfo.ProductListsBean) getAdapter2().getItem(leftPos);
                pro.w = pro2.w;
                pro.h = pro2.h;
            }
        }
        // heightShow keeps the source aspect ratio at the card width: with w 540, h 618 and width
        // 525, 618 * 525 / 540 = 600 after integer division. If w or h is zero, heightShow stays 0
        // and mRlIvRoot keeps its previous size.
        if (pro.w != 0 && pro.h != 0) {
            //根据原图比例算出 显示宽高
            heightShow = pro.h * widthShow / pro.w;
            //设置根布局宽高
            ViewGroup.LayoutParams textLp = vh.mRlIvRoot.getLayoutParams();
            // Without existing layout params, the size is skipped rather than new params being
            // created.
            if (null != textLp) {
                textLp.width = widthShow;
                textLp.height = heightShow;
                vh.mRlIvRoot.setLayoutParams(textLp);
            }
            LogUtils2.logDebug("onBindViewHolder: widthShow = " + widthShow + ", heightShow = " + heightShow + ", pos = " + pos);
        }

        // Only one of the two spacer views shows, chosen by the card's column.
        if (isRight) {
            vh.ivSpaceRightSet.setVisibility(View.VISIBLE);
            vh.ivSpaceLeftSet.setVisibility(View.GONE);
        } else {
            vh.ivSpaceRightSet.setVisibility(View.GONE);
            vh.ivSpaceLeftSet.setVisibility(View.VISIBLE);
        }

        bindImageAndBackground(vh, heightShow, imageUrl, pro);
        // Color.parseColor throws IllegalArgumentException on bad input. Catching it keeps the
        // black default, so the parse of textColorFinal below cannot throw.
        String textColorFinal = "#000000";
        if (StringUtils.isNotEmpty(textColor)) {
            try {
                Color.parseColor(textColor);
                textColorFinal = textColor;
            } catch (IllegalArgumentException e) {
            }
        }
        LogUtils2.logDebug("onBindViewHolder: " + textColorFinal);
        vh.mTvIconCartSet.setTextColor(Color.parseColor(textColorFinal));
        vh.mTvIconCartSet.setTextSize(20);
        // Reset before bindPrice, whose final bindTags call appends this item's tags.
        copywritings = new ArrayList<>();
        bindPrice(vh,pro,context);

        vh.mProNameSet.setText(pro.productName);
        vh.mProDescSet.setText(pro.briefDescription);


        // Counts of 10000 or more are shown in units of 10000 with one decimal and a W+ suffix, so
        // 12345 becomes about 1.2W+; an empty count shows 0.
        String commentCount = pro.reviewsCount;
        if(StringUtils.isEmpty(commentCount)) {
            vh.mProCommentCountSet.setText("0人评价");
        } else {
            if(MoneyUtils.isGreaterOrEqual(commentCount, "10000")){
                String sixthyCount = MoneyUtils.divideToOneDecimal(commentCount, "10000");
                vh.mProCommentCountSet.setText(sixthyCount + "W+人评价");
            } else {
                vh.mProCommentCountSet.setText(commentCount + "人评价");
            }
        }

        bindStockState(vh, pro, heightShow);

        // The cart button shows only for in-stock items with proStatus 0 whose productType is
        // neither 1 nor 2.
        if(pro.curStock > 0 && pro.proStatus == 0 && pro.productType != 1 && pro.productType != 2 ) {
            vh.mFlCartClick.setVisibility(View.VISIBLE);
        } else {
            vh.mFlCartClick.setVisibility(View.GONE);
        }

        SensorsTracker.ignoreView2(vh.itemView);
        // The handlers capture this bind's pro, imageUrl and context; rebinding the holder
        // replaces them.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(pro.productId);
                }
            }
        });
        vh.mFlCartClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap arriving too soon after a previous call only shows a toast and returns.
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                    return;
                }
                // Items with hasSku 1 go to onSkuCartClick and others to onAddToCart; both get
                // mIvAddToCartClick as the start view and the bean's image URL.
                if(pro.hasSku == 1) {
                    if (listener != null) {
                        listener.onSkuCartClick(pro, vh.mIvAddToCartClick, imageUrl);
                    }
                } else {
                    if (listener != null) {
                        listener.onAddToCart(pro, vh.mIvAddToCartClick, imageUrl);
                    }
                }
            }
        });

    }

    @NonNull
    @Override
    protected ProductListHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied.
        View view = inflater.inflate(R.layout.common_list_item_a_line_two, null);
        return new ProductListHolder(view);
    }

    /**
     * The out-of-stock overlay applies only when curStock <= 0 and proStatus is 0. A non-empty
     * oosImageUrl is loaded into ivShadeSet over the product image.
     */
    private void bindStockState(@NonNull ProductListHolder vh, @NonNull ProductSaleBean.ActivityProductInfo.ProductListsBean pro, int heightShow) {
        if(pro.curStock <= 0 && pro.proStatus == 0) {
            vh.mRlNoStockSet.setVisibility(View.VISIBLE);

            boolean hasRadius = false;
            if(imageRadius == 1) hasRadius = true;
            // A missing oosImageUrl shows the default overlay instead, with a background that
            // follows the same imageRadius and bgStyle choices as the card.
            if (StringUtils.isEmpty(pro.oosImageUrl)) {
                vh.mRlNoStockDefaultSet.setVisibility(View.VISIBLE);
                vh.ivShadeSet.setVisibility(View.GONE);
                if(hasRadius){
                    if(bgStyle == 0){
                        vh.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_radius_no_line_white);
                    } else if(bgStyle == 1){
                        vh.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_radius_no_line_white);
                    } else if(bgStyle == 2){
                        vh.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_no_line_transparent);
                    }
                } else {
                    vh.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_bg_normal);
                }
            } else {
                vh.mRlNoStockDefaultSet.setVisibility(View.GONE);
                vh.ivShadeSet.setVisibility(View.VISIBLE);
                // The overlay follows the same size rule as the product image in
                // bindImageAndBackground, so the two match in size.
                ViewGroup.LayoutParams layoutParams = vh.ivShadeSet.getLayoutParams();
                layoutParams.height = heightShow;
                layoutParams.width = (int) ((float) (pro.w * heightShow) / pro.h);
                LogUtils2.logDebug("onFinalImageSet: width = " + layoutParams.width + ",  height = " + layoutParams.height + ", imageHeight = " + heightShow);
                vh.ivShadeSet.setLayoutParams(layoutParams);
                ImageLoadUtils.loadImage(vh.ivShadeSet, pro.oosImageUrl);

                if(hasRadius){
                    int csize = 0;
                    // csize is always 10 dp here, since hasRadius already requires imageRadius 1.
                    if(imageRadius == 1) csize = DensityUtils.dp2px(10);
                    if(bgStyle == 0){
                        vh.ivShadeSet.setOnlyTopRadius(csize, true);
                    } else if(bgStyle == 1){
                        vh.ivShadeSet.setOnlyTopRadius(csize, true);
                    } else if(bgStyle == 2){
                        vh.ivShadeSet.setOnlyTopRadius(csize, false);
                    }
                } else {
                    vh.ivShadeSet.setOnlyTopRadius(0, false);
                }
            }
        } else {
            // Hiding the overlay matters for recycled holders that last showed an out-of-stock
            // item.
            vh.mRlNoStockSet.setVisibility(View.GONE);
        }
    }

    /**
     * Always ends with bindTags using isNoStock false, so at most 3 tags show for these cards.
     */
    private void bindPrice(@NonNull ProductListHolder vh, @NonNull ProductSaleBean.ActivityProductInfo.ProductListsBean pro,Context context){
        String token = ((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""));
        boolean isTowitter = ((boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter",false));
        String  firtstPrice =pro.rePrice;
        String sPrice = MoneyUtils.subtract(pro.firstPrice, pro.rePrice);
        if(StringUtils.isEmpty(token) || StringUtils.isEmpty(firtstPrice) || isTowitter){
            vh.mLlPriceRoot_2.setVisibility(View.GONE);
        }else {
            vh.mLlPriceRoot_2.setVisibility(View.GONE);
        }
        // A non-empty markingPriceMax shows its formatted value in llFisrtPrice together with
        // tv_1; otherwise both are hidden.
        if(pro!=null&& !StringUtils.isEmpty(pro.markingPriceMax)){
            vh.llFisrtPrice.setVisibility(View.VISIBLE);
            vh.fisrtPrice.setText(MoneyUtils.formatMoney(pro.markingPriceMax));
            vh.tv_1.setVisibility(View.VISIBLE);
        }else {
            vh.llFisrtPrice.setVisibility(View.GONE);
            vh.tv_1.setVisibility(View.GONE);
        }


        // With hasSku 1, a real range (both bounds above 0 and max above min) shows the minimum
        // with tv_price visible; for example, min 19.9 and max 29.9 shows 19.9. Equal bounds show
        // the minimum without tv_price. Any other case shows rePrice with tv_price visible.
        if(pro.hasSku == 1) {
            if(MoneyUtils.isGreater(pro.minSkuFirstPrice, "0") && MoneyUtils.isGreater(pro.maxSkuFirstPrice, "0")
                    && MoneyUtils.isGreater(pro.maxSkuFirstPrice, pro.minSkuFirstPrice)) {
                vh.mProPriceSet.setText(MoneyUtils.formatMoney(pro.minSkuFirstPrice));
                vh.tv_price.setVisibility(View.VISIBLE);
            } else if(MoneyUtils.isEqual(pro.maxSkuFirstPrice, pro.minSkuFirstPrice)) {
                vh.mProPriceSet.setText(MoneyUtils.formatMoney(pro.minSkuFirstPrice));
                vh.tv_price.setVisibility(View.GONE);
            } else {
                vh.mProPriceSet.setText(MoneyUtils.formatMoney(pro.rePrice));
                vh.tv_price.setVisibility(View.VISIBLE);
            }

        }else {
            // Without SKUs, rePrice is shown and tv_price is hidden.
            vh.mProPriceSet.setText(MoneyUtils.formatMoney(pro.rePrice));
            vh.tv_price.setVisibility(View.GONE);
        }
        bindTags(vh, pro, false,context);
    }
    /**
     * Appends each participateVo copywriting. With more than two tags, at most 2 are shown when
     * isNoStock is true and 3 otherwise; for example, 5 tags with isNoStock false show 3. A null
     * participateVos clears fboxLayout.
     */
    public void bindTags(@NonNull ProductListHolder vh, @NonNull ProductSaleBean.ActivityProductInfo.ProductListsBean bean, boolean isNoStock, Context context) {
        if (bean.participateVos != null) {
            for (int i = 0; i < bean.participateVos.size(); i++) {
                copywritings.add(bean.participateVos.get(i).copywriting);
            }
            FlexTagFiller flexTagFiller = new FlexTagFiller();
            if (copywritings.size() > 2) {
                if(isNoStock) {
                    flexTagFiller.fillTags(context, vh.fboxLayout, copywritings, 2);
                } else {
                    flexTagFiller.fillTags(context, vh.fboxLayout, copywritings, 3);
                }
            } else {
                // An empty but non-null participateVos list reaches fillTags with a count of 0.
                flexTagFiller.fillTags(context, vh.fboxLayout, copywritings, copywritings.size());
            }
        } else {
            vh.fboxLayout.removeAllViews();
        }
    }

    /**
     * Chooses the card background from imageRadius and bgStyle. It then either shows the product
     * image sized from heightShow or, when imageUrl is empty, a placeholder background on
     * mRlIvRoot.
     */
    private void bindImageAndBackground(@NonNull ProductListHolder vh, int heightShow, String imageUrl, ProductSaleBean.ActivityProductInfo.ProductListsBean pro) {
        boolean hasRadius = false;
        if(imageRadius == 1) hasRadius = true;
        LogUtils2.logDebug("dealRadiusAndBg: hasRadius = " + hasRadius + ", sImageRadius = " + imageRadius);
        if(hasRadius){
            if(bgStyle == 0){
                vh.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_no_line_white);
            } else if(bgStyle == 1){
                vh.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_gray_line_white);
            } else if(bgStyle == 2){
                vh.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_no_line_transparent);
            }
        } else {
            if(bgStyle == 0){
                vh.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_no_line_white);
            } else if(bgStyle == 1){
                vh.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_gray_line_white);
            } else if(bgStyle == 2){
                vh.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_no_line_transparent);
            }
        }

        if (StringUtils.isEmpty(imageUrl)) {
            // INVISIBLE rather than GONE keeps the image's space in the layout while the
            // placeholder background shows.
            vh.imageViewPro.setVisibility(View.INVISIBLE);
            if(hasRadius){
                if(bgStyle == 0){
                    vh.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_no_line_white);
                } else if(bgStyle == 1){
                    vh.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_gray_line_white);
                } else if(bgStyle == 2){
                    vh.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_no_line_transparent);
                }
            } else {
                vh.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_normal);
            }
        } else {
            vh.imageViewPro.setVisibility(View.VISIBLE);
            // Clearing the drawable first stops a recycled holder from showing the previous
            // product's image until the new one loads.
            vh.imageViewPro.setImageDrawable(null);
            ViewGroup.LayoutParams layoutParams = vh.imageViewPro.getLayoutParams();
            layoutParams.height = heightShow;
            // Width is w * heightShow / h, which comes back to about the card width: with w 540, h
            // 618 and heightShow 600, this gives 524 px.
            layoutParams.width = (int) ((float) (pro.w * heightShow) / pro.h);
            LogUtils2.logDebug("onFinalImageSet: width = " + layoutParams.width + ",  height = " + layoutParams.height + ", imageHeight = " + heightShow);
            vh.imageViewPro.setLayoutParams(layoutParams);
            ImageLoadUtils.loadImage(vh.imageViewPro, imageUrl);

            if(hasRadius){
                int csize = 0;
                if(imageRadius == 1) csize = DensityUtils.dp2px(10);
                if(bgStyle == 0){
                    vh.imageViewPro.setOnlyTopRadius(csize, true);
                } else if(bgStyle == 1){
                    vh.imageViewPro.setOnlyTopRadius(csize, true);
                } else if(bgStyle == 2){
                    vh.imageViewPro.setOnlyTopRadius(csize, false);
                }
            } else {
                vh.imageViewPro.setOnlyTopRadius(0, false);
            }
        }

        // bgStyle 2 hides viewLeftSet and viewRightSet; every other value shows them.
        if(bgStyle == 2){
            vh.viewLeftSet.setVisibility(View.GONE);
            vh.viewRightSet.setVisibility(View.GONE);
        } else {
            vh.viewLeftSet.setVisibility(View.VISIBLE);
            vh.viewRightSet.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    /**
     * Item taps report only productId; cart taps report the whole bean, the cart image view as
     * start view and the image URL.
     */
    public interface OnProductClickListener {

        void onAddToCart(ProductSaleBean.ActivityProductInfo.ProductListsBean product, View startView, String imageUrl);

        void onSkuCartClick(ProductSaleBean.ActivityProductInfo.ProductListsBean product, View startView, String imageUrl);

        void onItemClick(String productId);
    }

    /**
     * Fields are package-private because the binding class in this package assigns them directly;
     * each holds the view with the matching id found in the item view.
     */
    public static class ProductListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_img_container)
        FrameLayout mFlContentRoot;

        @BindView(R.id.rl_iv_root)
        RelativeLayout mRlIvRoot;

        @BindView(R.id.iv_home_list)
        RoundGifImageView imageViewPro;

        @BindView(R.id.pro_name_set)
        TextView mProNameSet;

        @BindView(R.id.pro_comment_count_set)
        TextView mProCommentCountSet;

        @BindView(R.id.pro_desc_set)
        TextView mProDescSet;

        @BindView(R.id.pro_price_set)
        TextView mProPriceSet;

        @BindView(R.id.ll_price_root_2)
        LinearLayout mLlPriceRoot_2;

        @BindView(R.id.pro_price_set_2)
        TextView mProPriceSet_2;

        @BindView(R.id.tv_price)
        TextView tv_price;

        @BindView(R.id.ll_first_price)
        LinearLayout  llFisrtPrice;

        @BindView(R.id.fisrt_price)
        TextView  fisrtPrice;

        @BindView(R.id.tv_1)
        View tv_1;


        @BindView(R.id.pro_price_desc_set)
        TextView mProPriceDescSet;

        @BindView(R.id.fl_cart_click)
        FrameLayout mFlCartClick;

        @BindView(R.id.iv_add_to_cart_click)
        ImageView mIvAddToCartClick;

        @BindView(R.id.tv_icon_cart_set)
        CartIconTextView mTvIconCartSet;

        @BindView(R.id.ll_bottom_set)
        LinearLayout mLlBottomSet;

        @BindView(R.id.fboxLayout)
        FlexboxLayout fboxLayout;

        @BindView(R.id.rl_no_stock_set)
        RelativeLayout mRlNoStockSet;

        @BindView(R.id.rl_no_stock_default_set)
        RelativeLayout mRlNoStockDefaultSet;

        @BindView(R.id.iv_shade_set)
        RoundGifImageView ivShadeSet;

        @BindView(R.id.view_space_left)
        View ivSpaceLeftSet;

        @BindView(R.id.view_space_right)
        View ivSpaceRightSet;

        @BindView(R.id.view_shade_bg_set)
        View viewShadeBgSet;

        @BindView(R.id.view_left_set)
        View viewLeftSet;

        @BindView(R.id.view_right_set)
        View viewRightSet;



        public ProductListHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field at holder creation, so a missing id fails here rather
            // than during binding.
            ButterKnife.bind(this, itemView);
        }
    }

}
