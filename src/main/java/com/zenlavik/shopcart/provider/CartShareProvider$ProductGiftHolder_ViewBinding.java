/*
 * Looks up each view of a product row by resource ID and stores it into the matching field of a
 * CartShareProvider.ProductGiftHolder, then nulls the same fields on unbind. Every lookup is
 * required, so the layout must contain all eleven IDs, each with a view of the stated class. After
 * the first unbind target is null, and a second call throws IllegalStateException.
 */
package com.zenlavik.shopcart.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.shopcart.R;

public class CartShareProvider$ProductGiftHolder_ViewBinding implements Unbinder {
    /**
     * Stays set from construction until unbind, which also uses it to detect a repeated call.
     */
    private CartShareProvider.ProductGiftHolder target;

    @UiThread
    public CartShareProvider$ProductGiftHolder_ViewBinding(CartShareProvider.ProductGiftHolder target, View source) {
        this.target = target;

        target.mLlRootSet = Utils.findRequiredViewAsType(source, R.id.ll_root_set, "field 'mLlRootSet'", LinearLayout.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mIvSelectClick = Utils.findRequiredViewAsType(source, R.id.iv_select_click, "field 'mIvSelectClick'", ImageView.class);
        // The image field needs a RoundGifImageView, not only an ImageView, since the provider
        // calls setRound on it.
        target.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", RoundGifImageView.class);
        target.mTvTagSet = Utils.findRequiredViewAsType(source, R.id.tv_tag_set, "field 'mTvTagSet'", TextView.class);
        target.mTvProductNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProductNameSet'", TextView.class);
        target.mTvMoneySymbolSet = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol_set, "field 'mTvMoneySymbolSet'", TextView.class);
        target.mTvProductPriceNowSet = Utils.findRequiredViewAsType(source, R.id.tv_product_price_now_set, "field 'mTvProductPriceNowSet'", TextView.class);
        target.mTvProductPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_product_price_set, "field 'mTvProductPriceSet'", TextView.class);
        target.mTvProductSkuSet = Utils.findRequiredViewAsType(source, R.id.tv_product_sku_set, "field 'mTvProductSkuSet'", TextView.class);
        // The spacer is looked up without a class check because its field is a plain View.
        target.mViewSpaceBottomSet = Utils.findRequiredView(source, R.id.view_space_bottom_set, "field 'mViewSpaceBottomSet'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CartShareProvider.ProductGiftHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later unbind fails at the check above instead of nulling the fields
        // twice.
        this.target = null;

        target.mLlRootSet = null;
        target.mRlRoot = null;
        target.mIvSelectClick = null;
        target.mIvProductImageSet = null;
        target.mTvTagSet = null;
        target.mTvProductNameSet = null;
        target.mTvMoneySymbolSet = null;
        target.mTvProductPriceNowSet = null;
        target.mTvProductPriceSet = null;
        target.mTvProductSkuSet = null;
        target.mViewSpaceBottomSet = null;
    }
}
