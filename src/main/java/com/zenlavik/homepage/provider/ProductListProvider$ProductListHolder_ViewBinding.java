/*
 * Connects each view field of a ProductListProvider.ProductListHolder to a view found by id under
 * the row's root, and clears those fields again on unbind. The constructor fills all twenty-five
 * fields in one pass and fails at the first id that is missing or has the wrong type. unbind nulls
 * the same fields and drops the stored holder, so it can succeed only once per binding.
 */
package com.zenlavik.homepage.provider;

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

import com.google.android.flexbox.FlexboxLayout;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.homepage.R;

/**
 * Implements Unbinder so the binding can be undone; ButterKnife.bind in the holder constructor
 * creates an instance of this class and returns it.
 */
public class ProductListProvider$ProductListHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are written. It is non-null from construction until unbind clears
     * it, and that null is how a second unbind is detected.
     */
    private ProductListProvider.ProductListHolder target;

    /**
     * Must run on the main thread, as UiThread marks. source is the row's root view, and every id
     * looked up below must exist under it.
     */
    @UiThread
    public ProductListProvider$ProductListHolder_ViewBinding(ProductListProvider.ProductListHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not of the given class; the quoted field text only appears in that error message.
        target.mFlContentRoot = Utils.findRequiredViewAsType(source, R.id.fl_img_container, "field 'mFlContentRoot'", FrameLayout.class);
        target.mRlIvRoot = Utils.findRequiredViewAsType(source, R.id.rl_iv_root, "field 'mRlIvRoot'", RelativeLayout.class);
        // Both the product image and the out-of-stock image are RoundGifImageView, because the
        // provider calls setOnlyTopRadius on them.
        target.imageViewPro = Utils.findRequiredViewAsType(source, R.id.iv_home_list, "field 'imageViewPro'", RoundGifImageView.class);
        target.seat_image = Utils.findRequiredViewAsType(source, R.id.seat_image, "field 'seat_image'", ImageView.class);
        target.mProNameSet = Utils.findRequiredViewAsType(source, R.id.pro_name_set, "field 'mProNameSet'", TextView.class);
        target.mProCommentCountSet = Utils.findRequiredViewAsType(source, R.id.pro_comment_count_set, "field 'mProCommentCountSet'", TextView.class);
        target.mProDescSet = Utils.findRequiredViewAsType(source, R.id.pro_desc_set, "field 'mProDescSet'", TextView.class);
        target.mProPriceSet = Utils.findRequiredViewAsType(source, R.id.pro_price_set, "field 'mProPriceSet'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.llFisrtPrice = Utils.findRequiredViewAsType(source, R.id.ll_first_price, "field 'llFisrtPrice'", LinearLayout.class);
        target.fisrtPrice = Utils.findRequiredViewAsType(source, R.id.fisrt_price, "field 'fisrtPrice'", TextView.class);
        target.mLlPriceRoot_2 = Utils.findRequiredViewAsType(source, R.id.ll_price_root_2, "field 'mLlPriceRoot_2'", LinearLayout.class);
        target.mProPriceSet_2 = Utils.findRequiredViewAsType(source, R.id.pro_price_set_2, "field 'mProPriceSet_2'", TextView.class);
        target.mProPriceDescSet = Utils.findRequiredViewAsType(source, R.id.pro_price_desc_set, "field 'mProPriceDescSet'", TextView.class);
        target.mFlCartClick = Utils.findRequiredViewAsType(source, R.id.fl_cart_click, "field 'mFlCartClick'", FrameLayout.class);
        target.mIvAddToCartClick = Utils.findRequiredViewAsType(source, R.id.iv_add_to_cart_click, "field 'mIvAddToCartClick'", ImageView.class);
        target.mTvIconCartSet = Utils.findRequiredViewAsType(source, R.id.tv_icon_cart_set, "field 'mTvIconCartSet'", TextView.class);
        target.mLlBottomSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_set, "field 'mLlBottomSet'", LinearLayout.class);
        target.fboxLayout = Utils.findRequiredViewAsType(source, R.id.fboxLayout, "field 'fboxLayout'", FlexboxLayout.class);
        target.mRlNoStockSet = Utils.findRequiredViewAsType(source, R.id.rl_no_stock_set, "field 'mRlNoStockSet'", RelativeLayout.class);
        target.mRlNoStockDefaultSet = Utils.findRequiredViewAsType(source, R.id.rl_no_stock_default_set, "field 'mRlNoStockDefaultSet'", RelativeLayout.class);
        target.ivShadeSet = Utils.findRequiredViewAsType(source, R.id.iv_shade_set, "field 'ivShadeSet'", RoundGifImageView.class);
        // These three fields are plain View, so findRequiredView is used and no cast is needed.
        target.viewShadeBgSet = Utils.findRequiredView(source, R.id.view_shade_bg_set, "field 'viewShadeBgSet'");
        target.viewLeftSet = Utils.findRequiredView(source, R.id.view_left_set, "field 'viewLeftSet'");
        target.viewRightSet = Utils.findRequiredView(source, R.id.view_right_set, "field 'viewRightSet'");
    }

    /**
     * Subclasses that override unbind must call this, as CallSuper marks.
     */
    @Override
    @CallSuper
    public void unbind() {
        ProductListProvider.ProductListHolder target = this.target;
        // A second call, made after target was cleared, throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field stops the holder from referencing the views, so they can be freed
        // even while the holder object lives on.
        target.mFlContentRoot = null;
        target.mRlIvRoot = null;
        target.imageViewPro = null;
        target.seat_image = null;
        target.mProNameSet = null;
        target.mProCommentCountSet = null;
        target.mProDescSet = null;
        target.mProPriceSet = null;
        target.tv_price = null;
        target.llFisrtPrice = null;
        target.fisrtPrice = null;
        target.mLlPriceRoot_2 = null;
        target.mProPriceSet_2 = null;
        target.mProPriceDescSet = null;
        target.mFlCartClick = null;
        target.mIvAddToCartClick = null;
        target.mTvIconCartSet = null;
        target.mLlBottomSet = null;
        target.fboxLayout = null;
        target.mRlNoStockSet = null;
        target.mRlNoStockDefaultSet = null;
        target.ivShadeSet = null;
        target.viewShadeBgSet = null;
        target.viewLeftSet = null;
        target.viewRightSet = null;

        // Cleared last, after all fields, so the check above fails on any later call.
        this.target = null;
    }
}
