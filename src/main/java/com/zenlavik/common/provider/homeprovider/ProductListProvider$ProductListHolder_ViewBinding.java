/*
 * Ties each view field of a ProductListHolder to the child view with the matching id inside one
 * row's item view, and clears those fields again on unbind. The constructor looks up every id
 * under the given view, casts it to the field's declared widget type where one is named, and keeps
 * the holder so unbind can reach the same fields later. Utils.findRequiredView and
 * findRequiredViewAsType throw when an id is missing or the view has another type, so this id
 * list, the layout and the holder's fields must change together. A second unbind on the same
 * instance throws instead of clearing anything.
 */
package com.zenlavik.common.provider.homeprovider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.text.TagTextView;
import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

public class ProductListProvider$ProductListHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the holder's fields; null marks that unbind has already run.
     */
    private ProductListProvider.ProductListHolder holder;

    @UiThread
    public ProductListProvider$ProductListHolder_ViewBinding(ProductListProvider.ProductListHolder holder2, View view) {
        // Stored before any lookup, but if a lookup throws, the fields assigned so far stay set on
        // the holder.
        this.holder = holder2;
        // Each quoted string names the target field and appears in the exception message when the
        // lookup fails, which points at the field whose id is missing or mistyped.
        holder2.mFlContentRoot = Utils.findRequiredViewAsType(view, R.id.fl_img_container, "field 'mFlContentRoot'", FrameLayout.class);
        holder2.mRlIvRoot = Utils.findRequiredViewAsType(view, R.id.rl_iv_root, "field 'mRlIvRoot'", RelativeLayout.class);
        // Both the product image here and the sold-out overlay further down are cast to
        // RoundGifImageView, because the provider calls setOnlyTopRadius on them.
        holder2.imageViewPro = Utils.findRequiredViewAsType(view, R.id.iv_home_list, "field 'imageViewPro'", RoundGifImageView.class);
        holder2.seat_image = Utils.findRequiredViewAsType(view, R.id.seat_image, "field 'seat_image'", ImageView.class);
        holder2.mProNameSet = Utils.findRequiredViewAsType(view, R.id.pro_name_set, "field 'mProNameSet'", TagTextView.class);
        holder2.mProCommentCountSet = Utils.findRequiredViewAsType(view, R.id.pro_comment_count_set, "field 'mProCommentCountSet'", TextView.class);
        holder2.mProDescSet = Utils.findRequiredViewAsType(view, R.id.pro_desc_set, "field 'mProDescSet'", TextView.class);
        holder2.mProPriceSet = Utils.findRequiredViewAsType(view, R.id.pro_price_set, "field 'mProPriceSet'", TextView.class);
        holder2.tv_price = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tv_price'", TextView.class);
        holder2.llFisrtPrice = Utils.findRequiredViewAsType(view, R.id.ll_first_price, "field 'llFisrtPrice'", LinearLayout.class);
        holder2.fisrtPrice = Utils.findRequiredViewAsType(view, R.id.fisrt_price, "field 'fisrtPrice'", TextView.class);
        holder2.mLlPriceRoot_2 = Utils.findRequiredViewAsType(view, R.id.ll_price_root_2, "field 'mLlPriceRoot_2'", LinearLayout.class);
        holder2.mProPriceSet_2 = Utils.findRequiredViewAsType(view, R.id.pro_price_set_2, "field 'mProPriceSet_2'", TextView.class);
        holder2.mProPriceDescSet = Utils.findRequiredViewAsType(view, R.id.pro_price_desc_set, "field 'mProPriceDescSet'", TextView.class);
        holder2.mFlCartClick = Utils.findRequiredViewAsType(view, R.id.fl_cart_click, "field 'mFlCartClick'", FrameLayout.class);
        holder2.mIvAddToCartClick = Utils.findRequiredViewAsType(view, R.id.iv_add_to_cart_click, "field 'mIvAddToCartClick'", ImageView.class);
        holder2.mTvIconCartSet = Utils.findRequiredViewAsType(view, R.id.tv_icon_cart_set, "field 'mTvIconCartSet'", ImageView.class);
        holder2.mProHasSaleSet = Utils.findRequiredViewAsType(view, R.id.pro_has_sale_set, "field 'mProHasSaleSet'", TextView.class);
        holder2.llAfterCoupon = Utils.findRequiredViewAsType(view, R.id.ll_after_coupon, "field 'llAfterCoupon'", LinearLayout.class);
        holder2.tvAfterCouponSet = Utils.findRequiredViewAsType(view, R.id.tv_after_coupon_set, "field 'tvAfterCouponSet'", TextView.class);
        holder2.tvAfterCouponQiSet = Utils.findRequiredViewAsType(view, R.id.tv_after_coupon_qi_set, "field 'tvAfterCouponQiSet'", TextView.class);
        holder2.llZuigaojianSet = Utils.findRequiredViewAsType(view, R.id.ll_zuigaojian_set, "field 'llZuigaojianSet'", LinearLayout.class);
        holder2.tvZuigaojianSet = Utils.findRequiredViewAsType(view, R.id.tv_zuigaojian_set, "field 'tvZuigaojianSet'", TextView.class);
        holder2.mLlBottomSet = Utils.findRequiredViewAsType(view, R.id.ll_bottom_set, "field 'mLlBottomSet'", LinearLayout.class);
        holder2.mRlNoStockSet = Utils.findRequiredViewAsType(view, R.id.rl_no_stock_set, "field 'mRlNoStockSet'", RelativeLayout.class);
        holder2.mRlNoStockDefaultSet = Utils.findRequiredViewAsType(view, R.id.rl_no_stock_default_set, "field 'mRlNoStockDefaultSet'", RelativeLayout.class);
        holder2.ivShadeSet = Utils.findRequiredViewAsType(view, R.id.iv_shade_set, "field 'ivShadeSet'", RoundGifImageView.class);
        // Fields declared as plain View are fetched without a cast, so any widget type in the
        // layout is accepted for these ids.
        holder2.viewShadeBgSet = Utils.findRequiredView(view, R.id.view_shade_bg_set, "field 'viewShadeBgSet'");
        holder2.viewLeftSet = Utils.findRequiredView(view, R.id.view_left_set, "field 'viewLeftSet'");
        holder2.viewRightSet = Utils.findRequiredView(view, R.id.view_right_set, "field 'viewRightSet'");
        holder2.ll_product_name = Utils.findRequiredView(view, R.id.ll_product_name, "field 'll_product_name'");
        holder2.llCartAndBug = Utils.findRequiredView(view, R.id.ll_cart_and_bug, "field 'llCartAndBug'");
        holder2.ivGoodsVideoPlay = Utils.findRequiredView(view, R.id.iv_goods_video_play, "field 'ivGoodsVideoPlay'");
        holder2.tvAddCart = Utils.findRequiredView(view, R.id.tv_add_cart, "field 'tvAddCart'");
        // Unlike tvAddCart, this one is cast to TextView because the provider sets its text as
        // well as its click listener.
        holder2.tvBugProduct = Utils.findRequiredViewAsType(view, R.id.tv_bug_product, "field 'tvBugProduct'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be nulled first, so a repeated call reaches the throw
        // below rather than clearing the fields twice.
        ProductListProvider.ProductListHolder holder2 = this.holder;
        if (holder2 != null) {
            this.holder = null;
            // Every field set in the constructor is nulled here, so a field added there must also
            // be added to this list.
            holder2.mFlContentRoot = null;
            holder2.mRlIvRoot = null;
            holder2.imageViewPro = null;
            holder2.seat_image = null;
            holder2.mProNameSet = null;
            holder2.mProCommentCountSet = null;
            holder2.mProDescSet = null;
            holder2.mProPriceSet = null;
            holder2.tv_price = null;
            holder2.llFisrtPrice = null;
            holder2.fisrtPrice = null;
            holder2.mLlPriceRoot_2 = null;
            holder2.mProPriceSet_2 = null;
            holder2.mProPriceDescSet = null;
            holder2.mFlCartClick = null;
            holder2.mIvAddToCartClick = null;
            holder2.mTvIconCartSet = null;
            holder2.mProHasSaleSet = null;
            holder2.llAfterCoupon = null;
            holder2.tvAfterCouponSet = null;
            holder2.tvAfterCouponQiSet = null;
            holder2.llZuigaojianSet = null;
            holder2.tvZuigaojianSet = null;
            holder2.mLlBottomSet = null;
            holder2.mRlNoStockSet = null;
            holder2.mRlNoStockDefaultSet = null;
            holder2.ivShadeSet = null;
            holder2.viewShadeBgSet = null;
            holder2.viewLeftSet = null;
            holder2.viewRightSet = null;
            holder2.ll_product_name = null;
            holder2.llCartAndBug = null;
            holder2.ivGoodsVideoPlay = null;
            holder2.tvAddCart = null;
            holder2.tvBugProduct = null;
            return;
        }
        // Reached only when unbind has already run on this instance, or when holder was somehow
        // null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
