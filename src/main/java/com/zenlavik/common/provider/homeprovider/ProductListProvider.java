/*
 * Renders one product row of a RecyclerView list: it inflates home_list_item into a
 * ProductListHolder and fills it from a SearchAllProductBean.ProductListBean. bindProduct drives
 * each bind: it sizes the image box from the screen width and the bean's aspect ratio, calls
 * bindImage, bindPrice and bindStockState, and decides which price, coupon, sales and cart widgets
 * show. The public style fields and the constructor's showSales flag are read on every bind, so
 * changing them affects rows bound afterwards. bindProduct also writes a fallback size back into
 * the bean, and all taps go to the single ProductClickListener held by the provider.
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
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.util.SensorsTracker;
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
 * 封装的商品显示样式
 */
public class ProductListProvider extends ItemProvider {

    //单侧外边距，用于计算图片显示宽度
    public int sidePadding = 0;
    //为false时按位置设置顶部外边距，为true时不调整
    public boolean applyTopMargin;
    //底图样式，0-白底无边框，1-白底灰边，2-透明底
    public int cornerStyle = 0;
    //为1时使用圆角样式
    public int stockStyle = 0;
    //购物车按钮样式，1-购物车图标，其他-文字按钮
    public int cartMode;
    //当cartMode为1时，控制加号背景颜色
    public String cartColor = "";
    /**
     * Set only by the one-argument constructor. When false, every bind skips the sales and coupon
     * logic and ends in showFirstPriceOnly.
     */
    private boolean showSales = false;

    /**
     * Leaves showSales false, so rows show the struck-through price and the buy button without
     * sales or coupon rows.
     */
    public ProductListProvider() {
    }

    public ProductListProvider(boolean showSales) {
        this.showSales = showSales;
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts assume the adapter pairs this provider with ProductListBean items and with
        // holders made by createViewHolder; any other type throws ClassCastException.
        bindProduct(((ProductListHolder) holder), (SearchAllProductBean.ProductListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return inflateHolder(layoutInflater, parent);
    }

    @NonNull
    protected ProductListHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with a null parent, so the view is not attached here; the RecyclerView adds it
        // to the list itself.
        return new ProductListHolder(inflater.inflate(R.layout.home_list_item, null));
    }

    /**
     * 绑定商品数据
     */
    protected void bindProduct(@NonNull ProductListHolder holder, @NonNull final SearchAllProductBean.ProductListBean bean) {
        // The steps run in a fixed order: margin and image size, image, video badge, cart style,
        // tags, price, text, reset of optional rows, sales and coupon rows, comment count,
        // sold-out overlay, then click listeners. The reset of optional rows must come after
        // bindPrice, because bindPrice makes llFisrtPrice visible and the reset hides it again
        // until a later branch decides.
        final Context context = holder.itemView.getContext();
        if (bean == null) {
            return;
        }
        LogUtils2.logDebug("onBindViewHolder: pro = " + GsonUtils.toJson(bean));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mFlContentRoot.getLayoutParams();
        if (!applyTopMargin) {
            // The row at adapter position 0 gets no top margin and every other row gets 10dp, so
            // gaps appear only between rows. The position is read at bind time.
            if (holder.getAbsoluteAdapterPosition() == 0) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = DensityUtils.dpToPx(10.0F);
            }
            holder.mFlContentRoot.setLayoutParams(layoutParams);
        }
        // sidePadding is in dp and is counted on both sides. On a 1080px screen with sidePadding
        // 0, the image box is 1080px wide.
        int widthShow = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(sidePadding * 2);
        String imgUrl = bean.imageUrl;
        // A missing size or image URL replaces the bean's own w and h with the screen width by
        // 172dp. The write stays in the bean, so later binds of the same item and bindStockState
        // see the replaced values.
        if (bean.w == 0 || bean.h == 0
                || StringUtils.isEmpty(imgUrl)) {
            bean.w = DisplayUtils.getScreenWidth();
            bean.h = DensityUtils.dpToPx(172.0F);
        }
        if (bean.w != 0 && bean.h != 0) {
            // Integer math keeps the source aspect ratio. With widthShow 1080, w 750 and h 500,
            // the height is 1080*500/750 = 720px.
            int heightShow = widthShow * bean.h / bean.w;
            ViewGroup.LayoutParams rlIvLayoutParams = holder.mRlIvRoot.getLayoutParams();
            if (rlIvLayoutParams != null) {
                rlIvLayoutParams.width = widthShow;
                rlIvLayoutParams.height = heightShow;
                holder.mRlIvRoot.setLayoutParams(rlIvLayoutParams);
            }
            LogUtils2.logDebug("onBindViewHolder: widthShow = " + widthShow + ", heightShow = " + heightShow + ", pos = " + holder.getAbsoluteAdapterPosition());
        }
        bindImage(holder, widthShow, imgUrl, bean);
        //点播标志
        holder.ivGoodsVideoPlay.setVisibility(bean.hasVideo == 1 ? View.VISIBLE : View.GONE);

        // cartMode 1 shows the round icon button and hides the text button group; any other value
        // does the reverse.
        if (cartMode == 1) {
            holder.mFlCartClick.setVisibility(View.VISIBLE);
            holder.llCartAndBug.setVisibility(View.GONE);
            // A local copy keeps the shared field unchanged. parseColor here only checks the
            // string, and an empty or invalid value falls back to the fixed default, so the
            // parseColor call below cannot throw.
            String cartColorLocal = cartColor;
            if (StringUtils.isNotEmpty(cartColorLocal)) {
                try {
                    Color.parseColor(cartColorLocal);
                } catch (IllegalArgumentException iae) {
                    cartColorLocal = "#80BD01";
                }
            } else {
                cartColorLocal = "#80BD01";
            }
            LogUtils2.logDebug("onBindViewHolder: cartColor= " + cartColorLocal);
            // A new oval drawable is made on each bind and filled with the chosen color as the
            // cart icon's background.
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setShape(GradientDrawable.OVAL);
            myGrad.setColor(Color.parseColor(cartColorLocal));
            holder.mTvIconCartSet.setBackground(myGrad);
        } else {
            holder.mFlCartClick.setVisibility(View.GONE);
            holder.llCartAndBug.setVisibility(View.VISIBLE);
        }
        //活动标签
        List<String> tags = new ArrayList<>();
        // Each activity entry adds its copywriting to the tag list in list order; a null or empty
        // list gives an empty tag list.
        if (bean.participateVos != null && bean.participateVos.size() > 0) {
            for (int i = 0; i < bean.participateVos.size(); i++) {
                tags.add(bean.participateVos.get(i).copywriting);
            }
        }
        bindPrice(holder, bean, context);
        holder.mProNameSet.setText(bean.productName);
        holder.mProNameSet.setTextTag(tags);

        holder.mProDescSet.setText(bean.briefDescription);
        // These rows start hidden on every bind, so a recycled holder does not keep a previous
        // product's state; the branches below show only what applies.
        holder.mProCommentCountSet.setVisibility(View.GONE);
        holder.mProHasSaleSet.setVisibility(View.GONE);
        holder.llFisrtPrice.setVisibility(View.GONE);
        holder.llAfterCoupon.setVisibility(View.GONE);
        holder.llZuigaojianSet.setVisibility(View.GONE);

        if (showSales) {
            holder.mProHasSaleSet.setVisibility(View.VISIBLE);
            //销售数量
            String salesCount = bean.quantitySum;
            if (StringUtils.isEmpty(salesCount)) {
                salesCount = "0";
            } else {
                // Counts of 10000 or more are divided by 10000 and get the W+ suffix, with the
                // quotient capped at 999. For example, 12000000 becomes 1200 and shows as 999W+.
                // Smaller counts show unchanged, and an empty value shows 0.
                if (MoneyUtils.isGreaterOrEqual(salesCount, "10000")) {
                    salesCount = MoneyUtils.divideToOneDecimal(salesCount, "10000");
                    if (MoneyUtils.isGreaterOrEqual(salesCount, "999")) {
                        salesCount = "999";
                    }
                    salesCount += "W+";
                }
            }
            holder.mProHasSaleSet.setText("已售" + salesCount + "件");
            holder.tvBugProduct.setText("立即购买");

            // The coupon rows depend on the token saved under SP_Token_Key in Trgf_sp_file. When
            // StringUtils.isNotEmpty rejects it, only the struck-through price and the buy button are shown.
            String userKey = (String) SpUtils
                    .get("Trgf_sp_file",
                            CoreApplication.getInstance(),
                            "SP_Token_Key",
                            "");
            if (StringUtils.isNotEmpty(userKey)) {
                //已登录时按券类型展示券后价或最高减

                if (StringUtils.equals(bean.couponPriceType, "0")) {
                    // 优惠券金额(券后价)
                    boolean hasPrice = StringUtils.isNotEmpty(bean.couponPrice)
                            && MoneyUtils.isGreaterOrEqual(bean.couponPrice, "0");
                    // A couponPrice counts only when it is non-empty and not below zero. In that
                    // case the buy button is hidden, llFisrtPrice stays hidden from the reset
                    // above, and the after-coupon row takes the buy action instead.
                    if (hasPrice) {
                        holder.tvBugProduct.setVisibility(View.GONE);
                        holder.llAfterCoupon.setVisibility(View.VISIBLE);
                        holder.tvAfterCouponSet.setText(MoneyUtils.formatMoney(bean.couponPrice));
                    } else {
                        showFirstPriceOnly(holder);
                    }
                } else if (StringUtils.equals(bean.couponPriceType, "1")) {
                    // 展示最高减
                    boolean hasPrice = StringUtils.isNotEmpty(bean.maxCouponPrice)
                            && MoneyUtils.isGreaterOrEqual(bean.maxCouponPrice, "0");
                    if (hasPrice) {
                        // The button stays visible with new text, and the maximum-discount row
                        // replaces the struck-through price. This amount goes through
                        // formatInteger, not formatMoney like the other prices.
                        holder.tvBugProduct.setText("领券购买");
                        holder.tvBugProduct.setVisibility(View.VISIBLE);
                        holder.llZuigaojianSet.setVisibility(View.VISIBLE);
                        holder.tvZuigaojianSet.setText("最高减"
                                + context.getString(R.string.string_money_symbol_)
                                + MoneyUtils.formatInteger(bean.maxCouponPrice));
                    } else {
                        showFirstPriceOnly(holder);
                    }
                } else {
                    // Any couponPriceType other than "0" or "1", including null, falls back to the
                    // plain price display.
                    showFirstPriceOnly(holder);
                }
            } else {
                showFirstPriceOnly(holder);
            }
        } else {
            showFirstPriceOnly(holder);
        }

        // Uses the same 10000 threshold and W+ suffix as the sales count but with no 999 cap. The
        // text is set even though this view is hidden above and stays hidden in
        // showFirstPriceOnly.
        String commentCount = bean.reviewsCount;
        if (StringUtils.isEmpty(commentCount)) {
            holder.mProCommentCountSet.setText("0人评价");
        } else {
            if (MoneyUtils.isGreaterOrEqual(commentCount, "10000")) {
                commentCount = MoneyUtils.divideToOneDecimal(commentCount, "10000");
                holder.mProCommentCountSet.setText(commentCount + "W+人评价");
            } else {
                holder.mProCommentCountSet.setText(commentCount + "人评价");
            }
        }
        //售罄图片处置
        bindStockState(holder, bean, widthShow);


        //点击事件
        SensorsTracker.ignoreView2(holder.itemView);
        // The listener field and the position are both read at click time, not bind time, so
        // setListener may be called after binding. The position is RecyclerView.NO_POSITION if the
        // row has left the adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bean.productId, holder.getAbsoluteAdapterPosition());
                }
            }
        });
        // Shared by the buy button and the after-coupon row; it passes isPayNow true and, for SKU
        // products, hasSelectProCount false. Each of the three cart handlers first drops the tap
        // with a toast when ThrottleUtils.isRecentCall returns true. It then sends products with
        // hasSku 1 to onCartActionWithSku and all others to onCartAction, passing the cart icon
        // view and the image URL.
        View.OnClickListener cartClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                    return;
                }
                if (bean.hasSku == 1) {
                    //多规格商品
                    if (listener != null) {
                        listener.onCartActionWithSku(true, false, bean, holder.mIvAddToCartClick, imgUrl);
                    }
                } else {
                    if (listener != null) {
                        //单规格商品
                        listener.onCartAction(true, bean, holder.mIvAddToCartClick, imgUrl);
                    }
                }
            }
        };
        holder.tvBugProduct.setOnClickListener(cartClickListener);
        holder.llAfterCoupon.setOnClickListener(cartClickListener);
        // The text add-to-cart button is the only handler that passes hasSelectProCount true;
        // isPayNow is false here.
        holder.tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                    return;
                }
                if (bean.hasSku == 1) {
                    //多规格商品
                    if (listener != null) {
                        listener.onCartActionWithSku(false, true, bean, holder.mIvAddToCartClick, imgUrl);
                    }
                } else {
                    if (listener != null) {
                        //单规格商品
                        listener.onCartAction(false, bean, holder.mIvAddToCartClick, imgUrl);
                    }
                }
            }
        });
        // The icon cart button, shown only when cartMode is 1, passes isPayNow false and
        // hasSelectProCount false.
        holder.mFlCartClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                    return;
                }
                if (bean.hasSku == 1) {
                    //多规格商品
                    if (listener != null) {
                        listener.onCartActionWithSku(false, false, bean, holder.mIvAddToCartClick, imgUrl);
                    }
                } else {
                    if (listener != null) {
                        //单规格商品
                        listener.onCartAction(false, bean, holder.mIvAddToCartClick, imgUrl);
                    }
                }
            }
        });
    }

    /**
     * Used by every path that has no usable coupon display: it shows the struck-through price row
     * and the buy button and keeps the comment count hidden.
     */
    private void showFirstPriceOnly(@NonNull ProductListHolder holder) {
        holder.mProCommentCountSet.setVisibility(View.GONE);
        holder.llFisrtPrice.setVisibility(View.VISIBLE);
        holder.tvBugProduct.setVisibility(View.VISIBLE);
    }

    private void bindStockState(@NonNull ProductListHolder holder,
                                @NonNull final SearchAllProductBean.ProductListBean bean,
                                int widthShow) {
        // The overlay shows only when stock is zero or below and proStatus is 0; any other status
        // hides it, even when out of stock.
        if (bean.curStock <= 0 && bean.proStatus == 0) {
            holder.mRlNoStockSet.setVisibility(View.VISIBLE);
            //判断已售罄的四角是否使用圆角样式
            boolean checkRoundNoStock = (stockStyle == 1);
            // With no sold-out image, the default overlay shows and its background depends on
            // stockStyle and cornerStyle. A cornerStyle outside 0 to 2 sets no background, so the
            // view keeps whatever it had.
            if (StringUtils.isEmpty(bean.oosImageUrl)) {
                holder.mRlNoStockDefaultSet.setVisibility(View.VISIBLE);
                holder.ivShadeSet.setVisibility(View.GONE);
                holder.ivShadeSet.setImageResource(R.mipmap.no_stock);

                if (checkRoundNoStock) {
                    if (cornerStyle == 0) {
                        holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_radius_no_line_white);
                    } else if (cornerStyle == 1) {
                        holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_radius_no_line_white);
                    } else if (cornerStyle == 2) {
                        holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_no_line_transparent);
                    }
                } else {
                    holder.viewShadeBgSet.setBackgroundResource(R.drawable.bg_radius_shade_bg_bg_normal);
                }
            } else {
                holder.mRlNoStockDefaultSet.setVisibility(View.GONE);
                holder.ivShadeSet.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParams = holder.ivShadeSet.getLayoutParams();
                int w = bean.w;
                int h = bean.h;
                // The custom overlay gets the same box as the product image: with widthShow 1080,
                // w 750 and h 500, the height is 500*1080/750f = 720. w is nonzero here because
                // bindProduct already replaced any zero size.
                layoutParams.width = widthShow;
                // 按图片宽高比计算高度
                layoutParams.height = (int) ((h * widthShow) / (float) (w));
                LogUtils2.logDebug("onFinalImageSet: width = " + layoutParams.width + ",  height = " + layoutParams.height
                        + ", mLastScreenWidth = " + widthShow);
                holder.ivShadeSet.setLayoutParams(layoutParams);

                //做售罄遮罩
                ImageLoadUtils.loadImage(holder.ivShadeSet, bean.oosImageUrl);
                // Rounded overlays get 10dp top corners; a cornerStyle outside 0 to 2 calls no
                // radius setter.
                if (checkRoundNoStock) {
                    int radius = 0;
                    if (stockStyle == 1) {
                        radius = DensityUtils.dpToPx(10.0F);
                    }
                    if (cornerStyle == 0) {
                        holder.ivShadeSet.setOnlyTopRadius(radius, true);
                    } else if (cornerStyle == 1) {
                        holder.ivShadeSet.setOnlyTopRadius(radius, true);
                    } else if (cornerStyle == 2) {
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

    private void bindPrice(@NonNull ProductListHolder holder,
                           @NonNull final SearchAllProductBean.ProductListBean bean,
                           Context context) {
        // Every call hides the second price row and sets the struck-through marking price before
        // choosing the main price.
        holder.mLlPriceRoot_2.setVisibility(View.GONE);
        // An empty markingPriceMax falls back to "0", so the struck-through price then shows as a
        // formatted zero.
        String marketingPrice = "0";
        if (bean != null && !StringUtils.isEmpty(bean.markingPriceMax)) {
            marketingPrice = bean.markingPriceMax;
        }
        holder.llFisrtPrice.setVisibility(View.VISIBLE);
        holder.fisrtPrice.setText(context.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(marketingPrice));
        // setFlags replaces all paint flags with strike-through, which also clears anti-aliasing;
        // the next line turns it back on.
        holder.fisrtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.fisrtPrice.getPaint().setAntiAlias(true);

        // For SKU products with min 9.90 and max 19.90 (both above zero, max above min), the
        // minimum shows with the starting-price markers. Equal min and max show a fixed price
        // without the markers. Any other case, such as a zero minimum, shows rePrice with the
        // markers. Products without SKUs always show rePrice without the markers.
        if (bean.hasSku == 1) {
            // 最小、最大SKU价格均大于0且最大价高于最小价时，显示起价
            if (MoneyUtils.isGreater(bean.minSkuRePrice, "0")
                    && MoneyUtils.isGreater(bean.maxSkuRePrice, "0")
                    && MoneyUtils.isGreater(bean.maxSkuRePrice, bean.minSkuRePrice)) {
                holder.mProPriceSet.setText(MoneyUtils.formatMoney(bean.minSkuRePrice));
                holder.tv_price.setVisibility(View.VISIBLE);
                holder.tvAfterCouponQiSet.setVisibility(View.VISIBLE);
            } else if (MoneyUtils.isEqual(bean.maxSkuRePrice, bean.minSkuRePrice)) {
                //价格相同时显示固定价
                holder.mProPriceSet.setText(MoneyUtils.formatMoney(bean.minSkuRePrice));
                holder.tv_price.setVisibility(View.GONE);
                holder.tvAfterCouponQiSet.setVisibility(View.GONE);
            } else {
                //其余情况显示商品销售价rePrice
                holder.mProPriceSet.setText(MoneyUtils.formatMoney(bean.rePrice));
                holder.tv_price.setVisibility(View.VISIBLE);
                holder.tvAfterCouponQiSet.setVisibility(View.VISIBLE);
            }
            holder.mProPriceDescSet.setVisibility(View.GONE);
        } else {
            holder.mProPriceSet.setText(MoneyUtils.formatMoney(bean.rePrice));
            holder.tv_price.setVisibility(View.GONE);
            holder.tvAfterCouponQiSet.setVisibility(View.GONE);
        }
    }

    /**
     * stockStyle 1 picks the rounded set of card backgrounds and cornerStyle picks one of three
     * within the set; values outside 0 to 2 leave the root background unchanged.
     */
    private void bindImage(@NonNull ProductListHolder holder,
                           int widthShow,
                           String imgUrl,
                           SearchAllProductBean.ProductListBean bean) {
        boolean showRoundStyle = (stockStyle == 1);
        if (showRoundStyle) {
            //一体化圆角背景
            if (cornerStyle == 0) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_no_line_white);
            } else if (cornerStyle == 1) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_gray_line_white);
            } else if (cornerStyle == 2) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_radius_no_line_transparent);
            }
        } else {
            if (cornerStyle == 0) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_no_line_white);
            } else if (cornerStyle == 1) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_gray_line_white);
            } else if (cornerStyle == 2) {
                holder.mFlContentRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_no_line_transparent);
            }
        }
        // With no URL, the image view is INVISIBLE rather than GONE, so it keeps its space, and a
        // placeholder shows on a background matching the card style.
        if (StringUtils.isEmpty(imgUrl)) {
            holder.imageViewPro.setVisibility(View.INVISIBLE);
            holder.seat_image.setVisibility(View.VISIBLE);
            //做底色区分
            if (showRoundStyle) {
                if (cornerStyle == 0) {
                    holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_no_line_white);
                } else if (cornerStyle == 1) {
                    holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_gray_line_white);
                } else if (cornerStyle == 2) {
                    holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_no_line_transparent);
                }
            } else {
                holder.mRlIvRoot.setBackgroundResource(R.drawable.bg_radius_home_pro_bg_normal);
            }
        } else {
            holder.imageViewPro.setVisibility(View.VISIBLE);
            holder.seat_image.setVisibility(View.GONE);
            // Clearing the drawable and bounds first keeps a recycled row from showing the
            // previous product's image while the new one loads.
            holder.imageViewPro.setImageDrawable(null);
            holder.imageViewPro.layout(0, 0, 0, 0);
            ImageLoadUtils.loadImage(holder.imageViewPro, imgUrl);
            if (showRoundStyle) {
                int radius = 0;
                if (stockStyle == 1) {
                    radius = DensityUtils.dpToPx(10.0F);
                }
                if (cornerStyle == 0) {
                    holder.imageViewPro.setOnlyTopRadius(radius, true);
                } else if (cornerStyle == 1) {
                    holder.imageViewPro.setOnlyTopRadius(radius, true);
                } else if (cornerStyle == 2) {
                    holder.imageViewPro.setOnlyTopRadius(radius, false);
                }
            } else {
                holder.imageViewPro.setOnlyTopRadius(0, true);
            }
        }
        //透明样式时隐去左右两侧的分割线
        if (cornerStyle == 2) {
            holder.viewLeftSet.setVisibility(View.GONE);
            holder.viewRightSet.setVisibility(View.GONE);
        } else {
            holder.viewLeftSet.setVisibility(View.VISIBLE);
            holder.viewRightSet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind in the constructor. Each field needs a
     * view in home_list_item with that id and a compatible type, or binding throws.
     */
    public static class ProductListHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.fl_img_container)
        FrameLayout mFlContentRoot;
        @BindView(R2.id.rl_iv_root)
        RelativeLayout mRlIvRoot;
        @BindView(R2.id.iv_home_list)
        RoundGifImageView imageViewPro;
        //无图片时显示的占位图
        @BindView(R2.id.seat_image)
        ImageView seat_image;
        @BindView(R2.id.pro_name_set)
        TagTextView mProNameSet;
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
        ImageView mTvIconCartSet;
        @BindView(R2.id.pro_has_sale_set)
        TextView mProHasSaleSet;
        @BindView(R2.id.ll_after_coupon)
        LinearLayout llAfterCoupon;
        @BindView(R2.id.tv_after_coupon_set)
        TextView tvAfterCouponSet;
        @BindView(R2.id.tv_after_coupon_qi_set)
        TextView tvAfterCouponQiSet;
        @BindView(R2.id.ll_zuigaojian_set)
        LinearLayout llZuigaojianSet;
        @BindView(R2.id.tv_zuigaojian_set)
        TextView tvZuigaojianSet;
        @BindView(R2.id.ll_bottom_set)
        LinearLayout mLlBottomSet;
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
        @BindView(R2.id.ll_product_name)
        View ll_product_name;
        @BindView(R2.id.ll_cart_and_bug)
        View llCartAndBug;
        //点播的标志
        @BindView(R2.id.iv_goods_video_play)
        View ivGoodsVideoPlay;
        @BindView(R2.id.tv_add_cart)
        View tvAddCart;
        @BindView(R2.id.tv_bug_product)
        TextView tvBugProduct;

        public ProductListHolder(View itemView) {
            super(itemView);
            // Runs once per holder; later binds in bindProduct only update these references and
            // never look them up again.
            ButterKnife.bind(this, itemView);
        }


    }


    /**
     * One listener serves every row of this provider. While it is null, taps do nothing, though
     * cart taps can still show the throttle toast.
     */
    private ProductClickListener listener;

    public void setListener(ProductClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick receives productId and the adapter position at tap time. The cart callbacks
     * receive isPayNow, the bean, the cart icon view and the image URL; hasSelectProCount is true
     * only from the text add-to-cart button.
     */
    public interface ProductClickListener {
        void onItemClick(String proId, int position);

        void onCartAction(boolean isPayNow, SearchAllProductBean.ProductListBean proBean, View view, String imgUrl);

        void onCartActionWithSku(boolean isPayNow, boolean hasSelectProCount, SearchAllProductBean.ProductListBean proBean, View view, String imgUrl);
    }
}
