/*
 * Binds one product to a card in a two-column RecyclerView grid. It sizes the card and image from
 * the screen width and the product's own dimensions, picks backgrounds from cardStyle and
 * imageRadius, fills in prices, sales, coupon and stock state, and wires up item and cart clicks.
 * createViewHolder inflates the card and builds a ProductListHolder, whose views are bound in its
 * constructor. bindViewHolder hands each product to bindProduct, which calls bindImage, bindPrice
 * and bindStockState in turn. The public fields and showSales are read on every bind, so changes
 * to them only reach items bound afterwards.
 */
package com.zenlavik.common.provider.homeprovider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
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

import com.view.text.TagTextView;
import com.zenlavik.common.R;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.recyclerview.ItemProvider;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holders are typed as plain ViewHolder in the generic signature, so binding casts each one to
 * ProductListHolder. Any holder passed back in must therefore come from createViewHolder.
 */
public class ProductListProviderALineTwo extends ItemProvider<SearchAllProductBean.ProductListBean, RecyclerView.ViewHolder> {

    /**
     * Rebuilt on every bind and handed to the name view, so it only ever holds the tags of the
     * product bound most recently.
     */
    private List<String> copywritingTags;
    private ProductListProvider.ProductClickListener clickListener;

    /**
     * Horizontal gap in dp. It is counted once per side when the card width is worked out in
     * bindProduct.
     */
    public int gridSpacing = 0;
    // 卡片样式：0 白底无边框，1 白底灰色边框，2 透明无边框
    public int cardStyle = 0;
    /**
     * Only the value 1 turns on rounded corners. Any other value gives square backgrounds and a
     * zero image radius.
     */
    public int imageRadius = 0;
    /**
     * Color string for the round cart icon. An empty or unparsable value falls back to a fixed
     * default in bindProduct.
     */
    public String cartColor = "";
    /**
     * Also gates the coupon block. With it off, the card always shows the marked-price row instead
     * of a coupon row.
     */
    private boolean showSales = false;       // 是否显示已售数量
    private boolean compactMode = false;     // 是否使用紧凑模式

    /**
     * Leaves showSales false, so neither the sold count nor any coupon row is shown.
     */
    public ProductListProviderALineTwo() {
        // 默认构造函数，不显示销量
    }

    /**
     * 带销量显示参数的构造函数
     *
     * @param showSales 是否显示已售数量
     */
    public ProductListProviderALineTwo(boolean showSales) {
        this.showSales = showSales;
    }

    /**
     * 设置是否使用紧凑模式
     *
     * @param compactMode 是否使用紧凑模式
     */
    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }


    @NonNull
    @Override
    protected ProductListHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected ProductListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // No parent is passed, so layout_ attributes on the layout's root element are not applied
        // and the view is not attached here. The RecyclerView attaches it later.
        final View root = inflater.inflate(R.layout.home_list_item_a_line_two, null);
        final ProductListHolder holder = new ProductListHolder(root);
        return holder;
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                    @NonNull SearchAllProductBean.ProductListBean pro) {
        // This cast holds only for holders made by createHolder.
        bindProduct((ProductListHolder) holder, pro);
    }

    protected void bindProduct(@NonNull ProductListHolder holder,
                               @NonNull SearchAllProductBean.ProductListBean pro) {
        Context context = holder.itemView.getContext();
        // A null product leaves the holder exactly as its previous bind left it, including old
        // text and click listeners.
        if (pro == null) {
            return;
        }
        LogUtils2.logVerbose("onBindViewHolder: pro = " + GsonUtils.toJson(pro));

        // Positions 0 and 1, the top row of two, get no top margin, and later rows get 8dp. A
        // holder with no position reports -1, which also takes the first case. The parent of
        // fl_img_container must be a RelativeLayout for this cast to succeed.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.mFlContentRoot.getLayoutParams();
        lp.topMargin = holder.getAbsoluteAdapterPosition() <= 1
                ? 0
                : DensityUtils.dp2px(8.0F);
        holder.mFlContentRoot.setLayoutParams(lp);
        // 计算imageview的宽高
        int widthShow = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(gridSpacing * 2) - DensityUtils.dp2px(8.0F)) / 2;
        int heightShow = 0;
        String imgUrl = pro.imageUrl;
        // Height keeps the product's aspect ratio against the card width, using integer math. For
        // example, w 800 and h 1000 with a width of 528 give 1000 * 528 / 800 = 660px. Both sizes
        // must be non-zero, which also rules out dividing by zero.
        if (pro.w != 0 && pro.h != 0) {
            heightShow = pro.h * widthShow / pro.w;
            ViewGroup.LayoutParams params = holder.mRlIvRoot.getLayoutParams();
            if (params != null) {
                params.height = heightShow;
                holder.mRlIvRoot.setLayoutParams(params);
            }
            LogUtils2.logDebug("onBindViewHolder: widthShow = " + widthShow + ", heightShow = " + heightShow + ", pos = " + holder.getAbsoluteAdapterPosition());
        } else {
            widthShow = 0;
            // Without a size the image container goes back to the layout's 150dp, so a recycled
            // holder does not keep the previous item's height.
            ViewGroup.LayoutParams params = holder.mRlIvRoot.getLayoutParams();
            if (params != null) {
                params.height = DensityUtils.dp2px(150.0F);
                holder.mRlIvRoot.setLayoutParams(params);
            }
        }

        bindImage(holder, widthShow, heightShow, imgUrl, pro);
        // cartColor is parsed here only to validate it, so the second parse below cannot throw. An
        // unknown color name or a malformed hex string throws IllegalArgumentException, which
        // switches to the default.
        String color = cartColor;
        if (StringUtils.isNotEmpty(color)) {
            try {
                Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                // 颜色值不合法
                color = "#80BD01";
            }
        } else {
            // 设置默认颜色
            color = "#80BD01";
        }
        LogUtils2.logDebug("onBindViewHolder: " + color);
        // A new oval drawable is made on each bind, so holders never share one mutable background.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL); // 设置形状为圆形
        shape.setColor(Color.parseColor(color));
        holder.mTvIconCartSet.setBackground(shape);

        // Tags follow the order of participateVos. A null copywriting entry is added as null.
        copywritingTags = new ArrayList<>();
        if (pro.participateVos != null && pro.participateVos.size() > 0) {
            for (int i = 0; i < pro.participateVos.size(); i++) {
                copywritingTags.add(pro.participateVos.get(i).copywriting);
            }
        }

        // 设置文本
        bindPrice(holder, pro, context);
        holder.mProNameSet.setText(pro.productName);
        holder.mProNameSet.setTextTag(copywritingTags);
        holder.mProDescSet.setText(pro.briefDescription);
        holder.mProCommentCountSet.setVisibility(View.GONE);
        holder.mProHasSaleSet.setVisibility(View.GONE);
        // This hides the marked-price row that bindPrice just made visible. Each branch below
        // either shows one coupon row or calls showFirstPrice to bring it back, so exactly one of
        // the three price rows ends up visible.
        holder.llFisrtPrice.setVisibility(View.GONE);
        holder.llAfterCoupon.setVisibility(View.GONE);
        holder.llZuigaojianSet.setVisibility(View.GONE);
        if (showSales) {
            String hasSale = pro.quantitySum;
            // Empty becomes 0. A value of 10000 or more is divided by 10000 to one decimal and
            // gets a W+ suffix, and a quotient of 999 or more is shown as 999. For example, 25000
            // becomes 2.5W+.
            if (StringUtils.isEmpty(hasSale)) {
                hasSale = "0";
            } else if (MoneyUtils.isGreaterOrEqual(hasSale, "10000")) {
                String hasSaleNew = MoneyUtils.divideToOneDecimal(hasSale, "10000");
                hasSale = (MoneyUtils.isGreaterOrEqual(hasSaleNew, "999") ? "999" : hasSaleNew) + "W+";
            }
            holder.mProHasSaleSet.setText("已售" + hasSale + "件");
            holder.mProHasSaleSet.setVisibility(View.VISIBLE);

            // The coupon rows appear only when a non-empty token is stored. Without one, the
            // marked-price row is shown.
            String token = (String) SpUtils.get("Trgf_sp_file",
                    CoreApplication.getInstance(), "SP_Token_Key", "");
            if (StringUtils.isNotEmpty(token)) {
                // Type 0 shows the coupon price row. Type 1 shows the maximum-reduction row, with
                // the money symbol and an integer amount. Any other type, or a missing or negative
                // amount, falls back to the marked price.
                if (StringUtils.equals(pro.couponPriceType, "0")) {
                    if (StringUtils.isNotEmpty(pro.couponPrice) && MoneyUtils.isGreaterOrEqual(pro.couponPrice, "0")) {
                        //优惠卷
                        holder.llAfterCoupon.setVisibility(View.VISIBLE);
                        holder.tvAfterCouponSet.setText(MoneyUtils.formatMoney(pro.couponPrice));
                    } else {
                        showFirstPrice(holder);
                    }
                } else if (StringUtils.equals(pro.couponPriceType, "1")) {
                    if (StringUtils.isNotEmpty(pro.maxCouponPrice) && MoneyUtils.isGreaterOrEqual(pro.maxCouponPrice, "0")) {
                        holder.llZuigaojianSet.setVisibility(View.VISIBLE);
                        holder.tvZuigaojianSet.setText("最高减"
                                + context.getString(R.string.string_money_symbol_)
                                + MoneyUtils.formatInteger(pro.maxCouponPrice));
                    } else {
                        showFirstPrice(holder);
                    }
                } else {
                    showFirstPrice(holder);
                }
            } else {
                showFirstPrice(holder);
            }
        } else {
            showFirstPrice(holder);
        }

        // Review counts follow the same 10000 rule as sales, but with no cap. For example, 25000
        // gives 2.5W+.
        String commentCount = pro.reviewsCount;
        if (StringUtils.isEmpty(commentCount)) {
            holder.mProCommentCountSet.setText("0人评价");
        } else if (MoneyUtils.isGreaterOrEqual(commentCount, "10000")) {
            commentCount = MoneyUtils.divideToOneDecimal(commentCount, "10000");
            holder.mProCommentCountSet.setText(commentCount + "W+人评价");
        } else {
            holder.mProCommentCountSet.setText(commentCount + "人评价");
        }

        // Both branches inside set the overlay's visibility, so a recycled holder never keeps the
        // previous item's out-of-stock overlay.
        bindStockState(holder, pro, heightShow);

        SensorsTracker.ignoreView2(holder.itemView);
        // 点击商品
        holder.itemView.setOnClickListener(v -> {
            // The listener field and the position are both read when the click happens, not at
            // bind time. A listener set later therefore still receives clicks, and the position
            // reflects any moves since binding.
            if (clickListener != null) {
                clickListener.onItemClick(pro.productId, holder.getAbsoluteAdapterPosition());
            }

        });

        // 点击购物车
        holder.mFlCartClick.setOnClickListener(v -> {
            // When ThrottleUtils reports the call as too recent, a toast is shown and the tap is
            // dropped before any SKU or stock check.
            if (ThrottleUtils.isRecentCall()) {
                ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                return;
            }

            // Products with SKUs go to the SKU path with no stock check here. Others are refused
            // with a toast when curStock is at most 0 and proStatus is 0, the same rule
            // bindStockState uses for the overlay.
            if (pro.hasSku == 1) {
                if (clickListener != null) {
                    clickListener.onCartActionWithSku(
                            false,
                            false,
                            pro,
                            holder.mIvAddToCartClick,
                            imgUrl
                    );
                }
            } else {
                boolean isNoStock = pro.curStock <= 0 && pro.proStatus == 0;
                if (isNoStock) {
                    ToastFacade.show(context.getString(R.string.goods_no_stock));
                    return;
                }

                if (clickListener != null) {
                    // imgUrl and the cart icon view are captured from this bind and passed on
                    // together with the product.
                    clickListener.onCartAction(false, pro, holder.mIvAddToCartClick, imgUrl);
                }
            }
        });
    }

    /**
     * Keeps the comment count hidden and shows the marked-price row. Every coupon fallback in
     * bindProduct ends here.
     */
    private void showFirstPrice(ProductListHolder holder) {
        holder.mProCommentCountSet.setVisibility(View.GONE);
        holder.llFisrtPrice.setVisibility(View.VISIBLE);
    }

    private void bindStockState(@NonNull ProductListHolder holder,
                                @NonNull SearchAllProductBean.ProductListBean pro,
                                int heightShow) {
        // An item counts as out of stock only when curStock is at or below 0 and proStatus equals
        // 0. A product with no stock but another status shows no overlay.
        boolean isNoStock = pro.curStock <= 0 && pro.proStatus == 0;
        if (isNoStock) {
            holder.mRlNoStockSet.setVisibility(View.VISIBLE);
            boolean hasRadius = imageRadius == 1;
            // Without an out-of-stock image, the default overlay is shown, with a background
            // chosen from imageRadius and cardStyle. A cardStyle outside 0 to 2 sets no background
            // and leaves whatever the recycled view already had.
            if (StringUtils.isEmpty(pro.oosImageUrl)) {
                holder.mRlNoStockDefaultSet.setVisibility(View.VISIBLE);
                holder.ivShadeSet.setVisibility(View.GONE);
                if (hasRadius) {
                    switch (cardStyle) {
                        case 0:
                            holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_radius_no_line_white);
                            break;
                        case 1:
                            holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_radius_no_line_white);
                            break;
                        case 2:
                            holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_no_line_transparent);
                            break;
                    }
                } else {
                    holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_bg_normal);
                }
            } else {
                holder.mRlNoStockDefaultSet.setVisibility(View.GONE);
                holder.ivShadeSet.setVisibility(View.VISIBLE);
                // This loads the out-of-stock image into the shade view shown over the product
                // image.
                ImageLoadUtils.loadImage(holder.ivShadeSet, pro.oosImageUrl);
                // Inside this branch imageRadius is 1, so radiusPx is always 10dp converted to
                // pixels. Styles 0 and 1 pass true as the second argument, and style 2 passes
                // false.
                if (hasRadius) {
                    int radiusPx = imageRadius == 1 ? DensityUtils.dp2px(10.0F) : 0;
                    switch (cardStyle) {
                        case 0:
                            holder.ivShadeSet.setOnlyTopRadius(radiusPx, true);
                            break;
                        case 1:
                            holder.ivShadeSet.setOnlyTopRadius(radiusPx, true);
                            break;
                        case 2:
                            holder.ivShadeSet.setOnlyTopRadius(radiusPx, false);
                            break;
                    }
                } else {
                    holder.ivShadeSet.setOnlyTopRadius(0, false);
                }
            }
        } else {
            holder.mRlNoStockSet.setVisibility(View.GONE);
        }
    }

    private void bindPrice(@NonNull ProductListHolder holder,
                           @NonNull SearchAllProductBean.ProductListBean pro, Context context) {
        holder.mLlPriceRoot_2.setVisibility(View.GONE);
        String priceMoney1 = "0";
        // The marked price defaults to 0 when missing, so the struck-through row always has a
        // value.
        if (pro != null && !StringUtils.isEmpty(pro.markingPriceMax)) {
            priceMoney1 = pro.markingPriceMax;
        }
        holder.llFisrtPrice.setVisibility(View.VISIBLE);
        // setFlags below replaces every paint flag with strike-through alone, which is why
        // anti-aliasing is set again right after it.
        holder.fisrtPrice.setText(context.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(priceMoney1));
        //文本中间加删除线
        holder.fisrtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //抗锯齿
        holder.fisrtPrice.getPaint().setAntiAlias(true);

        holder.tv_1.setVisibility(View.VISIBLE);
        // When both SKU bounds are positive and max exceeds min, the minimum is shown with
        // tv_price and tvAfterCouponQiSet visible. For example, min 19.9 and max 29.9 shows 19.9
        // with both visible. Equal bounds show that single price with both hidden, and any other
        // case shows rePrice with both visible. The price description is hidden for SKU items and
        // shown for all others.
        if (pro.hasSku == 1) {
            if (MoneyUtils.isGreater(pro.minSkuRePrice, "0") &&
                    MoneyUtils.isGreater(pro.maxSkuRePrice, "0") &&
                    MoneyUtils.isGreater(pro.maxSkuRePrice, pro.minSkuRePrice)) {
                holder.mProPriceSet.setText(MoneyUtils.formatMoney(pro.minSkuRePrice));
                holder.tv_price.setVisibility(View.VISIBLE);
                holder.tvAfterCouponQiSet.setVisibility(View.VISIBLE);
            } else if (MoneyUtils.isEqual(pro.maxSkuRePrice, pro.minSkuRePrice)) {
                holder.mProPriceSet.setText(MoneyUtils.formatMoney(pro.minSkuRePrice));
                holder.tv_price.setVisibility(View.GONE);
                holder.tvAfterCouponQiSet.setVisibility(View.GONE);
            } else {
                holder.mProPriceSet.setText(MoneyUtils.formatMoney(pro.rePrice));
                holder.tv_price.setVisibility(View.VISIBLE);
                holder.tvAfterCouponQiSet.setVisibility(View.VISIBLE);
            }
            holder.mProPriceDescSet.setVisibility(View.GONE);
        } else {
            holder.mProPriceSet.setText(MoneyUtils.formatMoney(pro.rePrice));
            holder.tv_price.setVisibility(View.GONE);
            holder.tvAfterCouponQiSet.setVisibility(View.GONE);
            holder.mProPriceDescSet.setVisibility(View.VISIBLE);
        }
    }

    private void bindImage(@NonNull ProductListHolder holder, int widthShow, int heightShow,
                           String imgUrl, SearchAllProductBean.ProductListBean pro) {
        // The card background comes from a two-by-three choice, rounded or square crossed with
        // cardStyle 0, 1 or 2. Values outside 0 to 2 leave the previous background in place.
        boolean hasRadius = imageRadius == 1;
        LogUtils2.logDebug("dealRadiusAndBg: hasRadius = " + hasRadius + ", sImageRadius = " + imageRadius);

        // 处理圆角和背景
        if (hasRadius) {
            switch (cardStyle) {
                case 0:
                    holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_no_line_white);
                    break;
                case 1:
                    holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_gray_line_white);
                    break;
                case 2:
                    holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_no_line_transparent);
                    break;
            }
        } else {
            // 非圆角模式下的背景设置
            switch (cardStyle) {
                case 0:
                    holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_no_line_white);
                    break;
                case 1:
                    holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_gray_line_white);
                    break;
                case 2:
                    holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_no_line_transparent);
                    break;
            }
        }

        // INVISIBLE, not GONE, keeps the image view taking up layout space while the placeholder
        // is shown.
        if (StringUtils.isEmpty(imgUrl)) {
            holder.imageViewPro.setVisibility(View.INVISIBLE);
            holder.seat_image.setVisibility(View.VISIBLE);
            if (hasRadius) {
                // 默认图片时的背景处理
                switch (cardStyle) {
                    case 0:
                        holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_no_line_white);
                        break;
                    case 1:
                        holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_gray_line_white);
                        break;
                    case 2:
                        holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_no_line_transparent);
                        break;
                }
            } else {
                holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_normal);
            }
        } else {
            holder.imageViewPro.setVisibility(View.VISIBLE);
            holder.seat_image.setVisibility(View.GONE);
            // Clearing first stops a recycled holder from showing the previous product's picture
            // while the new one loads.
            holder.imageViewPro.setImageDrawable(null);
            ImageLoadUtils.loadImage(holder.imageViewPro, imgUrl);
            // 处理图片圆角
            if (hasRadius) {
                // Within this branch radiusPx is always 10dp in pixels. Style 2 passes false as
                // the second flag, and styles 0 and 1 pass true.
                int radiusPx = imageRadius == 1 ? DensityUtils.dp2px(10.0F) : 0;
                switch (cardStyle) {
                    case 0:
                        holder.imageViewPro.setOnlyTopRadius(radiusPx, true);
                        break;
                    case 1:
                        holder.imageViewPro.setOnlyTopRadius(radiusPx, true);
                        break;
                    case 2:
                        holder.imageViewPro.setOnlyTopRadius(radiusPx, false);
                        break;
                }
            } else {
                holder.imageViewPro.setOnlyTopRadius(0, false);
            }
        }
        // Style 2 hides the left and right edge views and every other style shows them, so their
        // state is reset on each bind.
        if (cardStyle == 2) {
            holder.viewLeftSet.setVisibility(View.GONE);
            holder.viewRightSet.setVisibility(View.GONE);
        } else {
            holder.viewLeftSet.setVisibility(View.VISIBLE);
            holder.viewRightSet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces any earlier listener. With null, item clicks do nothing, and cart clicks only ever
     * show the throttle or stock toast.
     */
    public void setClickListener(ProductListProvider.ProductClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Every field is filled by ButterKnife.bind in the constructor from the id in its annotation,
     * so all of them are set once the constructor returns.
     */
    public static class ProductListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_img_container)
        FrameLayout mFlContentRoot;
        @BindView(R.id.rl_iv_root)
        RelativeLayout mRlIvRoot;
        @BindView(R.id.iv_home_list)
        RoundGifImageView imageViewPro;
        @BindView(R.id.seat_image)
        ImageView seat_image; //默认图片占位用的
        @BindView(R.id.pro_name_set)
        TagTextView mProNameSet;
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
        LinearLayout llFisrtPrice;
        @BindView(R.id.fisrt_price)
        TextView fisrtPrice;
        @BindView(R.id.tv_1)
        View tv_1;
        @BindView(R.id.pro_has_sale_set)
        TextView mProHasSaleSet;

        @BindView(R.id.ll_after_coupon)
        LinearLayout llAfterCoupon;
        @BindView(R.id.tv_after_coupon_set)
        TextView tvAfterCouponSet;
        @BindView(R.id.tv_after_coupon_qi_set)
        TextView tvAfterCouponQiSet;
        @BindView(R.id.ll_zuigaojian_set)
        LinearLayout llZuigaojianSet;
        @BindView(R.id.tv_zuigaojian_set)
        TextView tvZuigaojianSet;
        @BindView(R.id.pro_price_desc_set)
        TextView mProPriceDescSet;
        @BindView(R.id.fl_cart_click)
        FrameLayout mFlCartClick;
        @BindView(R.id.iv_add_to_cart_click)
        ImageView mIvAddToCartClick;
        @BindView(R.id.tv_icon_cart_set)
        ImageView mTvIconCartSet;
        @BindView(R.id.ll_bottom_set)
        LinearLayout mLlBottomSet;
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
            ButterKnife.bind(this, itemView);
        }
    }
}
