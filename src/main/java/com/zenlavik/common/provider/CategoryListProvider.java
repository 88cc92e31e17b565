/*
 * Binds CategoryImageBean items as rows of a RecyclerView product list. createViewHolder inflates
 * my_cate_list_item into a CateListHolder, and bindViewHolder casts the holder and item and hands
 * them to bindItem. bindItem fills in the image, name, struck-through price and main price with
 * its optional range markers. It then fills in the sold count and one of three price hints chosen
 * by login state and coupon type, followed by the sold-out overlay and two click handlers. Clicks
 * go to the OnCategoryClickListener given through setListener, and the context field is refreshed
 * on every bind and read later by the add-to-cart handler.
 */
package com.zenlavik.common.provider;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.CategoryImageBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;
import org.apache.commons.lang3.StringUtils;

public class CategoryListProvider extends ItemProvider {

    /**
     * May be null; both click handlers check it before calling, so without a listener clicks are
     * only tracked.
     */
    private OnCategoryClickListener listener;
    /**
     * Overwritten by each bindItem call, so it holds the context of the most recently bound row
     * and is shared by the handlers of all rows.
     */
    private Context context;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume the adapter routes only CateListHolder instances and CategoryImageBean
        // items here; anything else throws ClassCastException.
        bindItem((CateListHolder) holder, (CategoryImageBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected CateListHolder createHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {

        return new CateListHolder(inflater.inflate(R.layout.my_cate_list_item, null));
    }

    protected void bindItem(
            @NonNull CateListHolder holder,
            @NonNull CategoryImageBean bean) {

        // When bean is null the method returns at once, and the row keeps whatever it showed for
        // its previous item.
        if (bean == null) {
            return;
        }
        context = holder.itemView.getContext();

        LogUtils2.logDebug("onBindViewHolder: resizeUrlByWidth = " + bean.imageUrl);

        //图片
        if (StringUtils.isNotEmpty(bean.imageUrl)) {
            ImageLoadUtils.loadImage(holder.imageViewPro, bean.imageUrl);
            holder.imageViewPro.setRound(DensityUtils.dp2px(6f));
        } else {
            // Both branches apply the same 6dp rounding; an empty URL only swaps the loaded image
            // for the placeholder resource.
            holder.imageViewPro.setImageResource(R.mipmap.place_holder_product_list);
            holder.imageViewPro.setRound(DensityUtils.dp2px(6f));
        }

        //名称
        holder.mProNameSet.setText(bean.productName);

        //划线价
        String xianjiaShow = "0";
        //划线价设置
        if (bean != null && (!StringUtils.isEmpty(bean.markingPriceMax))) {
            xianjiaShow = bean.markingPriceMax;
        }
        holder.fisrtPrice.setVisibility(View.VISIBLE);
        // xianjiaShow stays "0" when markingPriceMax is empty, so the struck text is then the
        // money symbol followed by a formatted zero.
        holder.fisrtPrice.setText(context.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(xianjiaShow));

        // Paint.setFlags replaces the whole flag set and leaves only strike-through, so
        // anti-aliasing has to be turned back on afterwards.
        holder.fisrtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
        holder.fisrtPrice.getPaint().setAntiAlias(true);//抗锯齿

        //判断是单规格还是多规格
        if (bean.hasSku == 1) {
            //多规格
            //判断最低价是否大于0且最高价是否大于0, 最高价大于最低价
            if (MoneyUtils.isGreater(bean.minSkuRePrice, "0")
                    && MoneyUtils.isGreater(bean.maxSkuRePrice, "0")
                    && MoneyUtils.isGreater(bean.maxSkuRePrice, bean.minSkuRePrice)) {
                // Range case, for example a minimum of 10 and a maximum of 20: the lowest price is
                // shown, and both tv_price and tvAfterCouponQiSet appear.
                holder.mProPriceSet.setText(MoneyUtils.formatMoney(bean.minSkuRePrice));
                holder.tv_price.setVisibility(View.VISIBLE);
                holder.tvAfterCouponQiSet.setVisibility(View.VISIBLE);

            } else if (MoneyUtils.isEqual(bean.maxSkuRePrice, bean.minSkuRePrice)) {
                //最高价 == 最低价
                holder.mProPriceSet.setText(MoneyUtils.formatMoney(bean.minSkuRePrice));
                // Equal bounds, for example 15 and 15, show that single price with both markers
                // hidden.
                holder.tv_price.setVisibility(View.GONE);
                holder.tvAfterCouponQiSet.setVisibility(View.GONE);

            } else {
                //reprice;
                holder.mProPriceSet.setText(MoneyUtils.formatMoney(bean.rePrice));
                //前面需要显示“起”
                holder.tv_price.setVisibility(View.VISIBLE);
                // This last branch runs when neither test above holds, for example when one bound
                // is not above 0 and the two differ, or when the maximum is below the minimum;
                // rePrice is then shown with both markers.
                holder.tvAfterCouponQiSet.setVisibility(View.VISIBLE);

            }
        } else {
            //单规格
            //reprice
            holder.mProPriceSet.setText(MoneyUtils.formatMoney(bean.rePrice));
            // Items with hasSku other than 1 always show rePrice without tv_price or
            // tvAfterCouponQiSet.
            holder.tv_price.setVisibility(View.GONE);
            holder.tvAfterCouponQiSet.setVisibility(View.GONE);
        }

        //总售的数量以W为单位，如果>=1W，/10000再拼W+，如果>=999W，限3位数，即999
        holder.mProHasSaleSet.setVisibility(View.GONE);
        // These resets undo the VISIBLE set on fisrtPrice above and any state a previous bind left
        // on this reused holder. The login and coupon checks below then turn exactly one of
        // fisrtPrice, llAfterCoupon and llZuigaojianSet back on.
        holder.fisrtPrice.setVisibility(View.GONE);
        holder.llAfterCoupon.setVisibility(View.GONE);
        holder.llZuigaojianSet.setVisibility(View.GONE);


        // A count under 10000 is shown as is, e.g. 已售350件. From 10000 up it is divided by 10000
        // and given a W+ suffix: 25000 / 10000 = 2.5 gives 已售2.5W+件. A quotient of 999 or more is
        // capped, so 12000000 gives 已售999W+件. A count that StringUtils.isEmpty accepts becomes 0 and is never
        // scaled.
        String hasSaleW = bean.quantitySum;
        boolean hasSaleWTemp = false;
        if (StringUtils.isEmpty(hasSaleW)) {
            hasSaleWTemp = false;
            hasSaleW = "0";
        } else {
            hasSaleWTemp = MoneyUtils.isGreaterOrEqual(hasSaleW, "10000");
        }
        if (hasSaleWTemp) {
            hasSaleW = MoneyUtils.divideToOneDecimal(hasSaleW, "10000");
            // The cap is tested on the quotient, so 9990000 already becomes 999 and is shown as
            // 999W+.
            boolean hasSaleTemp = MoneyUtils.isGreaterOrEqual(hasSaleW, "999");
            if (hasSaleTemp) {
                hasSaleW = "999";
            }
            hasSaleW += "W+";

        }
        holder.mProHasSaleSet.setText("已售" + hasSaleW + "件");
        holder.mProHasSaleSet.setVisibility(View.VISIBLE);

        //判断是否登陆
        boolean isLogin = StringUtils.isNotEmpty((String) SpUtils.get(
                "Trgf_sp_file",
                CoreApplication.getInstance(),
                "SP_Token_Key", ""));

        // Login is judged only by a non-empty string stored under SP_Token_Key in the Trgf_sp_file
        // preferences; a logged-out user always gets the struck-through price.
        if (isLogin) {
            // couponPriceType "0" shows the after-coupon price and "1" shows the maximum
            // reduction; any other value, or a failed amount check, falls back to showFirstPrice.
            if (StringUtils.equals(bean.couponPriceType, "0")) {

                // The emptiness test runs first so MoneyUtils never receives an empty amount; a
                // zero coupon still counts, because the comparison is greater-or-equal.
                boolean traniciCoupon = StringUtils.isNotEmpty(bean.couponPrice) && MoneyUtils.isGreaterOrEqual(bean.couponPrice, "0");
                if (traniciCoupon) {
                    holder.llAfterCoupon.setVisibility(View.VISIBLE);
                    holder.tvAfterCouponSet.setText(MoneyUtils.formatMoney(bean.couponPrice));
                } else {
                    //显示第一个价格
                    showFirstPrice(holder);
                }

            } else if (StringUtils.equals(bean.couponPriceType, "1")) {
                boolean zuigaojianCoupon = StringUtils.isNotEmpty(bean.maxCouponPrice) && MoneyUtils.isGreaterOrEqual(bean.maxCouponPrice, "0");
                if (zuigaojianCoupon) {
                    // maxCouponPrice goes through formatInteger rather than formatMoney, unlike
                    // the other amounts in this row.
                    holder.llZuigaojianSet.setVisibility(View.VISIBLE);
                    //最高减
                    holder.tvZuigaojianSet.setText("最高减" + context.getString(R.string.string_money_symbol_) + MoneyUtils.formatInteger(bean.maxCouponPrice));
                } else {
                    //显示第一个价格
                    showFirstPrice(holder);
                }
            } else {
                //显示第一个价格
                showFirstPrice(holder);

            }

        } else {
            //显示第一个价格
            showFirstPrice(holder);
        }

        // The overlay appears only when curStock is 0 or below and proStatus is exactly 0; its
        // image width is a fixed 90dp converted to pixels.
        bindStockOverlay(holder, bean.curStock <= 0 && bean.proStatus == 0,
                bean, DensityUtils.dp2px(90f));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row
                    // has left the adapter by the time of the click; bean is the item captured at
                    // bind time.
                    listener.onItemClick(holder.getAbsoluteAdapterPosition(), bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.flAddCartClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A throttled tap only shows a toast and is tracked; neither cart callback runs.
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Items with hasSku 1 go to onSkuAddToCart and all others go to onAddToCart, each
                // with false for every flag argument.
                if (bean.hasSku == 1) {
                    if (listener != null) {
                        listener.onSkuAddToCart(false, false, bean);
                    }
                } else {
                    if (listener != null) {
                        listener.onAddToCart(false, bean);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Shows or hides the sold-out overlay. When StringUtils.isEmpty accepts oosImageUrl, the default overlay is
     * used. Otherwise the image view is sized from width and the oosw:oosh ratio, then loaded from
     * that URL.
     */
    private void bindStockOverlay(
            @NonNull CateListHolder holder,
            boolean isNoStock,
            @NonNull CategoryImageBean bean,
            int width) {

        if (isNoStock) {
            holder.mRlNoStockSet.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(bean.oosImageUrl)) {
                holder.mRlNoStockDefaultSet.setVisibility(View.VISIBLE);
                holder.ivShadeSet.setVisibility(View.GONE);
                holder.ivShadeSet.setImageResource(R.mipmap.no_stock);
            } else {
                holder.mRlNoStockDefaultSet.setVisibility(View.GONE);
                holder.ivShadeSet.setVisibility(View.VISIBLE);

                // 设置显示的图片宽高
                ViewGroup.LayoutParams layoutParams = holder.ivShadeSet.getLayoutParams();

                int oosw = bean.oosw;
                int oosh = bean.oosh;
                layoutParams.width = width;
                // Height keeps the oosw:oosh ratio at the given width: oosw 300, oosh 150 and a
                // width of 270px give (150 * 270) / 300 = 135. The product is taken in int before
                // the float division, and an oosw of 0 makes the division yield Infinity or NaN,
                // which the cast turns into Integer.MAX_VALUE or 0.
                layoutParams.height = (int) (((float) (oosh * width)) / oosw);

                LogUtils2.logDebug("onFinalImageSet: width = " + layoutParams.width + ",  height = " + layoutParams.height + ", mLastScreenWidth = " + width);
                holder.ivShadeSet.setLayoutParams(layoutParams);

                ImageLoadUtils.loadImage(holder.ivShadeSet, bean.oosImageUrl);
                holder.ivShadeSet.setRound(DensityUtils.dp2px(6f));
            }
        } else {
            // Only the outer container is hidden; the default and image views inside it keep their
            // last visibility until the next sold-out bind sets them.
            holder.mRlNoStockSet.setVisibility(View.GONE);

        }

    }

    /**
     * The only place that makes fisrtPrice visible again after the resets in bindItem.
     */
    private void showFirstPrice(@NonNull CateListHolder holder) {
        holder.fisrtPrice.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces any earlier listener; passing null turns the click callbacks off.
     */
    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public interface OnCategoryClickListener {
        void onItemClick(int position, CategoryImageBean bean);

        void onAddToCart(boolean showBuyNow, CategoryImageBean bean);

        void onSkuAddToCart(boolean showBuyNow, boolean isSkuAddToCart, CategoryImageBean bean);

    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor from the R2 ids on the
     * annotations, so the row layout must contain every one of those ids.
     */
    public static class CateListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_home_list)
        RoundGifImageView imageViewPro;

        @BindView(R2.id.tv_title_set)
        TextView mProNameSet;

        @BindView(R2.id.rl_no_stock_set)
        RelativeLayout mRlNoStockSet;
        @BindView(R2.id.rl_no_stock_default_set)
        RelativeLayout mRlNoStockDefaultSet;
        @BindView(R2.id.iv_shade_set)
        RoundGifImageView ivShadeSet;

        @BindView(R2.id.pro_price_set)
        TextView mProPriceSet;
        //		起
        @BindView(R2.id.tv_price)
        TextView tv_price;

        @BindView(R2.id.fisrt_price)
        TextView fisrtPrice;
        //        已售
        @BindView(R2.id.pro_has_sale_set)
        TextView mProHasSaleSet;

        //        购买后减（券价格）
        @BindView(R2.id.ll_after_coupon)
        LinearLayout llAfterCoupon;
        @BindView(R2.id.tv_after_coupon_set)
        TextView tvAfterCouponSet;
        //        到手
        @BindView(R2.id.tv_after_coupon_qi_set)
        TextView tvAfterCouponQiSet;

        //        最高减
        @BindView(R2.id.ll_zuigaojian_set)
        LinearLayout llZuigaojianSet;
        @BindView(R2.id.tv_zuigaojian_set)
        TextView tvZuigaojianSet;

        @BindView(R2.id.fl_add_cart_click)
        FrameLayout flAddCartClick;

        public CateListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
